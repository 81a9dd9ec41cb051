/*
 * Plain record of one merchant's chat-related details, with every field starting as an empty
 * string. It is stored as JSON by the preferences helper.
 */
package com.hyphenate.easeui.domain;

public class HXInforBean {

	public String address = "";

	// 商户id
	public  String  merchantId = "";
    // 商户名称
	public  String  merchantName = "";
    // 商户图片
	public  String  merchantLogo = "";
    // 真实姓名
	public  String  realName = "";
    // 用户名，电话号码
	public  String  userName = "";
    // 售后电话
    public  String  afterTel = "";
    // 即时通信账号
	public  String  ImAccount = "";


}
