/*
 * Key strings for the values the app stores through SharedPrefs: login credentials and modes,
 * fingerprint settings, the API host, order search history, user info and the exchange notice
 * texts for the app and for orders. Writers and readers share one spelling this way.
 */
package com.dalvilin.store.constants;

/**
 * 本地存储 key
 */
public interface PrefKeys {

    String FINGER_PRINT_SWITCH_PREFIX = "fingerPrintSwitch-";

    /**
     * Same literal as the username key WYApplication reads directly, so both refer to one stored
     * value.
     */
    String  USERNAME_KEY = "username";

    String PASSWORD_KEY = "password";

    String EMPTY_STRING = "";

    /**
     * Matches the literal loginType that WYApplication passes to SharedPrefs.getInt.
     */
    String LOGIN_TYPE_KEY = "loginType";

    String LOGIN_WAY_KEY = "loginWay"; // 登录方式

    String FINGER_TIP_SHOWN_PREFIX = "isShowFingerTip-"; // 指纹登录TIP 是否已经显示过了

    String EMPTY_STRING_2 = "";

    // 登录是否过期，标志位
    String TOKEN_EXIT_KEY = "isTokenExit";

    String ORDER_SEARCH_HISTORY_KEY = "orderSearchHistory";  //订单 搜索 历史

    String SHARE_PERSON_KEY = "sharePerson";

    String USER_INFO_KEY = "UserInfo";

    /**
     * Read in WYApplication.initHostUrlType; a stored int here replaces ApiUrls.env at start-up.
     */
    String HOST_URL_TYPE_KEY = "hostUrlType"; // 链接地址 类型 标志位

    String HOST_URL_COMMON_KEY = "hostUrlCommon"; // 链接地址


    /**
     * App 兑换信息提示文字Key**
     */
    String EXCHANGE_POOL_EMPTY_KEY = "exchangePoolEmpty";

    String EXCHANGE_PERSON_LIMIT_KEY = "exchangePersonLimit";

    String EXCHANGE_PERSON_REFUSE_KEY = "exchangePersonRefuse";

    String EXCHANGE_ACTIVITY_END_KEY = "exchangeActivityEnd"; // 兑换活动已经结束

    String EXCHANGE_ACTIVITY_NOT_START_KEY = "exchangeActivityNotStart"; // 兑换活动尚未开始

    String EXCHANGE_PERIOD_KEY = "exchangePeriod";


    /**
     * 订单 兑换信息提示文字Key**
     */
    String ORDER_EXCHANGE_POOL_EMPTY_KEY = "orderExchangePoolEmpty";

    String ORDER_EXCHANGE_PERSON_LIMIT_KEY = "orderExchangePersonLimit";

    String ORDER_EXCHANGE_PERSON_REFUSE_KEY = "orderExchangePersonRefuse";

    String ORDER_EXCHANGE_ACTIVITY_END_KEY = "orderExchangeActivityEnd"; // 兑换活动已经结束

    String ORDER_EXCHANGE_ACTIVITY_NOT_START_KEY = "orderExchangeActivityNotStart"; // 兑换活动尚未开始

    String ORDER_EXCHANGE_PERIOD_KEY = "orderExchangePeriod";

}
