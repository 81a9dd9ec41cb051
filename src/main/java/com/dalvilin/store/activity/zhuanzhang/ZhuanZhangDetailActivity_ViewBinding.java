/*
 * Connects a ZhuanZhangDetailActivity to its layout. The constructor fills the eight @BindView
 * fields from the source view and attaches a debounced click listener to three buttons, each
 * calling the activity's onViewClicked. unbind reverses this once: it nulls the fields, detaches
 * the listeners and clears target, and a second call throws IllegalStateException.
 */
package com.dalvilin.store.activity.zhuanzhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ZhuanZhangDetailActivity_ViewBinding<T extends ZhuanZhangDetailActivity> implements Unbinder {
  /**
   * Activity being bound. It is cleared by unbind, and that null is what marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener. All three button views share the same dispatch to
   * onViewClicked, which separates them by id.
   */
  private View accountCancelView;

  private View enterView;

  private View backView;

  @UiThread
  public ZhuanZhangDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has a
    // different class. A layout missing any of these views cannot be bound at all.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvWeiHuMoney = Utils.findRequiredViewAsType(source, R.id.tvWeiHuMoney, "field 'tvWeiHuMoney'", TextView.class);
    target.tvJiFenMoney = Utils.findRequiredViewAsType(source, R.id.tvJiFenMoney, "field 'tvJiFenMoney'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    // The reset button bound for ZhuanZhangActivity has no counterpart here; only cancel, enter
    // and back are wired.
    view = Utils.findRequiredView(source, R.id.btnAccountCancel, "method 'onViewClicked'");
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvWeiHuMoney = null;
    target.tvJiFenMoney = null;
    target.etAccount = null;

    // Listeners are detached before the view references are dropped, because each listener
    // captures target and would otherwise keep the activity reachable.
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
