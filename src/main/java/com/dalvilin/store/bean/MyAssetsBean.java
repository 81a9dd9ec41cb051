package com.dalvilin.store.bean;

/**
 * 获取 个人 资产界面
 */
public class MyAssetsBean {

	/**
	 * ids are long and start at 0; text fields start empty.
	 */
	public long id = 0;			// id
	public String imgUrl = "";   	// 图片地址
	public long accountId = 0;     // 账号 id
	public String mainTitle = "";          // 主标题
	public String subTitle = "";           // 辅助标题


}
