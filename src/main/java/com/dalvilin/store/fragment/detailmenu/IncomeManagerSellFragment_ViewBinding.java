/*
 * Wires IncomeManagerSellFragment's annotated fields to views in the inflated layout and sends
 * clicks on four of them to onViewClicked. The constructor looks up each id under source, casts
 * the view to the field's type and stores it on target. It also keeps the four clickable views in
 * private fields so unbind can detach their listeners later. unbind reverses all of this once: it
 * nulls every field, clears the listeners and drops target.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

public class IncomeManagerSellFragment_ViewBinding<T extends IncomeManagerSellFragment> implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View beginTimeView;

  private View endTimeView;

  private View moneyBaoIncomeView;

  private View popView;

  @UiThread
  public IncomeManagerSellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception carrying the description string if the id is
    // missing or the view has another type. So every listed id must exist in the layout.
    target.tvYfbaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_money, "field 'tvYfbaoMoney'", TextView.class);
    target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
    target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
    target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
    target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
    // A view with both a field and a click handler is looked up once and then cast for the field.
    // Its debouncing listener drops a second click that arrives before the first is handled, then
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
    target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
    beginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
    target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
    target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
    moneyBaoIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
    target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
    popView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
    target.tvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The fragment calls this once in each onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYfbaoMoney = null;
    target.tvYfbaoBao = null;
    target.tvYfbaoDzhMoney = null;
    target.tvYfbaoAdd = null;
    target.tvYfbaoYesterdayAdd = null;
    target.tvFmBeginTime = null;
    target.tvFmEndTime = null;
    target.rlFmMoneyBaoIncome = null;
    target.ervYfbaoAccountDetail = null;
    target.scrollview = null;
    target.springAttentionView = null;
    target.rlFmPop = null;
    target.rlvFmIncomelist = null;
    target.tvIncomeType = null;

    // Detaching the listeners removes the views' references to the anonymous listeners that
    // capture target.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    moneyBaoIncomeView.setOnClickListener(null);
    moneyBaoIncomeView = null;
    popView.setOnClickListener(null);
    popView = null;

    this.target = null;
  }
}
