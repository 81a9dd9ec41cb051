/*
 * Builds, once per process, the OkHttp client, the Retrofit instance and the ApiService proxy that
 * requests go through. The private constructor first builds the OkHttp client with three
 * interceptors and 10-second timeouts. It then gives that client to Retrofit with a Gson converter
 * that uses custom numeric adapters, an RxJava2 call adapter and a string converter, and finally
 * creates ApiService. The results live in static fields reached through the lazily created
 * singleton, and getService() is the shortcut to the API proxy.
 */
package com.dalvilin.store.base.mvp.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvilin.store.ApiService;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.mvp.net.interceptor.ErrorInterceptor;
import com.dalvilin.store.base.mvp.net.interceptor.HeaderInterceptor;
import com.dalvilin.store.base.mvp.net.interceptor.LoggingInterceptor;
import com.dalvilin.store.base.mvp.net.convert.JsonConverterFactory;
import com.dalvilin.store.base.mvp.net.convert.adapter.DoubleTypeAdapter;
import com.dalvilin.store.base.mvp.net.convert.adapter.FloatTypeAdapter;
import com.dalvilin.store.base.mvp.net.convert.adapter.IntegerTypeAdapter;
import com.dalvilin.store.base.mvp.net.convert.adapter.LongTypeAdapter;
import com.dalvilin.store.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类 构建Retrofit client
 */
public class RetrofitClient {

    //超时时长
    private static final int TIMEOUT = 10;

    private okhttp3.logging.HttpLoggingInterceptor.Logger logger = new okhttp3.logging.HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogUtils.error("OkHttp", message);
        }
    };

    /**
     * Retrofit consults converter factories in the order they were added, so the Gson converter is
     * asked before JsonConverterFactory for each body type.
     */
    private RetrofitClient() {
        // 初始化client
        initClient();

        //初始化retrofit
        retrofit = new Retrofit.Builder()
                //baseUrl须以/结尾
                .baseUrl(ApiEndpoints.getHostUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create(createGson()))//添加gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava2调用适配器
                .addConverterFactory(JsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        //create 接口
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Each adapter is registered for both the boxed and the primitive type because Gson looks
     * adapters up by exact type, so an int field needs its own entry; serializeNulls keeps null
     * fields in outgoing JSON.
     */
    private Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(float.class, new FloatTypeAdapter())
                .serializeNulls()
                .create();
    }

    /**
     * 单例模式创建 RetrofitClient
     */
    private static class InstanceHolder {
        /**
         * The JVM initializes this holder class on the first getInstance() call, so the client is
         * built once and only when first needed.
         */
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static ApiService apiService;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    public static ApiService getService() {
        return RetrofitClient.getInstance().getApiService();
    }

    public ApiService getApiService() {
        return apiService;
    }

    public OkHttpClient getClient() {
        // Builds the client if it does not exist yet; after getInstance() the constructor has
        // already set it.
        if (okHttpClient == null) {
            initClient();
        }
        return okHttpClient;
    }

    /**
     * 初始化okHttpClient
     */
    private void initClient() {
        // 创建okhttp实例，加入拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added on the request and in reverse on the
        // response, so HeaderInterceptor sees the request first and ErrorInterceptor sits closest
        // to the network.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new LoggingInterceptor());
        builder.addInterceptor(new ErrorInterceptor());
        // 超时设置
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // Lets OkHttp retry a request after certain connection failures, on top of the 10-second
        // limits on connecting, reading and writing.
        builder.retryOnConnectionFailure(true);
        okHttpClient = builder.build();

    }
}
