package com.dalvilin.store.bean;

/**
 * 公告列表 请求参数
 * 
 * 
 *
 */
public class NoticeBean {


	/**
	 * Kept as a string, so moving to the next page means parsing and rewriting it.
	 */
	public String pageNum  = "1";					// 传递参数第几页 默认参数
}
