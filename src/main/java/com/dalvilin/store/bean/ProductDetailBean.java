/*
 * Describes one product SKU for display. It holds identity, merchant data, prices kept as strings,
 * an image list and a nested specification block, all preset so that no reference field starts
 * null.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

//商品sku详情
public class ProductDetailBean {

	public long id=0;
	
	public String name="";
	
	public long productSpecificationsId = 0;

	public String specifications = "";

	public ArrayList<String> imgUrlList = new ArrayList<>();
	
	public int merchantId = 0;

	public String addressCity = "";

	public String merchantImgUrl = "";

	public String merchantName = "";

	public String price = "";

	public String activityPrice = "";

	public String yunFuBean = "";

	/**
	 * Starts at "0" rather than empty, so code that parses it as a number gets zero when no value
	 * was supplied.
	 */
	public String orderYunFuValue = "0";

	/**
	 * SkuModeBean is non-static, so this initializer binds it to the enclosing ProductDetailBean,
	 * and creating one elsewhere needs an outer instance.
	 */
	public SkuModeBean specialParameterDetailVo = new SkuModeBean();

	public class SkuModeBean {

		public String resprice;//商品简价

		public long id=0;//商品规格id
		public String titleOne = "";//title名称
		public String titleTwo = "";//title名称
		public String price = "";//商品价格

		public String activityPrice = "";//商品活动价格
		public String productCode = "";//商品code
		public int repertory = 0;//商品库存
	}
}
