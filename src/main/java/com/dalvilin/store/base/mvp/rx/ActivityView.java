package com.dalvilin.store.base.mvp.rx;

import io.reactivex.disposables.Disposable;

/**
 * An activity that keeps its subscriptions and disposes them with its lifecycle.
 */
public interface ActivityView {
    void addDisposable(Disposable disposable);

    /**
     * Keeps at most max subscriptions; older ones are disposed.
     */
    void addDisposable(Disposable disposable, int max);

    void removeDisposable(Disposable disposable);
}
