/*
 * Receives a request's outcome: success with data, or a code and message only.
 */
package com.dalvilin.net.callback;

public interface ResultCallback {
    //网络请求结果回调,data返回字符串
    public abstract void onResultWithData(String code, String message, String data);
    //不需要返回data的回调
    public abstract void onResult2(String code, String message);

}
