/*
 * Connects ExchangeSellActivity to its layout. The constructor looks up the list and tips views
 * and assigns them to the activity's fields. It also gives the back row a debounced click listener
 * that calls onViewClicked. unbind undoes both steps, so the activity holds no views afterwards.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ExchangeSellActivity_ViewBinding<T extends ExchangeSellActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewRlExchangeBack;

  @UiThread
  public ExchangeSellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlvExchangeSell = Utils.findRequiredViewAsType(source, R.id.rlv_exchange_sell, "field 'rlvExchangeSell'", PullLoadMoreRecyclerView.class);
    target.rltTips = Utils.findRequiredViewAsType(source, R.id.rltTips, "field 'rltTips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_exchange_Back, "method 'onViewClicked'");
    viewRlExchangeBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvExchangeSell = null;
    target.rltTips = null;

    viewRlExchangeBack.setOnClickListener(null);
    viewRlExchangeBack = null;

    this.target = null;
  }
}
