package com.dalvilin.store.bean;

/**
 * 订单结算界面
 * 
 * 
 *
 */
public class OrderPayBean {
	public String accountId = "";		// 账户id
	public String consignee = ""; 		// 收件人  之前用户名字  统一
	public String consigneePhone = ""; 	// 收件人手机号码
	public String count = ""; 			// 购买数量
	public String couponId = ""; 		// 优惠券ID
	public String createTime = "";    	// 创建时间
	public String expireTime = ""; 		// 到期时间
	public String grossAmount = ""; 	// 总金额
	public String id = "";          	// id
	public String modifyTime = "";
	public String payAmount = ""; 		// 付款金额
	/**
	 * Status codes such as payStatus and status are strings, so compare them as text, e.g. "1".
	 */
	public String payStatus = ""; 		// 付款状态 0.待支付1.已支付
	public String payTime = ""; 		//支付时间
	public String receivAddres = ""; 	//收货地址
	public String status = ""; 		    // 0.待使用 1.已使用 2.已过期
	public String yfIntegral = "";
	/**
	 * freight is the only numeric field; every other amount is a string and needs parsing.
	 */
	public double freight = 0.0; 		// 运费
	public String yfbaoPrice = ""; 		// 积分
	public String yfmoneyPrice = "";	 // 队联值
	public String activityType = ""; 	// 商品类型 0 1 积分 2 队联

	public String yunFuValue = ""; 		//  真人币 (天天币)
	public String duiLianValue = ""; 	//  队联值
	public String xiaoFeiValue = ""; 	//  消费值
	public String yfMoneyValue = "";    // 云付宝

	
}
