/*
 * Turns method calls into HTTP requests for the store backend. Each static helper joins one
 * relative path constant to a base through an inherited URL builder. It then hands that URL, the
 * caller's form or JSON string, and the callback to HttpUtil in a single call, so the static side
 * keeps no state of its own and imposes no call order. Helpers that take only a callback build a
 * fresh OkHttp form with no fields on every call. The nested RequestBuilder is the stateful part:
 * its chained setters fill fields that send or sendWithPayload read at call time, and the env
 * value visible here chooses the host.
 */
package com.dalvilin.store.api;

import com.dalvilin.net.callback.HttpUtil;
import com.dalvilin.net.callback.ResultCallback;
import okhttp3.FormBody;

/**
 * Static request helpers, one per server path. Each method pairs a relative path constant with one
 * of the two URL builders inherited from ApiUrls, buildUrl or buildUrlIgnoringSecond with
 * defaultHost. It then makes one HttpUtil call: requestAuto for an FormBody body, postJson for a JSON
 * string, and, once each, postEmpty and requestWithoutToken. The callback is handed straight
 * through, and no method here looks at the result. Which builder an endpoint uses decides how its
 * URL is formed, so copy the builder together with the path when adding a method.
 */
public class StoreApi extends ApiUrls {

    private static final String TAG = "HttpManager";

    /**
     * 红包首页
     */
    public static final String RED_INDEX_URL = "/api/envelop/redIndex";
    /**
     * 红包钱包-领取
     */
    public static final String RED_WALLET_GET_URL = "/api/RedEnvelopeMyWallet/get";

    /**
     * 商品大图
     */
    private static final String DETAIL_IMG_URL = "/api/product/findDetailImg";
    /**
     * 商品的规格组合
     */
    private static final String SPECIFICATIONS_CHOOSE_URL = "/api/specifications/choose";
    /**
     * 商品新评论
     */
    private static final String NEW_PRODUCT_DISCUSS_URL = "/api/product/findNewProductDiscuss";
    /**
     * 商品参数
     */
    private static final String PRODUCT_DISCUSS_PARAMETER_URL = "/api/userDiscuss/findProductDiscussParameter";
    /**
     * 加入购物车
     */
    private static final String SHOPPING_CART_INSERT_URL = "/api/shoppingCart/insert";
    /**
     * 修改购物车
     */
    private static final String SHOPPING_CART_UPDATE_URL = "/api/shoppingCart/update";
    /**
     * 头条
     */
    private static final String HEADLINES_NEWS_URL = "/api/headlines/news";
    /**
     * 购物车列表
     */
    private static final String SHOPPING_CART_SHOP_LIST_URL = "/api/shoppingCart/findShopList";
    /**
     * 删除购物车
     */
    private static final String SHOPPING_CART_DELETE_URL = "/api/shoppingCart/delete";
    /**
     * 可云购热搜6个
     */
    private static final String USER_SEARCH_LABEL_URL = "/api/userSearch/findUserSearchLabel";
    /**
     * 子商城banner
     */
    private static final String CHILD_BANNER_URL = "/api/child/banner";
    /**
     * 子商城商品分类
     */
    private static final String SUB_MALL_CATEGORY_URL = "/api/child/findSubMallCategory";
    /**
     * 子商城商品列表
     */
    private static final String SUB_MALL_PRODUCT_URL = "/api/child/findSubMallProduct";
    /**
     * 网店-商家搜索商品（免传accountId）
     */
    private static final String MERCHANT_PRODUCT_SEARCH_URL = "/api/search/merchant/product";
    /**
     * 网店-商家信息（免传accountId）
     */
    private static final String MERCHANT_INFO_URL = "/api/merchant/info";
    /**
     * 网店-攻略栏目-banner
     */
    private static final String STRATEGY_BANNER_URL = "/api/strategy/banner";
    /**
     * 网店-攻略栏目-文章列表
     */
    private static final String STRATEGY_NEWS_URL = "/api/strategy/news";
    /**
     * 网店-主页上面大模块
     */
    private static final String INDEX_MAIN_MODULE_URL = "/api/index/mainModule";
    /**
     * 网店-账户资产
     */
    private static final String MY_ASSETS_URL = "/api/myAssets/findMyAssets";
    /**
     * 网店-车-商品的规格组合
     */
    private static final String SPECIFICATIONS_CHOOSE_ALT_URL = "/api/specifications/choose";
    /**
     * 个人信息
     */
    private static final String USER_INFO_URL = "/api/user/findUserInfo";
    /**
     * 理财账户资产
     */
    private static final String ACCOUNT_ASSET_URL = "/api/earnings/forTheAccountAsset";
    /**
     * 修改个人信息数据
     */
    private static final String UPDATE_USER_INFO_URL = "/api/user/updateUserInfo";
    /**
     * 我的数据在让粉丝扫码后,已达人脉数
     */
    private static final String SUBORDINATE_COUNT_URL = "/api/myPartner/findSubordinateCount";
    /**
     * 我的数据在让粉丝扫码后,信息
     */
    private static final String PARTNER_INFO_URL = "/api/myPartner/info";
    /**
     * 下级列表
     */
    private static final String SUBORDINATE_LIST_URL = "/api/myPartner/findSubordinate";
    /**
     * 忘记密码发短信验证码
     */
    private static final String SEND_MESSAGE_URL = "/api/message/sendMessage";
    /**
     * 重置密码
     */
    private static final String FIND_PASSWORD_URL = "/api/user/findPasswordByUserName";
    /**
     * 忘记密码
     */
    private static final String RESET_PASSWORD_URL = "/api/findPassWord";
    /**
     * 平台币信息
     */
    private static final String YF_MONEY_INFO_URL = "/api/UserYFMoney/selectYfMoneyInfo";
    /**
     * 网店-理财-账户名称和十一特设
     */
    private static final String ACCOUNT_TITLE_URL = "/api/accountTitle/findAccountTitle";
    /**
     * 网店-理财-当前理财统计
     */
    private static final String EARNINGS_PARAM_URL = "/api/earnings/param";
    /**
     * 积分中心
     */
    private static final String USER_YF_MONEY_USER_INFO_URL = "/api/UserYFMoney/findUserYfMoneyinfo";
    /**
     * 平台币收益流水  增加类型筛选
     */
    private static final String YF_MONEY_LOG_URL = "/api/newUserYfMoney/findUserYfMoneyLogVoNew";
    /**
     * 理财宝收益流水  增加类型筛选
     */
    private static final String YF_BAO_LOG_URL = "/api/newUserYfBao/findUserYfBaoLogInfoNew";
    /**
     * 查询理财宝数据
     */
    private static final String YF_BAO_SELECT_URL = "/api/UserYfBao/selectYfBaoInfo";
    /**
     * 网店-理财-红包热卖
     */
    private static final String MANAGE_AWARD_URL = "/api/earnings/manageAward";
    /**
     * 网店-理财-红包热卖-理财奖励收益
     */
    private static final String MANAGE_AWARD_LOG_URL = "/api/earnings/manageAwardLog";
    /**
     * 网店-理财-品牌特设-推荐宝贝奖励列表
     */
    private static final String SUBSIDY_URL = "/api/earnings/subsidy";
    /**
     * 网店-理财-品牌特设-推荐宝贝奖励-补贴收益排名
     */
    private static final String SUBSIDY_LOG_URL = "/api/earnings/subsidyLog";
    /**
     * 网店-理财-品牌特设-推荐宝贝奖励-补贴收益详情
     */
    private static final String SUBSIDY_LOG_INFO_URL = "/api/earnings/subsidyLogInfo";
    /**
     * 获取用户所有银行卡
     */
    private static final String USER_BANK_LIST_URL = "/api/attention/bank/findUserBankList";
    /**
     * 判断是否设置提现支付概述
     */
    private static final String JUDGE_WITHDRAW_PASSWORD_URL = "/api/user/judgeWithdrawPassword";
    /**
     * 从理财宝转入砖石
     */
    private static final String YF_BAO_TRANSFER_URL = "/api/UserYfBao/yfBaoTransferMoney";
    /**
     * 获取用户提现信息
     */
    private static final String WITHDRAWAL_MONEY_INFO_URL = "/api/tradingRecording/userWithdrawalMoneyInfo";
    /**
     * 删除用户银行卡
     */
    private static final String DELETE_BANK_CARD_URL = "/api/attention/bank/deleteBankCardById";
    /**
     * 获取用户标准化的浏览记录
     */
    private static final String BROWSE_PRODUCT_INFO_URL = "/api/browse/record/productInfo";
    /**
     * 清空浏览记录
     */
    private static final String BROWSE_EMPTY_URL = "/api/browse/record/empty";
    /**
     * 删除浏览记录
     */
    private static final String BROWSE_DELETE_URL = "/api/browse/record/delete";
    /**
     * 注册
     */
    private static final String REG_USER_URL = "/api/user/regUser";
    /**
     * 获取七牛token
     */
    private static final String QINIU_TOKEN_URL = "/api/qiniu/appQiNiuToken";
    /**
     * 修改密码
     */
    private static final String UPDATE_PASSWORD_URL = "/api/user/updatePassword";
    /**
     * 商家关注-商家列表
     */
    private static final String MERCHANT_ATTENTION_LIST_URL = "/api/attention/merchant/list";
    /**
     * 商品关注-商品列表
     */
    private static final String PRODUCT_ATTENTION_LIST_URL = "/api/attention/product/list";
    /**
     * 商家关注
     */
    private static final String MERCHANT_ATTENTION_URL = "/api/attention/merchant/attention";
    /**
     * 商家取消关注
     */
    private static final String MERCHANT_UNATTENTION_URL = "/api/attention/merchant/unAttention";
    /**
     * 判断商品是否关注
     */
    private static final String PRODUCT_ATTENTION_CHECK_URL = "/api/attention/whether/product/attention";
    /**
     * 获取推荐商品
     */
    private static final String RECOMMEND_PRODUCT_URL = "/api/product/recommend";
    /**
     * 修改购物车
     */
    private static final String SHOPPING_CART_UPDATE_ALT_URL = "/api/shoppingCart/update";
    /**
     * 商品详情
     */
    private static final String PRODUCT_DETAIL_URL = "/api/product/productDetail";
    /**
     * 商品详情-用户评论
     */
    private static final String USER_DISCUSS_LIST_URL = "/api/discuss/findUserDiscussList";
    /**
     * 取消关注商品
     */
    private static final String PRODUCT_UNATTENTION_URL = "/api/attention/product/unAttention";
    /**
     * 关注商品
     */
    private static final String PRODUCT_ATTENTION_URL = "/api/attention/product/attention";
    /**
     * 收货地址
     */
    private static final String ADDRESS_INFO_URL = "/api/adress/findAddressInfo";
    /**
     * 修改地址信息--我的收货地址
     */
    private static final String ADDRESS_UPDATE_URL = "/api/adress/updateAddressInfo";
    /**
     * 获取省份列表（地址三级联动）
     */
    private static final String PROVINCE_URL = "/api/adress/findProvince";
    /**
     * 获取城市列表（地址三级联动）
     */
    private static final String CITY_URL = "/api/adress/findCity";
    /**
     * 获取区县列表（地址三级联动）
     */
    private static final String COUNTRY_URL = "/api/adress/findCountry";
    /**
     * 添加地址
     */
    private static final String ADDRESS_ADD_URL = "/api/adress/addAddressInfo";
    /**
     * 删除地址
     */
    private static final String ADDRESS_DELETE_URL = "/api/adress/deleteAddressInfo";
    /**
     * 获取理财宝收益（昨日收益 累计收益等）
     */
    private static final String YF_BAO_INFO_URL = "/api/UserYfBao/findUserYfBaoinfo";
    /**
     * 理财宝收益明细(支持类型搜索)-分页
     */
    private static final String APP_YF_BAO_LOG_URL = "/api/UserYfBao/findAppUserYfBaoLog";
    /**
     * 查询理财宝钱包信息
     */
    private static final String BAO_MONEY_INFO_URL = "/api/UserYfBao/selectBaoMoneyInfo";
    /**
     * 查询平台币钱包信息
     */
    private static final String USER_YF_MONEY_VO_URL = "/api/UserYFMoney/selectUserYfMoneyVo";
    /**
     * 积分提现
     */
    private static final String WITHDRAWAL_RATE_URL = "/api/tradingRecording/findWithdrawlRate";
    /**
     * 积分提现
     */
    private static final String PUBLIC_WITHDRAWAL_RECORD_URL = "/api/sendMessage/userPublicWithdrawalRecord";
    /**
     * 积分提现
     */
    private static final String NEW_WITHDRAWAL_MONEY_INFO_URL = "/api/tradingRecording/userNewWithdrawalMoneyInfo";
    /**
     * 获取用户待审核，审核通过，审核不通过信息
     */
    private static final String CERTIFICATION_INFO_URL = "/api/certification/findCertificationInfo";
    /**
     * 获取用户信息和认证级别
     */
    private static final String CERTIFICATION_VO_URL = "/api/certification/selectCertificationVo";
    /**
     * 判断用户有无权限进行提现相关操作
     */
    private static final String CERTIFICATION_CHECK_URL = "/api/certification/checkCertification";
    /**
     * 获取积分充值条件
     */
    private static final String INTEGRAL_RECHARGE_CONDITIONS_URL = "/api/integralrecharge/findIntegralRechargeConditionsNew";
    /**
     * 提交积分充值
     */
    private static final String INTEGRAL_RECHARGE_INSERT_URL = "/api/recharge/insertIntegralRechargeNew";
    /**
     * 热卖专区
     */
    private static final String HOT_SALE_URL = "/api/hotSale/findHotSaleIn";
    /**
     * 热卖专区二级
     */
    private static final String HOT_SALE_PRODUCT_URL = "/api/hotSale/findHotSaleInProduct";
    /**
     * 卡乐通下订单
     */
    private static final String KLT_ORDER_PAY_URL = "/api/klt/kltOrderPay";
    /**
     * 设置默认银行卡
     */
    private static final String BANK_SET_DEFAULT_URL = "/api/attention/bank/setDefault";
    /**
     * 卡乐通查询订单
     */
    private static final String KLT_ORDER_QUERY_URL = "/api/klt/findKltPayOrderQuery";
    /**
     * 查询用户是否绑定卡乐通
     */
    private static final String THIRD_PART_CHECK_BIND_URL = "/api/thirdPart/checkBind";
    /**
     * 获取第三方的注册链接
     */
    private static final String THIRD_PART_REGISTER_URL = "/api/thirdPart/findRegisterUrl";
    /**
     * 信用卡绑卡
     */
    private static final String REAPAL_CREDIT_CARD_URL = "/api/reapal/creditcard";
    /**
     * 银行卡查询
     */
    private static final String REAPAL_BANK_CARD_QUERY_URL = "/api/reapal/bankCardQuery";
    /**
     * 绑卡支付
     */
    private static final String REAPAL_BIND_CARD_PAY_URL = "/api/reapal/bindCardPay";
    /**
     * 获取快递公司
     */
    private static final String EXPRESS_COMPANY_URL = "/api/order/findExpressCompany";
    /**
     * 各个模块可领取的概率
     */
    private static final String ACTIVITY_PROBABILITY_URL = "/api/activityProbability/findActivityProbability";
    /**
     * 轮播图数量 
     */
    private static final String ACTIVITY_PROBABILITY_COUNT_URL = "/api/activityProbability/findActivityProbabilityCount";
    /**
     * 使用领取概率
     */
    private static final String ACTIVITY_PROBABILITY_USE_URL = "/api/activityProbability/useActivityProbability";
    /**
     * 招财猫，理财宝，虎宝探险日志接口
     */
    private static final String ACTIVITY_PROBABILITY_LOG_URL = "/api/activityProbability/findAllActivityProbabilityLog";
    /**
     * 扫码获取推荐人信息
     */
    private static final String REFERRER_INFO_URL = "/api/referrer/sweepCodeReferrerInfo";
    /**
     * 打开APP，获取可云购推荐列表
     */
    private static final String RECOMMEND_PRODUCT_LIST_URL = "/api/product/findRecommendProduct";
    /**
     * 获取商品图片
     */
    private static final String PRODUCT_DETAIL_IMG_URL = "/api/product/findProductDetailImg";
    /**
     * 获取商品信息
     */
    private static final String PRODUCT_INFO_URL = "/api/product/new/findProductInfo";
    /**
     * 领取增值奖励时点进来后自动添加领取增值奖励的商品，且添加成功后返回尺码等信息
     */
    private static final String PRODUCT_DETAIL_APPRECIATION_URL = "/api/product/productDetailAppreciation";
    /**
     * 获取商人参数
     */
    private static final String MERCHANT_INFO_PARAMETER_URL = "/api/merchant/findMerchantInfoParameter";
    /**
     * 加价，优惠券，理财宝奖励列表
     */
    private static final String MERCHANT_HOME_URL = "/api/merchant/findMerchantHomePage";
    /**
     * 新品列表
     */
    private static final String MERCHANT_NEW_PRODUCT_URL = "/api/merchant/findNewProduct";
    /**
     * 商家-分类-商品列表
     */
    private static final String MERCHANT_CATEGORY_PRODUCT_URL = "/api/merchant/category/product";
    /**
     * 获取商家动态
     */
    private static final String MERCHANT_DYNAMIC_URL = "/api/merchant/findMerchantDynamic";
    /**
     * 获取商家介绍
     */
    private static final String MERCHANT_INTRODUCTION_URL = "/api/merchant/findMerchantIntroduction";
    /**
     * 商家-推荐
     */
    private static final String MERCHANT_RECOMMEND_URL = "/api/merchant/findRecommendByMerchantId";
    /**
     * 轮播图领取报名概率
     */
    private static final String GIVE_DAY_PROBABILITY_URL = "/api/activityProbability/giveDayActivityProbability";
    /**
     * 获取推荐人二维码
     */
    private static final String QR_CODE_FIND_URL = "/api/qRCode/findQrCode";
    /**
     * 首页勋章展示
     */
    private static final String TIGER_ASSETS_URL = "/api/activityProbability/findTigerAssets";
    /**
     * 当前用户持有增值卡的内容
     */
    private static final String VALUE_ADDED_CARD_VO_URL = "/api/valueAddedCard/selectUserUserValueAddedCardNewVo";
    /**
     * 当前用户持有增值卡id
     */
    private static final String VALUE_ADDED_CARD_URL = "/api/valueAddedCard/selectUserUserValueAddedCard";
    /**
     * 提交购买或升级增值卡订单
     */
    private static final String VALUE_ADDED_CARD_INSERT_URL = "/api/valueAddedCard/insertUserValueAddedCardNew";
    /**
     * 提交购买或升级增值卡订单(不检测购买)
     */
    private static final String VALUE_ADDED_CARD_INSERT_C_URL = "/api/valueAddedCard/insertUserValueAddedCardNewC";
    /**
     * 查询是否可以升级以及升级相差金额
     */
    private static final String VALUE_ADDED_UP_INFO_URL = "/api/valueAddedCard/findUpInfo";
    /**
     * 用户支付完成后的查询
     */
    private static final String VALUE_ADDED_WECHAT_QUERY_URL = "/api/pay/findWeixinPayOrderQueryValueaddCard";

