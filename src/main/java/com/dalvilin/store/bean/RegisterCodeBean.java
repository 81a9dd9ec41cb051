/*
 * Carries the request fields for a verification code. Per the note on type, "1" means register and
 * "2" means password recovery.
 */
package com.dalvilin.store.bean;

public class RegisterCodeBean {

	public String deviceId = "";
	
	public String phone = "";
	
	public String platform = "";
	
	public String token = "";
	
	public String type = "";//类型：1注册；2找回密码
	
	public String version = "";
	
}
