/*
 * Describes a product's specification options. It holds two title axes with their value lists, a
 * map of special parameters keyed by string, and a list of SKU modes carrying price, stock, image
 * and selection state. The lists start empty. The map has no initializer and stays null until
 * assigned.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuBean {


	public String titleOne = "";//title名称
	public String titleTwo = "";//title名称


	public List<String> titleOneList = new ArrayList<>();
	public List<String> titleTwoList = new ArrayList<>();

	/**
	 * Inner non-static class, so each instance needs an enclosing SkuBean.
	 */
	public class SpecialParametersBean {
		public String id;
		public String title;
		public String productImg;
		public String productCode;
		public double price;
		public String activityPrice;
		public String activityId;
		public String specificationName;
		public String yunFuBao;
		public String supplyPrice;
		public int repertory;
		public double deduct_amount;//积分抵扣
		public double obtain_integral;//获得积分
		public int type;
		public List<String> specifications_titles;

		/**
		 * UI selection state, false by default. Nothing here keeps only one entry selected.
		 */
		public boolean isSelect = false;

	}


	/**
	 * Null until assigned, so lookups must check for null first.
	 */
	public Map<String, SpecialParametersBean> special_parameters;

	public List<SkuModeBean> specialParameterDetailVo = new ArrayList<>();

	public class SkuModeBean {

		public long id = 0;//商品规格id

		/**
		 * These two titles default to null, while specificationName and the other strings default
		 * to "".
		 */
		public String titleOne;
		public String titleTwo;

		public String specificationName = "";
		public double price = 0.0;//商品价格
		public String activityPrice = "";//商品活动价格
		public String productCode = "";//商品code
		public int repertory = 0;//商品库存

		public boolean isSelect;

		//返利值
		public String yunFuBao = "";

		//兑换链积分 默认0
		public String exchangeChainIntegral="0";

		//sku图片
		public String productImg = "";

		/**
		 * Starts as an empty list, unlike SpecialParametersBean's specifications_titles, which
		 * stays null until set.
		 */
		public List<String> specifications_titles = new ArrayList<>();
		//当前库存余付值
		public String specialYunFuZhi="";

	}


}
