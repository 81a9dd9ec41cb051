package com.dalvilin.store.bean;

/**
 * 积分中心头部接口数据
 * 
 * 
 *
 */
public class IntegralInfoBean {
	public String ageNewAdd = "";   	 	 // 昨天新增积分
	public String nowIntegral = "";   		 // 当前积分
	public String sumInto = "";   			 // 已兑换积分
	public String todayNewAdd = ""; 		 // 今日新增积分
 	/**
 	 * Boxed Double starting at 0.0; unboxing throws if it is ever set to null.
 	 */
 	public Double transformRate = 0.0;		 // 兑换比例
	
}
