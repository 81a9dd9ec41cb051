/*
 * Carries one page of logistics records: paging counters and flags plus a list of
 * LogisticsInfoModleBean entries with courier and product details.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流
 * 
 * 
 *
 */
public class LogisticsInfoBean {
	public int endRow = 0; // 终节点
	public int firstPage = 0; // 首个界面
	public boolean hasNextPage = false; // 是否有下一页
	public boolean hasPreviousPage = false; // 是否有上一页
	public boolean isFirstPage = false; // 是否首页
	public boolean isLastPage = false; // 是否尾页
	public int lastPage = 0; // 末页
	/**
	 * Starts as an empty list, so an unfilled bean iterates zero times instead of throwing.
	 */
	public List<LogisticsInfoModleBean> list = new ArrayList<LogisticsInfoModleBean>();
	public int navigateFirstPage = 0;
	public int navigateLastPage = 0;
	public int navigatePages = 0;
	/**
	 * Page numbers are Integer here, not String as in the other pager beans.
	 */
	public List<Integer> navigatepageNums = new ArrayList<Integer>();
	public int nextPage = 0; // 下一个界面
	public int pageNum = 0;
	public int pageSize = 0;
	public int pages = 0;
	public int prePage = 0; // 上一页
	public int size = 0;
	public int startRow = 0;
	public int total = 0;

	/**
	 * A non-static inner class, so creating one in code needs an enclosing LogisticsInfoBean, as
	 * in outer.new LogisticsInfoModleBean().
	 */
	public class LogisticsInfoModleBean {
		public int orderType = 0;			// 类型 判断为订单类型 1、消费类商品 2、共享类商品 3、投资类商品
		public String expressCompany = "";		// 快递名称
		public String courierNumber = "";		// 快递单号
		public String expressName = "";			// 商品名称
		public String imgUrl = "";				// 商品图片
		public String modifyTime = "";          // 修改时间
		public String id = "";                  // 商品id
	}
}
