// Stand-in for the NetEase IM (nimlib) SDK: a pending request; with no IM server it never completes.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    public void setCallback(RequestCallback<T> callback) {}
}
