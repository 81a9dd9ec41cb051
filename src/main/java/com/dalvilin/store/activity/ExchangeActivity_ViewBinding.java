/*
 * Connects ExchangeActivity's annotated fields and click handlers to the views under a root view.
 * The constructor looks up each id, stores the view in the matching target field, and for each
 * clickable row keeps its own reference and sets a listener that calls the target's handler.
 * unbind undoes this: it clears the target fields, detaches the listeners and drops the target, so
 * a second unbind is rejected.
 */
package com.dalvilin.store.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
    /**
     * Held until unbind, which checks it to refuse a second call.
     */
    protected T target;
    /**
     * These references keep each view that got a listener so unbind can detach it.
     */
    private View viewExchangeApply;
    private View viewExchangeReason;
    private View viewExchangeMoney;
    private View viewExchangeCamera;
    private View viewFbConfirm;
    private View viewExchangeBack;
    private View viewExchangeCompany;

    /**
     * The Required lookups fail with the quoted field description when an id is absent or its view
     * has another type.
     */
    @UiThread
    public ExchangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etExchangeApply = Utils.findRequiredViewAsType(source, R.id.et_exchange_apply, "field 'etExchangeApply'", TextView.class);
        // Reused for each clickable row between lookup, cast and listener setup.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_exchange_apply, "field 'llExchangeApply' and method 'onViewClicked'");
        target.llExchangeApply = Utils.castView(view, R.id.ll_exchange_apply, "field 'llExchangeApply'", LinearLayout.class);
        viewExchangeApply = view;
        // A debouncing listener drops a click that arrives while a previous one is still pending,
        // so a double tap cannot open two dialogs or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etExchangeReason = Utils.findRequiredViewAsType(source, R.id.et_exchange_reason, "field 'etExchangeReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exchange_reason, "field 'llExchangeReason' and method 'onViewClicked'");
        target.llExchangeReason = Utils.castView(view, R.id.ll_exchange_reason, "field 'llExchangeReason'", LinearLayout.class);
        viewExchangeReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'tvExchangeMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exchange_money, "field 'llExchangeMoney' and method 'onViewClicked'");
        target.llExchangeMoney = Utils.castView(view, R.id.ll_exchange_money, "field 'llExchangeMoney'", LinearLayout.class);
        viewExchangeMoney = view;
        // This row forwards to onViewClicked(View) like the others, but that switch has no case
        // for its id, so a click does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etExchangeContent = Utils.findRequiredViewAsType(source, R.id.et_exchange_content, "field 'etExchangeContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_exchange_camera, "field 'llExchangeCamera' and method 'onViewClicked'");
        target.llExchangeCamera = Utils.castView(view, R.id.ll_exchange_camera, "field 'llExchangeCamera'", LinearLayout.class);
        viewExchangeCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_confirm, "field 'rlFbConfirm' and method 'onViewClicked'");
        target.rlFbConfirm = Utils.castView(view, R.id.rl_fb_confirm, "field 'rlFbConfirm'", RelativeLayout.class);
        viewFbConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange_Back, "field 'rlExchangeBack' and method 'onViewClicked'");
        target.rlExchangeBack = Utils.castView(view, R.id.rl_exchange_Back, "field 'rlExchangeBack'", RelativeLayout.class);
        viewExchangeBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only the back row calls the no-argument overload, which finishes the activity.
                target.onViewClicked();
            }
        });
        target.rlvExchangeCamera = Utils.findRequiredViewAsType(source, R.id.rlv_exchange_camera, "field 'rlvExchangeCamera'", RecyclerView.class);
        target.etExchangeCompany = Utils.findRequiredViewAsType(source, R.id.et_exchange_company, "field 'etExchangeCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exchange_company, "field 'llExchangeCompany' and method 'onViewClicked'");
        target.llExchangeCompany = Utils.castView(view, R.id.ll_exchange_company, "field 'llExchangeCompany'", LinearLayout.class);
        viewExchangeCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are bound to fields but get no listener.
        target.etExchangeNumber = Utils.findRequiredViewAsType(source, R.id.et_exchange_number, "field 'etExchangeNumber'", EditText.class);
        target.llExchangeNumber = Utils.findRequiredViewAsType(source, R.id.ll_exchange_number, "field 'llExchangeNumber'", LinearLayout.class);
        target.rltCamera = Utils.findRequiredViewAsType(source, R.id.rltCamera, "field 'rltCamera'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared UiThread the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same fields the constructor filled, so the activity no longer refers to the
        // views.
        target.etExchangeApply = null;
        target.llExchangeApply = null;
        target.etExchangeReason = null;
        target.llExchangeReason = null;
        target.tvExchangeMoney = null;
        target.llExchangeMoney = null;
        target.etExchangeContent = null;
        target.llExchangeCamera = null;
        target.rlFbConfirm = null;
        target.rlExchangeBack = null;
        target.rlvExchangeCamera = null;
        target.etExchangeCompany = null;
        target.llExchangeCompany = null;
        target.etExchangeNumber = null;
        target.llExchangeNumber = null;
        target.rltCamera = null;

        // Each anonymous listener holds the final target, so detaching it stops the views from
        // keeping the activity reachable.
        viewExchangeApply.setOnClickListener(null);
        viewExchangeApply = null;
        viewExchangeReason.setOnClickListener(null);
        viewExchangeReason = null;
        viewExchangeMoney.setOnClickListener(null);
        viewExchangeMoney = null;
        viewExchangeCamera.setOnClickListener(null);
        viewExchangeCamera = null;
        viewFbConfirm.setOnClickListener(null);
        viewFbConfirm = null;
        viewExchangeBack.setOnClickListener(null);
        viewExchangeBack = null;
        viewExchangeCompany.setOnClickListener(null);
        viewExchangeCompany = null;

        // Cleared last; a later unbind then sees null and throws.
        this.target = null;
    }
}
