/*
 * Wires an order detail screen's layout to its activity. The constructor finds each required view
 * by id under a root view, casts it to the expected widget type and stores it in a field of the
 * target. For fourteen of those views it also installs a click listener that forwards to the
 * target's single onViewClicked method. unbind reverses this: it clears the target's fields,
 * detaches the listeners and drops the target, so it may run only once after construction.
 */
package com.dalvilin.store.activity.integration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * The type parameter lets a subclass of IntegrationOrderDetailActivity be bound as well; every
 * widget field set here must be reachable from this package, since the fields are assigned
 * directly.
 */
public class IntegrationOrderDetailActivity_ViewBinding<T extends IntegrationOrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; a null value here is the only record that
     * the bindings were already cleared.
     */
    protected T target;

    /**
     * These fields hold exactly the views that get click listeners. They are kept apart from the
     * target's fields because unbind nulls the target's fields first and still needs these handles
     * to remove the listeners.
     */
    private View ivBackView;
    private View rbAlipayView;
    private View ivCodeView;
    private View tvAlipayCopyView;
    private View rbWechatView;
    private View ivCodeWechatView;
    private View tvWechatCopyView;
    private View tvPayCodeView;
    private View tvPayCodeTipView;
    private View btnCancelOrderView;
    private View btnConfirmPayView;
    private View btnAppealView;
    private View btnConfirmReceivableView;
    private View ivChatView;

    @UiThread
    public IntegrationOrderDetailActivity_ViewBinding(final T target, View source) {
        // Assigned before any lookup so unbind can find the target even though the constructor
        // touches the target in every step below.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if no view with this id exists under
        // source, so a layout missing any id here fails at bind time rather than later with a
        // NullPointerException; the quoted description is used only in that message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_Back' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so an id reused on the wrong
        // widget type is also caught at bind time.
        target.iv_Back = Utils.castView(view, R.id.iv_back, "field 'iv_Back'", ImageView.class);
        ivBackView = view;
        // The anonymous listener captures the final target parameter, so the view holds a
        // reference to the activity until unbind removes the listener. DebouncingOnClickListener
        // drops a second click that arrives before the main thread re-enables clicks, which guards
        // against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click listener in this class forwards to this same method. Tapping the
                // back arrow, for example, calls onViewClicked with the iv_back view, and the
                // handler can tell it from the other thirteen only through that argument.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call. Views bound this way
        // get no listener and no private field, so unbind only has to null them on the target.
        target.tv_Seller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tv_Seller'", TextView.class);
        target.tv_BuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_BuyNum'", TextView.class);
        target.tv_BuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_BuyPrice'", TextView.class);
        target.tv_Buy_TotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_total_number, "field 'tv_Buy_TotalNumber'", TextView.class);
        target.tv_BuyOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_order_number, "field 'tv_BuyOrderNumber'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);

        // On a RadioButton, a click listener runs after the tap has already toggled the checked
        // state, so onViewClicked sees the new state.
        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rb_Alipay' and method 'onViewClicked'");
        target.rb_Alipay = Utils.castView(view, R.id.rb_alipay, "field 'rb_Alipay'", RadioButton.class);
        rbAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // A display-only field with no listener; the copy action is attached to tv_alipay_copy
        // below instead.
        target.tv_AlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tv_AlipayAccount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_Code' and method 'onViewClicked'");
        target.iv_Code = Utils.castView(view, R.id.iv_code, "field 'iv_Code'", ImageView.class);
        ivCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_alipay_copy, "field 'tv_AlipayCopy' and method 'onViewClicked'");
        target.tv_AlipayCopy = Utils.castView(view, R.id.tv_alipay_copy, "field 'tv_AlipayCopy'", TextView.class);
        tvAlipayCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rb_Wechat' and method 'onViewClicked'");
        target.rb_Wechat = Utils.castView(view, R.id.rb_wechat, "field 'rb_Wechat'", RadioButton.class);
        rbWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv_WechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tv_WechatAccount'", TextView.class);

        // The WeChat branch mirrors the Alipay branch above: a radio button, an account text, a
        // code image and a copy control. Each clickable one goes to the same handler.
        view = Utils.findRequiredView(source, R.id.iv_code_wechat, "field 'iv_CodeWechat' and method 'onViewClicked'");
        target.iv_CodeWechat = Utils.castView(view, R.id.iv_code_wechat, "field 'iv_CodeWechat'", ImageView.class);
        ivCodeWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wechat_copy, "field 'tv_WechatCopy' and method 'onViewClicked'");
        target.tv_WechatCopy = Utils.castView(view, R.id.tv_wechat_copy, "field 'tv_WechatCopy'", TextView.class);
        tvWechatCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pay_code, "field 'tv_PayCode' and method 'onViewClicked'");
        target.tv_PayCode = Utils.castView(view, R.id.tv_pay_code, "field 'tv_PayCode'", TextView.class);
        tvPayCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Both the pay code text and its tip text are clickable, so either tap reaches
        // onViewClicked with its own view.
        view = Utils.findRequiredView(source, R.id.tv_pay_code_tip, "field 'tv_Pay_CodeTip' and method 'onViewClicked'");
        target.tv_Pay_CodeTip = Utils.castView(view, R.id.tv_pay_code_tip, "field 'tv_Pay_CodeTip'", TextView.class);
        tvPayCodeTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The three tip texts are bound without listeners; only the target's code writes to them.
        target.tv_show_appeal_tip = Utils.findRequiredViewAsType(source, R.id.tv_show_appeal_tip, "field 'tv_show_appeal_tip'", TextView.class);

        target.tv_Tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_Tips'", TextView.class);
        target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tv_tip_title'", TextView.class);

        // The four order buttons (cancel, confirm pay, appeal, confirm receivable) share the one
        // handler too, so their actions depend only on how onViewClicked branches on the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_CancelOrder' and method 'onViewClicked'");
        target.btn_CancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btn_CancelOrder'", Button.class);
        btnCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_seller_title = Utils.findRequiredViewAsType(source, R.id.tv_seller_title, "field 'tv_seller_title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btn_ConfirmPay' and method 'onViewClicked'");
        target.btn_ConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btn_ConfirmPay'", Button.class);
        btnConfirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'btn_appeal' and method 'onViewClicked'");
        target.btn_appeal = Utils.castView(view, R.id.btn_appeal, "field 'btn_appeal'", Button.class);
        btnAppealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_receivable, "field 'btn_confirm_receivable' and method 'onViewClicked'");
        target.btn_confirm_receivable = Utils.castView(view, R.id.btn_confirm_receivable, "field 'btn_confirm_receivable'", Button.class);
        btnConfirmReceivableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onViewClicked'");
        target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
        ivChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two payment containers are bound as plain RelativeLayout fields, with no listener.
        target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
        target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is cleared only on the last line, so a second call to unbind reaches this
        // check and throws instead of hitting a NullPointerException on the cleared view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every widget field releases the activity's hold on the view tree; the order of
        // these assignments does not matter.
        target.iv_Back = null;
        target.tv_Seller = null;
        target.tv_BuyNum = null;
        target.tv_BuyPrice = null;
        target.tv_Buy_TotalNumber = null;
        target.tv_BuyOrderNumber = null;
        target.tv_order_time = null;
        target.rb_Alipay = null;
        target.tv_AlipayAccount = null;
        target.iv_Code = null;
        target.tv_AlipayCopy = null;
        target.rb_Wechat = null;
        target.tv_WechatAccount = null;
        target.iv_CodeWechat = null;
        target.tv_WechatCopy = null;
        target.tv_PayCode = null;
        target.tv_Pay_CodeTip = null;
        target.tv_show_appeal_tip=null;
        target.tv_Tips = null;
        target.tv_tip_title = null;
        target.btn_CancelOrder = null;
        target.tv_seller_title= null;
        target.btn_ConfirmPay = null;
        target.btn_appeal = null;
        target.btn_confirm_receivable=null;
        target.iv_chat = null;
        target.rl_alipay=null;
        target.rl_wechat=null;

        // Each setOnClickListener(null) drops the anonymous listener and with it the captured
        // target. This has to happen before the handle is nulled, because that field is the only
        // reference to the view held here.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rbAlipayView.setOnClickListener(null);
        rbAlipayView = null;
        ivCodeView.setOnClickListener(null);
        ivCodeView = null;
        tvAlipayCopyView.setOnClickListener(null);
        tvAlipayCopyView = null;
        rbWechatView.setOnClickListener(null);
        rbWechatView = null;
        ivCodeWechatView.setOnClickListener(null);
        ivCodeWechatView = null;
        tvWechatCopyView.setOnClickListener(null);
        tvWechatCopyView = null;
        tvPayCodeView.setOnClickListener(null);
        tvPayCodeView = null;
        tvPayCodeTipView.setOnClickListener(null);
        tvPayCodeTipView = null;
        btnCancelOrderView.setOnClickListener(null);
        btnCancelOrderView = null;
        btnConfirmPayView.setOnClickListener(null);
        btnConfirmPayView = null;
        btnAppealView.setOnClickListener(null);
        btnAppealView = null;
        btnConfirmReceivableView.setOnClickListener(null);
        btnConfirmReceivableView = null;
        ivChatView.setOnClickListener(null);
        ivChatView = null;

        // Done last, so an exception anywhere above leaves target set; a later call would then
        // retry the clearing rather than report it as already done.
        this.target = null;
    }
}
