/*
 * Maps each server operation of the store app to a static method that passes a path constant
 * through a URL builder and hands the request, with the caller's ResultCallback, to HttpUtil; no
 * method waits for or reads the response. Form requests go to HttpUtil.requestAuto with a
 * FormBody, and JSON requests go to HttpUtil.postJson with a string the caller has already built.
 * One wrapper uses requestWithoutToken and one uses postEmpty instead. Each method fixes its own
 * choice of URL builder, either the inherited buildUrl(path) or buildUrlIgnoringSecond(path,
 * defaultHost), so paths in one family can be formed differently. The nested RequestBuilder is a
 * separate fluent route that assembles the URL itself from the static env, a base, an optional
 * prefix and an endpoint.
 */
package com.dalvilin.store.api;

import com.dalvilin.net.callback.HttpUtil;
import com.dalvilin.net.callback.ResultCallback;
import okhttp3.FormBody;

/**
 * Every helper and value used below without a declaration (buildUrl, buildUrlIgnoringSecond,
 * defaultHost, env, the ENV_ constants and getHostUrl) is inherited through ApiUrls. Static
 * methods and the static nested RequestBuilder use them without an instance, so they are static
 * members. One assignment to env or defaultHost therefore changes the URLs of every later request
 * made through this class.
 */
public class ApiEndpoints extends ApiUrls {
    private static final String TAG = "HttpManager";

    /**
     * 首页
     */
    //首页主模块
    private static final String MAIN_PATH = "/api/index/new/main";
    //系统公告
    private static final String FIND_SYSTEM_NOTICE_INFO_PATH = "/api/SystemNotice/findSystemNoticeInfo";
    /**
     * 分类
     */
    private static final String APP_CATEGORY_BANNER_PATH = "/api/category/appCategoryBanner";
    private static final String APP_CATEGORY_PATH = "/api/category/appAppCategory";
    private static final String CHILD_TYPE_ONE_PATH = "/api/category/child/typeOne";
    //分类子信息
    private static final String FIND_CATEGORY_SUB_INFO_PATH = "/api/category/findCategorySubInfo";
    /**
     * 商品详情
     */
    //最新商品评价
    private static final String FIND_NEW_PRODUCT_DISCUSS_PATH = "/api/product/findNewProductDiscuss";
    //商品详情图
    private static final String FIND_DETAIL_IMG_PATH = "/api/product/findDetailImg";
    //选择规格
    private static final String CHOOSE_SPECIFICATIONS_PATH = "/api/specifications/choose";
    //商品评价参数
    private static final String FIND_PRODUCT_DISCUSS_PARAMETER_PATH = "/api/userDiscuss/findProductDiscussParameter";
    //加入购物车
    private static final String INSERT_SHOPPING_CART_PATH = "/api/shoppingCart/insert";
    //更改购物车信息
    private static final String UPDATE_SHOPPING_CART_PATH = "/api/shoppingCart/update";
    //提取商品购物车
    private static final String FIND_SHOP_LIST_PATH = "/api/shoppingCart/findShopList";
    //删除购物车信息
    private static final String DELETE_SHOPPING_CART_PATH = "/api/shoppingCart/delete";
    //头条
    private static final String HEADLINES_NEWS_PATH = "/api/headlines/news";
    //攻略轮播图
    private static final String STRATEGY_BANNER_PATH = "/api/strategy/banner";
    //攻略新闻
    private static final String STRATEGY_NEWS_PATH = "/api/strategy/news";

    /**
     * 个人中心
     */
    //我的资产
    private static final String FIND_MY_ASSETS_PATH = "/api/myAssets/findMyAssets";
    //查询用户信息
    private static final String FIND_USER_INFO_PATH = "/api/user/findUserInfo";
    //查询账款
    private static final String FIND_ACCOUNT_ASSET_PATH = "/api/earnings/forTheAccountAsset";
    //修改个人信息
    private static final String UPDATE_USER_INFO_PATH = "/api/user/updateUserInfo";
    // 获取验证码
    private static final String SEND_MESSAGE_PATH = "/api/message/sendMessage";
    //找回登录密码下一步
    private static final String FIND_PASSWORD_BY_USER_NAME_PATH = "/api/user/findPasswordByUserName";
    //找回登录密码
    private static final String FIND_PASSWORD_PATH = "/api/findPassWord";

    /**
     * 推广
     */
    //推广资产
    private static final String SELECT_YF_MONEY_INFO_PATH = "/api/UserYFMoney/selectYfMoneyInfo";
    //返点提成
    private static final String FIND_ACCOUNT_TITLE_PATH = "/api/accountTitle/findAccountTitle";
    //收益参数
    private static final String EARNINGS_PARAM_PATH = "/api/earnings/param";
    //优享币明细
    private static final String FIND_YF_MONEY_LOG_PATH = "/api/newUserYfMoney/findUserYfMoneyLogVoNew";
    //优享宝明细
    private static final String FIND_YF_BAO_LOG_PATH = "/api/newUserYfBao/findUserYfBaoLogInfoNew";
    //优享宝信息
    private static final String SELECT_YF_BAO_INFO_PATH = "/api/UserYfBao/selectYfBaoInfo";
    //经理补助
    private static final String MANAGE_AWARD_PATH = "/api/earnings/manageAward";
    //经理补助列表
    private static final String MANAGE_AWARD_LOG_PATH = "/api/earnings/manageAwardLog";
    //红包指数
    public static final String RED_ENVELOPE_INDEX_PATH = "/api/envelop/redIndex";

    /**
     * 地址
     */
    //修改地址
    private static final String UPDATE_ADDRESS_INFO_PATH = "/api/adress/updateAddressInfo";
    //查询省
    private static final String FIND_PROVINCE_PATH = "/api/adress/findProvince";
    //查询市
    private static final String FIND_CITY_PATH = "/api/adress/findCity";
    //查询区
    private static final String FIND_COUNTRY_PATH = "/api/adress/findCountry";
    //新增地址
    private static final String ADD_ADDRESS_INFO_PATH = "/api/adress/addAddressInfo";
    //删除地址
    private static final String DELETE_ADDRESS_INFO_PATH = "/api/adress/deleteAddressInfo";

    //优享宝用户信息
    private static final String FIND_YF_BAO_INFO_PATH = "/api/UserYfBao/findUserYfBaoinfo";
    //优享币用户信息
    private static final String FIND_YF_MONEY_INFO_PATH = "/api/UserYFMoney/findUserYfMoneyinfo";

    /**
     * 商城
     */
    //优惠卷
    private static final String FIND_USER_COUPON_LIST_PATH = "/api/userCoupon/findUserCouponList";

    /**
     * 订单
     */
    //提取订单
    private static final String FIND_USER_ORDER_LIST_PATH = "/api/userOrder/findUserOrderList";
    //初始化订单搜索
    private static final String SEARCH_ORDER_INIT_PATH = "/api/userOrder/searchOrderInit";
    //去支付
    private static final String FIND_UNPAID_PATH = "/api/pay/findUnpaid";
    //删除订单
    private static final String DELETE_ORDER_PATH = "/api/userOrder/delOrder";
    //取消订单
    private static final String CANCEL_ORDER_PATH = "/api/pay/cancellationOrder";
    //申请退换货
    private static final String INSERT_APPLY_RETURN_PATH = "/api/ApplyReturn/insertApplyReturn";
    //退换货原因类型
    private static final String SYS_LABEL_PATH = "/api/SysLabel/SysLabel";
    //意见反馈
    private static final String SAVE_USER_MSG_TYPE_PATH = "/api/userSuggest/saveUserMsgType";
    /**
     * 合伙人
     */
    //下级数量
    private static final String FIND_SUBORDINATE_COUNT_PATH = "/api/myPartner/findSubordinateCount";
    //合伙人信息
    private static final String PARTNER_INFO_PATH = "/api/myPartner/info";
    //下级列表
    private static final String FIND_SUBORDINATE_PATH = "/api/myPartner/findSubordinate";
    //订单物流信息
    private static final String FIND_WU_LIU_PATH = "/api/findWuLiu/findWuLiu";
    //提交商品评价
    private static final String INSERT_PRODUCT_DISCUSS_PATH = "/api/addUserDiscuss/insertProductDiscuss";
    //常见问题
    private static final String FIND_HELP_PATH = "/api/findHelp/findHelp";
    private static final String FIND_SERVICE_CONTRACT_PATH = "/api/findServiceContract/findServiceContract";

    /**
     * This path and ADD_SPECIAL_PARAMETER_ADDED_PATH share the /api/special/add prefix, but their
     * wrappers differ. addSpecialParameter builds through buildUrlIgnoringSecond with defaultHost,
     * and addSpecialParameterAdded builds through buildUrl. The builder is chosen in the method,
     * not here, so editing the path alone keeps each one's way of forming the URL.
     */
    private static final String ADD_SPECIAL_PARAMETER_PATH = "/api/special/add/parameter";
    private static final String ADD_SPECIAL_PARAMETER_ADDED_PATH = "/api/special/add/parameterAdded";
    /**
     * subsidy, subsidyLog and subsidyLogInfo each send the caller's form through buildUrl. Each
     * wrapper is independent and carries only the params its caller supplies, so no data flows
     * from one subsidy call to the next inside this class.
     */
    private static final String SUBSIDY_PATH = "/api/earnings/subsidy";
    private static final String SUBSIDY_LOG_PATH = "/api/earnings/subsidyLog";
    private static final String SUBSIDY_LOG_INFO_PATH = "/api/earnings/subsidyLogInfo";
    /**
     * Every wrapper for a path under /api/attention/bank uses buildUrlIgnoringSecond with
     * defaultHost: this one, DELETE_BANK_CARD_PATH, FIND_BANK_CARD_LIST_PATH,
     * INSERT_USER_BANK_INFO_PATH and SET_DEFAULT_BANK_PATH. The /api/bank paths near the end
     * (BANK_LIST_PATH, ADD_BANK_PATH, DELETE_BANK_PATH) and UNBOUND_BANK_PATH go through buildUrl,
     * so the bank-card calls are formed by two different builders.
     */
    private static final String FIND_USER_BANK_LIST_PATH = "/api/attention/bank/findUserBankList";
    private static final String USER_WITHDRAWAL_MONEY_INFO_PATH = "/api/tradingRecording/userWithdrawalMoneyInfo";
    private static final String JUDGE_WITHDRAW_PASSWORD_PATH = "/api/user/judgeWithdrawPassword";
    /**
     * transferYfBaoMoney sends this path through buildUrl. YUNFU_BAO_TRANSFER_PATH is a different
     * path, and its wrapper yunFuBaoTransfer uses buildUrlIgnoringSecond, so the two transfer
     * methods are not interchangeable.
     */
    private static final String YF_BAO_TRANSFER_MONEY_PATH = "/api/UserYfBao/yfBaoTransferMoney";
    private static final String DELETE_BANK_CARD_PATH = "/api/attention/bank/deleteBankCardById";
    //提取浏览纪录详情
    private static final String BROWSE_PRODUCT_INFO_PATH = "/api/browse/record/productInfo";
    //清空浏览纪录
    private static final String CLEAR_BROWSE_RECORD_PATH = "/api/browse/record/empty";
    //删除浏览纪录
    private static final String DELETE_BROWSE_RECORD_PATH = "/api/browse/record/delete";

