/*
 * Logs at debug level each request's method and URL, then the reply's status code and the start of
 * its body.
 */
package com.dalvilin.store.base.mvp.net.interceptor;

import com.dalvilin.store.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the start of its reply under "OkHttp".
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.debug("OkHttp", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 4096 bytes, so the caller can still read the full body
        // afterwards.
        LogUtils.debug("OkHttp", response.code() + " " + response.peekBody(4096).string());
        return response;
    }
}
