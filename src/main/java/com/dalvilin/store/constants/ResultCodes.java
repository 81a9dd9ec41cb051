/*
 * Integer codes returned by the backend, which responses are compared against: HTTP 200 for a
 * successful call, several numeric result codes, and a few small constant values.
 */
package com.dalvilin.store.constants;

/**
 * 后台返回的状态码
 */
public class ResultCodes {


    /**
     * 200 请求接口 成功
     */
    public static final int HTTP_STATUS_OK = 200;

    public static final int RESULT_CODE_1101 = 1101;

    public static final int RESULT_CODE_1004 = 1004;

    public static final int RESULT_CODE_1005 = 1005;

    public static final int RESULT_CODE_1007 = 1007;

    public static final int RESULT_CODE_1018 = 1018;

    public static final int VALUE_NEGATIVE_ONE = -1;
    public static final int VALUE_10_A = 10;
    public static final int VALUE_10_B = 10;
    public static final int VALUE_10_C = 10;
    public static final int VALUE_10_D = 10;
}
