/*
 * Carries one page of management-award log entries: the usual paging counters and flags plus a
 * list of getMoneyList records. All fields start at zero, false, empty lists or empty strings.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理奖励日志
 * 
 * 
 *
 */
public class ManageAwardListBean {
	public int pageNum = 0;					
	public int pageSize = 0;			// 一页的条数
	public int size = 0;
	public int startRow = 0;
	public int endRow = 0;
	public int total = 0;
	public int pages = 0;
	public int navigateFirstPage = 0;
	public int navigateLastPage = 0;
	public int firstPage = 0;
	public int lastPage = 0;
	public int prePage = 0;
	public int nextPage = 0;
 	public boolean isFirstPage = false;		// 是否首页
	public boolean isLastPage = false;		// 是否尾页
	public boolean hasPreviousPage = false;	// 是否有上一页
	public boolean hasNextPage = false;		// 是否有下一页
	public int navigatePages = 0;
	public List<String> navigatepageNums = new ArrayList<String>();
	/**
	 * Starts empty rather than null, so a page with no records iterates zero times.
	 */
	public List<getMoneyList> list = new ArrayList<getMoneyList>();
	
		/**
		 * One award record. profit and award are amounts held as text and need parsing before
		 * arithmetic. summatyDate and date are two separate date strings.
		 */
		public static class getMoneyList{
			public String accountId = "";		// 账户id
			public String profit = "";			// 利润
			public String summatyDate = "";   // 日期
			public String userName = "";      // 推荐用户  为后续字段预留
			public String title = "";         // 事件标题
			public String date = "";          // 日期
			public String award = "";          // 管理奖励金额
			
			
		}
}