    /**
     * 客服
     */
    private static final String OFFICIAL_SERVICE_URL = "/api/hyphenate/findOfficialService";

    /**
     * 商家信息
     */
    private static final String HYPHENATE_MERCHANT_URL = "/api/hyphenate/findMerchantInfo";
    /**
     * 红包雨--活动信息
     */
    private static final String RED_ENVELOPE_INFO_URL = "/api/RedEnvelopeRain/findRedEnvelopeInfo";
    /**
     * 红包雨--领取红包
     */
    private static final String RED_ENVELOPE_OBTAIN_URL = "/api/RedEnvelopeRain/obtainRedEnvelope";
    /**
     * 红包钱包-详情
     */
    private static final String RED_WALLET_INFO_URL = "/api/RedEnvelopeMyWallet/info";
    /**
     * 红包记录
     */
    private static final String RED_WALLET_LIST_URL = "/api/RedEnvelopeMyWallet/list";
    /**
     * 红包详情
     */
    private static final String RED_WALLET_DETAIL_URL = "/api/RedEnvelopeMyWallet/detail";
    /**
     * 领取增值赞助结果
     */
    private static final String SPONSOR_URL = "/api/sponsor/findSponsor";
    /**
     * 提前活动
     */
    private static final String ADVANCE_RED_ACTIVITY_URL = "/api/envelop/findAdvanceRedActivity";
    /**
     * 富(探险)友风采榜
     */
    private static final String RICH_FRIENDS_BOARD_URL = "/api/RedEnvelopeRain/findRichFriendsLeaderboards";
    /**
     * 赞助风采榜
     */
    private static final String SPONSOR_BOARD_URL = "/api/RedEnvelopeRain/findSponsorLeaderboards";
    /**
     * 红包活动-我的红包列表
     */
    private static final String USER_RED_ENVELOPE_URL = "/api/RedEnvelopeRain/findUserRedEnvelope";
    /**
     * 获取首页红包雨活动图片
     */
    private static final String APP_PICTURE_URL = "/api/appRedPicture/findAppPicture";
    /**
     * 商品退货接口.
     */
    private static final String USER_RETURNS_URL = "/api/orderReturns/userFindReturns";
    /**
     * 云店-我的银联钱包
     */
    private static final String UNION_PAY_URL = "/api/unionPay/findUserUnionPay";
    /**
     * 云店-我的银联钱包修改
     */
    private static final String UNION_PAY_UPDATE_URL = "/api/unionPay/updateUserUnionPay";
    /**
     * 优品惠增值-获取当前是否活动以及活动商品信息
     */
    private static final String YOUPIN_VALUE_ADDED_URL = "/api/youpin/findYouPinValueAddedInfo";
    /**
     * 活动页信息 
     */
    private static final String EXCHANGE_CHAIN_ACT_URL = "/api/user/exchangeChainIntegral/exchangeChainActInfo";
    /**
     * 查找银联钱包可解锁时间
     */
    private static final String UNION_PAY_TIME_URL = "/api/unionPay/findTimeRemaining";
    /**
     * 获取所有支付渠道开关状态
     */
    private static final String PAY_CONTROL_ALL_URL = "/api/paycontroll/new/selectAllPay";
    /**
     * 获取用户可转账的平台币账户
     */
    private static final String YUNFU_TRANSFER_CONFIG_URL = "/api/yunFuBaoTransfer/config";
    /**
     * 转账
     */
    private static final String YUNFU_TRANSFER_URL = "/api/yunFuBaoTransfer/transfer";
    /**
     * 获取用户信息
     */
    private static final String YUNFU_TRANSFER_USER_INFO_URL = "/api/yunFuBaoTransfer/userInfo";
    /**
     * 优品惠增值-获取当前是否活动以及活动商品信息
     */
    private static final String YOUPIN_SEARCH_URL = "/api/youpin/searchYouPinValueAddedInfo";
    /**
     * 通过用户账号或手机号还有图形验证码获取用户信息（用于增值赞助校验手机）
     */
    private static final String GET_USER_INFO_URL = "/api/getUserInfo";
    /**
     * 通过邀请码和图形验证码获取用户信息（用于注册）
     */
    private static final String GET_USER_BY_REFERRAL_URL = "/api/getUserInfoByReferralCode ";
    /**
     * 查询已绑定用户
     */
    private static final String REAPAL_BIND_CARD_QUERY_URL = "/api/reapal/bindCardQuery";
    /**
     * 解绑银行卡
     */
    private static final String REAPAL_CANCEL_CARD_URL = "/api/reapal/cannelCard";
    /**
     * 确认支付
     */
    private static final String REAPAL_CONFIRM_PAY_URL = "/api/reapal/confirmPay";
    /**
     * 借记卡绑卡
     */
    private static final String REAPAL_DEBIT_CARD_URL = "/api/reapal/debitcard";
    /**
     * 重新获取验证码
     */
    private static final String REAPAL_RETRY_SMS_URL = "/api/reapal/retrySms";
    /**
     * 查询商家是否支持快捷支付
     */
    private static final String PAY_TYPE_URL = "/api/paycontroll/paytype";
    /**
     * 调取平台支付快捷通道
     */
    private static final String YUNFU_PAY_URL = "/api/yunfu/pay";
    /**
     * 增值专区商品
     */
    private static final String VALUE_ADDED_PRODUCT_URL = "/api/valueAddedArea/findValueAddedProduct";
    /**
     * 增值专区商品(新)
     */
    private static final String VALUE_ADDED_PRODUCT_NEW_URL = "/api/valueAddedArea/findValueAddedProductnew";
    /**
     * 查询所有订单（不分页）
     */
    private static final String USER_ORDER_ALL_URL = "/api/userOrder/findUserOrderAll";
    /**
     * 搜索订单
     */
    private static final String USER_ORDER_SEARCH_URL = "/api/userOrder/searchUserOrderList";
    /**
     * 猜你喜欢
     */
    private static final String GUESS_YOU_LIKE_URL = "/api/product/guessYouLike";
    /**
     * 订单延长收货
     */
    private static final String ORDER_PROLONG_URL = "/api/userOrder/prolong";
    /**
     * 订单退货信息
     */
    private static final String ORDER_RETURN_INFO_URL = "/api/orderReturns/findOrderReturnInfo";
    /**
     * 退款明细
     */
    private static final String ORDER_RETURN_INFO_BY_ID_URL = "/api/orderReturns/findOrderReturnInfoById";
    /**
     * 申请退货
     */
    private static final String ORDER_RETURN_APPLY_URL = "/api/orderReturns/userApplyForOrderReturns";
    /**
     * 退货发货
     */
    private static final String ORDER_RETURN_SEND_URL = "/api/orderReturns/orderReturnSendGoods";
    /**
     * 退货收货
     */
    private static final String ORDER_RETURN_RECEIVE_URL = "/api/orderReturns/userReceive";
    /**
     * 删除订单明细
     */
    private static final String DELETE_ORDER_PAY_URL = "/api/userOrder/delOrderPay";
    /**
     * 目前有免邮模板和邮费固定模板两种，其中邮费固定模板需要此接口
     */
    private static final String FEE_TEMPLATE_URL = "/api/feeTemplate/orderFeeTemplate";
    /**
     * 版本更新
     */
    private static final String VERSION_CHECK_URL = "/api/versionUpgrade/checkVersionUpgrade";
    /**
     * app物流放在body里
     */
    private static final String APP_WULIU_URL = "/api/findWuLiu/appFindWuLiu";
    /**
     * 私信列表
     */
    private static final String LETTER_LIST_URL = "/api/letter/findLetterList";
    /**
     * 私信是否查看
     */
    private static final String LETTER_VIEW_UPDATE_URL = "/api/letter/updateLetterView";
    /**
     * 商家招商信息
     */
    private static final String ATTRACT_INVESTMENT_INFO_URL = "/api/attractInvestment/info";
    /**
     * 商家招商列表
     */
    private static final String ATTRACT_INVESTMENT_LIST_URL = "/api/attractInvestment/list";
    /**
     * 消息开关接口
     */
    private static final String MESSAGE_CONFIG_UPDATE_URL = "/api/message/updateMessageConfiguration ";
    /**
     * 点击获取微信号信息
     */
    private static final String USER_SARE_INFO_URL = "/api/taskcenter/findUserSareInfo";
    /**
     * 关注公众号(获取公众号二维码)
     */
    private static final String MERCHANT_DAILY_ATTENTION_URL = "/api/merchantDailyActivity/findMerchantAttention";
    /**
     * 当前账号是否是虎宝哨兵
     */
    private static final String WINDOWS_ACCOUNT_URL = "/api/yfBaoProbability/selectIsWindowsForAccountId ";
    /**
     * 我的宝藏
     */
    private static final String TASK_USER_INFO_URL = "/api/taskcenter/findTaskUserInfo";
    /**
     * 易宝支付
     */
    private static final String YEE_PAY_URL = "/api/yb/yeePay";
    /**
     * 易宝短信确认支付
     */
    private static final String YEE_PAY_CONFIRM_URL = "/api/yb/yeePayConfirm";
    /**
     * 用户注册参与某一活动
     */
    private static final String FACE_EVENT_REGISTER_URL = "/api/jp/faceEventRegister";
    /**
     * 积分支付
     */
    private static final String YUNFU_INTEGRAL_PAY_URL = "/api/yunfu/integralPay";
    /**
     * 天天报名
     */
    private static final String NEW_MERCHANT_DAILY_URL = "/api/merchantDailyActivity/findNewMerchantDailyActivity";
    /**
     * 分页查询商家列表
     */
    private static final String CENTER_MERCHANT_PAGE_URL = "/api/merchantDailyActivity/findCenterMerchantListForPage";
    /**
     * 获取用户意见、建议、投诉信息(仅供客户端使用)
     */
    private static final String APP_USER_SUGGEST_URL = "/api/userSuggest/appFindUserSuggest";
    /**
     * 查询关注商家最近更新的商品
     */
    private static final String RECENT_UPDATE_PRODUCT_URL = "/api/attention/selectRecentlyUpdateProduct";
    /**
     * 查询可用户推荐的商家
     */
    private static final String RECOMMEND_MERCHANT_URL = "/api/attention/selectRecommendMerchantByAccountId";
    /**
     * 获取宝贝返现活动（仅供客户端使用）
     */
    private static final String YFB_ACTIVITY_URL = "/api/appMerchantYfbActivity/getActivity";
    /**
     * 获取宝贝返现活动商品展示接口（仅供客户端使用 ）
     */
    private static final String YFB_ACTIVITY_PRODUCT_URL = "/api/appMerchantYfbActivity/findActivityProduct";
    /**
     * 狗月赚，主页update
     */
    private static final String DOG_APRIL_INIT_URL = "/api/index/new/dogAprilMainInit";
    /**
     * 狗月赚，主页update
     */
    private static final String DOG_APRIL_MODULE_URL = "/api/index/new/dogAprilMainModule";
    /**
     * app弹动图片和时候显示接口
     */
    private static final String APP_WINDOW_INFO_URL = "/api/index/new/findAppWindowInfo";
    /**
     * app弹动图片和时候显示接口（修改标识）
     */
    private static final String WINDOW_SIGN_TYPE_URL = "/api/index/new/updateWindowSingType";
    /**
     * app主页轮播图
     */
    private static final String INDEX_ADVERTISEMENT_URL = "/api/index/new/findIndexAdvertisement";
    /**
     * 获取服装三级分类
     */
    private static final String CATEGORY_FOURTH_URL = "/api/category/selectCateFourthById";
    /**
     * 用户验证
     */
    private static final String CERTIFICATION_VO_ALT_URL = "/api/certification/selectCertificationVo";
    /**
     * 宝贝返现商家活动
     */
    private static final String YFB_VERIFY_ACTIVITY_URL = "/api/appMerchantYfbActivity/verifyActivity";
    /**
     * 获取用户信息和认证级别及驳回原因
     */
    private static final String CERTIFICATION_DETAIL_URL = "/api/certification/selectCertificationDetail";
    /**
     * 解绑银行卡
     */
    private static final String UNBOUND_BANK_URL = "/api/attention/unboundBank";
    /**
     * 获取用户信息和认证级别及驳回原因
     */
    private static final String CERTIFICATION_DETAIL_NO_VERIFY_URL = "/api/certification/selectCertificationDetailNoVerify";
    /**
     * 用户点击提交认证按钮请求
     */
    private static final String CERTIFICATION_UPDATE_URL = "/api/certification/updateCertification";
    /**
     * 云店计划（未登陆的情况下可以看到）
     */
    private static final String INDEX_GUIDE_IMG_URL = "/api/index/new/findIndexGuideImg";
    /**
     * 页面加载 (已经打开)
     */
    private static final String EXCHANGE_CHAIN_VIEW_URL = "/api/user/exchangeChainIntegral/view";
    /**
     * nxe最新发布页面
     */
    private static final String NXE_OUT_VIEW_URL = "/api/user/nxeOut/view";
    /**
     * 查询nxe近15天价格列表
     */
    private static final String LIST_NXE_PRICE_URL = "/api/user/chainIntegral/listNxePrice/";
    /**
     * 申报Nxe 接口
     */
    private static final String NXE_IN_VIEW_URL = "/api/user/nxeIn/view";
    /**
     * nxe发布页面
     */
    private static final String CHAIN_RELEASE_VIEW_URL = "/api/user/chainIntegral/view/release";
    /**
     * nxe申报页面
     */
    private static final String CHAIN_NXE_VIEW_URL = "/api/user/chainIntegral/view/nxe";
    /**
     * 积分互转页面
     */
    private static final String CHAIN_EXCHANGE_VIEW_URL = "/api/user/chainIntegral/view/exchange";
    /**
     * 查询互转记录 分页
     */
    private static final String LOG_LIST_EXCHANGE_URL = "/api/user/chainIntegral/logListExchange/";
    /**
     * 报单记录  分页
     */
    private static final String LOG_LIST_NXE_URL = "/api/user/chainIntegral/listLogNxe/";
    /**
     * 发布记录
     */
    private static final String LOG_LIST_RELEASE_URL = "/api/user/chainIntegral/listLogRelease/";
    /**
     * 根据申报 多少云分比例 计算获得n云分 需要多少钱
     */
    private static final String INTEGRAL_TO_NXE_COMPUTE_URL = "/api/user/exchangeChainIntegral/integralToNxeCompute";
    /**
     * 互转nxe
     */
    private static final String CONVERT_INTEGRAL_TO_NXE_URL = "/api/user/exchangeChainIntegral/convertIntegralToNxe";
    /**
     * 互转云分
     */
    private static final String CONVERT_NXE_TO_INTEGRAL_URL = "/api/user/exchangeChainIntegral/convertNxeToIntegral";
    /**
     * 根据用户输入的币数计算手续费和实得币数
     */
    private static final String SERVICE_CHARGE_URL = "/api/user/nxeOut/calculateServiceCharge";
    /**
     * 出币
     */
    private static final String NXE_OUT_URL = "/api/user/nxeOut/out";
    /**
     * 锁定云分币
     */
    private static final String LOCK_INTEGRAL_URL = "/api/pay/lockExchangeChainIntegral";
    /**
     * 解锁云分币
     */
    private static final String UNLOCK_INTEGRAL_URL = "/api/pay/unlockExchangeChainIntegral";

