/*
 * Carries one page of the daily merchant board: paging flags plus merchant entries with id, image,
 * name and a yunFuBao value.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

/** * 今日商家 */
public class PageInfoOfMerchantBoardsVoBean {
	public int pageNum = 0 ; 
	public int pageSize = 0 ; 
	/**
	 * nextPage is a String here, unlike the int pageNum, so parse it before any arithmetic.
	 */
	public String nextPage = "";    
	public boolean hasNextPage = false ; 
	public boolean hasPreviousPage = false ; 
	public boolean isFirstPage = false ; 
	public boolean isLastPage = false ;
	public ArrayList<PageInfoOfMerchantBoardsVo> list = new ArrayList<PageInfoOfMerchantBoardsVo>();

	public static class PageInfoOfMerchantBoardsVo{
		public String merchantId = "";  			// 商家id
		public String merchantImgUrl = ""; 			// 商家头像地址
		public String merchantName = ""; 			// 商家昵称
		public String yunFuBao = ""; 
	}

	
}
