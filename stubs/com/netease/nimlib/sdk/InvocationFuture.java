// Stand-in for the NetEase IM (nimlib) SDK: a pending request; with no IM server it always fails (415, network unavailable).
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    public void setCallback(RequestCallback<T> callback) { callback.onFailed(415); }
}
