package com.dalvilin.store.bean;

/**
 *
 * 抽奖活动主页数据  选择对应奖品 展示概率
 * 
 *
 */
public class LotteryDataBean {

	public String prizeName = "";  // 奖品名称
	/**
	 * Prize count is a string; parse it before any arithmetic.
	 */
	public String prizeNumber = "";	// 奖品数量
	public String title = ""; 	// 奖品概率
}
