/*
 * Sends a login body as a JSON POST with OkHttp and hands the raw reply to the caller's Callback.
 * A new client is built for each call, with 5-second connect and read timeouts and an
 * ApiInterceptor. The request is enqueued, so the callback runs on OkHttp's worker thread and this
 * method returns at once.
 */
package com.dalvilin.store.api.session;

import java.util.concurrent.TimeUnit;

import com.dalvilin.net.callback.ApiInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpLoginService implements LoginService {

    public OkHttpLoginService() {
    }

    @Override
    public void login(String url, String body, Callback callback) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), body);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ApiInterceptor("示例商城接口"))
                .build();
        Request call = new Request.Builder()
                .url(url)
                .post(requestBody).build();
        Call requestCall = client.newCall(call);
        requestCall.enqueue(callback);
    }
}
