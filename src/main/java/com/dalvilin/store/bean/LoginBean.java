package com.dalvilin.store.bean;

/**
 * 登录界面 账号密码参数数据类
 * 
 * 
 */
public class LoginBean {

	public String 		code		= "";	// 验证码

	public String 		password	= "";	// 密码

	public String 		username	= "";	// 账号

	public String		openId		= "";   // 第三方openId

	public int 			thirdPartId	= 0; 	// 第三方Id
	
	/**
	 * Defaults to 2, the Android value in the mapping beside it.
	 */
	public int     		phoneType	= 2;	// 手机类型，ios：1，android：2
	
	public String thirdPartType = "";//第三方登录的类型，//wechat:微信 ,qq:qq,weibo:新浪

}
