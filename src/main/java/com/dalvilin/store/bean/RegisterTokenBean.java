/*
 * Holds device identity for a token request. Per its note, platform "0" means Android and "1"
 * means iPhone.
 */
package com.dalvilin.store.bean;

public class RegisterTokenBean {

	public String deviceId = "";

	public String platform = ""; // 平台 0:安卓 1:iphone

	public String version = "";

}
