/*
 * Sits in an OkHttp chain: it logs the method and URL before passing the request on, then logs the
 * status code and the start of the body.
 */
package com.dalvilin.net.callback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the start of its reply under the given tag.
 */
public class ApiInterceptor implements Interceptor {
    private final String tag;

    public ApiInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 4096 bytes without consuming the body, so the caller can still
        // read it.
        Log.d(tag, response.code() + " " + response.peekBody(4096).string());
        return response;
    }
}
