/*
 * Models one merchant group in a shopping cart. Ordinary items sit in shopListDetail and
 * zero-price-purchase groups in newShopListDetail, and both item types extend ActivityBase for
 * activity thresholds. getProductCount totals only the ordinary list. Items carry their price, a
 * Friday activity block and a specification block whose numbers are strings.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarListDetailBean implements Serializable {

	//用来区分零元购和普通购物车商品的类
    public static class ActivityBase {
        /**
         * ActivityBase does not implement Serializable. Java serialization therefore skips these
         * fields in the Serializable subclasses, and deserialization resets them through this
         * class's no-arg constructor.
         */
        public long activityId;
        public String title;
        public double reachPrice;//满多少
        public double alreadReachPrice;//已满多少钱
        public double giveYfb;//充值多少余富宝
        public int activityType;  //0 不显示参与 1 已参与  2去参与
    }

    /**
     * A zero-price-purchase group carries its own activity threshold fields inherited from
     * ActivityBase, plus its item list.
     */
    public static class NewShopListDetail extends  ActivityBase implements Serializable{
        // 零元购集合
        public List<getShopCarList> shopListDetail = new ArrayList<>();
    }

	// 商家id
	public long merchantId = 1;

	public String merchantName = "";

	public boolean ischeckd = false;

	public String remask = "";

	// 商品唯一的id
	public String cartId = "";

	// 用户唯一的id
	public String accountId = "";

	/**
	 * Boxed Double, so it can be set to null, and unboxing it then throws.
	 */
	public Double yunfuBao = 0.0;

	public double yunfei = 0;

	public String ext = "";

	public int yunfeiType = 0;

	public int goodsCount = 0;
	
	//商品规格
	public ArrayList<String> titles = new ArrayList<>();

	/**
	 * Not included in getProductCount. Items here are counted separately.
	 */
	public List<NewShopListDetail> newShopListDetail = new ArrayList<>();

    // 普通购物车集合
	public  List<getShopCarList> shopListDetail  = new ArrayList<>();

	// 普通购物车商品数量总和
	public int getProductCount() {
		// A null list counts as 0 items instead of throwing.
		if (shopListDetail == null) {
			return 0;
		}
		int total = 0;
		int size = shopListDetail.size();
		for (int i = 0; i < size; i++) {
			// Sums quantities, not entries. Two items with count 2 and 3 give 5.
			total += shopListDetail.get(i).count;
		}
		return total;
	}


	/**
	 * One cart line. The specification fields below are strings, such as price "0.0", so
	 * arithmetic needs parsing first.
	 */
	public static class getShopCarList extends ActivityBase implements Serializable {

		//先根据title，规定下规格名称
		public List<String> specifications_titles;

		//数量
		public int count = 0;
        //资讯商品标识 0资讯商品 1优品商品
		public int isYouPinProduct=1;
		//私有化定义的主移动 子移动效果 确认当前的子移动状态
		public boolean ischildchecked = false;
		//余付值 支付用/不跳转页面 不显示
		public String orderYunFuValue = "0";
		// 商品图片链接
		public String imgUrl = "";
		// 商品名称
		public String name = "";
		// 商品价格
		public double price = 0.0;
		// 商品活动价格
		public String activityPrice = "";
		// 商品的最终价格
		public double resultPrice = 0;
		// 商品id
		public String productId = "0";
		// 商品规格id
		public long specId = 1;
		//商品购物车id
		public long cartId = 0;
		// 商品积分
		public String exchangeChainIntegral = "0";
		// 商品赠送下级积分
		public String give_exchange_chain_num = "0";

		// 商品规格 属性（id,价格，活动价格，商品code，库存，规格title数量，赠送下级精彩值）
		public getsmsg specificationsMsg = new getsmsg();

		/**
		 * 是否是打标签后的商品规格
		 */
		public boolean isLabel = false;

        /**
         * Created with each item, so the Friday activity block is never null unless reassigned.
         * activityType defaults to 1.
         */
        public getFridayVo yunFuFridayActivityVo = new getFridayVo();

        public static class getFridayVo implements Serializable {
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


        /**
         * All specification values are strings. repertory starts empty while yunFuBao starts at
         * "0", so parsing repertory unset fails where yunFuBao yields zero.
         */
        public static class getsmsg implements Serializable {
			// 商品规格id
			public String id = "";
			// 商品规格价格
			public String price = "0.0";
			// 商品规格活动价格
			public String activityPrice  = "0.0";
			// 商品规格productCode
			public String productCode = "";
			// 商品规格库存
			public String repertory = "";
			/* 以下是商品规格title */
			public String titleOne = "";
			public String titleTwo = "";

			//0时，显示已售完，隐藏加入购物车按钮
			public String yunFuBao = "0";

            /**
             * Starts empty, unlike the item-level exchangeChainIntegral, which defaults to "0".
             */
            public  String exchangeChainIntegral="";
        }
	}
}
