/*
 * Binds the fragment's scroll view and row container fields by id, throwing during construction if
 * either view is absent or of another type, and clears both fields on unbind.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CommodityDetailNumFragment_ViewBinding<T extends CommodityDetailNumFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CommodityDetailNumFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'myScrollView'", ScrollView.class);
        target.llCdDetail = Utils.findRequiredViewAsType(source, R.id.ll_cd_detail, "field 'llCdDetail'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, since the target was cleared by the first, so each binding is
        // unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myScrollView = null;
        target.llCdDetail = null;

        this.target = null;
    }
}
