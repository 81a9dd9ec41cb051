/*
 * Describes one shared person in the referral list. The fields are Serializable strings that stay
 * null until set.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

//推荐的人列表中，具体分享人信息
public class SharePersonInfoBean implements Serializable {
	
	public String imgUrl;
    
	public String nickName;
	
	public String levelName;

	public String phone;

	public String levelId;

	
}
