package com.dalvilin.store.bean;

//全部评论信息  不同评论类别具体数据

public class ProductDiscussBean {

	/**
	 * goodComment : 0.0
	 * badComment : 1
	 * midComment : 0.0
	 * allComment : 1
	 * photoComment : 0
	 */

	public String allComment = "";

	/**
	 * Counts come as strings that may be decimals such as "0.0" next to whole ones such as "1", so
	 * parse them as double.
	 */
	public String badComment = "";

	public String goodComment = "";

	public String midComment = "";

	public String photoComment = "";
}
