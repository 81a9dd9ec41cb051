package com.dalvilin.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every field type must be too; the child bean list meets this.
 */
public class MyOrderListPageModleBean implements Serializable {


    /**
     * merchantId : 531691934750482432
     * merchantName : 我的
     * type : 2
     * merchantCount : 2
     * totalPrice : 85
     * orderDetail : []
     */


    public String merchantName = "";
    /**
     * long because the sample id 531691934750482432 exceeds int range.
     */
    public long merchantId = 0;
    public int type = 0;//2待评价 ,商品状态 1、待付款 2、待评价 3、待发货 4、待退货 5、待收货 6、待退款 7、待取消 8、已完成 9、已取消
    public int merchantCount = 0;
    public double totalPrice = 0d;

    public List<MyOrderListPageModleChildBean> orderDetail = new ArrayList<MyOrderListPageModleChildBean>();

    public long id = 0;		//id 可以再对应 拆串订单的那个id
    public String courierNumber = "";   	 	 // 快递单号
    public String expressCompany = "";   			 // 快递公司

}
