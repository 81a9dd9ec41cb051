/*
 * Uploads an image in two requests: a store call returns a token, a file name and a download base,
 * then the file is posted as multipart form data with that token and name. OkHttp delivers its
 * answer on a background thread, so each outcome goes through a main-thread handler. Any failed
 * step ends in one onFailure; success hands back the download URL built from the token's base and
 * file name.
 */
package com.dalvilin.store.utils;

import android.os.Handler;
import android.os.Looper;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.bean.TokenqiniuBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture: the store server gives a token, a file name and the download base, then the
 * file is posted as a form upload to the upload path on the app's host. Callbacks run on the main thread.
 */
public class FileUploader {
    private static final String UPLOAD_PATH = "/api/qiniu/upload";
    /**
     * Handler on the main looper; OkHttp callbacks arrive on worker threads, so both results are
     * posted here before they reach the caller.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface UploadCallback {
        /**
         * url is where the picture can now be downloaded.
         */
        void onSuccess(String url);

        void onFailure();
    }

    public static void upload(String path, UploadCallback callback) {
        upload(new File(path), callback);
    }

    public static void upload(final File file, final UploadCallback callback) {
        ApiEndpoints.getQiniuToken(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // The token bean supplies all three values used below: token and fileName go into
                // the form, and baseUrl goes into the result URL.
                final TokenqiniuBean token = new Gson().fromJson(data, TokenqiniuBean.class);
                // The file part is always labelled image/jpeg, whatever the file holds, and is
                // named after the file's own name.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token.token)
                        .addFormDataPart("key", token.fileName)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.getHostUrl() + UPLOAD_PATH).post(body).build())
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                fail(callback);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // The store server answers a refused upload with its code inside a 200: read the envelope's code as HttpUtil does.
                                int code;
                                try {
                                    // Any read or parse failure leaves code 0, which the check
                                    // below treats as a refused upload.
                                    code = new JSONObject(response.body().string()).optInt("code");
                                } catch (IOException | JSONException | IllegalStateException e) {
                                    code = 0;
                                }
                                // The body was already read into a string; closing releases the
                                // connection.
                                response.close();
                                if (code != 200) {
                                    fail(callback);
                                    return;
                                }
                                // Adds a slash only when the base lacks one: base "img" and file
                                // "a.jpg" give "img/a.jpg", and base "img/" gives the same.
                                final String url = token.baseUrl + (token.baseUrl.endsWith("/") ? "" : "/") + token.fileName;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(url);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onResult2(String code, String message) {
                // A token failure stops here; no upload request is made.
                fail(callback);
            }
        });
    }

    private static void fail(final UploadCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
