/*
 * Carries one page of the points-center record list: paging counters and flags sit beside a list
 * of record entries, and each entry is a getIngegralData made of string fields.
 */
package com.dalvilin.store.bean;

import java.util.List;

/**
 * 积分中心列表数据类
 * 
 * 
 *
 */
public class IntegralBean {
 //期数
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
		/**
		 * Unlike the counters, this field and list below have no initializer, so both stay null
		 * until assigned; check them before iterating.
		 */
		public List<String> navigatepageNums;
		
		public List<getIngegralData> list;

		/**
		 * One points record; every field starts as an empty string, so an unset value reads as ""
		 * rather than null.
		 */
		public static class getIngegralData{
			public String accountId = "";
		 	public String accountType = "";
			public String createTime = "";			// 创建时间
			public String integral = ""; 			// 积分
			public String integralMoney = "";		// 积分可兑换力币
			public String intoAccount = "";			// 账号
			public String title = "";				// 标题
		}

	
}
