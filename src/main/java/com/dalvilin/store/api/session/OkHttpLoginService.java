package com.dalvilin.store.api.session;

import java.util.concurrent.TimeUnit;

import com.dalvilin.net.callback.ApiCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Makes a new OkHttpClient for each login call and posts the JSON body asynchronously.
 */
public class OkHttpLoginService implements LoginService {

    public OkHttpLoginService() {
    }

    @Override
    public void login(String url, String body, Callback callback) {
        RequestBody requestBody = RequestBody.create(
                MediaType.b("application/json"), body);
        OkHttpClient client = new OkHttpClient.Builder()
                .a(5000L, TimeUnit.MILLISECONDS)
                .b(5000L, TimeUnit.MILLISECONDS)
                .a(new ApiCallback("示例商城接口"))
                .build();
        Request call = new Request.Builder()
                .a(url)
                .a(requestBody).build();
        Call requestCall = client.newCall(call);
        // The callback runs later on an OkHttp worker thread.
        requestCall.enqueue(callback);
    }
}
