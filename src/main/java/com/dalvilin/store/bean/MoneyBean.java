package com.dalvilin.store.bean;

/**
 * 个人金额  bean
 * 
 * 
 *
 */
public class MoneyBean{ 
	public String agoMoney = "";			// 昨日收益
	public String intoMoney = ""; 			// 入账金额
	public String money = "";    			// 当前人民币
	public String todayMoney = ""; 			// 今日收益
	/**
	 * Boxed Double set to 0.0; unboxing throws if it is later set to null.
	 */
	public Double transformRate = 0.0;		// 兑换比例

}
