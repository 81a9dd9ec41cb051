// Stand-in for the Easemob (hyphenate) IM SDK: the outcome of an SDK call that yields a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);
    void onError(int error, String errorMsg);
}
