/*
 * Display callbacks that a presenter's view provides; BaseObserver calls the loading pair around
 * each request.
 */
package com.dalvilin.store.base.mvp;

/**
 * @describe View基类
 */

public interface IView {

    void showLoadingWithMessage(String message);

    void showToast(String message);

    void showLoading();

    void hideLoading();

}