    private static final String REG_USER_PATH = "/api/user/regUser";
    //七牛上传
    private static final String QINIU_TOKEN_PATH = "/api/qiniu/appQiNiuToken";
    private static final String UPDATE_PASSWORD_PATH = "/api/user/updatePassword";
    //提取商家收藏列表
    private static final String MERCHANT_ATTENTION_LIST_PATH = "/api/attention/merchant/list";
    //提取产品收藏列表
    private static final String PRODUCT_ATTENTION_LIST_PATH = "/api/attention/product/list";
    //收藏商家
    private static final String ATTEND_MERCHANT_PATH = "/api/attention/merchant/attention";
    //取消收藏
    private static final String UNATTEND_MERCHANT_PATH = "/api/attention/merchant/unAttention";
    //查询是否收藏
    private static final String CHECK_PRODUCT_ATTENTION_PATH = "/api/attention/whether/product/attention";
    //精品推荐商品
    private static final String RECOMMEND_PRODUCT_PATH = "/api/product/recommend";
    //更改购物车信息
    private static final String UPDATE_SHOPPING_CART_ALT_PATH = "/api/shoppingCart/update";
    //提取商品详情
    private static final String PRODUCT_DETAIL_PATH = "/api/product/productDetail";
    //提取用户购买商品评价
    private static final String FIND_USER_DISCUSS_LIST_PATH = "/api/discuss/findUserDiscussList";
    //取消收藏产品
    private static final String UNATTEND_PRODUCT_PATH = "/api/attention/product/unAttention";
    //收藏产品
    private static final String ATTEND_PRODUCT_PATH = "/api/attention/product/attention";
    //提取个人地址和默认地址
    private static final String FIND_ADDRESS_INFO_PATH = "/api/adress/findAddressInfo";
    //生成支付订单接口
    private static final String SUBMIT_ORDER_PAY_PATH = "/api/pay/submitOrderPay";
    //生成支付订单接口(增值专区)
    private static final String SUBMIT_ORDER_PAY_APPRECIATION_PATH = "/api/pay/submitOrderPayAppreciation";
    //提取用户可用优惠卷列表
    private static final String GET_COUPON_AVAILABLE_PATH = "/api/userCoupon/getCouponAvailable";
    //生成优惠卷信息
    private static final String INSERT_USER_COUPON_PATH = "/api/userCoupon/insertUserCoupon";
    //查看物流信息
    private static final String FIND_ORDER_WU_LIU_PATH = "/api/userOrder/findOrderWuLiu";
    //版本升级
    private static final String FIND_VERSION_UPGRADE_PATH = "/api/versionUpgrade/findVersionUpgrade";
    /**
     * 银行卡
     */
    //银行卡列表
    private static final String FIND_BANK_CARD_LIST_PATH = "/api/attention/bank/findBankCardList";
    private static final String INSERT_USER_BANK_INFO_PATH = "/api/attention/bank/insertUserBankInfo";
    private static final String SET_DEFAULT_BANK_PATH = "/api/attention/bank/setDefault";

