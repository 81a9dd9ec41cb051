package com.dalvilin.store.base.mvp;

/**
 * Lifecycle calls a presenter receives from its activity or fragment.
 */
public interface PresenterLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
