package com.dalvilin.store.api.session;

import com.dalvilin.net.callback.ApiInterceptor;
import com.dalvilin.store.libcommon.toast.SharedPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts a QQ sign-in as JSON. Unlike OkHttpLoginService it sends the stored token too, so that a
 * signed-in user binds the account instead of logging in.
 */
public class ThirdPartyLoginService implements LoginService {

    @Override
    public void login(String url, String body, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ApiInterceptor("示例商城接口"))
                .build();
        Request.Builder request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body));
        if (SharedPrefs.contains("token")) {
            request.header("Authorization", "Bearer " + SharedPrefs.getString("token"));
        }
        client.newCall(request.build()).enqueue(callback);
    }
}