    /**
     * aliPay sends this path, so the method name and the path do not match: aliPay posts a form to
     * /api/pay/request through buildUrl. ALIPAY_RECHARGE_PATH belongs to aliPayRecharge and
     * ALIPAY_ORDER_QUERY_PATH to findAliPayOrderQuery. When tracing a payment call, search by
     * constant rather than by method name.
     */
    private static final String PAY_REQUEST_PATH = "/api/pay/request";
    private static final String FIND_USER_AFTER_SALE_INFO_PATH = "/api/ApplyReturn/findUserAfterVoInfo";
    private static final String FIND_USER_APPLY_RECORD_PATH = "/api/ApplyReturn/findUserApplyRecord";
    private static final String FIND_USER_APPLY_RETURN_DETAIL_PATH = "/api/ApplyReturn/findUserApplyReturnDetail";
    private static final String CONFIRM_RECEIPT_PATH = "/api/orderReturns/confirmReceipt";
    /**
     * weChatPay sends this path through buildUrlIgnoringSecond with defaultHost, while
     * reapalWeChatPay sends REAPAL_WECHAT_PAY_PATH through buildUrl. Their status queries split
     * the same way: findWeixinPayOrderQuery uses buildUrlIgnoringSecond and
     * findReapalWeixinPayQuery uses buildUrl. Each pay call and its query are therefore formed by
     * the same builder.
     */
    private static final String WECHAT_PAY_PATH = "/api/pay/weChatPay";
    private static final String REAPAL_WECHAT_PAY_PATH = "/api/reapal/ReapalPayWeiXinPay";
    private static final String ALIPAY_RECHARGE_PATH = "/api/pay/aliPayRecharge";
    /**
     * payOrder sends this path through buildUrl, while findOrderPay sends FIND_ORDER_PAY_PATH
     * through buildUrlIgnoringSecond. These two neighbouring /api/pay calls use different
     * builders.
     */
    private static final String PAY_ORDER_PATH = "/api/pay/order";
    private static final String FIND_ORDER_PAY_PATH = "/api/pay/findOrderPay";
    /**
     * getAward sends the caller's form through buildUrl. getAwardRules takes no parameters and
     * sends a fresh empty FormBody through buildUrlIgnoringSecond, so giving the rules request
     * parameters means changing that method's signature, not just its call sites.
     */
    private static final String GET_AWARD_PATH = "/api/userOrder/getAward";
    private static final String GET_AWARD_RULES_PATH = "/api/userOrder/getAwardRules";
    private static final String FIND_SYSTEM_QR_CODE_PATH = "/api/SystemNotice/findQrCode";
    /**
     * Of the pay status queries, only this one is sent through buildUrlIgnoringSecond. The queries
     * at WECHAT_QUERY_VALUE_ADDED_CARD_PATH, WECHAT_QUERY_RECHARGE_PATH, ALIPAY_ORDER_QUERY_PATH,
     * UNION_PAY_ORDER_QUERY_PATH and REAPAL_WECHAT_PAY_QUERY_PATH all go through buildUrl with the
     * caller's form.
     */
    private static final String WECHAT_PAY_ORDER_QUERY_PATH = "/api/pay/findWeixinPayOrderQuery";
    private static final String REAPAL_WECHAT_PAY_QUERY_PATH = "/api/reapal/findReapalWeiXinPayQuery";
    /**
     * findYfBaoProbabilityPrize and useYfBaoProbability each post the caller's form through
     * buildUrl. No wrapper reads a result from the find call to feed the use call, so any link
     * between them lives in the caller.
     */
    private static final String FIND_YF_BAO_PROBABILITY_PRIZE_PATH = "/api/yfBaoProbability/findYfBaoProbabilityPrizeNew";
    private static final String FIND_USER_ACCOUNTS_INFO_PATH = "/api/userAccounts/findUserAccountsInfo";
    private static final String USE_YF_BAO_PROBABILITY_PATH = "/api/yfBaoProbability/useYfBaoProbabilityNew";
    private static final String FIND_YF_BAO_PROBABILITY_LOG_PATH = "/api/yfBaoProbability/findYfBaoProbabilityLog";
    private static final String FIND_USER_YF_BAO_PROBABILITY_LOG_PATH = "/api/yfBaoProbability/findUserYfBaoProbabilityLog";
    private static final String FIND_APP_ACTIVITY_PATH = "/api/activity/findAppActivityVoFromTypeNew";
    private static final String INSERT_ACTIVITY_COUPON_AVAILABLE_PATH = "/api/userCoupon/insertActivityCouponAvailable";
    private static final String FIND_EXPRESS_COMPANY_PATH = "/api/order/findExpressCompany";
    private static final String FIND_ACTIVITY_PROBABILITY_PATH = "/api/activityProbability/findActivityProbability";
    private static final String FIND_ACTIVITY_PROBABILITY_COUNT_PATH = "/api/activityProbability/findActivityProbabilityCount";
    private static final String USE_ACTIVITY_PROBABILITY_PATH = "/api/activityProbability/useActivityProbability";
    private static final String FIND_ALL_ACTIVITY_PROBABILITY_LOG_PATH = "/api/activityProbability/findAllActivityProbabilityLog";
    private static final String SWEEP_CODE_REFERRER_INFO_PATH = "/api/referrer/sweepCodeReferrerInfo";
    /**
     * This path, FIND_PRODUCT_DETAIL_IMG_PATH, FIND_NEW_PRODUCT_INFO_PATH and
     * RECOMMEND_PRODUCT_PATH are sent through buildUrlIgnoringSecond. PRODUCT_DETAIL_PATH and
     * PRODUCT_DETAIL_APPRECIATION_PATH go through buildUrl, so product data for one screen may
     * come from URLs built two ways.
     */
    private static final String FIND_RECOMMEND_PRODUCT_PATH = "/api/product/findRecommendProduct";
    private static final String FIND_PRODUCT_DETAIL_IMG_PATH = "/api/product/findProductDetailImg";
    private static final String FIND_NEW_PRODUCT_INFO_PATH = "/api/product/new/findProductInfo";
    private static final String PRODUCT_DETAIL_APPRECIATION_PATH = "/api/product/productDetailAppreciation";
    /**
     * Every wrapper under /api/merchant uses buildUrlIgnoringSecond with defaultHost: info
     * parameter, home page, new product, category product, recommend by merchant, dynamic and
     * introduction. Each one forwards the caller's form unchanged.
     */
    private static final String FIND_MERCHANT_INFO_PARAMETER_PATH = "/api/merchant/findMerchantInfoParameter";
    private static final String FIND_MERCHANT_HOME_PAGE_PATH = "/api/merchant/findMerchantHomePage";
    private static final String FIND_MERCHANT_NEW_PRODUCT_PATH = "/api/merchant/findNewProduct";
    private static final String MERCHANT_CATEGORY_PRODUCT_PATH = "/api/merchant/category/product";
    private static final String FIND_RECOMMEND_BY_MERCHANT_PATH = "/api/merchant/findRecommendByMerchantId";
    private static final String FIND_MERCHANT_DYNAMIC_PATH = "/api/merchant/findMerchantDynamic";
    private static final String FIND_MERCHANT_INTRODUCTION_PATH = "/api/merchant/findMerchantIntroduction";
    private static final String GIVE_DAY_ACTIVITY_PROBABILITY_PATH = "/api/activityProbability/giveDayActivityProbability";
    private static final String FIND_QR_CODE_PATH = "/api/qRCode/findQrCode";
    private static final String FIND_TIGER_ASSETS_PATH = "/api/activityProbability/findTigerAssets";
    /**
     * Both select paths here are fetched by parameterless wrappers that build a new empty FormBody
     * on each call. INSERT_USER_VALUE_ADDED_CARD_NEW_C_PATH and FIND_UP_INFO_PATH take the
     * caller's params. All four wrappers use buildUrl.
     */
    private static final String SELECT_USER_VALUE_ADDED_CARD_NEW_PATH = "/api/valueAddedCard/selectUserUserValueAddedCardNewVo";
    private static final String SELECT_USER_VALUE_ADDED_CARD_PATH = "/api/valueAddedCard/selectUserUserValueAddedCard";
    private static final String INSERT_USER_VALUE_ADDED_CARD_NEW_PATH = "/api/valueAddedCard/insertUserValueAddedCardNew";
    private static final String INSERT_USER_VALUE_ADDED_CARD_NEW_C_PATH = "/api/valueAddedCard/insertUserValueAddedCardNewC";
    private static final String FIND_UP_INFO_PATH = "/api/valueAddedCard/findUpInfo";
    private static final String WECHAT_QUERY_VALUE_ADDED_CARD_PATH = "/api/pay/findWeixinPayOrderQueryValueaddCard";
    private static final String WECHAT_QUERY_RECHARGE_PATH = "/api/pay/findWeixinPayOrderQueryRecharge";
    private static final String ALIPAY_ORDER_QUERY_PATH = "/api/pay/findAliPayOrderQuery";
    private static final String UNION_PAY_ORDER_QUERY_PATH = "/api/pay/findUnionPayOrderQuery";
    /**
     * weChatPayFinanceCard and weChatPayRecharge send these paths through buildUrl. weChatPay uses
     * buildUrlIgnoringSecond for WECHAT_PAY_PATH. The matching status queries for the card and
     * recharge flows also use buildUrl.
     */
    private static final String WECHAT_PAY_FINANCE_CARD_PATH = "/api/pay/weChatPayFinanceCard";
    private static final String WECHAT_PAY_RECHARGE_PATH = "/api/pay/weChatPayRecharge";
    private static final String FIND_USER_QR_CODE_GENERATE_PATH = "/api/orcodegenerate/findUserOrCodeGenerate";
    private static final String FIND_APP_YF_BAO_LOG_PATH = "/api/UserYfBao/findAppUserYfBaoLog";
    private static final String SELECT_BAO_MONEY_INFO_PATH = "/api/UserYfBao/selectBaoMoneyInfo";
    private static final String SELECT_USER_YF_MONEY_VO_PATH = "/api/UserYFMoney/selectUserYfMoneyVo";
    private static final String FIND_WITHDRAWAL_RATE_PATH = "/api/tradingRecording/findWithdrawlRate";
    private static final String USER_PUBLIC_WITHDRAWAL_RECORD_PATH = "/api/sendMessage/userPublicWithdrawalRecord";
    private static final String USER_NEW_WITHDRAWAL_MONEY_INFO_PATH = "/api/tradingRecording/userNewWithdrawalMoneyInfo";
    private static final String FIND_CERTIFICATION_INFO_PATH = "/api/certification/findCertificationInfo";
    /**
     * This constant holds the same string as SELECT_CERTIFICATION_VO_PATH. selectCertificationVo
     * sends to SELECT_CERTIFICATION_VO_PATH, so an edit here does not change that request.
     */
    private static final String CERTIFICATION_VO_PATH = "/api/certification/selectCertificationVo";
    private static final String CHECK_CERTIFICATION_PATH = "/api/certification/checkCertification";
    /**
     * The recharge conditions request and the recharge insert both post the caller's form through
     * buildUrl. Their paths sit under different prefixes, /api/integralrecharge and /api/recharge.
     */
    private static final String FIND_INTEGRAL_RECHARGE_CONDITIONS_PATH = "/api/integralrecharge/findIntegralRechargeConditionsNew";
    private static final String INSERT_INTEGRAL_RECHARGE_PATH = "/api/recharge/insertIntegralRechargeNew";
    private static final String FIND_HOT_SALE_PATH = "/api/hotSale/findHotSaleIn";
    private static final String FIND_HOT_SALE_PRODUCT_PATH = "/api/hotSale/findHotSaleInProduct";
    /**
     * checkThirdPartBind sends this path through buildUrl, while findThirdPartRegisterUrl sends
     * FIND_THIRD_PART_REGISTER_URL_PATH through buildUrlIgnoringSecond. The two third-party calls
     * share no state in this class.
     */
    private static final String CHECK_THIRD_PART_BIND_PATH = "/api/thirdPart/checkBind";
    private static final String FIND_THIRD_PART_REGISTER_URL_PATH = "/api/thirdPart/findRegisterUrl";
    private static final String PAY_TYPE_PATH = "/api/paycontroll/paytype";
    private static final String YUNFU_PAY_PATH = "/api/yunfu/pay";
    private static final String FIND_VALUE_ADDED_PRODUCT_PATH = "/api/valueAddedArea/findValueAddedProduct";
    private static final String FIND_VALUE_ADDED_PRODUCT_NEW_PATH = "/api/valueAddedArea/findValueAddedProductnew";
    /**
     * Every /api/userOrder path that has a wrapper here is sent through buildUrlIgnoringSecond,
     * except GET_AWARD_PATH, which getAward sends through buildUrl. The order list, search, search
     * init, delete, delete pay, confirm receipt, logistics, award rules and all-detail requests
     * all follow that rule.
     */
    private static final String FIND_USER_ORDER_ALL_PATH = "/api/userOrder/findUserOrderAll";
    private static final String SEARCH_USER_ORDER_LIST_PATH = "/api/userOrder/searchUserOrderList";
    private static final String GUESS_YOU_LIKE_PATH = "/api/product/guessYouLike";
    private static final String PROLONG_ORDER_PATH = "/api/userOrder/prolong";
    /**
     * The wrappers under /api/orderReturns split between builders. findOrderReturnInfo,
     * findOrderReturnInfoById and confirmReceipt use buildUrlIgnoringSecond. applyOrderReturns,
     * orderReturnSendGoods, userReceive, findUserReturns and applyPlatform use buildUrl.
     */
    private static final String FIND_ORDER_RETURN_INFO_PATH = "/api/orderReturns/findOrderReturnInfo";
    private static final String FIND_ORDER_RETURN_INFO_BY_ID_PATH = "/api/orderReturns/findOrderReturnInfoById";
    private static final String USER_APPLY_ORDER_RETURNS_PATH = "/api/orderReturns/userApplyForOrderReturns";
    private static final String ORDER_RETURN_SEND_GOODS_PATH = "/api/orderReturns/orderReturnSendGoods";
    private static final String USER_RECEIVE_PATH = "/api/orderReturns/userReceive";
    private static final String DELETE_ORDER_PAY_PATH = "/api/userOrder/delOrderPay";
    private static final String ORDER_FEE_TEMPLATE_PATH = "/api/feeTemplate/orderFeeTemplate";
    private static final String CHECK_VERSION_UPGRADE_PATH = "/api/versionUpgrade/checkVersionUpgrade";
    /**
     * Three logistics paths exist. FIND_WU_LIU_PATH and FIND_ORDER_WU_LIU_PATH are sent as forms,
     * and this one is posted as a JSON string by findAppWuLiu. All three go through
     * buildUrlIgnoringSecond, so only the path and the transport tell them apart.
     */
    private static final String APP_FIND_WU_LIU_PATH = "/api/findWuLiu/appFindWuLiu";
    private static final String FIND_USER_RETURNS_PATH = "/api/orderReturns/userFindReturns";
    /**
     * findUserUnionPay reads this path through buildUrlIgnoringSecond, and updateUserUnionPay
     * writes UPDATE_USER_UNION_PAY_PATH through buildUrl, so the read and update wrappers use
     * different helpers. findTimeRemaining, also under /api/unionPay, uses buildUrlIgnoringSecond.
     */
    private static final String FIND_USER_UNION_PAY_PATH = "/api/unionPay/findUserUnionPay";
    private static final String UPDATE_USER_UNION_PAY_PATH = "/api/unionPay/updateUserUnionPay";
    private static final String FIND_YOUPIN_VALUE_ADDED_INFO_PATH = "/api/youpin/findYouPinValueAddedInfo";
    /**
     * exchangeChainActInfo posts JSON to this path through buildUrlIgnoringSecond. The other
     * /api/user/exchangeChainIntegral paths (the view, the compute and both conversions) all go
     * through buildUrl, so this is the one path in that family formed with defaultHost.
     */
    private static final String EXCHANGE_CHAIN_ACT_INFO_PATH = "/api/user/exchangeChainIntegral/exchangeChainActInfo";
    private static final String FIND_TIME_REMAINING_PATH = "/api/unionPay/findTimeRemaining";
    private static final String SELECT_ALL_PAY_PATH = "/api/paycontroll/new/selectAllPay";
    /**
     * The three yunFuBaoTransfer paths and YUNFU_PAY_PATH are sent as forms through
     * buildUrlIgnoringSecond. INTEGRAL_PAY_PATH, also under /api/yunfu, is the exception and goes
     * through buildUrl.
     */
    private static final String YUNFU_BAO_TRANSFER_CONFIG_PATH = "/api/yunFuBaoTransfer/config";
    private static final String YUNFU_BAO_TRANSFER_PATH = "/api/yunFuBaoTransfer/transfer";
    private static final String YUNFU_BAO_USER_INFO_PATH = "/api/yunFuBaoTransfer/userInfo";
    private static final String SEARCH_YOUPIN_VALUE_ADDED_INFO_PATH = "/api/youpin/searchYouPinValueAddedInfo";
    /**
     * GET_USER_INFO_PATH and FIND_USER_INFO_PATH are different paths with different builders.
     * getUserInfo and getUserInfoByReferralCode use buildUrlIgnoringSecond, while findUserInfo
     * uses buildUrl.
     */
    private static final String GET_USER_INFO_PATH = "/api/getUserInfo";
    private static final String GET_USER_INFO_BY_REFERRAL_CODE_PATH = "/api/getUserInfoByReferralCode ";
    private static final String FIND_ALL_UNREAD_MESSAGE_PATH = "/api/letter/findAllUnreadMessage";
    /**
     * The top-five request is the only one sent through HttpUtil.postEmpty, with no form and no
     * JSON string. The top-ten request posts the caller's form through requestAuto. Both build
     * their URLs with buildUrl.
     */
    private static final String SELECT_KEYWORD_TOP_FIVE_PATH = "/api/keyword/selectKeyWordTopFive";
    private static final String SELECT_KEYWORD_TOP_TEN_PATH = "/api/keyword/selectKeyWordTopTenByWord";
    private static final String FIND_PRODUCT_INFO_AND_MERCHANT_PATH = "/api/search/findProductInfoAndMerchant ";
    private static final String UPDATE_KEYWORD_CLICK_NUM_PATH = "/api/keyword/updateClickNum";
    private static final String FIND_TASK_ACTIVITY_PATH = "/api/taskcenter/findTaskActivity";
    private static final String RECEIVE_TASK_REWARD_PATH = "/api/taskcenter/receiveTaskReward";
    private static final String FIND_TASK_ACTIVITY_INFO_PATH = "/api/taskcenter/findTaskActivityInfo";
    private static final String FIND_USER_TASK_ACTIVITY_INFO_PATH = "/api/taskcenter/findUserTaskActivityInfo";
    private static final String FIND_TEAM_USER_PATH = "/api/taskcenter/findTeamUser";
    private static final String FIND_MERCHANT_DAILY_FROM_CENTER_PATH = "/api/merchantDailyActivity/findMerchantDailyFromCenter";
    private static final String FIND_CENTER_MERCHANT_LIST_PATH = "/api/merchantDailyActivity/findCenterMerchantList";
    private static final String CLICK_TO_GET_PRIZE_PATH = "/api/merchantDailyActivity/clickToGetPrize";

