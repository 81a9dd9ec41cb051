package com.dalvilin.store.bean;

/**
 *
 * 抽奖活动主页 抽中结果
 * 
 * 
 *
 */
public class LotteryResultBean {

	public String prizeName = ""; 		// 奖品名称
	public String prizeNumber = ""; 	// 剩余的奖品数量
	public String accountId = ""; 		// 账户id
	public String id = ""; 				// 奖品id
	/**
	 * Weight and probability are both strings; parse them before comparing.
	 */
	public String prizeWeight = ""; 	// 奖品权重
	public String title = ""; 	 		// 奖品概率
}