    /**
     * 易生支持的银行
     */
    private static final String YS_SUPPORT_BANK_URL = "/api/ys/findSupportBank";

    /**
     * 易生支付
     */
    private static final String YS_ORDER_PAY_URL = "/api/ys/ysOrderPay";

    /**
     * 易生支付发送短信验证码
     */
    private static final String YS_AUTHORIZE_MSG_URL = "/api/ys/ysAuthorizeMsg";

    /**
     * 易生限额支付
     */
    private static final String YS_AUTHORIZE_ORDER_PAY_URL = "/api/ys/ysAuthorizeOrderPay";

    /**
     * 易生微信支付/支付宝支付
     */
    private static final String YS_WECHAT_ALIPAY_URL = "/api/ys/ysWeChatAliPay";

    /**
     * 查询所有畅捷支行
     */
    private static final String HJ_BANK_URL = "/api/hj/selectAllHjBank";

    /**
     * 用户获取验证码
     */
    private static final String HJ_PAY_SEND_MSG_URL = "/api/hj/hjPaySendMsg";

    /**
     * 签约接口
     */
    private static final String HJ_AGREEMENT_URL = "/api/hj/hjAgreementSignApi";

    /**
     * 用户确认支付
     */
    private static final String HJ_PAY_ORDER_URL = "/api/hj/hjPayOrder";

    /**
     * 验证支付密码
     */
    private static final String VERIFY_PASSWORD_URL = "/api/verifyPassWord";

    /**
     * 设置支付密码
     */
    private static final String SET_PASSWORD_URL = "/api/setPassWord";

    /**
     * Home page path, sent by requestIndexMain through buildUrl with a form that has no fields, so
     * callers pass nothing but the callback.
     */
    private static final String INDEX_MAIN_URL = "/api/index/new/main";
    /**
     * Sent by requestSystemNoticeInfo through buildUrl with the caller's form.
     */
    private static final String SYSTEM_NOTICE_URL = "/api/SystemNotice/findSystemNoticeInfo";
    /**
     * Sent by requestCategoryBanner through buildUrl. The category list next to it is built the
     * other way, with buildUrlIgnoringSecond and defaultHost.
     */
    private static final String CATEGORY_BANNER_URL = "/api/category/appCategoryBanner";
    /**
     * Sent by requestAppCategory, which passes defaultHost to buildUrlIgnoringSecond.
     */
    private static final String APP_CATEGORY_URL = "/api/category/appAppCategory";
    /**
     * Sent by requestCategoryChildTypeOne through buildUrl with the caller's form.
     */
    private static final String CATEGORY_CHILD_URL = "/api/category/child/typeOne";
    /**
     * Sent by requestCategorySubInfo, which passes defaultHost to buildUrlIgnoringSecond like
     * requestAppCategory.
     */
    private static final String CATEGORY_SUB_INFO_URL = "/api/category/findCategorySubInfo";
    /**
     * Sent by requestProductEsSearch as a form through buildUrl, while the other search paths in
     * this class post JSON strings.
     */
    private static final String PRODUCT_ES_SEARCH_URL = "/api/search/productEs";
    /**
     * Sent by requestUserCouponList through buildUrl with the caller's form.
     */
    private static final String USER_COUPON_LIST_URL = "/api/userCoupon/findUserCouponList";
    /**
     * Sent by requestUserOrderList, which passes defaultHost to buildUrlIgnoringSecond.
     */
    private static final String USER_ORDER_LIST_URL = "/api/userOrder/findUserOrderList";
    /**
     * Sent by requestSearchOrderInit, which passes defaultHost to buildUrlIgnoringSecond, the same
     * builder as the order list and order search.
     */
    private static final String SEARCH_ORDER_INIT_URL = "/api/userOrder/searchOrderInit";
    /**
     * Sent by requestUnpaidOrders with defaultHost through buildUrlIgnoringSecond.
     */
    private static final String UNPAID_URL = "/api/pay/findUnpaid";
    /**
     * Sent by requestDeleteOrder with defaultHost through buildUrlIgnoringSecond.
     * DELETE_ORDER_PAY_URL is a separate path built the same way.
     */
    private static final String DELETE_ORDER_URL = "/api/userOrder/delOrder";
    /**
     * Sent by requestCancelOrder with defaultHost through buildUrlIgnoringSecond. The path sits
     * under the pay prefix, not the userOrder prefix of the other order calls.
     */
    private static final String CANCEL_ORDER_URL = "/api/pay/cancellationOrder";
    /**
     * Sent by requestInsertApplyReturn through buildUrl. ORDER_RETURN_APPLY_URL is a different
     * return path used by requestUserApplyOrderReturn.
     */
    private static final String APPLY_RETURN_INSERT_URL = "/api/ApplyReturn/insertApplyReturn";
    /**
     * Sent by requestSysLabel through buildUrl. Saving a chosen type goes to SAVE_MSG_TYPE_URL
     * instead.
     */
    private static final String SYS_LABEL_URL = "/api/SysLabel/SysLabel";
    /**
     * Sent by requestSaveMsgType through buildUrl with the caller's form.
     */
    private static final String SAVE_MSG_TYPE_URL = "/api/userSuggest/saveUserMsgType";
    /**
     * Sent by requestWuLiu as a form through buildUrl. ORDER_WULIU_URL and APP_WULIU_URL are
     * separate logistics paths.
     */
    private static final String WULIU_URL = "/api/findWuLiu/findWuLiu";
    /**
     * Sent by requestIntegralInfo with defaultHost through buildUrlIgnoringSecond, unlike the
     * integral log path, which uses buildUrl.
     */
    private static final String INTEGRAL_INFO_URL = "/api/yuIntegral/selectYfInteralInfo";
    /**
     * Shared by requestIntegralLogNew, which sends an FormBody body, and requestIntegralLogNewByString,
     * which posts a JSON string.
     */
    private static final String INTEGRAL_LOG_URL = "/api/newUserYfBao/findIntegralLogNew";
    /**
     * Sent by requestPersonalCenter, which takes no form from the caller and passes defaultHost to
     * buildUrlIgnoringSecond.
     */
    private static final String PERSONAL_CENTER_URL = "/api/personalCenter/findPersonalCenter";
    /**
     * Sent by requestSearchCommon as a JSON string with defaultHost through
     * buildUrlIgnoringSecond. SEARCH_COMMON_SELECT_URL is posted through buildUrl instead.
     */
    private static final String SEARCH_COMMON_URL = "/api/search/common";
    /**
     * Sent by requestOrderAllDetail through buildUrl, although the order list and order deletion
     * use buildUrlIgnoringSecond.
     */
    private static final String ORDER_DETAIL_URL = "/api/userOrder/findOrderAllDetail";
    /**
     * Sent by requestPayRequest through buildUrl with the caller's form.
     */
    private static final String PAY_REQUEST_URL = "/api/pay/request";
    /**
     * Sent by requestAfterSaleInfo through buildUrl. The record and detail paths below belong to
     * the same ApplyReturn prefix.
     */
    private static final String AFTER_SALE_INFO_URL = "/api/ApplyReturn/findUserAfterVoInfo";
    /**
     * Sent by requestApplyRecord through buildUrl with the caller's form.
     */
    private static final String APPLY_RECORD_URL = "/api/ApplyReturn/findUserApplyRecord";
    /**
     * Sent by requestApplyReturnDetail through buildUrl. Any application id has to be a field of
     * the caller's form, because nothing is added here.
     */
    private static final String APPLY_RETURN_DETAIL_URL = "/api/ApplyReturn/findUserApplyReturnDetail";
    /**
     * Sent by requestOrderConfirmReceipt through buildUrl. UPDATE_CONFIRM_RECEIPT_URL is a second,
     * separate confirm path.
     */
    private static final String CONFIRM_RECEIPT_URL = "/api/orderReturns/confirmReceipt";
    /**
     * Sent by requestWeChatPay through buildUrl. The order query for it is WECHAT_ORDER_QUERY_URL.
     */
    private static final String WECHAT_PAY_URL = "/api/pay/weChatPay";
    /**
     * Sent by requestReapalWeChatPay through buildUrl. Its query path is REAPAL_WECHAT_QUERY_URL.
     */
    private static final String REAPAL_WECHAT_PAY_URL = "/api/reapal/ReapalPayWeiXinPay";
    /**
     * Sent by requestAliPayRecharge through buildUrl with the caller's form.
     */
    private static final String ALIPAY_RECHARGE_URL = "/api/pay/aliPayRecharge";
    /**
     * Sent by requestOrderPay through buildUrl with the caller's form.
     */
    private static final String ORDER_PAY_URL = "/api/pay/findOrderPay";
    /**
     * Shared by two methods with different body forms: requestGetAward posts a JSON string and
     * requestGetAwardAlt sends an FormBody body.
     */
    private static final String GET_AWARD_URL = "/api/userOrder/getAward";
    /**
     * Sent by requestGetAwardRules, which builds an empty form inline and uses buildUrl.
     */
    private static final String GET_AWARD_RULES_URL = "/api/userOrder/getAwardRules";
    /**
     * Sent by requestQrCode through buildUrl. It is not the same path as QR_CODE_FIND_URL, which
     * requestQrCodeFind uses.
     */
    private static final String QR_CODE_URL = "/api/SystemNotice/findQrCode";
    /**
     * Sent by requestWeChatPayQuery through buildUrl. The recharge and value-added card payments
     * have their own query paths.
     */
    private static final String WECHAT_ORDER_QUERY_URL = "/api/pay/findWeixinPayOrderQuery";
    /**
     * Sent by requestReapalWeChatPayQuery through buildUrl with the caller's form.
     */
    private static final String REAPAL_WECHAT_QUERY_URL = "/api/reapal/findReapalWeiXinPayQuery";
    /**
     * Sent by requestYfBaoPrize through buildUrl with the caller's form.
     */
    private static final String YF_BAO_PRIZE_URL = "/api/yfBaoProbability/findYfBaoProbabilityPrizeNew";
    /**
     * Sent by requestUserAccountsInfo through buildUrl with the caller's form.
     */
    private static final String USER_ACCOUNTS_URL = "/api/userAccounts/findUserAccountsInfo";
    /**
     * Sent by requestUseYfBaoProbability through buildUrl. The path shares the yfBaoProbability
     * prefix with the two log paths below.
     */
    private static final String YF_BAO_PROBABILITY_USE_URL = "/api/yfBaoProbability/useYfBaoProbabilityNew";
    /**
     * Sent by requestYfBaoProbabilityLog through buildUrl.
     */
    private static final String YF_BAO_PROBABILITY_LOG_URL = "/api/yfBaoProbability/findYfBaoProbabilityLog";
    /**
     * Sent by requestUserYfBaoProbabilityLog through buildUrl. This is a per-user log path, apart
     * from YF_BAO_PROBABILITY_LOG_URL.
     */
    private static final String USER_YF_BAO_PROBABILITY_LOG_URL = "/api/yfBaoProbability/findUserYfBaoProbabilityLog";
    /**
     * Sent by requestAppActivityByType through buildUrl. Any activity type has to be in the
     * caller's form.
     */
    private static final String APP_ACTIVITY_URL = "/api/activity/findAppActivityVoFromTypeNew";
    /**
     * Sent by requestInsertActivityCoupon through buildUrl. USER_COUPON_INSERT_URL is the
     * non-activity coupon insert.
     */
    private static final String ACTIVITY_COUPON_INSERT_URL = "/api/userCoupon/insertActivityCouponAvailable";
    /**
     * Sent by requestInsertProductDiscuss through buildUrl with the caller's form.
     */
    private static final String PRODUCT_DISCUSS_INSERT_URL = "/api/addUserDiscuss/insertProductDiscuss";
    /**
     * Shared by requestHelp and requestHelpAlt. They are identical: both send the caller's form
     * through buildUrl, so either reaches the same URL.
     */
    private static final String HELP_URL = "/api/findHelp/findHelp";
    /**
     * Sent by requestServiceContract, which takes no form and builds an empty one per call.
     */
    private static final String SERVICE_CONTRACT_URL = "/api/findServiceContract/findServiceContract";
    /**
     * Sent by requestSpecialParameter through buildUrl. The sibling path with the Added suffix is
     * used by requestSpecialParameterAdded.
     */
    private static final String SPECIAL_PARAMETER_URL = "/api/special/add/parameter";
    /**
     * Sent by requestSpecialParameterAdded through buildUrl with the caller's form.
     */
    private static final String SPECIAL_PARAMETER_ADDED_URL = "/api/special/add/parameterAdded";
    /**
     * Sent by requestSmsToken as a JSON string, with defaultHost through buildUrlIgnoringSecond.
     */
    private static final String SMS_TOKEN_URL = "/api/message/smsToken";
    /**
     * Holds the same path text as SEND_MESSAGE_URL. It is read by requestSendMessageText, which
     * posts JSON through buildUrl, while SEND_MESSAGE_URL goes out as a form through the other
     * builder.
     */
    private static final String SEND_MESSAGE_ALT_URL = "/api/message/sendMessage";
    /**
     * Sent by requestRegist as a JSON string through buildUrl.
     */
    private static final String REGIST_URL = "/api/regist";
    /**
     * Sent by requestNoCodeRegister as a JSON string through buildUrl.
     */
    private static final String NO_CODE_REGISTER_URL = "/api/noCodeRegister";
    /**
     * Sent by requestAuthCodeRegist as a JSON string, with defaultHost through
     * buildUrlIgnoringSecond, unlike the other two JSON registration paths.
     */
    private static final String AUTH_CODE_REGISTER_URL = "/api/authCodeLogin/regist";
    /**
     * Sent by requestLoginAuthCode, the one helper that uses HttpUtil.requestWithoutToken.
     */
    private static final String LOGIN_AUTH_CODE_URL = "/api/loginAuthCode";
    /**
     * Sent by requestValidateCaptcha through buildUrl with the caller's form.
     */
    private static final String VALIDATE_CAPTCHA_URL = "/api/message/validateCaptcha";
    /**
     * Sent by requestSetWithdrawPayWord with defaultHost through buildUrlIgnoringSecond.
     */
    private static final String SET_WITHDRAW_PASSWORD_URL = "/api/setUpWithdrawPayWord";
    /**
     * Sent by requestPackagingAfterSale through buildUrl with the caller's form.
     */
    private static final String PACKAGING_AFTER_SALE_URL = "/api/product/packaging/afterSale";
    /**
     * Sent by requestSubmitOrderPay as a JSON string with defaultHost through
     * buildUrlIgnoringSecond.
     */
    private static final String SUBMIT_ORDER_PAY_URL = "/api/pay/submitOrderPay";
    /**
     * Sent by requestSubmitOrderPayAppreciation as a JSON string through buildUrl, the other
     * builder from the plain submit path.
     */
    private static final String SUBMIT_ORDER_PAY_APPRECIATION_URL = "/api/pay/submitOrderPayAppreciation";
    /**
     * Sent by requestCouponAvailable through buildUrl with the caller's form.
     */
    private static final String COUPON_AVAILABLE_URL = "/api/userCoupon/getCouponAvailable";
    /**
     * Sent by requestInsertUserCoupon through buildUrl.
     */
    private static final String USER_COUPON_INSERT_URL = "/api/userCoupon/insertUserCoupon";
    /**
     * Sent by requestUpdateConfirmReceipt through buildUrl. CONFIRM_RECEIPT_URL is a separate
     * confirm path.
     */
    private static final String UPDATE_CONFIRM_RECEIPT_URL = "/api/userOrder/updateConfirmReceipt";
    /**
     * Sent by requestOrderWuLiu as a form through buildUrl.
     */
    private static final String ORDER_WULIU_URL = "/api/userOrder/findOrderWuLiu";
    /**
     * Sent by requestVersionUpgrade through buildUrl. VERSION_CHECK_URL is a second version path
     * built with buildUrlIgnoringSecond.
     */
    private static final String VERSION_UPGRADE_URL = "/api/versionUpgrade/findVersionUpgrade";
    /**
     * Sent by requestBankCardList with defaultHost through buildUrlIgnoringSecond, like every
     * other path under attention/bank.
     */
    private static final String BANK_CARD_LIST_URL = "/api/attention/bank/findBankCardList";
    /**
     * Sent by requestInsertUserBankInfo with defaultHost through buildUrlIgnoringSecond.
     */
    private static final String USER_BANK_INSERT_URL = "/api/attention/bank/insertUserBankInfo";
    /**
     * Sent by requestRechargeWeChatQuery through buildUrl. This is the recharge counterpart of
     * WECHAT_ORDER_QUERY_URL.
     */
    private static final String WECHAT_RECHARGE_QUERY_URL = "/api/pay/findWeixinPayOrderQueryRecharge";
    /**
     * Sent by requestAliPayQuery through buildUrl with the caller's form.
     */
    private static final String ALIPAY_ORDER_QUERY_URL = "/api/pay/findAliPayOrderQuery";
    /**
     * Sent by requestWeChatFinanceCardPay through buildUrl.
     */
    private static final String WECHAT_FINANCE_CARD_PAY_URL = "/api/pay/weChatPayFinanceCard";
    /**
     * Sent by requestWeChatRechargePay through buildUrl. Its status path is
     * WECHAT_RECHARGE_QUERY_URL.
     */
    private static final String WECHAT_RECHARGE_PAY_URL = "/api/pay/weChatPayRecharge";
    /**
     * Sent by requestUserOrCodeGenerate through buildUrl with the caller's form.
     */
    private static final String USER_OR_CODE_URL = "/api/orcodegenerate/findUserOrCodeGenerate";
    /**
     * Sent by requestSearchCommonBySelect as a JSON string through buildUrl.
     */
    private static final String SEARCH_COMMON_SELECT_URL = "/api/search/commonBySelect";
    /**
     * Sent by requestCmcOrderPay through buildUrl. The matching query path is CMC_ORDER_QUERY_URL.
     */
    private static final String CMC_ORDER_PAY_URL = "/api/cmc/cmcOrderPay";
    /**
     * Sent by requestCmcOrderQuery through buildUrl with the caller's form.
     */
    private static final String CMC_ORDER_QUERY_URL = "/api/cmc/findCmcPayOrderQuery";
    /**
     * Sent by requestAllUnreadMessage, which builds an empty form inline.
     */
    private static final String ALL_UNREAD_MESSAGE_URL = "/api/letter/findAllUnreadMessage";
    /**
     * Sent by requestKeywordTopFive, the one helper that calls HttpUtil.postEmpty, so no FormBody
     * or string goes with it.
     */
    private static final String KEYWORD_TOP_FIVE_URL = "/api/keyword/selectKeyWordTopFive";
    /**
     * Sent by requestKeywordTopTen as a form through buildUrl.
     */
    private static final String KEYWORD_TOP_TEN_URL = "/api/keyword/selectKeyWordTopTenByWord";
    /**
     * Sent by requestProductAndMerchant with defaultHost through buildUrlIgnoringSecond, the only
     * keyword-area path built that way.
     */
    private static final String PRODUCT_AND_MERCHANT_URL = "/api/search/findProductInfoAndMerchant ";
    /**
     * Sent by requestKeywordClick through buildUrl with the caller's form.
     */
    private static final String KEYWORD_CLICK_URL = "/api/keyword/updateClickNum";
    /**
     * Sent by requestTaskActivity, which takes no form and builds an empty one inline.
     */
    private static final String TASK_ACTIVITY_URL = "/api/taskcenter/findTaskActivity";
    /**
     * Sent by requestReceiveTaskReward through buildUrl with the caller's form.
     */
    private static final String TASK_REWARD_URL = "/api/taskcenter/receiveTaskReward";
    /**
     * Sent by requestTaskActivityInfo through buildUrl. This path is separate from
     * TASK_ACTIVITY_URL, which takes no input.
     */
    private static final String TASK_ACTIVITY_INFO_URL = "/api/taskcenter/findTaskActivityInfo";
    /**
     * Sent by requestUserTaskActivity through buildUrl.
     */
    private static final String USER_TASK_ACTIVITY_URL = "/api/taskcenter/findUserTaskActivityInfo";
    /**
     * Sent by requestTeamUser through buildUrl with the caller's form.
     */
    private static final String TEAM_USER_URL = "/api/taskcenter/findTeamUser";
    /**
     * Sent by requestMerchantDailyFromCenter, which takes no form and builds an empty one inline.
     */
    private static final String MERCHANT_DAILY_CENTER_URL = "/api/merchantDailyActivity/findMerchantDailyFromCenter";
    /**
     * Sent by requestCenterMerchantList through buildUrl. The paged variant is
     * CENTER_MERCHANT_PAGE_URL.
     */
    private static final String CENTER_MERCHANT_LIST_URL = "/api/merchantDailyActivity/findCenterMerchantList";
    /**
     * Sent by requestClickToGetPrize through buildUrl with the caller's form.
     */
    private static final String DAILY_PRIZE_URL = "/api/merchantDailyActivity/clickToGetPrize";
    /**
     * Sent by requestDailyActivity through buildUrl. Any activity id has to be in the caller's
     * form.
     */
    private static final String DAILY_ACTIVITY_URL = "/api/merchantDailyActivity/findDailyActivity";
    /**
     * Sent by requestMerchantActivityShare through buildUrl.
     */
    private static final String MERCHANT_ACTIVITY_SHARE_URL = "/api/merchantDailyActivity/findMerchantActivityShare";
    /**
     * Sent by requestMerchantContentShare through buildUrl.
     */
    private static final String MERCHANT_CONTENT_SHARE_URL = "/api/merchantDailyActivity/findMerchantContentShare";
    /**
     * Sent by requestShareCallback through buildUrl with the caller's form.
     */
    private static final String SHARE_CALLBACK_URL = "/api/merchantDailyActivity/shareCallBack";
    /**
     * Sent by requestMerchantGoodStar through buildUrl.
     */
    private static final String MERCHANT_GOOD_STAR_URL = "/api/merchantDailyActivity/findMerchantGoodStar";
    private static final String MERCHANT_GOOD_STAR_HISTORY_URL = "/api/merchantDailyActivity/findMerchantGoodStarHistory";
    /**
     * Sent by requestMerchantGoodStarPicture through buildUrl.
     */
    private static final String MERCHANT_GOOD_STAR_PICTURE_URL = "/api/merchantDailyActivity/findMerchantGoodStarPicture";
    private static final String MERCHANT_GOOD_STAR_PICTURE_HISTORY_URL = "/api/merchantDailyActivity/findMerchantGoodStarPictureHistory";
    /**
     * Sent by requestSelectionAdList, which takes no form and builds an empty one inline.
     */
    private static final String SELECTION_AD_URL = "/api/selectionNewProduct/findSelectionAdList";
    /**
     * Sent by requestSelectionNewProductList through buildUrl with the caller's form.
     */
    private static final String SELECTION_NEW_PRODUCT_URL = "/api/selectionNewProduct/findSelectionNewProductList";
    /**
     * Sent by requestMessageConfiguration through buildUrl. Updates go to
     * MESSAGE_CONFIG_UPDATE_URL instead.
     */
    private static final String MESSAGE_CONFIG_URL = "/api/message/findMessageConfiguration";

