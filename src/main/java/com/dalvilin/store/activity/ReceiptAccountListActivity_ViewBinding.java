/*
 * Binds the receipt-account screen's views into a ReceiptAccountListActivity and sends clicks on
 * the back icon, the two unbind buttons and the add card to its onViewClicked. The constructor
 * finds each view by id in source and checks its type. It keeps the four clickable views in
 * private fields so that unbind can remove their listeners. unbind runs once; it nulls every
 * injected field, and a second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ReceiptAccountListActivity_ViewBinding<T extends ReceiptAccountListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * These four fields hold the views given listeners, so that unbind can remove those listeners.
   */
  private View backView;

  private View alipayUnbindView;

  private View wechatUnbindView;

  private View addView;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class throws, with the description
   * string naming the field and method involved.
   */
  @UiThread
  public ReceiptAccountListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Each debounced listener ignores a click that follows too closely after an earlier one, and
    // otherwise passes the clicked view to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_AlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_title, "field 'tv_AlipayTitle'", TextView.class);
    target.ivAlipayErcode = Utils.findRequiredViewAsType(source, R.id.iv_alipay_ercode, "field 'ivAlipayErcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_alipay_unbind, "field 'btnAlipayUnbind' and method 'onViewClicked'");
    target.btnAlipayUnbind = Utils.castView(view, R.id.btn_alipay_unbind, "field 'btnAlipayUnbind'", Button.class);
    alipayUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cv_alipay = Utils.findRequiredViewAsType(source, R.id.cv_alipay, "field 'cv_alipay'", CardView.class);
    target.tv_WechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'tv_WechatTitle'", TextView.class);
    target.ivWechatErcode = Utils.findRequiredViewAsType(source, R.id.iv_wechat_ercode, "field 'ivWechatErcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_unbind, "field 'btnWechatUnbind' and method 'onViewClicked'");
    target.btnWechatUnbind = Utils.castView(view, R.id.btn_wechat_unbind, "field 'btnWechatUnbind'", Button.class);
    wechatUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add card is both a field on the target and a click source, so it is kept in addView as
    // well.
    view = Utils.findRequiredView(source, R.id.cv_add, "field 'cv_Add' and method 'onViewClicked'");
    target.cv_Add = Utils.castView(view, R.id.cv_add, "field 'cv_Add'", CardView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cv_wechat and ll_tips are bound by type only; clicks on the wechat card itself are not wired
    // to anything.
    target.cv_wechat = Utils.findRequiredViewAsType(source, R.id.cv_wechat, "field 'cv_wechat'", CardView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeat call throw IllegalStateException instead of clearing the
    // fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after this point, because all eleven become null.
    target.ivBack = null;
    target.tv_AlipayTitle = null;
    target.ivAlipayErcode = null;
    target.btnAlipayUnbind = null;
    target.cv_alipay = null;
    target.tv_WechatTitle = null;
    target.ivWechatErcode = null;
    target.btnWechatUnbind = null;
    target.cv_Add = null;
    target.cv_wechat = null;
    target.ll_tips = null;

    // Removing each listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    alipayUnbindView.setOnClickListener(null);
    alipayUnbindView = null;
    wechatUnbindView.setOnClickListener(null);
    wechatUnbindView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
