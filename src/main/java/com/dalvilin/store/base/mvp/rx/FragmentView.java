/*
 * Same subscription-keeping contract as ActivityView, for fragments.
 */
package com.dalvilin.store.base.mvp.rx;

import io.reactivex.disposables.Disposable;

/**
 * The fragment counterpart of ActivityView.
 */
public interface FragmentView {
    void addDisposable(Disposable disposable);

    void addDisposable(Disposable disposable, int max);

    void removeDisposable(Disposable disposable);
}
