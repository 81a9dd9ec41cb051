/*
 * Carries one page of merchants: paging counters and flags, then getMerchant entries that each
 * hold shop activities and a short list of product previews. Both lists start empty, so unfilled
 * parts read as empty rather than null.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表数据类
 * 
 * 
 *
 */
public class MerchantListBean {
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
	public List<getMerchant> list = new ArrayList<getMerchant>();
	
		public static class getMerchant {
			public String merchantId = ""; 		// 商家id
			public String merchantImgUrl = "";   // 商家图片网址
			public String merchantName = "";     // 商家名字
			/**
			 * Starts empty, so a shop with no activities shows none rather than failing on null.
			 */
			public List<StoreActivity> activityTitles = new ArrayList<>();// 店铺活动标题


			/**
			 * Product previews shown with the merchant; price is text, so parse it before
			 * comparing or sorting.
			 */
			public ArrayList<getProVoList> merchantProVoList = new ArrayList<getProVoList>();//三个商品集合

			/**
			 * These fields have no initializer: title stays null while type and sort stay 0 until
			 * set, so guard title before display.
			 */
			public static class StoreActivity{
				public String title;  // 活动标题
				public int type;  // 活动类型
				public int sort;  // 活动排序
			}

			public static class getProVoList {
				public String imgUrl = "";        // 商品图片
				public String productId = "";     // 商品id
				public String productName = "";   // 商品名称
				public String price = "";		  // 商品价格
			}
	}

}
