/*
 * Holds a red-envelope sponsor total and one page of sponsors. Each sponsor's type follows its
 * note, 0 not shared and 1 shared. The page object and its list are created up front.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class SponsorBean {

	//总金额
	public String allMoney = "";

	
	public static class RedEnvelopeSponsor{
		//商家头像地址
		public String imgUrl = "";
		
		public String merchantId = "";
		
		//金额
		public String money = "";
		//商家名
		public String name = "";
		//是否被分享 0否 1是
		public int type = 0;
	}
	
	public static class RedEnvelopeSponsorListVo{
		public int pageNum = 0;
		public int pageSize = 0;
		public String nextPage = "";
		public boolean hasNextPage =false;
		public boolean hasPreviousPage =false;
		public boolean isFirstPage =false;
		public boolean isLastPage = false;
		public ArrayList<RedEnvelopeSponsor> list;
		
		/**
		 * The list is created here, so a new page object reads as empty rather than null.
		 */
		public RedEnvelopeSponsorListVo() {
			list = new ArrayList<>();
		}
	};
	
	public RedEnvelopeSponsorListVo redEnvelopeSponsorListVos = new RedEnvelopeSponsorListVo();
	
}
