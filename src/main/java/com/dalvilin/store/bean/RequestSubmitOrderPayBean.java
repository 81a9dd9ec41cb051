package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestSubmitOrderPayBean {

    //用户id
    public long accountId = 0;
    //使用的优惠券id
    public long couponId = 0;
    //发票类型	0电子发票 1纸质发票
    public int invoiceType = 0;
    //发票抬头	发票抬头
    public String invoiceHead = "";
    //地址id
    public long user_address_Id = 0;
    //是否使用yfb支付	1使用 0不使用/不生成版本给码
    public int yfbaoType = 0;
    //是否使用yff支付	1使用 0不使用/不生成版本给码
    public int yfmoneyType = 0;
    //支付密码
    public String payWord = "";

    /**
     * exchangeChainLockId, ext and maid have no initialiser and are null unless set.
     */
    public String exchangeChainLockId;//兑换链ID

    public String ext;

    public String maid;//生意ID

    //积分订单类型 0普通 1兑换链 2一般的礼包 3母子礼包 4零元购 5爆款商品 6兑换链零元购
    public int integralType;

    public static class SubmitMerchantVo {

        //商家id
        public long merchantId = 0;
        //备注
        public String remarks = "";

        public List<SubmitProductVo> submitProductVoList = new ArrayList<>();

        /**
         * count is a double here, while getShopCarList.count in the cart bean is an int.
         */
        public static class SubmitProductVo {

            //购物车数量
            public double count = 0;
            //商品id
            public long productId = 0;
            //商品sku id
            public long productSpecificationsId = 0;

        }

    }


    /**
     * Merchants are grouped, and each one carries its own product list.
     */
    public List<SubmitMerchantVo> submitMerchantVoList = new ArrayList<>();

}