    //私信
    private static final String FIND_LETTER_LIST_PATH = "/api/letter/findLetterList";
    /**
     * findLetterList, updateLetterView and the parameterless findAllUnreadMessage all use
     * buildUrlIgnoringSecond with defaultHost. Each is a separate request with no state kept here.
     */
    private static final String UPDATE_LETTER_VIEW_PATH = "/api/letter/updateLetterView";
    //招商
    private static final String ATTRACT_INVESTMENT_INFO_PATH = "/api/attractInvestment/info";
    private static final String ATTRACT_INVESTMENT_LIST_PATH = "/api/attractInvestment/list";
    //客服
    private static final String FIND_OFFICIAL_SERVICE_PATH = "/api/hyphenate/findOfficialService";
    /**
     * Both customer service lookups, FIND_OFFICIAL_SERVICE_PATH and this one, are sent as the
     * caller's form through buildUrlIgnoringSecond.
     */
    private static final String FIND_HYPHENATE_MERCHANT_INFO_PATH = "/api/hyphenate/findMerchantInfo";
    //趣味红包  -- 红包雨
    private static final String FIND_RED_ENVELOPE_INFO_PATH = "/api/RedEnvelopeRain/findRedEnvelopeInfo";
    //趣味红包 -- 获取红包
    private static final String OBTAIN_RED_ENVELOPE_PATH = "/api/RedEnvelopeRain/obtainRedEnvelope";
    //趣味红包 -- 我的钱包
    private static final String RED_ENVELOPE_WALLET_INFO_PATH = "/api/RedEnvelopeMyWallet/info";
    //趣味红包 -- 我的钱包 -- 列表
    private static final String RED_ENVELOPE_WALLET_LIST_PATH = "/api/RedEnvelopeMyWallet/list";
    //趣味红包 -- 我的钱包 -- 详情
    private static final String RED_ENVELOPE_WALLET_DETAIL_PATH = "/api/RedEnvelopeMyWallet/detail";
    //趣味红包 -- 我的钱包 -- 领取
    public static final String RED_ENVELOPE_WALLET_GET_PATH = "/api/RedEnvelopeMyWallet/get";
    //趣味红包 -- 发红包
    private static final String FIND_SPONSOR_PATH = "/api/sponsor/findSponsor";
    //趣味红包 -- 提前抢红包
    private static final String FIND_ADVANCE_RED_ACTIVITY_PATH = "/api/envelop/findAdvanceRedActivity";
    //趣味红包 -- 土豪榜
    private static final String FIND_RICH_FRIENDS_LEADERBOARD_PATH = "/api/RedEnvelopeRain/findRichFriendsLeaderboards";
    //趣味红包 -- 赞助榜
    private static final String FIND_SPONSOR_LEADERBOARD_PATH = "/api/RedEnvelopeRain/findSponsorLeaderboards";
    //趣味红包 -- 用户红包
    private static final String FIND_USER_RED_ENVELOPE_PATH = "/api/RedEnvelopeRain/findUserRedEnvelope";
    //趣味红包 -- 图片
    private static final String FIND_APP_PICTURE_PATH = "/api/appRedPicture/findAppPicture";
    //首页 -- 出现弹框广告
    private static final String FIND_APP_WINDOW_INFO_PATH = "/api/index/new/findAppWindowInfo";
    //更新弹窗标记
    private static final String UPDATE_WINDOW_SING_TYPE_PATH = "/api/index/new/updateWindowSingType";
    //首页广告
    private static final String FIND_INDEX_ADVERTISEMENT_PATH = "/api/index/new/findIndexAdvertisement";
    //四级分类
    private static final String SELECT_CATE_FOURTH_BY_ID_PATH = "/api/category/selectCateFourthById";
    //分类模糊搜索
    private static final String SEARCH_COMMON_BY_SELECT_PATH = "/api/search/commonBySelect";
    //卡通银行卡
    private static final String SELECT_ALL_HJ_BANK_PATH = "/api/hj/selectAllHjBank";
    //卡通银行卡发送短信
    private static final String HJ_PAY_SEND_MSG_PATH = "/api/hj/hjPaySendMsg";
    //卡通协议网签
    private static final String HJ_AGREEMENT_SIGN_PATH = "/api/hj/hjAgreementSignApi";
    //卡通下单接口(快捷支付)
    private static final String HJ_PAY_ORDER_PATH = "/api/hj/hjPayOrder";
    //验证密码
    private static final String VERIFY_PASSWORD_PATH = "/api/verifyPassWord";
    /**
     * setPassWord and verifyPassWord post forms to this path and VERIFY_PASSWORD_PATH through
     * buildUrl. The other password wrappers split: updatePassword and setUpWithdrawPayWord use
     * buildUrlIgnoringSecond, while judgeWithdrawPassword uses buildUrl.
     */
    private static final String SET_PASSWORD_PATH = "/api/setPassWord";
    //认证信息查询
    private static final String SELECT_CERTIFICATION_VO_PATH = "/api/certification/selectCertificationVo";
    //校验活动
    private static final String VERIFY_MERCHANT_ACTIVITY_PATH = "/api/appMerchantYfbActivity/verifyActivity";
    //已提交资料
    private static final String SELECT_CERTIFICATION_DETAIL_PATH = "/api/certification/selectCertificationDetail";
    //解除绑定银行卡
    private static final String UNBOUND_BANK_PATH = "/api/attention/unboundBank";
    //认证详情（不校验）
    private static final String SELECT_CERTIFICATION_DETAIL_NO_VERIFY_PATH = "/api/certification/selectCertificationDetailNoVerify";
    //提交身份信息
    private static final String UPDATE_CERTIFICATION_PATH = "/api/certification/updateCertification";
    //首页引导层
    private static final String FIND_INDEX_GUIDE_IMG_PATH = "/api/index/new/findIndexGuideImg";
    /**
     * The chain integral view paths are fetched as forms through buildUrl: this one,
     * NXE_OUT_VIEW_PATH, NXE_IN_VIEW_PATH and the three CHAIN_INTEGRAL view paths. The list and
     * log paths around them are posted as JSON strings, also through buildUrl.
     */
    private static final String EXCHANGE_CHAIN_INTEGRAL_VIEW_PATH = "/api/user/exchangeChainIntegral/view";
    private static final String NXE_OUT_VIEW_PATH = "/api/user/nxeOut/view";
    /**
     * This path ends in a slash, as do LOG_LIST_EXCHANGE_PATH, LIST_LOG_NXE_PATH and
     * LIST_LOG_RELEASE_PATH. Each is posted as JSON through buildUrl, and this class appends
     * nothing after the slash, so the caller's body carries every parameter.
     */
    private static final String LIST_NXE_PRICE_PATH = "/api/user/chainIntegral/listNxePrice/";
    private static final String NXE_IN_VIEW_PATH = "/api/user/nxeIn/view";
    private static final String CHAIN_INTEGRAL_RELEASE_VIEW_PATH = "/api/user/chainIntegral/view/release";
    private static final String CHAIN_INTEGRAL_NXE_VIEW_PATH = "/api/user/chainIntegral/view/nxe";
    private static final String CHAIN_INTEGRAL_EXCHANGE_VIEW_PATH = "/api/user/chainIntegral/view/exchange";
    private static final String LOG_LIST_EXCHANGE_PATH = "/api/user/chainIntegral/logListExchange/";
    /**
     * In the merchant daily activity family the builder varies per path. findDailyActivity,
     * findMerchantContentShare, findMerchantGoodStarPicture, clickToGetPrize and
     * findNewMerchantDailyActivity use buildUrlIgnoringSecond. findMerchantActivityShare,
     * shareCallBack, findMerchantGoodStar, findCenterMerchantList and findMerchantAttention use
     * buildUrl.
     */
    private static final String FIND_DAILY_ACTIVITY_PATH = "/api/merchantDailyActivity/findDailyActivity";
    private static final String FIND_MERCHANT_ACTIVITY_SHARE_PATH = "/api/merchantDailyActivity/findMerchantActivityShare";
    private static final String FIND_MERCHANT_CONTENT_SHARE_PATH = "/api/merchantDailyActivity/findMerchantContentShare";
    private static final String SHARE_CALLBACK_PATH = "/api/merchantDailyActivity/shareCallBack";
    private static final String FIND_MERCHANT_GOOD_STAR_PATH = "/api/merchantDailyActivity/findMerchantGoodStar";
    //历史数据
    private static final String FIND_MERCHANT_GOOD_STAR_HISTORY_PATH = "/api/merchantDailyActivity/findMerchantGoodStarHistory";
    private static final String FIND_MERCHANT_GOOD_STAR_PICTURE_PATH = "/api/merchantDailyActivity/findMerchantGoodStarPicture";
    //历史数据
    private static final String FIND_MERCHANT_GOOD_STAR_PICTURE_HISTORY_PATH = "/api/merchantDailyActivity/findMerchantGoodStarPictureHistory";
    //新品广告
    private static final String FIND_SELECTION_AD_LIST_PATH = "/api/selectionNewProduct/findSelectionAdList";
    //新品列表
    private static final String FIND_SELECTION_NEW_PRODUCT_LIST_PATH = "/api/selectionNewProduct/findSelectionNewProductList";
    //消息推送
    private static final String FIND_MESSAGE_CONFIGURATION_PATH = "/api/message/findMessageConfiguration";
    private static final String UPDATE_MESSAGE_CONFIGURATION_PATH = "/api/message/updateMessageConfiguration ";
    //获取分享
    private static final String FIND_USER_SHARE_INFO_PATH = "/api/taskcenter/findUserSareInfo";
    private static final String FIND_MERCHANT_ATTENTION_PATH = "/api/merchantDailyActivity/findMerchantAttention";
    private static final String SELECT_IS_WINDOWS_FOR_ACCOUNT_PATH = "/api/yfBaoProbability/selectIsWindowsForAccountId ";
    //任务用户信息
    private static final String FIND_TASK_USER_INFO_PATH = "/api/taskcenter/findTaskUserInfo";
    //查询意见
    private static final String APP_FIND_USER_SUGGEST_PATH = "/api/userSuggest/appFindUserSuggest";

    private static final String INTEGRAL_PAY_PATH = "/api/yunfu/integralPay";
    private static final String FIND_NEW_MERCHANT_DAILY_ACTIVITY_PATH = "/api/merchantDailyActivity/findNewMerchantDailyActivity";
    private static final String FIND_CENTER_MERCHANT_LIST_PAGE_PATH = "/api/merchantDailyActivity/findCenterMerchantListForPage";
    //最近更新商品
    private static final String SELECT_RECENTLY_UPDATED_PRODUCT_PATH = "/api/attention/selectRecentlyUpdateProduct";
    //推荐店铺
    private static final String SELECT_RECOMMEND_MERCHANT_PATH = "/api/attention/selectRecommendMerchantByAccountId";
    //商家活动
    private static final String GET_MERCHANT_ACTIVITY_PATH = "/api/appMerchantYfbActivity/getActivity";
    //商家活动商品列表
    private static final String FIND_MERCHANT_ACTIVITY_PRODUCT_PATH = "/api/appMerchantYfbActivity/findActivityProduct";
    //愚人节主界面默认加载值
    private static final String DOG_APRIL_MAIN_INIT_PATH = "/api/index/new/dogAprilMainInit";
    //愚人节主界面模块信息
    private static final String DOG_APRIL_MAIN_MODULE_PATH = "/api/index/new/dogAprilMainModule";
    private static final String LIST_LOG_NXE_PATH = "/api/user/chainIntegral/listLogNxe/";
    private static final String LIST_LOG_RELEASE_PATH = "/api/user/chainIntegral/listLogRelease/";
    /**
     * integralToNxeCompute and convertIntegralToNxe post to these two paths as separate JSON
     * requests through buildUrl. The class keeps nothing from the compute response, so a caller
     * that wants the computed figure before converting must hold it itself.
     */
    private static final String INTEGRAL_TO_NXE_COMPUTE_PATH = "/api/user/exchangeChainIntegral/integralToNxeCompute";
    private static final String CONVERT_INTEGRAL_TO_NXE_PATH = "/api/user/exchangeChainIntegral/convertIntegralToNxe";
    private static final String CONVERT_NXE_TO_INTEGRAL_PATH = "/api/user/exchangeChainIntegral/convertNxeToIntegral";
    private static final String CALCULATE_SERVICE_CHARGE_PATH = "/api/user/nxeOut/calculateServiceCharge";
    private static final String NXE_OUT_PATH = "/api/user/nxeOut/out";
    private static final String LOCK_EXCHANGE_CHAIN_INTEGRAL_PATH = "/api/pay/lockExchangeChainIntegral";
    private static final String UNLOCK_EXCHANGE_CHAIN_INTEGRAL_PATH = "/api/pay/unlockExchangeChainIntegral";
    private static final String APPLY_PLATFORM_PATH = "/api/orderReturns/applyPlatform";

    //兑换商城
    private static final String EXCHANGE_SHOP_PATH = "/api/exchangeshop";
    //银行列表
    private static final String BANK_LIST_PATH = "/api/bank/list";
    //挂单列表
    private static final String EXCHANGE_TRADE_LIST_PATH = "/api/exchange_trade/list";
    //点击购买
    private static final String EXCHANGE_TRADE_BUY_PATH = "/api/exchange_trade/buy";
    //订单详情
    private static final String EXCHANGE_TRADE_ORDER_DETAIL_PATH = "/api/exchange_trade/order_detail";
    //客户支付完成
    private static final String EXCHANGE_TRADE_PAY_FINISH_PATH = "/api/exchange_trade/pay_finish";
    //客户支付取消
    private static final String EXCHANGE_TRADE_PAY_CANCEL_PATH = "/api/exchange_trade/pay_cancel";
    //申诉
    private static final String EXCHANGE_TRADE_APPEAL_PATH = "/api/exchange_trade/appeal";
    //删除银行卡
    private static final String DELETE_BANK_PATH = "/api/bank/del";
    //添加银行卡
    private static final String ADD_BANK_PATH = "/api/bank/add";
    //操作状态配置
    private static final String STATUS_CONF_PATH = "/api/user/status_conf";
    //确认付款
    private static final String EXCHANGE_TRADE_PAY_CONFIRM_PATH = "/api/exchange_trade/pay_confirm";

