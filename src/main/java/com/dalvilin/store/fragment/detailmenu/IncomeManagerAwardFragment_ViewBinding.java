/*
 * Links the fragment's fields to the views of its inflated layout and sends clicks on the two date
 * labels to onViewClicked. The fragment's ButterKnife.bind call creates it and its unbind undoes
 * everything.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

public class IncomeManagerAwardFragment_ViewBinding<T extends IncomeManagerAwardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View viewBeginTime;

  private View viewEndTime;

  @UiThread
  public IncomeManagerAwardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvYfbaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_money, "field 'tvYfbaoMoney'", TextView.class);
    target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
    target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
    target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
    target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
    viewBeginTime = view;
    // Debouncing filters rapid repeat clicks, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
    target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYfbaoMoney = null;
    target.tvYfbaoBao = null;
    target.tvYfbaoDzhMoney = null;
    target.tvYfbaoAdd = null;
    target.tvFmBeginTime = null;
    target.tvFmEndTime = null;
    target.ervYfbaoAccountDetail = null;
    target.scrollview = null;
    target.springAttentionView = null;

    // Listeners are removed so the label views stop holding the fragment after unbinding.
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;

    this.target = null;
  }
}
