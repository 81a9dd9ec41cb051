/*
 * Models a product page in one object. It holds the product's prices and interval strings, a
 * Friday cash-back activity block, a parameter list, comments, merchant info, the selected SKU and
 * a newest-products list. Every list and nested object is created up front, so a page can read
 * them without null checks unless a caller assigns null. Static nested types can be built alone.
 * SkuModeBean is an inner class and the comment's own SkuModeBean is nested inside getDiscussVo,
 * so both need an enclosing instance.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

//商品Info
public class ProuductInfoBean {

	public String merchantId ="";

	public String productId = "";

	public String productName = "";

	public String minPrice = "";

	public String maxPrice = "";
	public String expressType = "";

	public String nameIcon = "";

	public String monthCount = "";
	//精彩值
	public String yuFuBean = "";
	//余富保利息 每年
	public String yuFuBao = "";
	//余富保天数
	public String yunFuBaoInterval = "";

	//兑换链积分
	public String exchangeChainIntegral = "";

	/**
	 * Defaults to false, so a product counts as unable to join the exchange chain unless it is set
	 * otherwise.
	 */
	public boolean isCanJoinExchangeChain = false;

	//地址
	public String address = "";

	public String priceInterval="";
    //余富宝 还款方式活动优先级
    public String newPriceInterval= "";
	//标签价格
	public String tagPriceInterval = "";

	/**
	 * Preset to "100", so a product with no rating data shows a full good rate instead of an empty
	 * value.
	 */
	public String goodRate = "100";

	public String discussCount = "";
	public String yfbActivityCount = "";

	public String video="";

	public String shipments="";

	public String baseServe="";

	//商品规格
	public ArrayList<String> titles = new ArrayList<>();

	public ArrayList<String> productImg = new ArrayList<>();

	public String orderYunFuValue = "0";
	//是否在余富宝活动中
	public String yfbActivitTitle = "";

	//周五返现活动 vo点
	public getFridayVo yunFuFridayActivityVo = new getFridayVo();


	/**
	 * Static nested type, so its instances do not hold a reference to a ProuductInfoBean. Its
	 * activityType values follow the note on that field, with 1 as the default.
	 */
	public static class getFridayVo{
		//周五返现活动结束时间
		public String activityEndTime = "";
		//活动价格
		public String activityPrice = "";
		//周五返现活动开始时间
		public String activityStartTime = "";
		//商品类型 1 普通商品,可参与余富宝 2 周五返现商品,
		// 不可参与余富宝,普通商品必须是7天余富宝收益.返现商品没有余富宝收益
		public int activityType=1 ;
		//活动商品人数
		public double allCount = 0;
		//活动商品名额
		public double inventory = 0;
	}

	//商品参数 自动生成列表
	public List<getParameterList> productParameterList = new ArrayList<>();

	/**
	 * Each parameter row keeps sort as a string, so ordering by it compares text unless a caller
	 * parses it first.
	 */
	public static class getParameterList {
		public String parameterName = "";
		public String parameterValues = "";
		public String sort="";
	}

	/** 商品评论 */
	public List<getDiscussVo> productDiscussVoList = new ArrayList<>();

	/**
	 * One comment entry. type starts at 5, which the rating note above reads as a top rating when
	 * no value is set.
	 */
	public static class getDiscussVo {

		public String userIcon;

		public String userName="";
		/**
		 * 0/5好评 1/4好评 2/3好评 差评
		 */
		public int type=5;

		public String content="";

		public String goodsRate="";

		/**
		 * This SkuModeBean is a different class from the outer one below. Inside getDiscussVo, the
		 * name resolves to this nested type.
		 */
		public class SkuModeBean {

			public String specificationName;

			public long id = 0;//商品规格id
			public String titleOne = "";//title名称
			public String titleTwo = "";//title名称
			public String price = "";//商品价格

			public String activityPrice = "";//商品活动价格
			public String productCode = "";//商品code
			public int repertory = 0;//商品库存
			public String resprice;
			public String activityId;
			public String specialYunFuZhi="";
		}

		/**
		 * Bound to this getDiscussVo instance because the nested class is non-static.
		 */
		public SkuModeBean specialParameterDetailVo=new SkuModeBean();

		public String imgUrlList="";

		public String createTime="";

		public String specificationsMsg="";

		public String countLike="";

		public String discussReply="";

	}

	/**  商品进入页的商家信息*/
	public getMerchaninfo merchantBaseInfo=new getMerchaninfo();

	public static class getMerchaninfo {
		public String merchantId="";

		public String merchantName="";

		public String img="";

		public int productCount =0;
		public int newProductCount =0;

		public int attentionCount =0;//关注数量

		public String productDescribe = "";

		public String telPhone = "";

		public String tel = "";

		public String logisticsService = "";

		public String serviceQuality = "";

		public String afterTel = "";
	}

	/**
	 * specialId defaults to "-1" rather than empty, so a missing id can be told apart by that
	 * value.
	 */
	public static class getNewProductList {
		public String specialId="-1";

		public String productId="";

		public String productName="";

		public String price="";

		public String productImg="";

		public String count="";
	}


	/**
	 * The page-level SKU, whose id defaults to -1 instead of 0 so an unselected specification is
	 * distinguishable.
	 */
	public class SkuModeBean {
		public String titleOne = "";//title名称
		public String titleTwo = "";//title名称
		public String resprice = "";//商品简价
		public String price = "";//商品价格
		public String activityPrice = "";//商品活动价格
		public String productCode = "";//商品code
		public String specificationName = "";
		public String activityId = "";
		public int repertory = 0;//商品库存
		public long id = -1;//商品规格id
		public String yunFuBao = "";
		/**
		 * A boxed Integer with no initializer, so it stays null, not 0, until assigned. Unboxing
		 * it while null throws.
		 */
		public Integer whetherToBuy;
	}

	/**
	 * Created with this page as its enclosing instance, since SkuModeBean is an inner class.
	 */
	public SkuModeBean specialParameterDetailVo = new SkuModeBean();

	//最新上架列表
	public List<getNewProductList> productDetailNewInfoVoList = new ArrayList<>();

}