    private static final String PRODUCT_ES_SEARCH_PATH = "/api/search/productEs";

    /**
     * Each form wrapper passes the caller's FormBody to requestAuto unchanged and adds no fields
     * of its own, so every parameter the server expects must already be in params.
     * sendMessageOfType is the only form wrapper that builds its body from an argument.
     */
    public static void unboundBank(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UNBOUND_BANK_PATH), params, callback);
    }

    /**
     * JSON wrappers take the body as an already serialized string and hand it to postJson as is.
     * Nothing here builds, parses or checks it, so the caller owns its format.
     */
    public static void verifyMerchantActivity(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(VERIFY_MERCHANT_ACTIVITY_PATH), body, callback);
    }

    public static void unlockExchangeChainIntegral(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(UNLOCK_EXCHANGE_CHAIN_INTEGRAL_PATH), body, callback);
    }

    /**
     * 卡通银行卡
     */
    public static void selectAllHjBank(FormBody params, ResultCallback callback) {
        // In the hj group, this bank list request is a form request, while sendHjPayMessage and
        // payHjOrder post JSON strings. All three build their URLs with buildUrl.
        HttpUtil.requestAuto(buildUrl(SELECT_ALL_HJ_BANK_PATH), params, callback);
    }

    public static void sendHjPayMessage(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(HJ_PAY_SEND_MSG_PATH), body, callback);
    }

    public static void payHjOrder(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(HJ_PAY_ORDER_PATH), body, callback);
    }

    public static void setPassWord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SET_PASSWORD_PATH), params, callback);
    }

    public static void verifyPassWord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VERIFY_PASSWORD_PATH), params, callback);
    }

    /**
     * searchCommonBySelect and searchCommon both post a caller-built JSON string. This one builds
     * its URL with buildUrl, and searchCommon uses buildUrlIgnoringSecond with defaultHost.
     */
    public static void searchCommonBySelect(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SEARCH_COMMON_BY_SELECT_PATH), body, callback);
    }

    public static void getMerchantActivity(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GET_MERCHANT_ACTIVITY_PATH), params, callback);
    }

    public static void findMerchantActivityProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_MERCHANT_ACTIVITY_PRODUCT_PATH), params, callback);
    }

    public static void integralPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INTEGRAL_PAY_PATH), params, callback);
    }

    public static void findValueAddedProductNew(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_VALUE_ADDED_PRODUCT_NEW_PATH), params, callback);
    }

    public static void findAppCategory(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APP_CATEGORY_PATH), params, callback);
    }

    public static void findCategorySubInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_CATEGORY_SUB_INFO_PATH), params, callback);
    }

    public static void findDetailImg(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_DETAIL_IMG_PATH), params, callback);
    }

    public static void chooseSpecifications(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHOOSE_SPECIFICATIONS_PATH), params, callback);
    }

    public static void findSystemNoticeInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SYSTEM_NOTICE_INFO_PATH), params, callback);
    }

    /**
     * The four cart wrappers here send the caller's form through buildUrl. updateShoppingCartAlt,
     * further down, sends to the same update path string through buildUrlIgnoringSecond instead.
     */
    public static void insertShoppingCart(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INSERT_SHOPPING_CART_PATH), params, callback);
    }

    public static void updateShoppingCart(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_SHOPPING_CART_PATH), params, callback);
    }

    public static void findShopList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SHOP_LIST_PATH), params, callback);
    }

    public static void deleteShoppingCart(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(DELETE_SHOPPING_CART_PATH), params, callback);
    }

    public static void findHeadlinesNews(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HEADLINES_NEWS_PATH), params, callback);
    }

    public static void findStrategyBanner(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(STRATEGY_BANNER_PATH), params, callback);
    }

    public static void findStrategyNews(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(STRATEGY_NEWS_PATH), params, callback);
    }

    public static void findMyAssets(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_MY_ASSETS_PATH), params, callback);
    }

    public static void findProductDiscussParameter(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_PRODUCT_DISCUSS_PARAMETER_PATH), params, callback);
    }

    public static void findNewProductDiscuss(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_NEW_PRODUCT_DISCUSS_PATH), params, callback);
    }

    public static void findUserInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_INFO_PATH), params, callback);
    }

    public static void findAccountAsset(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_ACCOUNT_ASSET_PATH), params, callback);
    }

    public static void updateUserInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_USER_INFO_PATH), params, callback);
    }

    public static void findSubordinateCount(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SUBORDINATE_COUNT_PATH), params, callback);
    }

    public static void findPartnerInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PARTNER_INFO_PATH), params, callback);
    }

    public static void findSubordinate(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SUBORDINATE_PATH), params, callback);
    }

    /**
     * Unlike the other form wrappers, this one builds its own FormBody from a single int, so
     * callers cannot add fields. For example, type 3 becomes the one field type=3. No range check
     * is made, so a negative value is sent as its decimal text too. The same path string also
     * serves sendMessageWithBase, which posts JSON through buildUrlIgnoringSecond instead.
     */
    public static void sendMessageOfType(int type, ResultCallback callback) {
        FormBody params = new FormBody.Builder()
                .add("type", Integer.toString(type))
                .build();
        HttpUtil.requestAuto(buildUrl(SEND_MESSAGE_PATH), params, callback);
    }

    public static void findPassword(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_PASSWORD_PATH), params, callback);
    }

    public static void findAccountTitle(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_ACCOUNT_TITLE_PATH), params, callback);
    }

    public static void findEarningsParam(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EARNINGS_PARAM_PATH), params, callback);
    }

    public static void selectYfMoneyInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_YF_MONEY_INFO_PATH), params, callback);
    }

    public static void findYfMoneyLog(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_YF_MONEY_LOG_PATH), params, callback);
    }

    /**
     * This method shares its path and buildUrl with findYfMoneyLog, but posts a JSON string where
     * the other sends a FormBody. The caller chooses the encoding by choosing the method.
     */
    public static void findYfMoneyLogJson(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(FIND_YF_MONEY_LOG_PATH), body, callback);
    }

    public static void viewExchangeChainIntegral(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_CHAIN_INTEGRAL_VIEW_PATH), params, callback);
    }

    public static void viewNxeOut(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NXE_OUT_VIEW_PATH), params, callback);
    }

    public static void listNxePrice(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(LIST_NXE_PRICE_PATH), body, callback);
    }

    public static void viewNxeIn(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NXE_IN_VIEW_PATH), params, callback);
    }

    public static void viewChainIntegralNxe(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHAIN_INTEGRAL_NXE_VIEW_PATH), params, callback);
    }

    public static void viewChainIntegralRelease(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHAIN_INTEGRAL_RELEASE_VIEW_PATH), params, callback);
    }

    public static void viewChainIntegralExchange(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHAIN_INTEGRAL_EXCHANGE_VIEW_PATH), params, callback);
    }

    public static void listLogExchange(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(LOG_LIST_EXCHANGE_PATH), body, callback);
    }

    public static void listLogNxe(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(LIST_LOG_NXE_PATH), body, callback);
    }

    /**
     * nxeOutWithdraw is the wrapper for NXE_OUT_PATH. calculateServiceCharge posts to a sibling
     * path under /api/user/nxeOut, and this class never calls one before the other.
     */
    public static void nxeOutWithdraw(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(NXE_OUT_PATH), body, callback);
    }

    public static void listLogRelease(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(LIST_LOG_RELEASE_PATH), body, callback);
    }

    public static void integralToNxeCompute(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(INTEGRAL_TO_NXE_COMPUTE_PATH), body, callback);
    }

    public static void convertIntegralToNxe(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(CONVERT_INTEGRAL_TO_NXE_PATH), body, callback);
    }

    /**
     * Only the integral-to-Nxe direction has a compute wrapper. This reverse conversion is posted
     * directly as JSON through buildUrl.
     */
    public static void convertNxeToIntegral(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(CONVERT_NXE_TO_INTEGRAL_PATH), body, callback);
    }

    public static void selectYfBaoInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_YF_BAO_INFO_PATH), params, callback);
    }

    public static void manageAward(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MANAGE_AWARD_PATH), params, callback);
    }

    public static void manageAwardLog(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MANAGE_AWARD_LOG_PATH), params, callback);
    }

    public static void subsidy(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBSIDY_PATH), params, callback);
    }

    public static void subsidyLog(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBSIDY_LOG_PATH), params, callback);
    }

    public static void subsidyLogInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBSIDY_LOG_INFO_PATH), params, callback);
    }

    public static void findYfBaoLogInfoNew(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(FIND_YF_BAO_LOG_PATH), body, callback);
    }

    /**
     * This is the first wrapper that calls buildUrlIgnoringSecond with the inherited defaultHost
     * instead of buildUrl. defaultHost is read on every call, so whatever value it holds when the
     * method runs is the value passed. The builder is fixed per method, so the same path string
     * can be formed differently by two methods, as the two cart update wrappers show.
     */
    public static void findUserBankList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_USER_BANK_LIST_PATH, defaultHost), params, callback);
    }

    public static void judgeWithdrawPassword(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(JUDGE_WITHDRAW_PASSWORD_PATH), params, callback);
    }

    public static void transferYfBaoMoney(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_BAO_TRANSFER_MONEY_PATH), params, callback);
    }

    public static void deleteBankCard(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_BANK_CARD_PATH, defaultHost), params, callback);
    }

    public static void findBrowseProductInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(BROWSE_PRODUCT_INFO_PATH, defaultHost), params, callback);
    }

    /**
     * AUTH_CODE_REGISTER_PATH is declared further down the class. A reference from a method body
     * compiles regardless of declaration order. The JSON string is posted through
     * buildUrlIgnoringSecond.
     */
    public static void authCodeRegist(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(AUTH_CODE_REGISTER_PATH, defaultHost), body, callback);
    }

    public static void getQiniuToken(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(QINIU_TOKEN_PATH, defaultHost), params, callback);
    }

    public static void updatePassword(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UPDATE_PASSWORD_PATH, defaultHost), params, callback);
    }

    public static void findMerchantAttentionList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(MERCHANT_ATTENTION_LIST_PATH, defaultHost), params, callback);
    }

    public static void findProductAttentionList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PRODUCT_ATTENTION_LIST_PATH, defaultHost), params, callback);
    }

    public static void recommendProducts(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(RECOMMEND_PRODUCT_PATH, defaultHost), params, callback);
    }

    /**
     * This method sends to the same path string as updateShoppingCart, but builds the URL with
     * buildUrlIgnoringSecond and defaultHost rather than buildUrl. The two update wrappers differ
     * only in how the URL is formed.
     */
    public static void updateShoppingCartAlt(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UPDATE_SHOPPING_CART_ALT_PATH, defaultHost), params, callback);
    }

    public static void findProductDetail(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DETAIL_PATH), params, callback);
    }

    public static void findUserDiscussList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_DISCUSS_LIST_PATH), params, callback);
    }

    /**
     * The attend and unattend calls for products and merchants, the two attention lists and
     * checkProductAttention all use buildUrlIgnoringSecond. The class keeps no attention state, so
     * the caller decides whether to attend or unattend.
     */
    public static void unattendProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UNATTEND_PRODUCT_PATH, defaultHost), params, callback);
    }

    public static void attendMerchant(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ATTEND_MERCHANT_PATH, defaultHost), params, callback);
    }

    public static void unattendMerchant(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UNATTEND_MERCHANT_PATH, defaultHost), params, callback);
    }

    public static void clearBrowseRecord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CLEAR_BROWSE_RECORD_PATH, defaultHost), params, callback);
    }

    public static void deleteBrowseRecord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_BROWSE_RECORD_PATH, defaultHost), params, callback);
    }

    /**
     * applyOrderReturns posts to /api/orderReturns and insertApplyReturn posts to
     * /api/ApplyReturn. Both use buildUrl with the caller's form, but they reach different paths.
     * findSysLabel, next, uses buildUrlIgnoringSecond.
     */
    public static void applyOrderReturns(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_APPLY_ORDER_RETURNS_PATH), params, callback);
    }

    public static void insertApplyReturn(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INSERT_APPLY_RETURN_PATH), params, callback);
    }

    public static void findSysLabel(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SYS_LABEL_PATH, defaultHost), params, callback);
    }

    public static void attendProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ATTEND_PRODUCT_PATH, defaultHost), params, callback);
    }

    /**
     * Every address wrapper, from findAddressInfo through deleteAddressInfo and including the
     * province, city and country lookups, uses buildUrlIgnoringSecond with defaultHost and
     * forwards the caller's form.
     */
    public static void findAddressInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ADDRESS_INFO_PATH, defaultHost), params, callback);
    }

    public static void updateAddressInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UPDATE_ADDRESS_INFO_PATH, defaultHost), params, callback);
    }

    public static void findCity(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_CITY_PATH, defaultHost), params, callback);
    }

    public static void findProvince(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_PROVINCE_PATH, defaultHost), params, callback);
    }

    public static void findCountry(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_COUNTRY_PATH, defaultHost), params, callback);
    }

    public static void addAddressInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ADD_ADDRESS_INFO_PATH, defaultHost), params, callback);
    }

    /**
     * This method sits among the address wrappers but belongs to the nxeOut family. It posts a
     * JSON string to the service charge path through buildUrl.
     */
    public static void calculateServiceCharge(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(CALCULATE_SERVICE_CHARGE_PATH), body, callback);
    }

    public static void deleteAddressInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_ADDRESS_INFO_PATH, defaultHost), params, callback);
    }

    public static void findYfMoneyInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_YF_MONEY_INFO_PATH, defaultHost), params, callback);
    }

    /**
     * findUserCouponList goes through buildUrlIgnoringSecond. getCouponAvailable and
     * insertUserCoupon, further down, use buildUrl, so the coupon calls are split between
     * builders.
     */
    public static void findUserCouponList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_USER_COUPON_LIST_PATH, defaultHost), params, callback);
    }

    public static void findUserOrderList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_USER_ORDER_LIST_PATH, defaultHost), params, callback);
    }

    public static void findUnpaid(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_UNPAID_PATH, defaultHost), params, callback);
    }

    public static void deleteOrder(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_ORDER_PATH, defaultHost), params, callback);
    }

    public static void cancelOrder(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CANCEL_ORDER_PATH, defaultHost), params, callback);
    }

    public static void saveUserMsgType(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SAVE_USER_MSG_TYPE_PATH, defaultHost), params, callback);
    }

    public static void findWuLiu(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_WU_LIU_PATH, defaultHost), params, callback);
    }

    public static void checkProductAttention(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CHECK_PRODUCT_ATTENTION_PATH, defaultHost), params, callback);
    }

    public static void insertProductDiscuss(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(INSERT_PRODUCT_DISCUSS_PATH, defaultHost), params, callback);
    }

    public static void findHelp(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_HELP_PATH, defaultHost), params, callback);
    }

    public static void findServiceContract(ResultCallback callback) {
        // Takes no parameters from the caller and sends a freshly built empty FormBody.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_SERVICE_CONTRACT_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    public static void addSpecialParameter(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ADD_SPECIAL_PARAMETER_PATH, defaultHost), params, callback);
    }

    public static void addSpecialParameterAdded(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ADD_SPECIAL_PARAMETER_ADDED_PATH), params, callback);
    }

    /**
     * 子商城相关接口
     */
    // 广告图
    private static final String CHILD_BANNER_PATH = "/api/child/banner";
    // 子商城分类
    private static final String FIND_SUB_MALL_CATEGORY_PATH = "/api/child/findSubMallCategory";
    // 子商城商品列表
    private static final String FIND_SUB_MALL_PRODUCT_PATH = "/api/child/findSubMallProduct";
    // 验证码 token 获取
    private static final String SMS_TOKEN_PATH = "/api/message/smsToken";
    // 发送短信
    private static final String SEND_MESSAGE_ALT_PATH = "/api/message/sendMessage";
    // 普通注册
    private static final String REGIST_PATH = "/api/regist";
    private static final String NO_CODE_REGISTER_PATH = "/api/noCodeRegister";
    private static final String AUTH_CODE_REGISTER_PATH = "/api/authCodeLogin/regist";
    private static final String LOGIN_AUTH_CODE_PATH = "/api/loginAuthCode";
    private static final String VALIDATE_CAPTCHA_PATH = "/api/message/validateCaptcha";
    private static final String SET_WITHDRAW_PAY_WORD_PATH = "/api/setUpWithdrawPayWord";
    private static final String AFTER_SALE_PATH = "/api/product/packaging/afterSale";
    private static final String UPDATE_CONFIRM_RECEIPT_PATH = "/api/userOrder/updateConfirmReceipt";
    private static final String SELECT_YF_INTEGRAL_INFO_PATH = "/api/yuIntegral/selectYfInteralInfo";
    private static final String FIND_INTEGRAL_LOG_PATH = "/api/newUserYfBao/findIntegralLogNew";
    private static final String FIND_PERSONAL_CENTER_PATH = "/api/personalCenter/findPersonalCenter";
    private static final String SEARCH_COMMON_PATH = "/api/search/common";
    private static final String FIND_ORDER_ALL_DETAIL_PATH = "/api/userOrder/findOrderAllDetail";

    /**
     * The child mall wrappers (banner, category and product list) send the caller's form through
     * buildUrl.
     */
    public static void findChildBanner(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHILD_BANNER_PATH), params, callback);
    }

    public static void findSubMallCategory(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SUB_MALL_CATEGORY_PATH), params, callback);
    }

    public static void findSubMallProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SUB_MALL_PRODUCT_PATH), params, callback);
    }

    /**
     * Both SMS wrappers post a caller-built JSON string through buildUrlIgnoringSecond.
     * findSmsToken and sendMessageWithBase are separate calls, and this class passes nothing from
     * the token response into the send request.
     */
    public static void findSmsToken(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SMS_TOKEN_PATH, defaultHost), body, callback);
    }

    /**
     * SEND_MESSAGE_ALT_PATH holds the same string as SEND_MESSAGE_PATH. This method and
     * sendMessageOfType therefore reach one path through different builders and transports: JSON
     * here, a single-field form there.
     */
    public static void sendMessageWithBase(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SEND_MESSAGE_ALT_PATH, defaultHost), body, callback);
    }

    public static void findAppWuLiu(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(APP_FIND_WU_LIU_PATH, defaultHost), body, callback);
    }

    public static void findLetterList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_LETTER_LIST_PATH, defaultHost), params, callback);
    }

    public static void updateLetterView(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UPDATE_LETTER_VIEW_PATH, defaultHost), params, callback);
    }

    /**
     * This is the only wrapper that uses requestWithoutToken instead of requestAuto. The transport
     * is chosen per method, so moving it, or moving any other wrapper onto it, changes which
     * HttpUtil call handles the request.
     */
    public static void loginAuthCode(FormBody params, ResultCallback callback) {
        HttpUtil.requestWithoutToken(buildUrlIgnoringSecond(LOGIN_AUTH_CODE_PATH, defaultHost), params, callback);
    }

    public static void setUpWithdrawPayWord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SET_WITHDRAW_PAY_WORD_PATH, defaultHost), params, callback);
    }

    public static void afterSale(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(AFTER_SALE_PATH), params, callback);
    }

    /**
     * Both order submission wrappers post a caller-built JSON string through
     * buildUrlIgnoringSecond. The appreciation variant differs only in its path.
     */
    public static void submitOrderPay(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SUBMIT_ORDER_PAY_PATH, defaultHost), body, callback);
    }

    public static void submitOrderPayAppreciation(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SUBMIT_ORDER_PAY_APPRECIATION_PATH, defaultHost), body, callback);
    }

    public static void getCouponAvailable(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GET_COUPON_AVAILABLE_PATH), params, callback);
    }

    public static void insertUserCoupon(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INSERT_USER_COUPON_PATH), params, callback);
    }

    /**
     * updateConfirmReceipt posts to /api/userOrder and confirmReceipt posts to /api/orderReturns.
     * Both use buildUrlIgnoringSecond, but they are different server paths, not aliases.
     */
    public static void updateConfirmReceipt(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UPDATE_CONFIRM_RECEIPT_PATH, defaultHost), params, callback);
    }

    public static void findOrderWuLiu(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ORDER_WU_LIU_PATH, defaultHost), params, callback);
    }

    public static void findBankCardList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_BANK_CARD_LIST_PATH, defaultHost), params, callback);
    }

    public static void insertUserBankInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(INSERT_USER_BANK_INFO_PATH, defaultHost), params, callback);
    }

    /**
     * No caller parameters. The empty FormBody goes through buildUrlIgnoringSecond with defaultHost.
     */
    public static void findPersonalCenter(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_PERSONAL_CENTER_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    public static void searchCommon(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SEARCH_COMMON_PATH, defaultHost), body, callback);
    }

    public static void selectYfIntegralInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_YF_INTEGRAL_INFO_PATH, defaultHost), params, callback);
    }

    public static void findIntegralLog(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_INTEGRAL_LOG_PATH), params, callback);
    }

    /**
     * This method shares its path and buildUrl with findIntegralLog, but posts a JSON string where
     * the other sends a FormBody.
     */
    public static void findIntegralLogJson(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(FIND_INTEGRAL_LOG_PATH), body, callback);
    }

    public static void findOrderAllDetail(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ORDER_ALL_DETAIL_PATH, defaultHost), params, callback);
    }

    public static void confirmReceipt(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CONFIRM_RECEIPT_PATH, defaultHost), params, callback);
    }

    /**
     * The three /api/ApplyReturn wrappers here, like insertApplyReturn, send the caller's form
     * through buildUrl.
     */
    public static void findUserAfterSaleInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_AFTER_SALE_INFO_PATH), params, callback);
    }

    public static void findUserApplyRecord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_APPLY_RECORD_PATH), params, callback);
    }

    public static void findUserApplyReturnDetail(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_APPLY_RETURN_DETAIL_PATH), params, callback);
    }

    /**
     * This method sends exactly what findHelp sends: the same path, the same builder with
     * defaultHost, and the caller's form.
     */
    public static void findHelpInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_HELP_PATH, defaultHost), params, callback);
    }

    public static void weChatPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(WECHAT_PAY_PATH, defaultHost), params, callback);
    }

    public static void reapalWeChatPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_WECHAT_PAY_PATH), params, callback);
    }

    public static void aliPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PAY_REQUEST_PATH), params, callback);
    }

    public static void aliPayRecharge(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ALIPAY_RECHARGE_PATH), params, callback);
    }

    public static void payOrder(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PAY_ORDER_PATH), params, callback);
    }

    public static void findOrderPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ORDER_PAY_PATH, defaultHost), params, callback);
    }

    public static void findWeixinPayOrderQuery(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(WECHAT_PAY_ORDER_QUERY_PATH, defaultHost), params, callback);
    }

    public static void findReapalWeixinPayQuery(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_WECHAT_PAY_QUERY_PATH), params, callback);
    }

    public static void findYfBaoProbabilityPrize(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_YF_BAO_PROBABILITY_PRIZE_PATH), params, callback);
    }

    public static void findUserAccountsInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_ACCOUNTS_INFO_PATH), params, callback);
    }

    public static void useYfBaoProbability(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USE_YF_BAO_PROBABILITY_PATH), params, callback);
    }

    public static void findAppActivityVo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_APP_ACTIVITY_PATH), params, callback);
    }

    public static void findExpressCompany(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_EXPRESS_COMPANY_PATH), params, callback);
    }

    /**
     * findActivityProbability, findActivityProbabilityCount, useActivityProbability,
     * findAllActivityProbabilityLog, giveDayActivityProbability and findTigerAssets all post the
     * caller's form through buildUrl. None of them passes a result into the next.
     */
    public static void findActivityProbability(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_ACTIVITY_PROBABILITY_PATH), params, callback);
    }

    public static void findActivityProbabilityCount(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_ACTIVITY_PROBABILITY_COUNT_PATH), params, callback);
    }

    public static void useActivityProbability(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USE_ACTIVITY_PROBABILITY_PATH), params, callback);
    }

    public static void findAllActivityProbabilityLog(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_ALL_ACTIVITY_PROBABILITY_LOG_PATH), params, callback);
    }

    public static void findRecommendProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_RECOMMEND_PRODUCT_PATH, defaultHost), params, callback);
    }

    public static void findProductDetailImg(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_PRODUCT_DETAIL_IMG_PATH, defaultHost), params, callback);
    }

    public static void findNewProductInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_NEW_PRODUCT_INFO_PATH, defaultHost), params, callback);
    }

    public static void productDetailAppreciation(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DETAIL_APPRECIATION_PATH), params, callback);
    }

    public static void findMerchantInfoParameter(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_INFO_PARAMETER_PATH, defaultHost), params, callback);
    }

    public static void findMerchantHomePage(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_HOME_PAGE_PATH, defaultHost), params, callback);
    }

    public static void findMerchantNewProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_NEW_PRODUCT_PATH, defaultHost), params, callback);
    }

    public static void findMerchantCategoryProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(MERCHANT_CATEGORY_PRODUCT_PATH, defaultHost), params, callback);
    }

    public static void findMerchantDynamic(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_DYNAMIC_PATH, defaultHost), params, callback);
    }

    public static void findMerchantIntroduction(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_INTRODUCTION_PATH, defaultHost), params, callback);
    }

    public static void findRecommendByMerchantId(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_RECOMMEND_BY_MERCHANT_PATH, defaultHost), params, callback);
    }

    public static void giveDayActivityProbability(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GIVE_DAY_ACTIVITY_PROBABILITY_PATH), params, callback);
    }

    public static void findTigerAssets(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_TIGER_ASSETS_PATH), params, callback);
    }

    /**
     * No caller parameters; an empty FormBody is built on each call.
     */
    public static void selectUserValueAddedCardNewVo(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_USER_VALUE_ADDED_CARD_NEW_PATH), new FormBody.Builder().build(), callback);
    }

    /**
     * No caller parameters; an empty FormBody is built on each call.
     */
    public static void selectUserValueAddedCard(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_USER_VALUE_ADDED_CARD_PATH), new FormBody.Builder().build(), callback);
    }

    public static void insertUserValueAddedCardNewC(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INSERT_USER_VALUE_ADDED_CARD_NEW_C_PATH), params, callback);
    }

    public static void findUpInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_UP_INFO_PATH), params, callback);
    }

    public static void findWeixinPayOrderQueryValueAddedCard(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_QUERY_VALUE_ADDED_CARD_PATH), params, callback);
    }

    public static void findWeixinPayOrderQueryRecharge(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_QUERY_RECHARGE_PATH), params, callback);
    }

    public static void findAliPayOrderQuery(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ALIPAY_ORDER_QUERY_PATH), params, callback);
    }

    public static void findUnionPayOrderQuery(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UNION_PAY_ORDER_QUERY_PATH), params, callback);
    }

    public static void weChatPayFinanceCard(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_PAY_FINANCE_CARD_PATH), params, callback);
    }

    public static void weChatPayRecharge(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_PAY_RECHARGE_PATH), params, callback);
    }

    public static void findUserQrCodeGenerate(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_USER_QR_CODE_GENERATE_PATH, defaultHost), params, callback);
    }

    public static void findAppYfBaoLog(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_APP_YF_BAO_LOG_PATH), params, callback);
    }

    public static void selectBaoMoneyInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_BAO_MONEY_INFO_PATH), params, callback);
    }

    public static void selectUserYfMoneyVo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_USER_YF_MONEY_VO_PATH), params, callback);
    }

    public static void findWithdrawalRate(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_WITHDRAWAL_RATE_PATH), params, callback);
    }

    public static void findUserNewWithdrawalMoneyInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_NEW_WITHDRAWAL_MONEY_INFO_PATH), params, callback);
    }

    public static void findCertificationInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_CERTIFICATION_INFO_PATH, defaultHost), params, callback);
    }

    public static void findIntegralRechargeConditions(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_INTEGRAL_RECHARGE_CONDITIONS_PATH), params, callback);
    }

    public static void insertIntegralRecharge(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INSERT_INTEGRAL_RECHARGE_PATH), params, callback);
    }

    public static void findHotSale(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_HOT_SALE_PATH), params, callback);
    }

    public static void findHotSaleProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_HOT_SALE_PRODUCT_PATH), params, callback);
    }

    public static void setDefaultBank(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SET_DEFAULT_BANK_PATH, defaultHost), params, callback);
    }

    public static void checkThirdPartBind(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHECK_THIRD_PART_BIND_PATH), params, callback);
    }

    public static void findThirdPartRegisterUrl(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_THIRD_PART_REGISTER_URL_PATH, defaultHost), params, callback);
    }

    /**
     * findPayType reads PAY_TYPE_PATH through buildUrl, while selectAllPay reads
     * SELECT_ALL_PAY_PATH through buildUrlIgnoringSecond. The two pay-method lookups use different
     * builders.
     */
    public static void findPayType(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PAY_TYPE_PATH), params, callback);
    }

    public static void findUserOrderAll(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_USER_ORDER_ALL_PATH, defaultHost), params, callback);
    }

    public static void searchUserOrderList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SEARCH_USER_ORDER_LIST_PATH, defaultHost), params, callback);
    }

    public static void getAward(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GET_AWARD_PATH), params, callback);
    }

    public static void getAwardRules(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(GET_AWARD_RULES_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * Builds the same empty FormBody as the one-line no-argument methods, only over two lines.
     */
    public static void guessYouLike(ResultCallback callback) {
        FormBody params = new FormBody.Builder()
                .build();
        // Unlike getAwardRules just above, this empty request is built with buildUrl rather than
        // buildUrlIgnoringSecond.
        HttpUtil.requestAuto(buildUrl(GUESS_YOU_LIKE_PATH), params, callback);
    }

    public static void yunfuPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(YUNFU_PAY_PATH, defaultHost), params, callback);
    }

    public static void findOrderReturnInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ORDER_RETURN_INFO_PATH, defaultHost), params, callback);
    }

    public static void findOrderReturnInfoById(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ORDER_RETURN_INFO_BY_ID_PATH, defaultHost), params, callback);
    }

    public static void orderReturnSendGoods(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_RETURN_SEND_GOODS_PATH), params, callback);
    }

    public static void userReceive(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_RECEIVE_PATH), params, callback);
    }

    public static void deleteOrderPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_ORDER_PAY_PATH, defaultHost), params, callback);
    }

    public static void findOrderFeeTemplate(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ORDER_FEE_TEMPLATE_PATH, defaultHost), params, callback);
    }

    public static void checkVersionUpgrade(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CHECK_VERSION_UPGRADE_PATH, defaultHost), params, callback);
    }

    public static void findAttractInvestmentInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ATTRACT_INVESTMENT_INFO_PATH, defaultHost), params, callback);
    }

    public static void findAttractInvestmentList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ATTRACT_INVESTMENT_LIST_PATH, defaultHost), params, callback);
    }

    public static void findOfficialService(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_OFFICIAL_SERVICE_PATH, defaultHost), params, callback);
    }

    public static void findHyphenateMerchantInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_HYPHENATE_MERCHANT_INFO_PATH, defaultHost), params, callback);
    }

    public static void findUserReturns(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_RETURNS_PATH), params, callback);
    }

    public static void findUserUnionPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_USER_UNION_PAY_PATH, defaultHost), params, callback);
    }

    public static void updateUserUnionPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_USER_UNION_PAY_PATH), params, callback);
    }

    /**
     * Both youpin wrappers, this one and searchYouPinValueAddedInfo, post a caller-built JSON
     * string through buildUrl.
     */
    public static void findYouPinValueAddedInfo(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(FIND_YOUPIN_VALUE_ADDED_INFO_PATH), body, callback);
    }

    public static void exchangeChainActInfo(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(EXCHANGE_CHAIN_ACT_INFO_PATH, defaultHost), body, callback);
    }

    public static void findTimeRemaining(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_TIME_REMAINING_PATH, defaultHost), params, callback);
    }

    public static void selectAllPay(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_ALL_PAY_PATH, defaultHost), params, callback);
    }

    public static void yunFuBaoTransferConfig(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(YUNFU_BAO_TRANSFER_CONFIG_PATH, defaultHost), params, callback);
    }

    public static void yunFuBaoTransfer(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(YUNFU_BAO_TRANSFER_PATH, defaultHost), params, callback);
    }

    public static void yunFuBaoUserInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(YUNFU_BAO_USER_INFO_PATH, defaultHost), params, callback);
    }

    public static void searchYouPinValueAddedInfo(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SEARCH_YOUPIN_VALUE_ADDED_INFO_PATH), body, callback);
    }

    /**
     * 获取用户主要信息
     */
    public static void getUserInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(GET_USER_INFO_PATH, defaultHost), params, callback);
    }

    public static void getUserInfoByReferralCode(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(GET_USER_INFO_BY_REFERRAL_CODE_PATH, defaultHost), params, callback);
    }

    /**
     * No caller parameters. The empty FormBody goes through buildUrlIgnoringSecond with defaultHost.
     */
    public static void findAllUnreadMessage(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_ALL_UNREAD_MESSAGE_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * This wrapper sends no FormBody and no JSON string at all, unlike the parameterless wrappers
     * that pass an empty FormBody to requestAuto.
     */
    public static void selectKeywordTopFive(ResultCallback callback) {
        HttpUtil.postEmpty(buildUrl(SELECT_KEYWORD_TOP_FIVE_PATH), callback);
    }

    public static void selectKeywordTopTenByWord(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_KEYWORD_TOP_TEN_PATH), params, callback);
    }

    public static void findProductInfoAndMerchant(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_PRODUCT_INFO_AND_MERCHANT_PATH, defaultHost), params, callback);
    }

    public static void updateKeywordClickNum(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_KEYWORD_CLICK_NUM_PATH), params, callback);
    }

    /**
     * findTaskActivity sends an empty form through buildUrlIgnoringSecond. receiveTaskReward,
     * findTaskActivityInfo, findUserTaskActivityInfo, findTaskUserInfo and findUserShareInfo send
     * the caller's form through buildUrl.
     */
    public static void findTaskActivity(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_TASK_ACTIVITY_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    public static void receiveTaskReward(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RECEIVE_TASK_REWARD_PATH), params, callback);
    }

    public static void findTaskActivityInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_TASK_ACTIVITY_INFO_PATH), params, callback);
    }

    public static void findUserTaskActivityInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_TASK_ACTIVITY_INFO_PATH), params, callback);
    }

    public static void findCenterMerchantList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_CENTER_MERCHANT_LIST_PATH), params, callback);
    }

    public static void clickToGetPrize(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CLICK_TO_GET_PRIZE_PATH, defaultHost), params, callback);
    }

    public static void findDailyActivity(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_DAILY_ACTIVITY_PATH, defaultHost), params, callback);
    }

    public static void findMerchantActivityShare(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_MERCHANT_ACTIVITY_SHARE_PATH), params, callback);
    }

    public static void findMerchantContentShare(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_CONTENT_SHARE_PATH, defaultHost), params, callback);
    }

    public static void shareCallBack(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SHARE_CALLBACK_PATH), params, callback);
    }

    public static void findMerchantGoodStar(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_MERCHANT_GOOD_STAR_PATH), params, callback);
    }

    public static void findMerchantGoodStarPicture(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MERCHANT_GOOD_STAR_PICTURE_PATH, defaultHost), params, callback);
    }

    /**
     * findSelectionAdList takes no parameters, while findSelectionNewProductList, next, forwards
     * the caller's form. Both build through buildUrl.
     */
    public static void findSelectionAdList(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SELECTION_AD_LIST_PATH), new FormBody.Builder().build(), callback);
    }

    public static void findSelectionNewProductList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_SELECTION_NEW_PRODUCT_LIST_PATH), params, callback);
    }

    public static void findMessageConfiguration(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_MESSAGE_CONFIGURATION_PATH, defaultHost), params, callback);
    }

    /**
     * findMessageConfiguration reads through buildUrlIgnoringSecond, while this update goes
     * through buildUrl, so the read and the write of the message settings use different helpers.
     */
    public static void updateMessageConfiguration(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_MESSAGE_CONFIGURATION_PATH), params, callback);
    }

    public static void findUserShareInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_USER_SHARE_INFO_PATH), params, callback);
    }

    public static void findMerchantAttention(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_MERCHANT_ATTENTION_PATH), params, callback);
    }

    public static void selectIsWindowsForAccountId(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECT_IS_WINDOWS_FOR_ACCOUNT_PATH), params, callback);
    }

    public static void findTaskUserInfo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_TASK_USER_INFO_PATH), params, callback);
    }

    /**
     * This method takes no parameters and sends an empty form through buildUrlIgnoringSecond.
     * saveUserMsgType, the other /api/userSuggest wrapper, uses the same builder but passes the
     * caller's form.
     */
    public static void appFindUserSuggest(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(APP_FIND_USER_SUGGEST_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    public static void searchOrderInit(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SEARCH_ORDER_INIT_PATH, defaultHost), params, callback);
    }

    public static void findNewMerchantDailyActivity(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FIND_NEW_MERCHANT_DAILY_ACTIVITY_PATH, defaultHost), params, callback);
    }

    public static void selectRecentlyUpdateProduct(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_RECENTLY_UPDATED_PRODUCT_PATH, defaultHost), params, callback);
    }

    /**
     * This is one of the parameterless wrappers that build a new empty FormBody per call. Like
     * findTaskActivity and the two dogApril wrappers, it uses buildUrlIgnoringSecond.
     * findSelectionAdList, findIndexAdvertisement, findIndexGuideImg and guessYouLike use
     * buildUrl.
     */
    public static void selectRecommendMerchantByAccountId(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_RECOMMEND_MERCHANT_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    public static void dogAprilMainInit(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DOG_APRIL_MAIN_INIT_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    public static void dogAprilMainModule(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DOG_APRIL_MAIN_MODULE_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * updateWindowSingType sends the caller's form through buildUrl. The index advertisement and
     * guide image requests that follow take nothing from the caller and also use buildUrl.
     */
    public static void updateWindowSingType(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_WINDOW_SING_TYPE_PATH), params, callback);
    }

    public static void findIndexAdvertisement(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_INDEX_ADVERTISEMENT_PATH), new FormBody.Builder().build(), callback);
    }

    public static void selectCateFourthById(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_CATE_FOURTH_BY_ID_PATH, defaultHost), params, callback);
    }

    public static void selectCertificationVo(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_CERTIFICATION_VO_PATH, defaultHost), params, callback);
    }

    public static void selectCertificationDetail(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_CERTIFICATION_DETAIL_PATH, defaultHost), params, callback);
    }

    public static void selectCertificationDetailNoVerify(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SELECT_CERTIFICATION_DETAIL_NO_VERIFY_PATH, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * updateCertification is the only certification wrapper that uses buildUrl.
     * findCertificationInfo, selectCertificationVo, selectCertificationDetail and
     * selectCertificationDetailNoVerify all use buildUrlIgnoringSecond, the last one with an empty
     * form.
     */
    public static void updateCertification(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_CERTIFICATION_PATH), params, callback);
    }

    public static void applyPlatform(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APPLY_PLATFORM_PATH), params, callback);
    }

    /**
     * From exchangeShop through exchangeTradePayConfirm, every wrapper sends the caller's form
     * through buildUrl, including the /api/bank list, add and delete calls and statusConf. The
     * class enforces no order among buy, pay finish, pay cancel, appeal and pay confirm, so the
     * caller must follow the server's sequence.
     */
    public static void exchangeShop(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_SHOP_PATH), params, callback);
    }

    public static void exchangeTradeList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_LIST_PATH), params, callback);
    }

    public static void exchangeTradeBuy(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_BUY_PATH), params, callback);
    }

    public static void exchangeTradeOrderDetail(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_ORDER_DETAIL_PATH), params, callback);
    }

    public static void exchangeTradePayFinish(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_PAY_FINISH_PATH), params, callback);
    }

    public static void exchangeTradePayCancel(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_PAY_CANCEL_PATH), params, callback);
    }

    public static void findBankList(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(BANK_LIST_PATH), params, callback);
    }

    public static void exchangeTradeAppeal(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_APPEAL_PATH), params, callback);
    }

    public static void deleteBank(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(DELETE_BANK_PATH), params, callback);
    }

    public static void addBank(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ADD_BANK_PATH), params, callback);
    }

    public static void statusConf(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(STATUS_CONF_PATH), params, callback);
    }

    public static void exchangeTradePayConfirm(FormBody params, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXCHANGE_TRADE_PAY_CONFIRM_PATH), params, callback);
    }

    public static void findIndexGuideImg(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FIND_INDEX_GUIDE_IMG_PATH), new FormBody.Builder().build(), callback);
    }

    /**
     * RequestBuilder is a fluent alternative to the static wrappers. Callers chain the setters,
     * each replacing one field and returning this, then call execute for a form request or
     * executeWithBody for a JSON one. The URL is assembled here from env, a base, pathPrefix and
     * endpoint, not through buildUrl or buildUrlIgnoringSecond. Nothing is reset after a request,
     * so a reused instance repeats every earlier setting. The fields have no locking.
     */
    public static class RequestBuilder {
        /**
         * execute's three fixed-host branches insert this segment, followed by a slash, between
         * the host and pathPrefix. The fallback branch and executeWithBody leave it out. For
         * example, prefix order and endpoint list give store/order/list in the fixed-host branches
         * and order/list in the other two routes.
         */
        public static final String STORE_SEGMENT = "store";
        public static final String RED_ENVELOPE_SEGMENT = "red-envelope";
        /**
         * Used only by executeWithBody when env is 0. It is the initial baseUrl without its
         * trailing "/", but changing one does not change the other.
         */
        public static final String DEFAULT_BASE_URL = "https://web.mall-api.example";
        /**
         * The starting value ends in "/", like anything stored through setBaseUrl.
         * Without a setBaseUrl call, the fallback branches join it directly to pathPrefix.
         */
        private String baseUrl = "https://web.mall-api.example/";
        /**
         * This starts as an empty FormBody built once per builder, so execute sends an empty form
         * when setParams is never called. executeWithBody never reads this field.
         */
        private FormBody params = new FormBody.Builder().build();
        /**
         * The prefix is empty by default, so without setPathPrefix the endpoint follows the host
         * or store segment directly, as in store/list. setPathPrefix always stores its value with
         * a trailing slash.
         */
        private String pathPrefix = "";
        /**
         * The endpoint is appended last and unchanged. If it is never set, the URL ends with the
         * slash before it, as in store/order/.
         */
        private String endpoint = "";
        /**
         * Only executeWithBody posts this field. An unset body is sent as the empty string, and
         * execute ignores it.
         */
        private String body = "";
        /**
         * Both execute methods pass this field to HttpUtil unchanged, and nothing here checks it.
         * A builder that never calls setCallback therefore hands null to the transport.
         */
        private ResultCallback callback = null;

        /**
         * setBaseUrl appends a slash to what it is given: host H is stored as H/, so callers pass
         * the host without its trailing slash. The stored value is read only through base(), and
         * only when env is not ENV_CUSTOM.
         */
        public RequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl + "/";
            return this;
        }

        /**
         * setParams replaces the default empty form. Only execute sends it.
         */
        public RequestBuilder setParams(FormBody params) {
            this.params = params;
            return this;
        }

        /**
         * setPathPrefix adds a slash after the prefix, so order becomes order/ and a/b becomes
         * a/b/. Calling it with an empty string stores a lone slash, which is not the same as
         * never calling it and puts two slashes after the host or segment.
         */
        public RequestBuilder setPathPrefix(String pathPrefix) {
            this.pathPrefix = pathPrefix + "/";
            return this;
        }

        /**
         * The endpoint is stored as is and appended after the prefix's slash. A leading slash
         * therefore doubles it: prefix order and endpoint /list give order//list.
         */
        public RequestBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * setBody holds the JSON text for executeWithBody. The text is not validated or serialized
         * here.
         */
        public RequestBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public RequestBuilder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * execute reads the static env when it is called, not when the builder was filled in, so
         * changing env between the setters and execute changes the host. Only params and callback
         * are sent.
         */
        public void execute() {
            // 按运行环境选择服务器地址
            switch (env) {
                // With setPathPrefix("order") and setEndpoint("list"), this branch requests the
                // fixed https release host followed by store/order/list. Neither setBaseUrl nor
                // getHostUrl has any effect on it.
                case ENV_RELEASE:
                    HttpUtil.requestAuto("https://mall.shop-prod.example/" + STORE_SEGMENT + "/" + pathPrefix + endpoint, params, callback);
                    break;
                // This branch has the same shape as the release branch, with a different fixed
                // host over plain http. An unset pathPrefix gives the host, then store/, then the
                // endpoint directly.
                case ENV_PY:
                    HttpUtil.requestAuto("http://mall.shop-test.example/" + STORE_SEGMENT + "/" + pathPrefix + endpoint, params, callback);
                    break;
                // Like the two branches above, this one ignores baseUrl. A builder configured with
                // setBaseUrl therefore behaves exactly like an unconfigured one whenever env holds
                // one of these three values.
                case ENV_DEV:
                    HttpUtil.requestAuto("http://192.168.88.201:8800/" + STORE_SEGMENT + "/" + pathPrefix + endpoint, params, callback);
                    break;
                // Any env value that matches none of the three labels lands here, ENV_CUSTOM
                // included unless it shares a value with a label. Example: with env set to
                // ENV_CUSTOM, getHostUrl() returning H, prefix order/ and endpoint list, the URL
                // is H/order/list, with no store segment.
                default:
                    // Only the fallback branch uses baseUrl (the custom host under env 99). Here
                    // the URL is just that base, then pathPrefix, then endpoint, with no store segment.
                    HttpUtil.requestAuto(base() + pathPrefix + endpoint, params, callback);
                    break;
            }
        }

        /**
         * base() chooses the host for the fallback routes. Under ENV_CUSTOM it returns
         * getHostUrl() plus a slash, read fresh on each call, and baseUrl is not consulted. For
         * every other env value it returns baseUrl, which already ends in a slash whether it is
         * the initial value or came from setBaseUrl.
         */
        private String base() {
            return env == ENV_CUSTOM ? getHostUrl() + "/" : baseUrl;
        }

        /**
         * executeWithBody posts body as JSON and never sends params. Neither branch adds
         * STORE_SEGMENT, so the same prefix and endpoint give a different path here than in
         * execute. DEFAULT_BASE_URL plus a slash is the same text as the initial baseUrl, so a
         * builder never given setBaseUrl gets the same URL from both branches unless env is
         * ENV_CUSTOM.
         */
        public void executeWithBody() {
            // Every non-release env, ENV_PY and ENV_DEV included, goes through base(). JSON
            // requests in those environments therefore use baseUrl or the custom host, not the
            // fixed test and development hosts that execute picks.
            if (env != ENV_RELEASE) {
                HttpUtil.postJson(base() + pathPrefix + endpoint, body, callback);
            } else {
                // Under ENV_RELEASE the base is always DEFAULT_BASE_URL plus a slash, so
                // setBaseUrl is ignored here as it is in execute's release branch. This host also
                // differs from the one execute uses for release form requests.
                HttpUtil.postJson(DEFAULT_BASE_URL + "/" + pathPrefix + endpoint, body, callback);
            }
        }
    }
}
