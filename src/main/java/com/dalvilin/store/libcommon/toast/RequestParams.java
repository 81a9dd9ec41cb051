/*
 * Names a fixed set of string keys as public constants, with no behavior of its own. The values
 * mix snake_case, camelCase and one capitalized name, so each key should be used through its
 * constant rather than retyped.
 */
package com.dalvilin.store.libcommon.toast;

public class RequestParams {
    public static final String SEARCH_KEY = "search";
    public static final String SEARCH_SAVE_KEY = "search_save";
    public static final String NAME_KEY = "name";
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String PAGE_SIZE_KEY = "pageSize";
    public static final String EMPTY_KEY = "";
    public static final String ADVERTISEMENT_ID_KEY = "advertisementId";
    public static final String ACCOUNT_ID_KEY = "accountId";
    public static final String WEB_URL_KEY = "web_url";
    public static final String GOODS_DETAIL_KEY = "goodsDetail";
    public static final String STORE_KEY = "store";
    public static final String CHILD_STORE_KEY = "childStore";
    public static final String SPECIAL_KEY = "special";
    public static final String NICK_NAME_KEY = "nickName";
    public static final String EMPTY_VALUE = "";
    public static final String HEAD_PORTRAIT_URL_KEY = "headPortraitUrl";
    public static final String REAL_NAME_KEY = "realName";
    public static final String BIRTHDAY_KEY = "birthday";
    public static final String TYPE_KEY = "type";
    public static final String USERNAME_KEY = "username";
    /**
     * This is the only value that starts with a capital letter, and string keys compare
     * case-sensitively.
     */
    public static final String NEW_PASSWORD_KEY = "NewPassword";
    public static final String EXTENSION_KEY = "extension";
    public static final String PRODUCT_ID_KEY = "productId";
    public static final String PRODUCT_SPECIFICATIONS_ID_KEY = "productSpecificationsId";

}
