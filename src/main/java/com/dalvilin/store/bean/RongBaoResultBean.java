/*
 * Carries payment-order parameters as strings, all starting empty. No field is checked or combined
 * here.
 */
package com.dalvilin.store.bean;

public class RongBaoResultBean {

	public String apiKey = ""; 

	public String appId = "";

	public String baseUrl = "";

	public String body = "";

	public String clientType = "";

	public String memberIp = "";

	public String merchantId = "";

	/**
	 * 该填支付宝或银联的 收款地址
	 */
	public String notityUrl = "";

	public String orderId = "";

	public String passWord = "";

	public String privateKey = "";

	public String sellerEmail = "";

	public String terminalInfo = "";

	public String terminalType = "";

	public String timeExpire = "";

	public String title = "";

	public String totalfee = "";

	public String transTime = "";
}