    /**
     * 解绑银行卡
     */
    public static void requestUnboundBank(FormBody body, ResultCallback callback) {
        // This bank unbinding passes defaultHost to buildUrlIgnoringSecond.
        // requestReapalCancelCard is a separate endpoint for cards bound through the reapal flow
        // and uses buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UNBOUND_BANK_URL, defaultHost), body, callback);
    }

    /**
     * 马赚校验接口
     */
    public static void requestVerifyActivity(String payload, ResultCallback callback) {
        // Posts a JSON string. The other YFB activity calls send an FormBody body through buildUrl.
        HttpUtil.postJson(buildUrlIgnoringSecond(YFB_VERIFY_ACTIVITY_URL, defaultHost), payload, callback);
    }

    /**
     * 锁定云分币
     */
    public static void requestLockExchangeChainIntegral(String payload, ResultCallback callback) {
        // Locking passes defaultHost to buildUrlIgnoringSecond, but its counterpart
        // requestUnlockExchangeChainIntegral uses buildUrl. So although both post JSON strings,
        // the lock and unlock URLs come from different builders; check both when changing either.
        HttpUtil.postJson(buildUrlIgnoringSecond(LOCK_INTEGRAL_URL, defaultHost), payload, callback);
    }

    /**
     * Posts the caller's JSON string to the unlock path through buildUrl. It pairs with
     * requestLockExchangeChainIntegral, which uses the other builder.
     */
    public static void requestUnlockExchangeChainIntegral(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(UNLOCK_INTEGRAL_URL), payload, callback);
    }

    /**
     * Sends the caller's form to the certification check path through buildUrl.
     * requestCheckCertification does exactly the same with the same constant, so the two methods
     * reach the same URL.
     */
    public static void requestCertificationCheck(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CERTIFICATION_CHECK_URL), body, callback);
    }

    /**
     * 查询所有畅捷支行
     */
    public static void requestSelectAllHjBank(FormBody body, ResultCallback callback) {
        // The four HJ helpers all use buildUrl but differ in body type. This one and the signing
        // call send forms, while the code request and the payment confirmation post JSON strings,
        // so each step needs the body type its signature shows.
        HttpUtil.requestAuto(buildUrl(HJ_BANK_URL), body, callback);
    }

    /**
     * 用户获取验证码
     */
    public static void requestHjPaySendMsg(String payload, ResultCallback callback) {
        // Takes an already serialized JSON string; the caller builds it before calling, since
        // nothing here assembles fields.
        HttpUtil.postJson(buildUrl(HJ_PAY_SEND_MSG_URL), payload, callback);
    }

    /**
     * 签约接口
     */
    public static void requestHjAgreementSign(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HJ_AGREEMENT_URL), body, callback);
    }

    /**
     * 用户确认支付
     */
    public static void requestHjPayOrder(String payload, ResultCallback callback) {
        // The second HJ helper that posts JSON, next to requestHjPaySendMsg; the bank list and
        // signing calls send forms.
        HttpUtil.postJson(buildUrl(HJ_PAY_ORDER_URL), payload, callback);
    }

    /**
     * 设置支付密码
     */
    public static void requestSetPassword(FormBody body, ResultCallback callback) {
        // Setting and verifying the payment password both pass defaultHost to
        // buildUrlIgnoringSecond. requestUpdatePassword, by contrast, uses buildUrl, so a builder
        // change to one password call does not carry over to the others by itself.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SET_PASSWORD_URL, defaultHost), body, callback);
    }

    /**
     * 验证支付密码
     */
    public static void requestVerifyPassword(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(VERIFY_PASSWORD_URL, defaultHost), body, callback);
    }

    /**
     * 易生微信支付/支付宝支付
     */
    public static void requestYsWeChatAliPay(FormBody body, ResultCallback callback) {
        // The five YS helpers all build their URL with buildUrl. This one forwards the caller's
        // form unchanged, and so do the authorize and support-bank calls.
        HttpUtil.requestAuto(buildUrl(YS_WECHAT_ALIPAY_URL), body, callback);
    }

    /**
     * 易生限额支付
     */
    public static void requestYsAuthorizeOrderPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YS_AUTHORIZE_ORDER_PAY_URL), body, callback);
    }

    /**
     * 易生支付发送短信验证码
     */
    public static void requestYsAuthorizeMsg(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YS_AUTHORIZE_MSG_URL), body, callback);
    }

    /**
     * 易生支付下单
     */
    public static void requestYsOrderPay(String payload, ResultCallback callback) {
        // The only YS call that posts a JSON string; the others send an FormBody body.
        HttpUtil.postJson(buildUrl(YS_ORDER_PAY_URL), payload, callback);
    }

    /**
     * 易生支持的银行
     */
    public static void requestYsSupportBank(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YS_SUPPORT_BANK_URL), body, callback);
    }

    /**
     * 通过首字母查询搜索词条
     */
    public static void requestSearchCommonBySelect(String payload, ResultCallback callback) {
        // Posts the caller's JSON string through buildUrl. The plain search, requestSearchCommon,
        // also posts JSON, but passes defaultHost to buildUrlIgnoringSecond, so the two searches
        // are built differently.
        HttpUtil.postJson(buildUrl(SEARCH_COMMON_SELECT_URL), payload, callback);
    }

    /**
     * 获取宝贝返现活动（仅供客户端使用）
     */
    public static void requestYfbActivity(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YFB_ACTIVITY_URL), body, callback);
    }

    /**
     * 获取宝贝返现活动商品展示接口（仅供客户端使用 ）
     */
    public static void requestYfbActivityProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YFB_ACTIVITY_PRODUCT_URL), body, callback);
    }

    /**
     * 积分支付下单
     */
    public static void requestYunfuIntegralPay(FormBody body, ResultCallback callback) {
        // The integral payment and the Yee order and confirm calls just below it all send the
        // caller's form through buildUrl. Nothing here links the confirm request to a prior order
        // request.
        HttpUtil.requestAuto(buildUrl(YUNFU_INTEGRAL_PAY_URL), body, callback);
    }

    /**
     * 易宝支付下单
     */
    public static void requestYeePay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YEE_PAY_URL), body, callback);
    }

    /**
     * 易宝支付短信验证码确认
     */
    public static void requestYeePayConfirm(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YEE_PAY_CONFIRM_URL), body, callback);
    }

    /**
     * 增值专区商品(新)
     */
    public static void requestValueAddedProductNew(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_PRODUCT_NEW_URL), body, callback);
    }

    /**
     * 快捷支付银行卡查询
     */
    public static void requestReapalBankCardQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_BANK_CARD_QUERY_URL), body, callback);
    }

    /**
     * 快捷支付添加绑定
     */
    public static void requestReapalBindCardPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_BIND_CARD_PAY_URL), body, callback);
    }

    /**
     * Every reapal card call from here down uses buildUrl and passes the caller's FormBody body through
     * unchanged.
     */
    public static void requestReapalBindCardQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_BIND_CARD_QUERY_URL), body, callback);
    }

    public static void requestReapalCancelCard(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_CANCEL_CARD_URL), body, callback);
    }

    public static void requestReapalConfirmPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_CONFIRM_PAY_URL), body, callback);
    }

    public static void requestReapalDebitCard(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_DEBIT_CARD_URL), body, callback);
    }

    public static void requestReapalCreditCard(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_CREDIT_CARD_URL), body, callback);
    }

    public static void requestReapalRetrySms(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_RETRY_SMS_URL), body, callback);
    }

    /**
     * 首页
     */
    public static void requestIndexMain(ResultCallback callback) {
        // An OkHttp FormBody with no fields, created fresh on each call. The request still goes
        // through requestAuto with a body; it just carries no parameters.
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrl(INDEX_MAIN_URL), params, callback);
    }

    /**
     * 全部分类
     */
    public static void requestAppCategory(FormBody body, ResultCallback callback) {
        // Category list and category sub-info both pass defaultHost to buildUrlIgnoringSecond, and
        // so does requestCategoryFourthById. The banner and first-level category calls between
        // them use buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(APP_CATEGORY_URL, defaultHost), body, callback);
    }

    /**
     * 分类页banner
     */
    public static void requestCategoryBanner(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CATEGORY_BANNER_URL), body, callback);
    }

    /**
     * 一级分类和服装子商城
     */
    public static void requestCategoryChildTypeOne(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CATEGORY_CHILD_URL), body, callback);
    }

    /**
     * 没有一级分类的二级分类以及所有三级分类
     */
    public static void requestCategorySubInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CATEGORY_SUB_INFO_URL, defaultHost), body, callback);
    }

    /**
     * 搜索ES
     */
    public static void requestProductEsSearch(FormBody body, ResultCallback callback) {
        // The ES search sends a form through buildUrl. requestSearchCommon and
        // requestSearchCommonBySelect post JSON strings instead, so search callers must match the
        // body type to the helper.
        HttpUtil.requestAuto(buildUrl(PRODUCT_ES_SEARCH_URL), body, callback);
    }

    /**
     * 商品新评论
     */
    public static void requestNewProductDiscuss(FormBody body, ResultCallback callback) {
        // requestNewProductDiscussAlt sends to this same constant with the same builder and body
        // type, so the two methods reach one URL.
        HttpUtil.requestAuto(buildUrl(NEW_PRODUCT_DISCUSS_URL), body, callback);
    }

    /**
     * 商品大图
     */
    public static void requestDetailImg(FormBody body, ResultCallback callback) {
        // DETAIL_IMG_URL is a different path from PRODUCT_DETAIL_IMG_URL, which
        // requestProductDetailImg uses. Both go through buildUrl with a form.
        HttpUtil.requestAuto(buildUrl(DETAIL_IMG_URL), body, callback);
    }

    /**
     * 商品的规格组合
     */
    public static void requestSpecificationsChoose(FormBody body, ResultCallback callback) {
        // SPECIFICATIONS_CHOOSE_ALT_URL holds the same path text, and
        // requestSpecificationsChooseAlt also uses buildUrl, so both methods send to the same URL.
        HttpUtil.requestAuto(buildUrl(SPECIFICATIONS_CHOOSE_URL), body, callback);
    }

    /**
     * 系统通知
     */
    public static void requestSystemNoticeInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SYSTEM_NOTICE_URL), body, callback);
    }

    /**
     * 网店-理财-品牌特设-推荐宝贝奖励-补贴收益详情
     */
    public static void requestSubsidyLogInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBSIDY_LOG_INFO_URL), body, callback);
    }

    /**
     * 加入购物车
     */
    public static void requestShoppingCartInsert(FormBody body, ResultCallback callback) {
        // The cart insert, update, shop list and delete helpers pass defaultHost to
        // buildUrlIgnoringSecond. requestShoppingCartUpdateAlt is the exception: it reaches the
        // same update path text through buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SHOPPING_CART_INSERT_URL, defaultHost), body, callback);
    }

    /**
     * 修改购物车
     */
    public static void requestShoppingCartUpdate(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SHOPPING_CART_UPDATE_URL, defaultHost), body, callback);
    }

    /**
     * 购物车列表
     */
    public static void requestShoppingCartShopList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SHOPPING_CART_SHOP_LIST_URL, defaultHost), body, callback);
    }

    /**
     * 删除购物车
     */
    public static void requestShoppingCartDelete(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SHOPPING_CART_DELETE_URL, defaultHost), body, callback);
    }

    /**
     * 头条
     */
    public static void requestHeadlinesNews(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HEADLINES_NEWS_URL), body, callback);
    }

    /**
     * 可云购热搜6个
     */
    public static void requestUserSearchLabel(ResultCallback callback) {
        // No caller parameters are accepted. The empty form is built on every call, so no form
        // object is shared across requests.
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrl(USER_SEARCH_LABEL_URL), params, callback);
    }

    /**
     * 网店-攻略栏目-banner
     */
    public static void requestStrategyBanner(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(STRATEGY_BANNER_URL), body, callback);
    }

    /**
     * 网店-攻略栏目-文章列表
     */
    public static void requestStrategyNews(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(STRATEGY_NEWS_URL), body, callback);
    }

    /**
     * 网店-主页上面大模块
     */
    public static void requestIndexMainModule(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INDEX_MAIN_MODULE_URL), body, callback);
    }

    /**
     * 网店-账户资产
     */
    public static void requestMyAssets(FormBody body, ResultCallback callback) {
        // The asset summary here uses buildUrl, while requestAccountAsset for the finance account
        // passes defaultHost to buildUrlIgnoringSecond.
        HttpUtil.requestAuto(buildUrl(MY_ASSETS_URL), body, callback);
    }

    /**
     * 网店-车-商品的规格组合
     */
    public static void requestSpecificationsChooseAlt(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SPECIFICATIONS_CHOOSE_ALT_URL), body, callback);
    }

    /**
     * 商品参数
     */
    public static void requestProductDiscussParameter(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DISCUSS_PARAMETER_URL), body, callback);
    }

    /**
     * 商品评论
     */
    public static void requestNewProductDiscussAlt(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NEW_PRODUCT_DISCUSS_URL), body, callback);
    }

    /**
     * 网店-商家搜索商品（免传accountId）
     */
    public static void requestMerchantProductSearch(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_PRODUCT_SEARCH_URL), body, callback);
    }

    /**
     * 商家信息
     */
    public static void requestMerchantInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_INFO_URL), body, callback);
    }

    /**
     * 个人信息
     */
    public static void requestUserInfo(FormBody body, ResultCallback callback) {
        // The profile read passes defaultHost to buildUrlIgnoringSecond, but the profile update,
        // requestUpdateUserInfo, uses buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_INFO_URL, defaultHost), body, callback);
    }

    /**
     * 理财账户资产
     */
    public static void requestAccountAsset(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ACCOUNT_ASSET_URL, defaultHost), body, callback);
    }

    /**
     * 修改个人信息
     */
    public static void requestUpdateUserInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_USER_INFO_URL), body, callback);
    }

    /**
     * 已达人脉数
     */
    public static void requestSubordinateCount(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBORDINATE_COUNT_URL), body, callback);
    }

    /**
     * 信息
     */
    public static void requestPartnerInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PARTNER_INFO_URL), body, callback);
    }

    /**
     * 下级列表
     */
    public static void requestSubordinateList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBORDINATE_LIST_URL), body, callback);
    }

    /**
     * 发送验证码
     */
    public static void requestSendMessageByType(int type, ResultCallback callback) {
        // The only form in this class that a helper fills itself. It has one field, type, holding
        // the decimal text of the argument: type 2 is encoded as type=2, and a negative int such
        // as -1 is sent as -1 without any range check.
        FormBody params = new FormBody.Builder()
                .add("type", Integer.toString(type))
                .build();
        // Passes defaultHost to buildUrlIgnoringSecond. requestSendMessageText is the JSON-string
        // variant of this same path text.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SEND_MESSAGE_URL, defaultHost), params, callback);
    }

    /**
     * 重置密码
     */
    public static void requestResetPassword(FormBody body, ResultCallback callback) {
        // The reset passes defaultHost to buildUrlIgnoringSecond, as requestSetPassword and
        // requestVerifyPassword do; requestUpdatePassword uses buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(RESET_PASSWORD_URL, defaultHost), body, callback);
    }

    /**
     * 理财账户名称和十一特设
     */
    public static void requestAccountTitle(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ACCOUNT_TITLE_URL), body, callback);
    }

    /**
     * 理财当前理财统计
     */
    public static void requestEarningsParam(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EARNINGS_PARAM_URL), body, callback);
    }

    /**
     * 积分中心
     */
    public static void requestYfMoneyInfo(FormBody body, ResultCallback callback) {
        // Two helpers carry the same Javadoc but reach different paths. This one uses
        // YF_MONEY_INFO_URL, and requestYfMoneyUserInfo uses USER_YF_MONEY_USER_INFO_URL; both
        // pass defaultHost to buildUrlIgnoringSecond.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(YF_MONEY_INFO_URL, defaultHost), body, callback);
    }

    /**
     * 平台币收益流水  增加类型筛选
     */
    public static void requestYfMoneyLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_MONEY_LOG_URL), body, callback);
    }

    /**
     * 平台币收益流水  增加类型筛选
     */
    public static void requestYfMoneyLogByString(String jsonStr, ResultCallback callback) {
        // Same path as requestYfMoneyLog. This form posts a JSON string; that one sends an FormBody
        // body.
        HttpUtil.postJson(buildUrl(YF_MONEY_LOG_URL), jsonStr, callback);
    }

    /**
     * 页面加载
     */
    public static void requestExchangeChainView(FormBody body, ResultCallback callback) {
        // The chain-integral page loads send forms through buildUrl: this one, the NXE out and in
        // views, and the release, NXE and exchange views. The record lists, computations,
        // conversions and coin withdrawal below post JSON strings instead.
        HttpUtil.requestAuto(buildUrl(EXCHANGE_CHAIN_VIEW_URL), body, callback);
    }

    /**
     * nxe最新发布页面
     */
    public static void requestNxeOutView(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NXE_OUT_VIEW_URL), body, callback);
    }

    /**
     * 查询nxe近15天价格列表
     */
    public static void requestListNxePrice(String jsonStr, ResultCallback callback) {
        // LIST_NXE_PRICE_URL ends with a slash, as do the three log-list paths below. buildUrl
        // receives them with that slash as written.
        HttpUtil.postJson(buildUrl(LIST_NXE_PRICE_URL), jsonStr, callback);
    }

    /**
     * 申报Nxe 接口
     */
    public static void requestNxeInView(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NXE_IN_VIEW_URL), body, callback);
    }

    /**
     * nxe申报页面
     */
    public static void requestChainNxeView(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHAIN_NXE_VIEW_URL), body, callback);
    }

    /**
     * nxe发布页面
     */
    public static void requestChainReleaseView(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHAIN_RELEASE_VIEW_URL), body, callback);
    }

    /**
     * 积分互转页面
     */
    public static void requestChainExchangeView(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHAIN_EXCHANGE_VIEW_URL), body, callback);
    }

    /**
     * 查询互转记录(分页)
     */
    public static void requestLogListExchange(String body, ResultCallback callback) {
        // Any paging fields travel inside the caller's JSON string; this class adds no page or
        // size fields of its own.
        HttpUtil.postJson(buildUrl(LOG_LIST_EXCHANGE_URL), body, callback);
    }

    /**
     * 报单记录(分页)
     */
    public static void requestLogListNxe(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(LOG_LIST_NXE_URL), body, callback);
    }

    /**
     * 出币
     */
    public static void requestNxeOut(String body, ResultCallback callback) {
        // No order is enforced here: the withdrawal can be posted without a prior
        // requestCalculateServiceCharge. Any fee check before sending is up to the caller.
        HttpUtil.postJson(buildUrl(NXE_OUT_URL), body, callback);
    }

    /**
     * 发布记录(分页)
     */
    public static void requestLogListRelease(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(LOG_LIST_RELEASE_URL), body, callback);
    }

    /**
     * 根据申报 多少云分比例 计算获得n云分 需要多少钱
     */
    public static void requestIntegralToNxeCompute(String body, ResultCallback callback) {
        // The computation and the two conversions are separate calls. Each posts its own JSON
        // string through buildUrl, and no result from this one is carried into them.
        HttpUtil.postJson(buildUrl(INTEGRAL_TO_NXE_COMPUTE_URL), body, callback);
    }

    /**
     * 互转nxe
     */
    public static void requestConvertIntegralToNxe(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(CONVERT_INTEGRAL_TO_NXE_URL), body, callback);
    }

    /**
     * 互转云分
     */
    public static void requestConvertNxeToIntegral(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(CONVERT_NXE_TO_INTEGRAL_URL), body, callback);
    }

    /**
     * 根据用户输入的币数计算手续费和实得币数
     */
    public static void requestCalculateServiceCharge(String body, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SERVICE_CHARGE_URL), body, callback);
    }

    /**
     * 理财宝
     */
    public static void requestYfBaoInfo(FormBody body, ResultCallback callback) {
        // The method name says info, but the path sent is YF_BAO_SELECT_URL. The yield summary
        // path, YF_BAO_INFO_URL, is used by requestYfBaoUserInfo.
        HttpUtil.requestAuto(buildUrl(YF_BAO_SELECT_URL), body, callback);
    }

    /**
     * 网店-理财-红包热卖
     */
    public static void requestManageAward(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MANAGE_AWARD_URL), body, callback);
    }

    /**
     * 网店-理财-红包热卖-理财奖励收益
     */
    public static void requestManageAwardLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MANAGE_AWARD_LOG_URL), body, callback);
    }

    /**
     * 网店-理财-品牌特设-推荐宝贝奖励列表
     */
    public static void requestSubsidy(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBSIDY_URL), body, callback);
    }

    /**
     * 网店-理财-品牌特设-推荐宝贝奖励-补贴收益排名
     */
    public static void requestSubsidyLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUBSIDY_LOG_URL), body, callback);
    }

    /**
     * 理财宝贝收益流水  类型筛选
     */
    public static void requestYfBaoLogNew(String jsonStr, ResultCallback callback) {
        // Only a JSON string form exists for this path; no FormBody variant sits alongside it.
        HttpUtil.postJson(buildUrl(YF_BAO_LOG_URL), jsonStr, callback);
    }

    /**
     * 获取用户所有银行卡
     */
    public static void requestUserBankList(FormBody body, ResultCallback callback) {
        // The all-cards list passes defaultHost to buildUrlIgnoringSecond, as the other
        // attention/bank calls do: card list, insert, delete and set-default.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_BANK_LIST_URL, defaultHost), body, callback);
    }

    /**
     * 判断是否设置提现支付概述  0没设置  1已经设置
     */
    public static void requestJudgeWithdrawPassword(FormBody body, ResultCallback callback) {
        // The 0 or 1 in the Javadoc describes the server reply. This helper only sends the form
        // and leaves reading that flag to the callback.
        HttpUtil.requestAuto(buildUrl(JUDGE_WITHDRAW_PASSWORD_URL), body, callback);
    }

    /**
     * 从理财宝转入砖石
     */
    public static void requestYfBaoTransfer(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_BAO_TRANSFER_URL), body, callback);
    }

    /**
     * 获取用户提现信息
     */
    public static void requestWithdrawalMoneyInfo(FormBody body, ResultCallback callback) {
        // Withdrawal info at WITHDRAWAL_MONEY_INFO_URL. requestNewWithdrawalMoneyInfo targets
        // NEW_WITHDRAWAL_MONEY_INFO_URL with the same builder and body type, so callers choose the
        // path by method.
        HttpUtil.requestAuto(buildUrl(WITHDRAWAL_MONEY_INFO_URL), body, callback);
    }

    /**
     * 删除用户银行卡
     */
    public static void requestDeleteBankCard(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_BANK_CARD_URL, defaultHost), body, callback);
    }

    /**
     * 获取用户标准化的浏览记录
     */
    public static void requestBrowseProductInfo(FormBody body, ResultCallback callback) {
        // The browse list uses buildUrl, yet clearing (requestBrowseEmpty) and deleting
        // (requestBrowseDelete) pass defaultHost to buildUrlIgnoringSecond.
        HttpUtil.requestAuto(buildUrl(BROWSE_PRODUCT_INFO_URL), body, callback);
    }


    /**
     * 注册
     */
    public static void requestRegUser(FormBody body, ResultCallback callback) {
        // Registration here sends an FormBody body through buildUrl. The other registration methods
        // post JSON strings.
        HttpUtil.requestAuto(buildUrl(REG_USER_URL), body, callback);
    }

    /**
     * 获取七牛的token
     */
    public static void requestQiniuToken(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(QINIU_TOKEN_URL, defaultHost), body, callback);
    }

    /**
     * 修改密码
     */
    public static void requestUpdatePassword(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_PASSWORD_URL), body, callback);
    }

    /**
     * 商家关注-商家列表
     */
    public static void requestAttentionMerchantList(FormBody body, ResultCallback callback) {
        // The follow lists and the follow and unfollow actions for products and merchants all pass
        // defaultHost to buildUrlIgnoringSecond. The single-product check,
        // requestProductAttentionCheck, uses buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(MERCHANT_ATTENTION_LIST_URL, defaultHost), body, callback);
    }

    /**
     * 商品关注-商品列表
     */
    public static void requestAttentionProductList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PRODUCT_ATTENTION_LIST_URL, defaultHost), body, callback);
    }

    /**
     * 获取推荐商品
     */
    public static void requestRecommendProduct(FormBody body, ResultCallback callback) {
        // RECOMMEND_PRODUCT_URL, built with defaultHost here, differs from
        // RECOMMEND_PRODUCT_LIST_URL, which requestRecommendProductList sends through buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(RECOMMEND_PRODUCT_URL, defaultHost), body, callback);
    }

    /**
     * 修改购物车
     */
    public static void requestShoppingCartUpdateAlt(FormBody body, ResultCallback callback) {
        // Same path text as SHOPPING_CART_UPDATE_URL but built with buildUrl.
        // requestShoppingCartUpdate passes defaultHost to buildUrlIgnoringSecond, so pick the
        // method that matches the builder needed.
        HttpUtil.requestAuto(buildUrl(SHOPPING_CART_UPDATE_ALT_URL), body, callback);
    }

    /**
     * 商品详情
     */
    public static void requestProductDetail(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DETAIL_URL), body, callback);
    }

    /**
     * 商品详情-用户评论
     */
    public static void requestUserDiscussList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_DISCUSS_LIST_URL), body, callback);
    }

    /**
     * 取消关注商品
     */
    public static void requestUnattentionProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PRODUCT_UNATTENTION_URL, defaultHost), body, callback);
    }

    /**
     * 关注商品
     */
    public static void requestAttentionProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PRODUCT_ATTENTION_URL, defaultHost), body, callback);
    }

    /**
     * 商家关注
     */
    public static void requestAttentionMerchant(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(MERCHANT_ATTENTION_URL, defaultHost), body, callback);
    }

    /**
     * 商家取消关注
     */
    public static void requestUnattentionMerchant(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(MERCHANT_UNATTENTION_URL, defaultHost), body, callback);
    }

    /**
     * 清空浏览记录
     */
    public static void requestBrowseEmpty(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(BROWSE_EMPTY_URL, defaultHost), body, callback);
    }

    /**
     * 删除浏览记录
     */
    public static void requestBrowseDelete(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(BROWSE_DELETE_URL, defaultHost), body, callback);
    }

    /**
     * 申请退货
     */
    public static void requestUserApplyOrderReturn(FormBody body, ResultCallback callback) {
        // Two return-request entry points use different paths. This one sends to
        // ORDER_RETURN_APPLY_URL and requestInsertApplyReturn sends to APPLY_RETURN_INSERT_URL;
        // both use buildUrl.
        HttpUtil.requestAuto(buildUrl(ORDER_RETURN_APPLY_URL), body, callback);
    }

    /**
     * 申请退款、退货
     */
    public static void requestInsertApplyReturn(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APPLY_RETURN_INSERT_URL), body, callback);
    }

    /**
     * 提交意见消息类型
     */
    public static void requestSysLabel(FormBody body, ResultCallback callback) {
        // The path sent is SYS_LABEL_URL. Saving a chosen type goes through requestSaveMsgType and
        // SAVE_MSG_TYPE_URL.
        HttpUtil.requestAuto(buildUrl(SYS_LABEL_URL), body, callback);
    }

    /**
     * 当前地址和收货地址列表
     */
    public static void requestAddressInfo(FormBody body, ResultCallback callback) {
        // The address list read uses buildUrl. Update, add, delete and the province, city and
        // county lookups all pass defaultHost to buildUrlIgnoringSecond.
        HttpUtil.requestAuto(buildUrl(ADDRESS_INFO_URL), body, callback);
    }

    /**
     * 修改地址信息
     */
    public static void requestUpdateAddress(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ADDRESS_UPDATE_URL, defaultHost), body, callback);
    }

    /**
     * 获取城市列表
     */
    public static void requestFindCity(FormBody body, ResultCallback callback) {
        // Each lookup is an independent request. This class adds no fields, so any parent region
        // value has to be in the caller's form.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CITY_URL, defaultHost), body, callback);
    }

    /**
     * 获取省份列表
     */
    public static void requestFindProvince(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PROVINCE_URL, defaultHost), body, callback);
    }

    /**
     * 获取区县列表
     */
    public static void requestFindCountry(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(COUNTRY_URL, defaultHost), body, callback);
    }

    /**
     * 添加收货地址信息
     */
    public static void requestAddAddress(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ADDRESS_ADD_URL, defaultHost), body, callback);
    }

    /**
     * 删除地址信息
     */
    public static void requestDeleteAddress(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(ADDRESS_DELETE_URL, defaultHost), body, callback);
    }

    /**
     * 昨日收益 累计收益等
     */
    public static void requestYfBaoUserInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_BAO_INFO_URL), body, callback);
    }

    /**
     * 积分中心
     */
    public static void requestYfMoneyUserInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_YF_MONEY_USER_INFO_URL, defaultHost), body, callback);
    }

    /**
     * 获取用户优惠券
     */
    public static void requestUserCouponList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_COUPON_LIST_URL), body, callback);
    }

    /**
     * 订单列表
     */
    public static void requestUserOrderList(FormBody body, ResultCallback callback) {
        // Order list, unpaid summary, deletion and cancellation all pass defaultHost to
        // buildUrlIgnoringSecond. The order detail call, requestOrderAllDetail, uses buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_ORDER_LIST_URL, defaultHost), body, callback);
    }

    /**
     * 获取未付款订单总数以及金额
     */
    public static void requestUnpaidOrders(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UNPAID_URL, defaultHost), body, callback);
    }

    /**
     * 删除订单
     */
    public static void requestDeleteOrder(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_ORDER_URL, defaultHost), body, callback);
    }

    /**
     * 取消订单
     */
    public static void requestCancelOrder(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CANCEL_ORDER_URL, defaultHost), body, callback);
    }

    /**
     * 提交意见
     */
    public static void requestSaveMsgType(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SAVE_MSG_TYPE_URL), body, callback);
    }

    /**
     * 物流
     */
    public static void requestWuLiu(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WULIU_URL), body, callback);
    }

    /**
     * 判断商品是否关注
     */
    public static void requestProductAttentionCheck(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_ATTENTION_CHECK_URL), body, callback);
    }

    /**
     * 提交评论
     */
    public static void requestInsertProductDiscuss(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DISCUSS_INSERT_URL), body, callback);
    }

    /**
     * 帮助
     */
    public static void requestHelp(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HELP_URL), body, callback);
    }

    /**
     * 服务协议
     */
    public static void requestServiceContract(ResultCallback callback) {
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrl(SERVICE_CONTRACT_URL), params, callback);
    }

    /**
     * 注册用户是否参与某一活动
     */
    public static void requestFaceEventRegister(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(FACE_EVENT_REGISTER_URL), body, callback);
    }

    /**
     * 分享
     */
    public static void requestSpecialParameter(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SPECIAL_PARAMETER_URL), body, callback);
    }

    /**
     * 分享
     */
    public static void requestSpecialParameterAdded(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SPECIAL_PARAMETER_ADDED_URL), body, callback);
    }

    /**
     * 子商城banner
     */
    public static void requestChildBanner(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CHILD_BANNER_URL), body, callback);
    }

    /**
     * 子商城商品分类
     */
    public static void requestSubMallCategory(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUB_MALL_CATEGORY_URL), body, callback);
    }

    /**
     * 子商城商品列表
     */
    public static void requestSubMallProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SUB_MALL_PRODUCT_URL), body, callback);
    }

    /**
     * Posts the caller's JSON string for an SMS token, passing defaultHost to
     * buildUrlIgnoringSecond. requestSendMessageText next to it uses buildUrl.
     */
    public static void requestSmsToken(String jsonStr, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SMS_TOKEN_URL, defaultHost), jsonStr, callback);
    }

    /**
     * Same path text as SEND_MESSAGE_URL, but this helper posts a JSON string through buildUrl.
     * requestSendMessageByType instead builds a one-field type form and sends it through
     * buildUrlIgnoringSecond.
     */
    public static void requestSendMessageText(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SEND_MESSAGE_ALT_URL), payload, callback);
    }

    /**
     * Posts the caller's JSON string through buildUrl. requestNoCodeRegister and
     * requestAuthCodeRegist post to their own paths, the latter with buildUrlIgnoringSecond and
     * defaultHost.
     */
    public static void requestRegist(String jsonStr, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(REGIST_URL), jsonStr, callback);
    }

    public static void requestNoCodeRegister(String jsonStr, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(NO_CODE_REGISTER_URL), jsonStr, callback);
    }

    public static void requestAuthCodeRegist(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(AUTH_CODE_REGISTER_URL, defaultHost), payload, callback);
    }

    public static void requestAppWuLiu(String body, ResultCallback callback) {
        // Posts a JSON string. requestWuLiu and requestOrderWuLiu use other paths and send an FormBody
        // body.
        HttpUtil.postJson(buildUrl(APP_WULIU_URL), body, callback);
    }

    /**
     * The letter list and the view flag update, requestUpdateLetterView, are separate form calls
     * through buildUrl; this class does not chain them.
     */
    public static void requestLetterList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(LETTER_LIST_URL), body, callback);
    }

    public static void requestUpdateLetterView(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(LETTER_VIEW_UPDATE_URL), body, callback);
    }

    public static void requestValidateCaptcha(FormBody body, ResultCallback callback) {
        // Captcha validation sends an FormBody body through buildUrl.
        HttpUtil.requestAuto(buildUrl(VALIDATE_CAPTCHA_URL), body, callback);
    }

    /**
     * The one helper routed through HttpUtil.requestWithoutToken instead of requestAuto, with
     * defaultHost passed to buildUrlIgnoringSecond. Every other helper here calls requestAuto,
     * postJson or postEmpty.
     */
    public static void requestLoginAuthCode(FormBody body, ResultCallback callback) {
        HttpUtil.requestWithoutToken(buildUrlIgnoringSecond(LOGIN_AUTH_CODE_URL, defaultHost), body, callback);
    }

    /**
     * Setup passes defaultHost to buildUrlIgnoringSecond, while requestJudgeWithdrawPassword,
     * which reads whether a password is set, uses buildUrl.
     */
    public static void requestSetWithdrawPayWord(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SET_WITHDRAW_PASSWORD_URL, defaultHost), body, callback);
    }

    public static void requestPackagingAfterSale(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PACKAGING_AFTER_SALE_URL), body, callback);
    }

    /**
     * Order submission posts JSON through buildUrlIgnoringSecond with defaultHost. The
     * appreciation variant, requestSubmitOrderPayAppreciation, posts JSON through buildUrl.
     */
    public static void requestSubmitOrderPay(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SUBMIT_ORDER_PAY_URL, defaultHost), payload, callback);
    }

    public static void requestSubmitOrderPayAppreciation(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SUBMIT_ORDER_PAY_APPRECIATION_URL), payload, callback);
    }

    /**
     * Coupon availability and coupon insertion, requestInsertUserCoupon, are plain form calls
     * through buildUrl. requestInsertActivityCoupon goes to a separate activity coupon path.
     */
    public static void requestCouponAvailable(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(COUPON_AVAILABLE_URL), body, callback);
    }

    public static void requestInsertUserCoupon(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_COUPON_INSERT_URL), body, callback);
    }

    /**
     * Two confirm-receipt helpers use separate paths: UPDATE_CONFIRM_RECEIPT_URL here and
     * CONFIRM_RECEIPT_URL in requestOrderConfirmReceipt. Both use buildUrl.
     */
    public static void requestUpdateConfirmReceipt(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UPDATE_CONFIRM_RECEIPT_URL), body, callback);
    }

    public static void requestOrderWuLiu(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_WULIU_URL), body, callback);
    }

    /**
     * VERSION_UPGRADE_URL goes through buildUrl. requestCheckVersionUpgrade uses the separate
     * VERSION_CHECK_URL and passes defaultHost to buildUrlIgnoringSecond.
     */
    public static void requestVersionUpgrade(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VERSION_UPGRADE_URL), body, callback);
    }

    /**
     * 银行卡列表
     */
    public static void requestBankCardList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(BANK_CARD_LIST_URL, defaultHost), body, callback);
    }

    /**
     * 增加用户银行信息
     */
    public static void requestInsertUserBankInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_BANK_INSERT_URL, defaultHost), body, callback);
    }

    /**
     * 支付系列
     */
    public static void requestWeChatPayQuery(FormBody body, ResultCallback callback) {
        // The payment helpers from here down to requestWeChatRechargePay all send the caller's
        // form through buildUrl. Each query targets the path of its own payment kind, so a query
        // must match the call that started the payment.
        HttpUtil.requestAuto(buildUrl(WECHAT_ORDER_QUERY_URL), body, callback);
    }

    public static void requestRechargeWeChatQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_RECHARGE_QUERY_URL), body, callback);
    }

    public static void requestAliPayQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ALIPAY_ORDER_QUERY_URL), body, callback);
    }

    public static void requestReapalWeChatPayQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_WECHAT_QUERY_URL), body, callback);
    }

    public static void requestWeChatFinanceCardPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_FINANCE_CARD_PAY_URL), body, callback);
    }

    public static void requestWeChatRechargePay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_RECHARGE_PAY_URL), body, callback);
    }

    /**
     * Takes only a callback and sends a freshly built empty form, passing defaultHost to
     * buildUrlIgnoringSecond.
     */
    public static void requestPersonalCenter(ResultCallback callback) {
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PERSONAL_CENTER_URL, defaultHost), params, callback);
    }

    /**
     * 搜索
     */
    public static void requestSearchCommon(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrlIgnoringSecond(SEARCH_COMMON_URL, defaultHost), payload, callback);
    }

    /**
     * Integral info passes defaultHost to buildUrlIgnoringSecond, while the two integral log
     * helpers below use buildUrl.
     */
    public static void requestIntegralInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(INTEGRAL_INFO_URL, defaultHost), body, callback);
    }

    /**
     * 积分流水
     */
    public static void requestIntegralLogNew(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INTEGRAL_LOG_URL), body, callback);
    }

    /**
     * 积分流水
     */
    public static void requestIntegralLogNewByString(String jsonStr, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(INTEGRAL_LOG_URL), jsonStr, callback);
    }

    /**
     * 订单详情
     */
    public static void requestOrderAllDetail(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_DETAIL_URL), body, callback);
    }

    /**
     * 支付请求
     */
    public static void requestPayRequest(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PAY_REQUEST_URL), body, callback);
    }

    /**
     * 获取用户售后信息
     */
    public static void requestAfterSaleInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(AFTER_SALE_INFO_URL), body, callback);
    }

    /**
     * 获取用户申请退款记录
     */
    public static void requestApplyRecord(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APPLY_RECORD_URL), body, callback);
    }

    /**
     * 根据申请ID，获取售后进度
     */
    public static void requestApplyReturnDetail(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APPLY_RETURN_DETAIL_URL), body, callback);
    }

    /**
     * 确认收货
     */
    public static void requestOrderConfirmReceipt(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CONFIRM_RECEIPT_URL), body, callback);
    }

    /**
     * 帮助
     */
    public static void requestHelpAlt(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HELP_URL), body, callback);
    }

    /**
     * 微信支付
     */
    public static void requestWeChatPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WECHAT_PAY_URL), body, callback);
    }

    /**
     * The reapal payment here and its query, requestReapalWeChatPayQuery, are separate form calls
     * through buildUrl; nothing links them in this class.
     */
    public static void requestReapalWeChatPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REAPAL_WECHAT_PAY_URL), body, callback);
    }

    public static void requestAliPayRecharge(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ALIPAY_RECHARGE_URL), body, callback);
    }

    public static void requestOrderPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_PAY_URL), body, callback);
    }

    /**
     * QR_CODE_URL lies under the SystemNotice prefix and differs from QR_CODE_FIND_URL, which
     * requestQrCodeFind uses.
     */
    public static void requestQrCode(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(QR_CODE_URL), body, callback);
    }

    /**
     * 获取虎运
     */
    public static void requestGetAwardAlt(FormBody body, ResultCallback callback) {
        // Same path as requestGetAward, which posts a JSON string. This one sends an FormBody body
        // through requestAuto.
        HttpUtil.requestAuto(buildUrl(GET_AWARD_URL), body, callback);
    }

    /**
     * The pay-type check and the platform quick pay, requestYunfuPay, are separate form calls
     * through buildUrl. requestPayControlAll reads channel switches with the other builder.
     */
    public static void requestPayType(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PAY_TYPE_URL), body, callback);
    }

    public static void requestYunfuPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YUNFU_PAY_URL), body, callback);
    }

    /**
     * Prize list, use, and the two logs send forms through buildUrl to paths under the
     * yfBaoProbability prefix. requestWindowsForAccount reaches a further path under that prefix.
     */
    public static void requestYfBaoPrize(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_BAO_PRIZE_URL), body, callback);
    }

    public static void requestUserAccountsInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_ACCOUNTS_URL), body, callback);
    }

    public static void requestUseYfBaoProbability(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_BAO_PROBABILITY_USE_URL), body, callback);
    }

    public static void requestYfBaoProbabilityLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YF_BAO_PROBABILITY_LOG_URL), body, callback);
    }

    public static void requestUserYfBaoProbabilityLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_YF_BAO_PROBABILITY_LOG_URL), body, callback);
    }

    public static void requestAppActivityByType(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APP_ACTIVITY_URL), body, callback);
    }

    public static void requestInsertActivityCoupon(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ACTIVITY_COUPON_INSERT_URL), body, callback);
    }

    public static void requestExpressCompany(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(EXPRESS_COMPANY_URL), body, callback);
    }

    /**
     * The activity probability helpers (read, count, use, log, and requestGiveDayProbability) send
     * forms through buildUrl. No count or probability is cached here, so each call asks the server
     * again.
     */
    public static void requestActivityProbability(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ACTIVITY_PROBABILITY_URL), body, callback);
    }

    public static void requestActivityProbabilityCount(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ACTIVITY_PROBABILITY_COUNT_URL), body, callback);
    }

    public static void requestUseActivityProbability(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ACTIVITY_PROBABILITY_USE_URL), body, callback);
    }

    public static void requestActivityProbabilityLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ACTIVITY_PROBABILITY_LOG_URL), body, callback);
    }

    public static void requestReferrerInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(REFERRER_INFO_URL), body, callback);
    }

    public static void requestRecommendProductList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RECOMMEND_PRODUCT_LIST_URL), body, callback);
    }

    public static void requestProductDetailImg(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DETAIL_IMG_URL), body, callback);
    }

    /**
     * Unlike requestProductDetail and requestProductDetailImg, which use buildUrl, product info
     * passes defaultHost to buildUrlIgnoringSecond.
     */
    public static void requestProductInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PRODUCT_INFO_URL, defaultHost), body, callback);
    }

    public static void requestProductDetailAppreciation(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PRODUCT_DETAIL_APPRECIATION_URL), body, callback);
    }

    /**
     * The merchant page helpers from here to requestMerchantRecommend each send the caller's form
     * through buildUrl to a path under the merchant prefix.
     */
    public static void requestMerchantInfoParameter(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_INFO_PARAMETER_URL), body, callback);
    }

    public static void requestMerchantHomePage(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_HOME_URL), body, callback);
    }

    public static void requestMerchantNewProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_NEW_PRODUCT_URL), body, callback);
    }

    public static void requestMerchantCategoryProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_CATEGORY_PRODUCT_URL), body, callback);
    }

    public static void requestMerchantDynamic(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_DYNAMIC_URL), body, callback);
    }

    public static void requestMerchantIntroduction(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_INTRODUCTION_URL), body, callback);
    }

    public static void requestMerchantRecommend(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_RECOMMEND_URL), body, callback);
    }

    public static void requestGiveDayProbability(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GIVE_DAY_PROBABILITY_URL), body, callback);
    }

    public static void requestQrCodeFind(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(QR_CODE_FIND_URL), body, callback);
    }

    public static void requestTigerAssets(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(TIGER_ASSETS_URL), body, callback);
    }

    /**
     * Two no-argument card reads: this one and requestValueAddedCard both build an empty form and
     * use buildUrl, but target different paths.
     */
    public static void requestValueAddedCardVo(ResultCallback callback) {
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_CARD_VO_URL), params, callback);
    }

    public static void requestValueAddedCard(ResultCallback callback) {
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_CARD_URL), params, callback);
    }

    /**
     * Insert and insertC differ only in their path constant. Body type and builder match, so the
     * caller chooses the variant by method.
     */
    public static void requestInsertValueAddedCard(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_CARD_INSERT_URL), body, callback);
    }

    public static void requestInsertValueAddedCardC(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_CARD_INSERT_C_URL), body, callback);
    }

    public static void requestValueAddedUpInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_UP_INFO_URL), body, callback);
    }

    public static void requestValueAddedWeChatQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(VALUE_ADDED_WECHAT_QUERY_URL), body, callback);
    }

    public static void requestUserOrCodeGenerate(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_OR_CODE_URL), body, callback);
    }

    /**
     * Any paging fields for this log come from the caller's form; none are added here.
     */
    public static void requestAppYfBaoLog(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APP_YF_BAO_LOG_URL), body, callback);
    }

    public static void requestBaoMoneyInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(BAO_MONEY_INFO_URL), body, callback);
    }

    public static void requestUserYfMoneyVo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_YF_MONEY_VO_URL), body, callback);
    }

    public static void requestWithdrawalRate(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WITHDRAWAL_RATE_URL), body, callback);
    }

    public static void requestPublicWithdrawalRecord(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(PUBLIC_WITHDRAWAL_RECORD_URL), body, callback);
    }

    public static void requestNewWithdrawalMoneyInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NEW_WITHDRAWAL_MONEY_INFO_URL), body, callback);
    }

    /**
     * Certification info passes defaultHost to buildUrlIgnoringSecond. The vo read,
     * requestCertificationVo, and the check, requestCheckCertification, use buildUrl.
     */
    public static void requestCertificationInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CERTIFICATION_INFO_URL, defaultHost), body, callback);
    }

    /**
     * CERTIFICATION_VO_ALT_URL holds the same path text, but requestCertificationVoAlt builds it
     * with buildUrlIgnoringSecond and defaultHost, so the two methods go through different
     * builders.
     */
    public static void requestCertificationVo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CERTIFICATION_VO_URL), body, callback);
    }

    public static void requestCheckCertification(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CERTIFICATION_CHECK_URL), body, callback);
    }

    public static void requestIntegralRechargeConditions(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INTEGRAL_RECHARGE_CONDITIONS_URL), body, callback);
    }

    /**
     * Recharge submission and the conditions read use separate paths with the same builder. No
     * condition check runs here before submitting.
     */
    public static void requestInsertIntegralRecharge(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INTEGRAL_RECHARGE_INSERT_URL), body, callback);
    }

    public static void requestHotSale(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HOT_SALE_URL), body, callback);
    }

    public static void requestHotSaleProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HOT_SALE_PRODUCT_URL), body, callback);
    }

    /**
     * The order and its query, requestKltOrderQuery, are independent calls; any polling of the
     * query is up to the caller.
     */
    public static void requestKltOrderPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(KLT_ORDER_PAY_URL), body, callback);
    }

    /**
     * Setting the default card passes defaultHost to buildUrlIgnoringSecond, in line with every
     * other path under attention/bank.
     */
    public static void requestBankSetDefault(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(BANK_SET_DEFAULT_URL, defaultHost), body, callback);
    }

    public static void requestKltOrderQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(KLT_ORDER_QUERY_URL), body, callback);
    }

    public static void requestThirdPartCheckBind(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(THIRD_PART_CHECK_BIND_URL), body, callback);
    }

    public static void requestThirdPartRegisterUrl(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(THIRD_PART_REGISTER_URL), body, callback);
    }

    /**
     * The full order list and order search both pass defaultHost to buildUrlIgnoringSecond,
     * matching requestUserOrderList.
     */
    public static void requestUserOrderAll(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_ORDER_ALL_URL, defaultHost), body, callback);
    }

    public static void requestSearchUserOrderList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(USER_ORDER_SEARCH_URL, defaultHost), body, callback);
    }

    public static void requestGetAward(String payload, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(GET_AWARD_URL), payload, callback);
    }

    /**
     * The rules read takes no input; an empty form is built inline and sent through buildUrl.
     */
    public static void requestGetAwardRules(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GET_AWARD_RULES_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 猜你喜欢
     */
    public static void requestGuessYouLike(ResultCallback callback) {
        FormBody params = new FormBody.Builder().build();
        HttpUtil.requestAuto(buildUrl(GUESS_YOU_LIKE_URL), params, callback);
    }

    /**
     * The return-flow helpers (info, info by id, send goods, receive) each send the caller's form
     * through buildUrl. The order of those steps is left to the caller and the server.
     */
    public static void requestOrderReturnInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_RETURN_INFO_URL), body, callback);
    }

    public static void requestOrderProlong(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_PROLONG_URL), body, callback);
    }

    public static void requestOrderReturnInfoById(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_RETURN_INFO_BY_ID_URL), body, callback);
    }

    public static void requestOrderReturnSendGoods(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_RETURN_SEND_URL), body, callback);
    }

    public static void requestOrderReturnReceive(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ORDER_RETURN_RECEIVE_URL), body, callback);
    }

    /**
     * Deleting an order payment passes defaultHost to buildUrlIgnoringSecond, as
     * requestDeleteOrder does.
     */
    public static void requestDeleteOrderPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DELETE_ORDER_PAY_URL, defaultHost), body, callback);
    }

    public static void requestOrderFeeTemplate(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(FEE_TEMPLATE_URL, defaultHost), body, callback);
    }

    public static void requestCheckVersionUpgrade(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(VERSION_CHECK_URL, defaultHost), body, callback);
    }

    public static void requestAttractInvestmentInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ATTRACT_INVESTMENT_INFO_URL), body, callback);
    }

    public static void requestAttractInvestmentList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ATTRACT_INVESTMENT_LIST_URL), body, callback);
    }

    /**
     * The customer service lookup passes defaultHost to buildUrlIgnoringSecond. The merchant
     * lookup under the same hyphenate prefix, requestHyphenateMerchantInfo, uses buildUrl.
     */
    public static void requestOfficialService(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(OFFICIAL_SERVICE_URL, defaultHost), body, callback);
    }

    public static void requestHyphenateMerchantInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(HYPHENATE_MERCHANT_URL), body, callback);
    }

    /**
     * The red envelope helpers from here to requestUserRedEnvelope each send the caller's form
     * through buildUrl. RED_INDEX_URL and RED_WALLET_GET_URL are the only path constants of
     * StoreApi itself that are public.
     */
    public static void requestRedIndex(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_INDEX_URL), body, callback);
    }

    public static void requestRedEnvelopeInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_ENVELOPE_INFO_URL), body, callback);
    }

    public static void requestObtainRedEnvelope(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_ENVELOPE_OBTAIN_URL), body, callback);
    }

    public static void requestRedWalletInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_WALLET_INFO_URL), body, callback);
    }

    public static void requestRedWalletList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_WALLET_LIST_URL), body, callback);
    }

    public static void requestRedWalletGet(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_WALLET_GET_URL), body, callback);
    }

    public static void requestRedWalletDetail(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RED_WALLET_DETAIL_URL), body, callback);
    }

    public static void requestSponsor(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SPONSOR_URL), body, callback);
    }

    public static void requestAdvanceRedActivity(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(ADVANCE_RED_ACTIVITY_URL), body, callback);
    }

    public static void requestRichFriendsLeaderboards(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RICH_FRIENDS_BOARD_URL), body, callback);
    }

    public static void requestSponsorLeaderboards(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SPONSOR_BOARD_URL), body, callback);
    }

    public static void requestUserRedEnvelope(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_RED_ENVELOPE_URL), body, callback);
    }

    /**
     * Sends the caller's body with the request.
     */
    public static void requestAppPicture(FormBody body, ResultCallback callback) {
        // No field is added, so params and body are the same object handed to requestAuto.
        FormBody params = body;
        HttpUtil.requestAuto(buildUrl(APP_PICTURE_URL), params, callback);
    }

    public static void requestUserFindReturns(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_RETURNS_URL), body, callback);
    }

    /**
     * The wallet read passes defaultHost to buildUrlIgnoringSecond. Its update,
     * requestUpdateUnionPay, and the unlock-time read, requestUnionPayTimeRemaining, use buildUrl.
     */
    public static void requestUnionPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(UNION_PAY_URL, defaultHost), body, callback);
    }

    public static void requestUpdateUnionPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UNION_PAY_UPDATE_URL), body, callback);
    }

    /**
     * Posts the caller's JSON string through buildUrl; requestYouPinSearch posts JSON to the
     * neighbouring youpin search path the same way.
     */
    public static void requestYouPinValueAdded(String param, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(YOUPIN_VALUE_ADDED_URL), param, callback);
    }

    public static void requestExchangeChainActInfo(String param, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(EXCHANGE_CHAIN_ACT_URL), param, callback);
    }

    public static void requestUnionPayTimeRemaining(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(UNION_PAY_TIME_URL), body, callback);
    }

    /**
     * The channel switch read passes defaultHost to buildUrlIgnoringSecond, unlike requestPayType,
     * which uses buildUrl.
     */
    public static void requestPayControlAll(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PAY_CONTROL_ALL_URL, defaultHost), body, callback);
    }

    /**
     * Transfer config, transfer and user lookup are three separate form calls through buildUrl.
     * Nothing here ties a transfer to an earlier config or user lookup.
     */
    public static void requestYunfuTransferConfig(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YUNFU_TRANSFER_CONFIG_URL), body, callback);
    }

    public static void requestYunfuTransfer(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YUNFU_TRANSFER_URL), body, callback);
    }

    public static void requestYunfuTransferUserInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(YUNFU_TRANSFER_USER_INFO_URL), body, callback);
    }

    /**
     * 搜索
     */
    public static void requestYouPinSearch(String param, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(YOUPIN_SEARCH_URL), param, callback);
    }

    /**
     * 增值分享
     */
    public static void requestGetUserInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GET_USER_INFO_URL), body, callback);
    }

    /**
     * 注册验证
     */
    public static void requestGetUserByReferral(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(GET_USER_BY_REFERRAL_URL), body, callback);
    }

    /**
     * CMC支付下单
     */
    public static void requestCmcOrderPay(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CMC_ORDER_PAY_URL), body, callback);
    }

    /**
     * CMC支付查询
     */
    public static void requestCmcOrderQuery(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CMC_ORDER_QUERY_URL), body, callback);
    }

    /**
     * 查看艾特所有
     */
    public static void requestAllUnreadMessage(ResultCallback callback) {
        // Takes nothing but the callback; an empty form is sent through buildUrl.
        HttpUtil.requestAuto(buildUrl(ALL_UNREAD_MESSAGE_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 查看搜素前五条
     */
    public static void requestKeywordTopFive(ResultCallback callback) {
        // The one helper that calls HttpUtil.postEmpty: no FormBody and no JSON string is passed,
        // only the URL and the callback.
        HttpUtil.postEmpty(buildUrl(KEYWORD_TOP_FIVE_URL), callback);
    }

    /**
     * 补全搜索
     */
    public static void requestKeywordTopTen(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(KEYWORD_TOP_TEN_URL), body, callback);
    }

    /**
     * 三合一模糊搜索
     */
    public static void requestProductAndMerchant(FormBody body, ResultCallback callback) {
        // The fuzzy search passes defaultHost to buildUrlIgnoringSecond. The keyword helpers
        // around it use buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(PRODUCT_AND_MERCHANT_URL, defaultHost), body, callback);
    }

    /**
     * 记录搜索关键字
     */
    public static void requestKeywordClick(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(KEYWORD_CLICK_URL), body, callback);
    }

    /**
     * 任务信息
     */
    public static void requestTaskActivity(ResultCallback callback) {
        // Task info takes no input and sends an empty form, while requestTaskActivityInfo and
        // requestUserTaskActivity take the caller's form for their own paths.
        HttpUtil.requestAuto(buildUrl(TASK_ACTIVITY_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 领取宝箱
     */
    public static void requestReceiveTaskReward(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(TASK_REWARD_URL), body, callback);
    }

    /**
     * 任务信息
     */
    public static void requestTaskActivityInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(TASK_ACTIVITY_INFO_URL), body, callback);
    }

    /**
     * 个人任务详情
     */
    public static void requestUserTaskActivity(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_TASK_ACTIVITY_URL), body, callback);
    }

    /**
     * 团队成员
     */
    public static void requestTeamUser(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(TEAM_USER_URL), body, callback);
    }

    /**
     * 查询是否有天天公仪活动
     */
    public static void requestMerchantDailyFromCenter(ResultCallback callback) {
        // Takes no input. requestNewMerchantDaily reaches a different daily-activity path with a
        // caller form.
        HttpUtil.requestAuto(buildUrl(MERCHANT_DAILY_CENTER_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 列表获取商家信息
     */
    public static void requestCenterMerchantList(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CENTER_MERCHANT_LIST_URL), body, callback);
    }

    /**
     * 领取天天公仪奖励
     */
    public static void requestClickToGetPrize(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(DAILY_PRIZE_URL), body, callback);
    }

    /**
     * 根据活动ID获取活动详情
     */
    public static void requestDailyActivity(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(DAILY_ACTIVITY_URL), body, callback);
    }

    /**
     * 获取微商活动分享
     */
    public static void requestMerchantActivityShare(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_ACTIVITY_SHARE_URL), body, callback);
    }

    /**
     * Sends the caller's form through buildUrl to the content share path, beside the activity
     * share call.
     */
    public static void requestMerchantContentShare(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_CONTENT_SHARE_URL), body, callback);
    }

    /**
     * 微商分享回调
     */
    public static void requestShareCallback(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SHARE_CALLBACK_URL), body, callback);
    }

    /**
     * 获取好评返现活动信息以及达标条件接口
     */
    public static void requestMerchantGoodStar(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_GOOD_STAR_URL), body, callback);
    }

    /**
     * 获取截图记录表图片
     */
    public static void requestMerchantGoodStarPicture(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_GOOD_STAR_PICTURE_URL), body, callback);
    }

    /**
     * 首页banner
     */
    public static void requestSelectionAdList(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(SELECTION_AD_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 根据开始时间【starTime】和结束时间【endTime】校验并获取商品
     */
    public static void requestSelectionNewProductList(FormBody body, ResultCallback callback) {
        // Any starTime and endTime named in the Javadoc have to be fields of the caller's form;
        // nothing here adds or checks them.
        HttpUtil.requestAuto(buildUrl(SELECTION_NEW_PRODUCT_URL), body, callback);
    }

    /**
     * 消息开关接口
     */
    public static void requestMessageConfiguration(FormBody body, ResultCallback callback) {
        // Reading and updating message settings use separate paths, both through buildUrl with the
        // caller's form.
        HttpUtil.requestAuto(buildUrl(MESSAGE_CONFIG_URL), body, callback);
    }

    /**
     * 消息开关接口
     */
    public static void requestUpdateMessageConfiguration(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MESSAGE_CONFIG_UPDATE_URL), body, callback);
    }

    /**
     * 点击获取微信号信息
     */
    public static void requestUserSareInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(USER_SARE_INFO_URL), body, callback);
    }

    /**
     * 关注公众号(获取公众号二维码)
     */
    public static void requestMerchantDailyAttention(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(MERCHANT_DAILY_ATTENTION_URL), body, callback);
    }

    /**
     * 当前账号是否是虎宝哨兵
     */
    public static void requestWindowsForAccount(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WINDOWS_ACCOUNT_URL), body, callback);
    }

    /**
     * 我的宝藏
     */
    public static void requestTaskUserInfo(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(TASK_USER_INFO_URL), body, callback);
    }

    /**
     * 查询所有APP意见反馈信息
     */
    public static void requestAppUserSuggest(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APP_USER_SUGGEST_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 二期搜索-用来获取用户账号和昵称等
     */
    public static void requestSearchOrderInit(FormBody body, ResultCallback callback) {
        // The search init passes defaultHost to buildUrlIgnoringSecond, like the order list and
        // order search helpers.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(SEARCH_ORDER_INIT_URL, defaultHost), body, callback);
    }

    /**
     * 查询是否有天天公仪活动
     */
    public static void requestNewMerchantDaily(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(NEW_MERCHANT_DAILY_URL), body, callback);
    }

    /**
     * 分页查询商家列表
     */
    public static void requestCenterMerchantListPage(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(CENTER_MERCHANT_PAGE_URL), body, callback);
    }

    /**
     * 查询关注商家最近更新的商品
     */
    public static void requestRecentlyUpdateProduct(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RECENT_UPDATE_PRODUCT_URL), body, callback);
    }

    /**
     * 查询可用户推荐的商家
     */
    public static void requestRecommendMerchantByAccount(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(RECOMMEND_MERCHANT_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 首页主结构
     */
    public static void requestDogAprilInit(ResultCallback callback) {
        // The two home structure helpers take no input, send empty forms and pass defaultHost to
        // buildUrlIgnoringSecond. The window and advertisement helpers below use buildUrl.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DOG_APRIL_INIT_URL, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * 首页主结构
     */
    public static void requestDogAprilModule(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(DOG_APRIL_MODULE_URL, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * app弹动图片和时候显示接口
     */
    public static void requestAppWindowInfo(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(APP_WINDOW_INFO_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * app弹动图片和时候显示接口（修改标识）
     */
    public static void requestUpdateWindowSignType(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(WINDOW_SIGN_TYPE_URL), body, callback);
    }

    /**
     * app首页轮播图
     */
    public static void requestIndexAdvertisement(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INDEX_ADVERTISEMENT_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * 获取服装三级分类
     */
    public static void requestCategoryFourthById(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CATEGORY_FOURTH_URL, defaultHost), body, callback);
    }

    /**
     * 用户验证结果
     */
    public static void requestCertificationVoAlt(FormBody body, ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CERTIFICATION_VO_ALT_URL, defaultHost), body, callback);
    }

    /**
     * 获取用户信息和认证级别及驳回原因
     */
    public static void requestCertificationDetail(FormBody body, ResultCallback callback) {
        // Both certification detail reads pass defaultHost to buildUrlIgnoringSecond. The
        // no-verify variant takes no caller form and sends an empty one.
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CERTIFICATION_DETAIL_URL, defaultHost), body, callback);
    }

    /**
     * 获取用户信息和认证级别及驳回原因（由我的钱包进入）
     */
    public static void requestCertificationDetailNoVerify(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrlIgnoringSecond(CERTIFICATION_DETAIL_NO_VERIFY_URL, defaultHost), new FormBody.Builder().build(), callback);
    }

    /**
     * 用户点击提交认证按钮请求(修改用户提现认证订单状态)
     */
    public static void requestUpdateCertification(FormBody body, ResultCallback callback) {
        // Submitting certification uses buildUrl, unlike the detail reads just above it.
        HttpUtil.requestAuto(buildUrl(CERTIFICATION_UPDATE_URL), body, callback);
    }

    /**
     * 云店计划（未登陆的情况下可以看到）
     */
    public static void requestIndexGuideImg(ResultCallback callback) {
        HttpUtil.requestAuto(buildUrl(INDEX_GUIDE_IMG_URL), new FormBody.Builder().build(), callback);
    }

    /**
     * A mutable, chainable request holder: each setter stores one value and returns the same
     * builder, and send or sendWithPayload reads the current values at call time. Nothing is reset
     * after sending, so a builder reused for a second request still carries the earlier params,
     * path parts and payload. With no setters called, send posts an empty form and sendWithPayload
     * posts the empty default payload.
     */
    public static class RequestBuilder {

        public final static String STORE_PATH = "store";
        public final static String RED_ENVELOPE_PATH = "red-envelope";
        /**
         * Used for the default baseUrl and in the release branch of sendWithPayload. It has no
         * trailing slash, and each use appends one.
         */
        public final static String WEB_BASE_URL = "https://web.portal-main.example";
        public final static String TEST_HOST_56 = "http://10.1.1.56:8080";
        public final static String TEST_HOST_71 = "http://10.1.1.71:8080";
        public final static String TEST_HOST_101 = "http://10.1.1.101:8080";
        public final static String TEST_HOST_3 = "http://10.1.1.3:8080";
        public final static String TEST_HOST_11 = "http://10.1.1.11:8080";
        public final static String TEST_HOST_22 = "http://10.1.1.22:8080";
        public final static String TEST_HOST_239 = "http://10.1.1.239:8080";
        public final static String TEST_HOST_131 = "http://10.1.1.131:8080";
        /**
         * Starts as WEB_BASE_URL plus a slash. So the default env branch of send, and
         * sendWithPayload outside release, use it even when setBaseUrl is never called.
         */
        private String baseUrl = WEB_BASE_URL + "/";
        /**
         * An empty OkHttp form by default, so send has a body even if setParams is never called.
         */
        private FormBody params = new FormBody.Builder().build();
        /**
         * Null until setCallback is called; it is handed to HttpUtil as is.
         */
        private ResultCallback callback;
        /**
         * Empty by default, so the URL is the base followed straight by the suffix when no prefix
         * is set.
         */
        private String pathPrefix = "";
        private String pathSuffix = "";
        /**
         * Read only by sendWithPayload. send ignores it, just as sendWithPayload ignores params.
         */
        private String payload = "";

        /**
         * Appends a slash to the argument: setBaseUrl("h") stores "h/". A base already ending in a
         * slash, such as "h/", becomes "h//", so pass the base without one.
         */
        public RequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl + "/";
            return this;
        }

        /**
         * Replaces the whole form; only send reads it.
         */
        public RequestBuilder setParams(FormBody params) {
            this.params = params;
            return this;
        }

        /**
         * Adds a slash after the segment. For example, setPathPrefix(STORE_PATH) then
         * setPathSuffix("api/x") gives the base followed by "store/api/x".
         */
        public RequestBuilder setPathPrefix(String path) {
            this.pathPrefix = path + "/";
            return this;
        }

        /**
         * Stored as given, with no slash added on either side. A leading slash here would follow
         * the prefix's own slash and give two in a row.
         */
        public RequestBuilder setPathSuffix(String path) {
            this.pathSuffix = path;
            return this;
        }

        public RequestBuilder setPayload(String body) {
            this.payload = body;
            return this;
        }

        public RequestBuilder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The host comes from env. Release, ENV_PY and ENV_DEV each use a fixed host string that
         * already ends in the store segment and ignore baseUrl; any other env value uses baseUrl.
         * In every branch the URL ends with pathPrefix then pathSuffix, and the form goes through
         * requestAuto.
         */
        public void send() {
            // env is read on every send, so a change to it between sends changes the host of the
            // next request made by the same builder.
            switch (env) {
                // The fixed string already holds the store segment, so the prefix should name only
                // what follows it; a prefix of STORE_PATH would put that segment in twice.
                case ENV_RELEASE:
                    HttpUtil.requestAuto("https://mall.retail-main.example/store/" + pathPrefix + pathSuffix, params, callback);
                    break;
                case ENV_PY:
                    HttpUtil.requestAuto("http://mall.retail-staging.example/store/" + pathPrefix + pathSuffix, params, callback);
                    break;
                case ENV_DEV:
                    HttpUtil.requestAuto("http://192.168.88.201:8800/store/" + pathPrefix + pathSuffix, params, callback);
                    break;
                // Reached for any env value other than the three above, and the only branch of
                // send where setBaseUrl takes effect.
                default:
                    HttpUtil.requestAuto(baseUrl + pathPrefix + pathSuffix, params, callback);
                    break;
            }
        }

        /**
         * Posts payload as JSON; params play no part. Outside release it uses baseUrl, while in
         * release it uses WEB_BASE_URL, not the release host of send and not any value given to
         * setBaseUrl. If setBaseUrl was never called, both branches give the same URL, because
         * baseUrl starts as WEB_BASE_URL plus a slash.
         */
        public void sendWithPayload() {
            // ENV_PY and ENV_DEV fall in this branch too, so unlike send they use baseUrl here.
            if (env != ENV_RELEASE) {
                HttpUtil.postJson(baseUrl + pathPrefix + pathSuffix, payload, callback);
            } else {
                HttpUtil.postJson(WEB_BASE_URL + "/" + pathPrefix + pathSuffix, payload, callback);
            }
        }
    }
}
