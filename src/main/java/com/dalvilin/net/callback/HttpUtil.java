/*
 * Sends POST requests through OkHttp and turns the server's JSON reply into calls on a
 * ResultCallback. request and postJson each build a client, attach a Bearer token read from
 * SharedPrefs under "token" when required, and enqueue the call so it runs asynchronously. The
 * callback is therefore invoked from OkHttp's background thread, not the UI thread. Both read the
 * reply's "code" field and map it to onResultWithData for 200 or to onResult2 for everything else,
 * posting a TokenErrorEvent on the EventBus for the login and token codes. requestAuto,
 * requestWithoutToken and postEmpty are shorthands over request.
 */
package com.dalvilin.net.callback;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalvilin.store.libcommon.event.TokenErrorEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;

/**
 * 网络请求
 */
public class HttpUtil {
    private static final String LOG_TAG = "HttpUtil";
    /**
     * Shared by all calls: each request or postJson replaces it with a newly built client, while
     * calls already enqueued keep the client that created them.
     */
    private static OkHttpClient client;
    /**
     * 15000 ms, that is 15 seconds, used for both the connect and the read timeout.
     */
    private static final long CONNECT_TIMEOUT_MS = 15000;
    private static final long READ_TIMEOUT_MS = 15000;

    /**
     * tokenOrNo decides whether the Authorization header is attached. body is sent as given, so
     * its content type comes from how the caller built it. The method returns at once and the
     * result arrives later through callback.
     */
    public static void request(boolean tokenOrNo, String urlS, RequestBody body, final ResultCallback callback) {
        // This client retries on connection failure and passes every request through an
        // ApiInterceptor built with a label string.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new ApiInterceptor("示例商城接口"))
                .build();
        // With a token the header value is "Bearer " followed by the stored string, so a stored
        // token abc gives "Bearer abc".
        final Request request = tokenOrNo ? new Request.Builder().url(urlS).post(body).addHeader("Authorization", "Bearer " + SharedPrefs.getString("token")).build()
                : new Request.Builder().url(urlS).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(LOG_TAG, "http failed:" + e.getMessage());
                String result = "网络异常";
                // A SocketTimeoutException, or any failure message containing "timeout", is
                // reported as a connection timeout, and other I/O failures as a network error. The
                // code is passed as an empty string in both cases, which lets callers tell
                // transport failures from server replies.
                if (e instanceof SocketTimeoutException || (e.getMessage() != null && e.getMessage().contains("timeout"))) {
                    result = "连接超时";
                }
                callback.onResult2("", result);
                // After the callback it also broadcasts a plain String event on the EventBus; the
                // failure path of postJson does not do this.
                org.greenrobot.eventbus.EventBus.getDefault().post("rongbaonetfail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The HTTP status is not checked, so whatever body arrives, including the body
                    // of an error status, is parsed as a JSON object. A body that is not a JSON
                    // object throws JSONException and ends as a parse failure.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Dispatch is by the JSON code, not the HTTP status. A code that is not an int
                    // makes getInt throw JSONException, which is also reported as a parse failure.
                    if (jsonObject.has("code")) {
                        //接口返回码
                        switch (jsonObject.getInt("code")) {
                            case 200://正常返回, 注意data可能包含的是list
                                // For example, {"code":200,"desc":"ok","data":[1,2]} yields
                                // onResultWithData("200", "ok", "[1,2]"). A missing desc or data
                                // becomes an empty string.
                                callback.onResultWithData(Integer.toString(jsonObject.getInt("code")), jsonObject.has("desc") ? jsonObject.getString("desc") : "",  jsonObject.has("data") ? extractData(jsonObject) : "");
                                break;
                            // Codes 1004, 1101 and 1007 each pass a fixed message and post a
                            // TokenErrorEvent with its default type.
                            case 1004://用户未登录
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "用户未登录");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                                break;
                            case 1101://用户不存在
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "用户不存在");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                                break;
                            case 1007://用户或密码错误
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "用户名或密码错误");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                                break;
                            case 1005: //token过期
                                // The expiry flag is stored before the callback and the event, so
                                // anything reacting to either can already read isTokenExit as 1.
                                // The event carries type 1 and the message is empty.
                                SharedPrefs.putInt("isTokenExit", 1);
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "");
                                TokenErrorEvent tk_token = new TokenErrorEvent();
                                tk_token.setType(1);
                                org.greenrobot.eventbus.EventBus.getDefault().post(tk_token);
                                break;
                            case 1018://token无效
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "");
                                TokenErrorEvent tk_token_invalid = new TokenErrorEvent();
                                // This event uses the code itself, 1018, as its type, unlike the
                                // expiry case, which uses 1.
                                tk_token_invalid.setType(1018);
                                org.greenrobot.eventbus.EventBus.getDefault().post(tk_token_invalid);
                                break;
                            case 1012:
                                // For 1012 and 1311 the data field, not desc, is passed as the
                                // message after extractData turns it into text.
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), jsonObject.has("data") ? extractData(jsonObject) : "");
                                break;
                            case 1311:
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), jsonObject.has("data") ? extractData(jsonObject) : "");
                                break;
                            default://其他异常
                                // Any other code uses desc when it is present, and otherwise a
                                // fixed unknown-error text.
                                if (jsonObject.has("desc"))
                                    callback.onResult2(Integer.toString(jsonObject.getInt("code")), jsonObject.getString("desc"));
                                else
                                    callback.onResult2(Integer.toString(jsonObject.getInt("code")), "未知错误");
                                break;
                        }
                    } else {
                        // Valid JSON without a code field is reported as a network error with an
                        // empty code.
                        callback.onResult2("", "网络错误");
                    }
                } catch (JSONException ex) {
                    // JSON errors, IllegalStateException and I/O errors while reading the body all
                    // go to onResult2 with an empty code, as transport failures do. Parse problems
                    // get a parse-failure text and I/O problems a network-error text.
                    callback.onResult2("", "解析失败");
                    ex.printStackTrace();
                } catch (IllegalStateException ex) {
                    callback.onResult2("", "解析失败");
                    ex.printStackTrace();
                } catch (IOException ex) {
                    callback.onResult2("", "网络异常");
                    ex.printStackTrace();
                }
            }
        });
    }

    //取出data字段，非字符串时转为字符串
    private static String extractData(JSONObject jsonObject) throws JSONException {
        // opt returns the raw value. A string is returned unchanged and anything else goes through
        // String.valueOf, so the array [1,2] becomes "[1,2]" and a JSON null becomes "null".
        Object tmpObject = jsonObject.opt("data");
        String tmpString;
        if (tmpObject instanceof String) {
            tmpString = (String) tmpObject;
        } else if (jsonObject != null) {
            tmpString = String.valueOf(tmpObject);
        } else {
            tmpString = "";
        }
        return tmpString;
    }


    /**
     * Sends json_string as an application/json body. The token header is attached whenever
     * SharedPrefs holds a "token" entry, so unlike request, the caller does not choose.
     */
    public static void postJson(String url, String json_string, final ResultCallback callback) {
        // The media type carries no charset, so OkHttp encodes the string as UTF-8.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json_string);
        // Unlike request, this client leaves retryOnConnectionFailure at its OkHttp default
        // instead of setting it.
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new ApiInterceptor("示例商城接口"))
                .build();
        final Request request = !SharedPrefs.contains("token") ? new Request.Builder().url(url).post(jsonBody).build()
                : new Request.Builder().url(url).post(jsonBody).addHeader("Authorization", "Bearer " + SharedPrefs.getString("token")).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(LOG_TAG, "http failed:" + e.getMessage());
                String result = "网络异常";
                if (e instanceof SocketTimeoutException || (e.getMessage() != null && e.getMessage().contains("timeout"))) {
                    result = "连接超时";
                }
                // The failure is reported only through the callback; no EventBus event is posted
                // on this path.
                callback.onResult2("", result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The code mapping matches request, except that 1101, 1012 and 1311 have no
                    // case here. Those codes fall to the default branch and use desc or the
                    // unknown-error text.
                    if (jsonObject.has("code")) {
                        //接口返回码
                        switch (jsonObject.getInt("code")) {
                            case 200://正常返回, 注意data可能包含的是list
                                callback.onResultWithData(Integer.toString(jsonObject.getInt("code")), jsonObject.has("desc") ? jsonObject.getString("desc") : "", jsonObject.has("data") ? extractData(jsonObject) : "");
                                break;
                            case 1004://用户未登录
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "用户未登录");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                                break;
                            case 1007://用户或密码错误
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "用户名或密码错误");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                                break;
                            case 1005: //token过期
                                SharedPrefs.putInt("isTokenExit", 1);
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "");
                                TokenErrorEvent tk_token = new TokenErrorEvent();
                                tk_token.setType(1);
                                org.greenrobot.eventbus.EventBus.getDefault().post(tk_token);
                                break;
                            case 1018://token无效
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), "");
                                TokenErrorEvent tk_token_invalid = new TokenErrorEvent();
                                tk_token_invalid.setType(1018);
                                org.greenrobot.eventbus.EventBus.getDefault().post(tk_token_invalid);
                                break;
                            default://其他异常
                                if (jsonObject.has("desc"))
                                    callback.onResult2(Integer.toString(jsonObject.getInt("code")), jsonObject.getString("desc"));
                                else
                                    callback.onResult2(Integer.toString(jsonObject.getInt("code")), "未知错误");
                                break;
                        }
                    } else {
                        callback.onResult2("", "网络错误");
                    }
                } catch (JSONException ex) {
                    callback.onResult2("", "解析失败");
                    ex.printStackTrace();
                } catch (IllegalStateException ex) {
                    callback.onResult2("", "解析失败");
                    ex.printStackTrace();
                } catch (IOException ex) {
                    callback.onResult2("", "网络异常");
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void requestAuto(String url, RequestBody jsonBody, ResultCallback callback) {
        // Attaches the token header only when SharedPrefs holds a "token" entry.
        request(SharedPrefs.contains("token"), url, jsonBody, callback);
    }

    public static void requestWithoutToken(String url, RequestBody body, ResultCallback callback) {
        // Never sends the Authorization header, even when a token is stored.
        request(false, url, body, callback);
    }

    public static void postEmpty(String url, ResultCallback callback) {
        // Posts an empty form body without a token header.
        request(false, url, new FormBody.Builder().build(), callback);
    }

}
