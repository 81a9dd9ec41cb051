/*
 * Summarizes a user's referrals. It holds level counts, the superior's profile, value-added card
 * sales, youPin sales strings and a two-level subordinate tree: subordinate entries each carry
 * their own childdatas list. Lists and the sales block are created up front, so an empty response
 * yields empty lists and "0" sales instead of nulls.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

//我推荐的人数据

public class RecommendOtherPersonBean {

	public int causeCount=0;

	public int cityCount=0;

	public int count=0;

	public int districtCount=0;

	public String consumeMoney="";

	public String superiorName="";

	public String superiorPromoteCode="";

	public String type="";

	public int yunFenCount=0;

	public int yunFuCount=0;

	public String levelName="";

	public String superiorHeadPortraitUrl="";

	public String superiorLevelName="";

	/**
	 * Defaults to 1, as do both userLevel fields below, so an unset level reads as level 1 rather
	 * than 0.
	 */
	public int superiorLevel = 1;

	public String mobile="";

	/**
	 * Sales figures in getCardSales all start at "0", so string-to-number parsing of an unset
	 * field yields zero.
	 */
	public getCardSales userValueAddedCardSales =new getCardSales();

	public static class getCardSales {
		public String directIncome="0";

		public String indirectIncome="0";

		public String totalPayment="0";

		public String totalSales="0";

		public String newDateSales="0";

		public String newDatePayment="0";
	}

	public List<getGroupList> subordinate =new ArrayList<>();

	public String youPinSalesCount="";

	public String youPinSalesMoney="";

	public String newDateYouPinSalesCount="";

	public String newDateyouPinSalesMoney="";


	public static class getGroupList {

		public String accountId ="";

		public String count ="0";

		public String nickName ="";

		public String realName ="";

		public String mobile ="";

		public int userLevel = 1;

		public String headPortraitUrl ="";

		public String levelName ="";

		public String consumeMoney="";

		/**
		 * Second tier of the tree. TeamChildList has no child list of its own, so the structure
		 * stops at two levels.
		 */
		public List<TeamChildList> childdatas =new ArrayList<>();

		public static class TeamChildList {

			public String accountId ="";

			public String count ="";

			public String nickName ="";

			public String realName ="";

			public String mobile ="";

			public int userLevel = 1;

			public String headPortraitUrl ="";

			public String levelName ="";
		}
	}

}
