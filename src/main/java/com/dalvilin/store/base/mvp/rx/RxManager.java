package com.dalvilin.store.base.mvp.rx;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Holds a screen's subscriptions and disposes them all on destroy.
 */
public class RxManager {
    private static final int DESTROY = 5;

    private final List<Disposable> disposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Adds, then disposes the oldest until at most max remain.
     */
    public synchronized void add(Disposable disposable, int max) {
        disposables.add(disposable);
        while (disposables.size() > max) {
            disposables.remove(0).dispose();
        }
    }

    /**
     * Forgets a finished subscription without disposing it.
     */
    public synchronized void remove(Disposable disposable) {
        disposables.remove(disposable);
    }

    /**
     * 0 start, 1 resume, 2 restart, 3 pause, 4 stop, 5 destroy.
     */
    public synchronized void onLifecycleEvent(int event) {
        if (event == DESTROY) {
            for (Disposable d : disposables) {
                d.dispose();
            }
            disposables.clear();
        }
    }
}
