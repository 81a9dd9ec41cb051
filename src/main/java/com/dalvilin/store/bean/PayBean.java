/*
 * Groups one payment response's parameters by channel: wechat, alipay_res and unionPay.
 */
package com.dalvilin.store.bean;

public class PayBean {
	
	public WXBean wechat;

	public String alipay_res;

	public class Up{
		
		 /**
		  * Up is a non-static inner class, so each instance needs an enclosing PayBean.
		  */
		 public String tn ;

	}

	public Up unionPay;
	
}
