/*
 * Turns setUserVisibleHint into callbacks. Becoming visible sets userVisible, calls lazyLoad and
 * then onUserVisible, whose default calls lazyLoad again. Becoming hidden clears the flag and
 * calls onInvisible.
 */
package com.dalvilin.store.base;

public abstract class LazyFragment extends com.trello.rxlifecycle2.components.support.RxFragment {
    /**
     * Starts true, so a fragment that never receives a visibility hint still counts as visible.
     */
    protected boolean userVisible = true;//用户是否可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
            onUserVisible();
        } else {
            userVisible = false;
            onInvisible();
        }

    }

    /**
     * 在这里实现Fragment数据的懒加载
     */
    protected abstract void lazyLoad();

    /**
     * 用户可见时执行的操作
     */
    protected void onUserVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
