/*
 * Declares the Retrofit endpoints the app posts to: the ad list with a string map as body, login
 * with a LoginBean body, and the version check with type and version as query parameters. Each
 * returns an RxJava Observable, and login and checkVersion also wrap the full HTTP Response.
 */
package com.dalvilin.store;

import com.dalvilin.store.base.mvp.BaseResponse;
import com.dalvilin.store.bean.LoginBean;

import java.util.HashMap;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取广告列表
     */
    @POST("api/selectionNewProduct/findSelectionAdList")
    Observable<BaseResponse> findSelectionAdList(@Body HashMap<String, String> map);

    /**
     * 登录
     */
    @POST("api/authenticate")
    Observable<Response<BaseResponse>> login(@Body LoginBean loginBean);
    /**
     * 检查更新版本
     */
    @POST("api/versionUpgrade/checkVersionUpgrade")
    Observable<Response<BaseResponse>> checkVersion(@Query("type") String type, @Query("version") int version);

}
