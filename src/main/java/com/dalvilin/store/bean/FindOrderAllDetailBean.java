package com.dalvilin.store.bean;

import java.util.ArrayList;

/**
 * Order detail shared by the logistics and customer-service views described at goods_type. noAfter
 * starts at 0, which is neither of its listed values 1 and 2.
 */
public class FindOrderAllDetailBean {


    /**
     * 接口订单使用
     specialParameterDetailVo : {"activityPrice":"1","id":"-1","price":"2","productCode":"110","repertory":"100","titleOne":"颜色","titleTwo":"白色"}
     count : 2
     createTime : 2017-07-31 13:51:03
     id : 1890680926
     merchantId : 1
     merchantName : huawei(华为旗舰店)
     orderMerchantYunfuzhiValue : 3
     payType : 0
     noAfter : 1
     telPhone : 1
     phone :
     price : 1
     productId : 1456975198
     productName : 【华为官方直售】特价出清款HUAWEI Mate 9/9 Pro 冰城蓝/冰钻黑 4+64G/6+64G/6+128G 国际版/全网通 AL00/BLA手机
     productSpecificationsId : 1890555742
     recipients :
     contactNumber :
     recipientsAddress :
     totalPrice : 4.00
     sale_no : 11111
     order_no : 1111111
     */

    public String createTime = "";
    public String id = "";
    public String merchantId = "";
    public String merchantName = "";
    //运费宝
    public String orderMerchantYunfuzhiValue = "";
    public int payType = 0;
    //是否可售后 1:不可 2:可以
    public int noAfter = 0;
    //订单号
    public String order_no;
    //售后单号
    public String sale_no;
    public String telPhone = "";
    public String phone = "";
    public String price = "";
    public String productId = "";
    public String productName = "";
    /**
     * productSpecificationsId, order_no, sale_no and specifications_titles have no initializer, so
     * they start null, unlike the empty-string fields around them.
     */
    public String productSpecificationsId;
    public String recipients = "";
    public String contactNumber = "";
    public String recipientsAddress = "";
    public String totalPrice = "";
    public int count = 0;

    //0 正在退款中 1商家拒绝  2仲裁  3商家同意 7未申请  8连入系统     (查看物流信息详情)
    //0 售后申请中 1卖家拒绝  2仲裁处理中  3待用户邮寄   4系统维权操作中   5成功退货  6卖家不同意  7卖家已经核实  8连入系统       (客服详情)
    public int goods_type = 0;

    //图片
    public String imgUrl = "";

    //售后状态
    public int applySales = 0;
    public String orderProductId = "";
    //是否提交评价 0未提交 1已提交
    public int awardStatus = 0;
    //详情--type(申请售后类型)--1=仅退款(默认),2=我要换货,3=我要维修
    public int detailType = 0;
    /**
     * No comment and no initializer, so it starts at 0. It is separate from detailType and from
     * the nested vo's type.
     */
    public int type;
    public String mailNo = "";

    public SpecialParameterDetailVo specialParameterDetailVo = new SpecialParameterDetailVo();

    //描述
    public ArrayList<String> specifications_titles;
    public int orderReturnsDetailReturnsStatus = 0;
    public int orderReturnsDetailType = 0;
    public String expTextName = "";
    /**
     * These amounts are doubles, while price and totalPrice stay strings such as "4.00" in the
     * sample.
     */
    public double union_pay_amount;
    public double freight;
    public int applicationType;
    public int review_status;
    public String expireTime = "";

    public int replyType = 0;
    public int isNoRenson = 0;

    /**
     * Non-static inner class. The field initializer above builds it from this bean, so a
     * standalone instance needs an enclosing FindOrderAllDetailBean.
     */
    public class SpecialParameterDetailVo {


        /**
         * activityPrice : 1
         * id : -1
         * price : 2
         * productCode : 110
         * repertory : 100
         * titleOne : 颜色
         * titleTwo : 白色
         */
        public String yunFuBao = "0";

        public int type = 0;
        public String activityPrice = "";
        public String id = "0";
        public String price = "";
        public String endDate = "";
        public String allCount = "";
        public String productCode = "";
        public String repertory = "";
        public String titleOne = "";
        public String titleTwo = "";

    }

    //是不是申请当中 类型0退货中，类型1退货完成
    public int isProlong = 0;

}
