package com.dalvilin.store.bean;

/**
 * 获取商家列表 传递参数
 *
 */
public class MerchantInfoParameteV2Bean {

	/**
	 * merchantId alone has no default, so it is null until set; the other text fields start empty.
	 */
	public String merchantId ;

	public String allProduct = "";          // 所有商品
	public String countAttention = "";      // 关注数量
	public String merchantBackground = "";  // 商家背景
	public String merchantDynamic = "";     // 商家动态
	public boolean merchantFans = false;    // 是否 已经关注
	public String merchantLogo = "";        // 申请用户缩略图地址
	public String merchantName = "";        // 申请用户账号
	public String newProduct = "";          // 新品
	public String telPhone = "";			// 手机
	public String tel = "";					// 座机



}
