package com.dalvilin.store.bean;

public class PrizeBean {

	//奖品名
	public String prizeName="";

	/**
	 * -1 is what remains when the number was never set.
	 */
	public int prizeNumber = -1;
	
	public String prizeUrl = "";
	
	//奖品券类型标识  0 新年红包券	1 全场通用券	2 指定商品券
	public int type = 0;
	//奖品券类型名称
	public String prizeTypeName="";
	
}
