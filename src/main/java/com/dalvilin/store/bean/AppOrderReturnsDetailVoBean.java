/*
 * Holds one after-sale case as the server sends it: the address and recipient for returned goods,
 * the returned product with its status, prices and express numbers, and the history of steps on
 * the case. The outer bean and both nested types implement Serializable, so the whole object graph
 * can go into an Intent extra. A new field of a type that is not Serializable would break that.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情. Serializable: it travels as the "datas" extra to DealHistoryActivity.
 */
public class AppOrderReturnsDetailVoBean implements Serializable {
    public String pccAddress = "";       // 退货省市区
    public String addressDetail = "";    // 退货详细地址
    public String returnRecipient = "";  // 收件人
    public String phone = "";            // 联系方式
    /**
     * Starts as an empty object, so screens can read product fields without a null check when
     * nothing replaces it.
     */
    public OrderReturnProduct orderReturnProduct = new OrderReturnProduct();
    public List<OrderReturnHistoryVo> orderReturnHistoryVoList = new ArrayList<>();

    public static class OrderReturnProduct implements Serializable {
        public int returnStatus;         // 售后状态
        public int isPlatform;           // 平台介入
        public int isNeedPlatform;
        public int isNoRenson;           // 0可以无理由退货，1不可以
        public int productCount;
        public int counts;
        public String orderReturnId = "";
        public String orderReturnsDetailId = "";
        public String orderReturnsEndTime = "";
        public String createTime = "", returnTime = "", modifyTime = "";
        public String reply = "", returnReason = "";
        public String expressId = "", expressNo = "", expressName = "";
        public String mExpressNo = "", mExpressName = ""; // 商家发货的快递
        public String productImg = "", productName = "";
        /**
         * Unlike the strings around them, these two have no default and stay null until set.
         */
        public String price, activityPrice;
        public String give_exchange_chain_num = "";
        public List<String> specifications_titles = new ArrayList<>();
    }

    public static class OrderReturnHistoryVo implements Serializable {
        public int orderReturnType;      // 1退货 2换货 3退款
        public int isPlatform;           // 1商家 否则平台
        public String createTime = "", modifyTime, returnTime;
        public String returnReason, returnExplain, reply;
        public String img;               // 凭证图片, 逗号分隔
    }
}
