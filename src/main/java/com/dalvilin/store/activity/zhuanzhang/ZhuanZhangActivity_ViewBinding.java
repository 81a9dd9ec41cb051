/*
 * Connects a ZhuanZhangActivity to the views in its inflated layout. The constructor looks up
 * thirteen required views by id and stores them in the activity's fields. It then finds four
 * buttons and sends each click to the activity's single onViewClicked handler. The button views
 * are kept in fields here so that unbind can later remove their listeners. unbind may run at most
 * once after construction: it clears every field it set, and a second call throws.
 */
package com.dalvilin.store.activity.zhuanzhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ZhuanZhangActivity_ViewBinding<T extends ZhuanZhangActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind call is
   * detected.
   */
  protected T target;

  /**
   * Button views are kept only so unbind can detach their click listeners. Every one of them calls
   * the same target.onViewClicked, which tells the buttons apart by view id.
   */
  private View accountCancelView;

  private View resetView;

  private View enterView;

  private View backView;

  @UiThread
  public ZhuanZhangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view is
    // not of the requested class. A layout edit that drops one of these views therefore breaks
    // construction instead of leaving a null field.
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.ivAccount, "field 'ivAccount'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvKouKuanJine = Utils.findRequiredViewAsType(source, R.id.tvKouKuanJine, "field 'tvKouKuanJine'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvWeihuFei = Utils.findRequiredViewAsType(source, R.id.tvWeihuFei, "field 'tvWeihuFei'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tvJiFen, "field 'tvJiFen'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.lltInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'lltInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAccountCancel, "method 'onViewClicked'");
    accountCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    resetView = view;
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
    // The first unbind nulls target, so this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYunFuBao = null;
    target.etAccount = null;
    target.ivAccount = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.ivLevel = null;
    target.tvKouKuanJine = null;
    target.etMoney = null;
    target.tvWeihuFei = null;
    target.tvJiFen = null;
    target.tvTips = null;
    target.tvLevel = null;
    target.lltInfo = null;

    // Listeners are removed before the references are dropped. The anonymous listeners hold
    // target, and removing them stops the views from keeping the activity reachable.
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last is what makes the null check at the top reject any later unbind.
    this.target = null;
  }
}
