package com.dalvilin.store.bean;

import java.util.ArrayList;

public class FindUserOrderAllBean {
    public int type = 1;
    /**
     * 判读是什么样子的状态
     * myType:0 待付款  1 常规  需要点击其他子探索之后才会出现的状态这个时候显示 隐藏倒计时
     * 2已支付未发货  -- 提交退货
     * 3待收货  -- 查看物流信息
     * 4待评价  -- 追加评价
     * 5仅退款  -- 客服详情
     * 6退货退款   --客服详情
     */
    public int myType = 0;
    //仅退款使用
    public UnPaidBean appFindOrderPayVo = new UnPaidBean();
    /**
     * "specificationsIds": "",
     * "specificationsTitles": "",
     * "specificationsValues": ""
     **/
    public UserOrderMerchantVos userOrderMerchantVo = new UserOrderMerchantVos();
    /**
     * This is the list form. The single userOrderMerchantVo above is a separate object with its
     * own default.
     */
    public ArrayList<UserOrderMerchantVos> userOrderMerchantVos = new ArrayList<>();

}
