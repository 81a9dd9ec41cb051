package com.dalvilin.store.bean;

/**
 * 通联账户 接口抓取金额
 * 
 * 
 *
 */
public class MoneyRequestBean {
	public String accountId = "";			// 通联返回用户接口 account_id
	public String searchType = ""; 			// 搜索 返回类型：1：云付宝，2：消费值，3：队联值
	public String endTime = "";    			// 结束 日期
	public String pageNum = "1"; 			// 此接口抓取数量开始 不会变.
	public String pageSize = "20"; 			// 两个默认值
	public String startTime = ""; 			// 开始日期
	/**
	 * All values here travel as strings, including the page number and page size.
	 */
	public String incomeType = ""; 			// 收入类型

	
}
