package com.dalvilin.store.bean;

/**
 * 获取 个人 奖励 今日收益  昨日收益
 */
public class ManagerAwardLogBean {

	/**
	 * Amounts are strings; parse them before adding or comparing.
	 */
	public String award = "";			// 奖励
	public String toDayAward = "";   	// 今日收益
	public String yesterDayAward = "";     // 昨日收益
	
	
	
	
	
}
