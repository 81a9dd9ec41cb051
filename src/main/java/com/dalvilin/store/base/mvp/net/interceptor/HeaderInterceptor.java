/*
 * Adds a bearer Authorization header built from the stored token to each request that passes, and
 * leaves the request as it is when no token is stored.
 */
package com.dalvilin.store.base.mvp.net.interceptor;

import com.dalvilin.store.libcommon.toast.SharedPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored token as "Authorization: Bearer <token>", as HttpUtil does.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (SharedPrefs.contains("token")) {
            // header() replaces any Authorization already on the request instead of adding a
            // second one.
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + SharedPrefs.getString("token"))
                    .build();
        }
        return chain.proceed(request);
    }
}
