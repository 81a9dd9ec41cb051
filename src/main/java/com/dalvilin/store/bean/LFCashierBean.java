package com.dalvilin.store.bean;

/**
 * 通联支付列表数据类
 * 
 * 
 *
 */
public class LFCashierBean {
	

	public String createTime = "";   // 创建时间
	/**
	 * id, sort, status and maxQuota are strings as well; parse them before comparing or sorting
	 * numerically.
	 */
	public String id  = "";   // 自增长1
	public String keyValue  = "";   // 支付key值
	public String maxQuota  = "";   // 单笔最大限制
	public String modifyTime  = "";   // 修改时间
	public String module  = "";   // 模块 MOBILE-手机支付，WEB-PC支付
	public String payKey  = "";   // 支付key值
	public String payName  = "";   // 支付名称
	public String payLogo  = "";   // 支付图标
	public String sort  = "";   // 排序
	public String status  = "";   // 状态
	public String useType  = "";   // 使用类型 1 融宝支付 2 通联支付

/** 不是服务器返回 为客户端自己添加 **/
	public boolean isChecked = false;	// 判断是否选中状态

}
