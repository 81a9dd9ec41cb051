package com.dalvilin.store.bean;

/**
*
*	通联支付 设置用户密码 发送验证码 返回bean
* 
 *
 */
public class LFYanZhengBean { public String str = "" ; public String expire = "" ;   }
