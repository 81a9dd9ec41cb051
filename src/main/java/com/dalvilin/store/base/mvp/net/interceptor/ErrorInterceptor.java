/*
 * Rewraps transport failures from the rest of the chain as IOExceptions with one of two messages
 * for the user, keeping the original as the cause.
 */
package com.dalvilin.store.base.mvp.net.interceptor;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Gives transport failures HttpUtil's wording, which BaseObserver then shows.
 */
public class ErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            throw new IOException("连接超时", e);
        } catch (IOException e) {
            throw new IOException("网络异常", e);
        }
    }
}
