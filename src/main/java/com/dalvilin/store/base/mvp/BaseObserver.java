/*
 * Base RxJava observer for Retrofit calls that ties each request to a presenter's view: on
 * subscribe it may show a loading indicator, and on completion or error it may hide it and
 * unregister itself from an ActivityView's disposables. onNext takes a retrofit Response, extracts
 * a BaseResponse from its body or error body, and dispatches on the code field. Code 200 goes to
 * the subclass's onSuccess, the listed token and login codes post a TokenErrorEvent on the
 * EventBus, and other codes go to showError. Every view call first checks that the presenter and
 * its view are non-null, because BasePresenter.onDestroy clears the view.
 */
package com.dalvilin.store.base.mvp;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvilin.store.base.mvp.rx.ActivityView;
import com.dalvilin.store.libcommon.event.TokenErrorEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.LogUtils;

import java.io.IOException;

import retrofit2.Response;

/**
 * Subclasses implement onSuccess and can override showError, shouldHideDialog and isShowDialog to
 * change the user feedback.
 */
public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    protected BasePresenter presenter;
    /**
     * Defaults to true; only the boolean constructor turns the loading indicator off, and both
     * onStart and the hide calls read it through isShowDialog().
     */
    private boolean showDialog = true;
    private int maxCount = Integer.MAX_VALUE;
    private String tag;

    /**
     * Passes 5 as the maxDisposable value for addDisposable; the String and boolean constructors
     * also delegate here.
     */
    public BaseObserver(BasePresenter presenter) {
        this(presenter, 5);
    }

    /**
     * Registration happens only when the presenter has a view that is an ActivityView; otherwise
     * the observer is not tracked, and the remove calls later make the same check.
     */
    public BaseObserver(BasePresenter presenter, int maxDisposable) {
        this.presenter = presenter;
        if (this.presenter != null && this.presenter.getView() != null) {
            if (this.presenter.getView() instanceof ActivityView) {
                ((ActivityView) this.presenter.getView()).addDisposable(this, maxDisposable);
            }
        }
    }


    public BaseObserver(BasePresenter presenter, String tag) {
        this(presenter, 5);
        // tag is set after the delegated constructor, so it only changes the loading message shown
        // in onStart().
        this.tag = tag;
    }

    public BaseObserver(BasePresenter presenter, boolean showDialog) {
        this(presenter, 5);
        this.showDialog = showDialog;
    }

    // 订阅开始时回调，按需显示加载框
    @Override
    protected void onStart() {
        // DisposableObserver calls onStart once on subscription, before any onNext, so the
        // indicator is up while the request runs.
        super.onStart();
        if (isShowDialog()) {
            if (presenter != null) {
                if (presenter.getView() != null) {
                    // A null or empty tag falls back to the plain showLoading().
                    if (TextUtils.isEmpty(tag)) {
                        presenter.getView().showLoading();
                    } else {
                        presenter.getView().showLoadingWithMessage(tag);
                    }
                }
            }
        }
    }

    /**
     * Unlike onComplete, the hide here ignores shouldHideDialog(), so an override that keeps the
     * indicator after success still has it hidden on failure; the error is reported with status -1
     * and the exception's message.
     */
    @Override
    public void onError(Throwable e) {
        if (presenter != null) {
            if (presenter.getView() != null) {
                if (isShowDialog()) {
                    presenter.getView().hideLoading();
                }
                if (presenter.getView() instanceof ActivityView) {
                    ((ActivityView) presenter.getView()).removeDisposable(this);
                }
            }
        }
        showError(-1, e.getMessage());
    }

    /**
     * The base behaviour only logs the message under the OkHttp tag, and a null or empty message,
     * such as the empty text sent for code 1018, returns without logging; it is public so
     * subclasses can override it to show the error.
     */
    public void showError(int statusCode, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        LogUtils.error("OkHttp", errorMsg);
    }

    /**
     * Runs after the last onNext; the indicator is hidden only when shouldHideDialog() agrees, and
     * then the observer is removed from the ActivityView's disposables.
     */
    @Override
    public void onComplete() {
        if (presenter != null) {
            if (presenter.getView() != null) {
                if (isShowDialog()) {
                    if (shouldHideDialog()) {
                        presenter.getView().hideLoading();
                    }
                }
                if (presenter.getView() instanceof ActivityView) {
                    ((ActivityView) presenter.getView()).removeDisposable(this);
                }
            }
        }
    }


    @Override
    public void onNext(T t) {

        // Null items are ignored, and so are items that are not a retrofit Response, because the
        // dispatch below runs only for Response.
        if (t == null) {
            return;
        }

        try {
            if (t instanceof Response) {
                // A null result means the body was not a BaseResponse or the error body parsed to
                // null; the fixed unknown-error message is then reported with status -1.
                BaseResponse response = parseResponse((Response) t);
                if (response == null) {
                    showError(-1, "未知错误");
                    return;
                }
                int errorCode = response.getCode();
                // Example: code 200 reaches onSuccess; code 1004 reports the not-logged-in message
                // and posts an untyped TokenErrorEvent; 1311, 1012 or any unlisted code such as
                // 500 reports the server's own message.
                switch (errorCode) {
                    //TOKEN已失效
                    case 1005:
                        // Only this case sets the isTokenExit flag. Receivers tell it apart by
                        // event type 1.
                        SharedPrefs.putInt("isTokenExit", 1);
                        showError(errorCode, "token已失效");
                        TokenErrorEvent event = new TokenErrorEvent();
                        event.setType(1);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        break;
                    // Posts an event typed 1018 but passes an empty message, so the base showError
                    // logs nothing for this code.
                    case 1018:
                        showError(errorCode, "");
                        TokenErrorEvent event2 = new TokenErrorEvent();
                        event2.setType(1018);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event2);
                        break;
                    //用户名或密码错误
                    case 1007:
                        showError(errorCode, "用户名或密码错误");
                        // 1007, 1004 and 1101 post a TokenErrorEvent with its type left unset.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                        break;
                    //用户未登录
                    case 1004:
                        showError(errorCode, "用户未登录");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                        break;
                    case 1311:
                        showError(errorCode, response.getMessage());
                        break;
                    //用户不存在
                    case 1101:
                        showError(errorCode, "用户不存在");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenErrorEvent());
                        break;
                    case 1012:
                        showError(errorCode, response.getMessage());
                        break;
                    case 200:
                        onSuccess(response);
                        break;
                    default:
                        showError(errorCode, response.getMessage());
                        break;
                }

            }
        } catch (Exception e) {
            // Catches failures from parsing, from reading the error body and from onSuccess
            // itself, so they never reach onError, and hiding the indicator is left to onComplete.
            e.printStackTrace();
        }

    }


    /**
     * 解析response对象
     *
     * @param response 一个Response对象
     * @return 返回一个BaseResponse对象，无法解析时返回null
     * @throws IOException 读取errorBody失败时抛出
     */
    @Nullable
    private BaseResponse parseResponse(Response response) throws IOException {
        BaseResponse baseResponse = null;
        // Retrofit leaves body() null for non-2xx responses, so the envelope is read from the
        // error body text with a plain Gson that has none of RetrofitClient's numeric adapters.
        if (response.body() == null) {
            //body为空时从errorBody中解析
            String errorBody = response.errorBody().string();
            Gson gson = new Gson();
            baseResponse = gson.fromJson(errorBody, BaseResponse.class);
        } else {
            // A successful body of any other type yields null, which onNext reports as an unknown
            // error.
            if (response.body() instanceof BaseResponse) {
                baseResponse = (BaseResponse) response.body();
            } else {
                return null;
            }
        }
        return baseResponse;
    }

    /**
     * Hook read only by onComplete; returning false keeps the indicator showing after a successful
     * stream.
     */
    protected boolean shouldHideDialog() {
        return true;
    }

    protected boolean isShowDialog() {
        return showDialog;
    }

    /**
     * Called only for code 200 with the parsed envelope; the parameter is the raw BaseResponse
     * type, so the subclass casts the data it needs.
     */
    protected abstract void onSuccess(BaseResponse response);

}
