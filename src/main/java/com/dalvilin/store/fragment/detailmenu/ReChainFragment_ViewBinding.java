/*
 * Connects a fragment to the widgets of its inflated layout. The constructor looks up each widget
 * by resource id inside a root view, stores it in a field on the fragment, and gives fourteen of
 * the widgets a click handler that forwards to the fragment's onViewClicked. Those fourteen
 * clickable views are also kept in this object. unbind() later clears the fragment's fields and
 * detaches those handlers. The constructor must run first, and unbind may run only once per
 * instance.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * Type parameter T lets a subclass of ReChainFragment reuse this binder. The fields it assigns on
 * target must be non-private for the direct writes below to compile.
 */
public class ReChainFragment_ViewBinding<T extends ReChainFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(). Null here is the marker that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Clickable views are held here as well as in the fragment's fields, so unbind() can still
   * detach their listeners after it nulls the fragment's references.
   */
  private View yfmoneyPayView;

  private View yfmoneyDepositView;

  private View fmBeginTimeView;

  private View fmEndTimeView;

  private View incomeTypeView;

  private View fmMoneyBaoIncomeView;

  private View fmPopView;

  /**
   * Fields with the suffix 1 mirror the first group of time, income-type and popup controls. Each
   * one is bound to its own separate id.
   */
  private View fmBeginTimeView1;

  private View fmEndTimeView1;

  private View incomeTypeView1;

  private View fmMoneyBaoIncomeView1;

  private View fmPopView1;

  private View yfchainDepositView;

  private View chooseTimeView;

  /**
   * The bindings are created in layout order. If any required id is missing from source, or a view
   * has the wrong class, the library call throws and the constructor stops there. In that case the
   * fragment is only partly bound, and later fields stay unassigned.
   */
  @UiThread
  public ReChainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted description only labels
    // the field in the library's error message if the lookup or cast fails.
    target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
    // One local is reused for every clickable view, because each needs the raw View for both the
    // cast and setOnClickListener.
    View view;
    // The lookup and the cast are split for clickable views. The same instance must be cast into
    // the fragment's field, remembered in yfmoneyPayView, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay' and method 'onViewClicked'");
    target.tvYfmoneyPay = Utils.castView(view, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay'", TextView.class);
    yfmoneyPayView = view;
    // DebouncingOnClickListener calls doClick only for clicks it does not suppress as rapid
    // repeats. Each anonymous listener captures the final target parameter, so it keeps the
    // fragment reachable for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binder routes to this same method. onViewClicked must tell
        // them apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
    target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", Button.class);
    yfmoneyDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
    target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
    target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
    target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
    fmBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
    target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
    fmEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_type, "field 'tvIncomeType' and method 'onViewClicked'");
    target.tvIncomeType = Utils.castView(view, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
    incomeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole RelativeLayout row is made clickable, not just a text label inside it.
    view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
    target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
    fmMoneyBaoIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Custom widget classes are bound the same way as platform ones. The cast fails if the layout
    // declares a different class for this id.
    target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
    target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
    target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
    fmPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Scroll and refresh containers are only bound, with no listener attached here. The fragment
    // must configure any behaviour they need itself.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
    target.tvFmBeginTime1 = Utils.castView(view, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
    fmBeginTimeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
    target.tvFmEndTime1 = Utils.castView(view, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
    fmEndTimeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_type1, "field 'tvIncomeType1' and method 'onViewClicked'");
    target.tvIncomeType1 = Utils.castView(view, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
    incomeTypeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
    target.rlFmMoneyBaoIncome1 = Utils.castView(view, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
    fmMoneyBaoIncomeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This second income list is a different RecyclerView from rlvFmIncomelist, with its own id.
    // The fragment may give it its own adapter.
    target.rlvFmIncomelist1 = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
    target.rlFmPop1 = Utils.castView(view, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
    fmPopView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llContent2 is bound before llContent1. The lookups are independent, so this order has no
    // effect.
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yfchain_deposit, "field 'tvYfchainDeposit' and method 'onViewClicked'");
    target.tvYfchainDeposit = Utils.castView(view, R.id.tv_yfchain_deposit, "field 'tvYfchainDeposit'", TextView.class);
    yfchainDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chainRate = Utils.findRequiredViewAsType(source, R.id.chain_rate, "field 'chainRate'", TextView.class);
    target.tvYfbaoAmout = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_amout, "field 'tvYfbaoAmout'", TextView.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", TextView.class);
    target.grandTotalNum = Utils.findRequiredViewAsType(source, R.id.grand_total_num, "field 'grandTotalNum'", TextView.class);
    target.todayAddNum = Utils.findRequiredViewAsType(source, R.id.today_add_num, "field 'todayAddNum'", TextView.class);
    target.yesterdayAddNum = Utils.findRequiredViewAsType(source, R.id.yesterday_add_num, "field 'yesterdayAddNum'", TextView.class);
    // An ImageView is given a click handler and stored like the text controls. onViewClicked
    // receives it under the id nxe_choose_time.
    view = Utils.findRequiredView(source, R.id.nxe_choose_time, "field 'nxeChooseTime' and method 'onViewClicked'");
    target.nxeChooseTime = Utils.castView(view, R.id.nxe_choose_time, "field 'nxeChooseTime'", ImageView.class);
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The empty-state views are the last lookups. A missing id here means every earlier field and
    // listener is already set up when the exception is thrown.
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor set up. CallSuper requires any subclass override to call
   * this method so these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared through one reference before this.target is reset at
    // the end.
    T target = this.target;
    // A second call fails fast instead of writing through a null fragment. This follows from
    // this.target being set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's widget fields stops it from holding the old view tree. This matters
    // once the fragment outlives its view, which is when unbind is expected to be called.
    target.tvYfbaoBao = null;
    target.tvYfmoneyPay = null;
    target.tvYfmoneyDeposit = null;
    target.tvYfbaoDzhMoney = null;
    target.tvYfbaoAdd = null;
    target.tvYfbaoYesterdayAdd = null;
    target.tvFmBeginTime = null;
    target.tvFmEndTime = null;
    target.tvIncomeType = null;
    target.rlFmMoneyBaoIncome = null;
    target.ervYfbaoAccountDetail = null;
    target.rlvFmIncomelist = null;
    target.rlFmPop = null;
    target.scrollview = null;
    target.springAttentionView = null;
    target.tvFmBeginTime1 = null;
    target.tvFmEndTime1 = null;
    target.tvIncomeType1 = null;
    target.rlFmMoneyBaoIncome1 = null;
    target.rlvFmIncomelist1 = null;
    target.rlFmPop1 = null;
    target.llContent2 = null;
    target.llContent1 = null;
    target.tvYfchainDeposit = null;
    target.chainRate = null;
    target.tvYfbaoAmout = null;
    target.exchangeNum = null;
    target.grandTotalNum = null;
    target.todayAddNum = null;
    target.yesterdayAddNum = null;
    target.nxeChooseTime = null;
    target.noDataTxt = null;
    target.noDataLay = null;

    // Detaching each listener matters because the listeners capture the fragment. These fields are
    // non-null only if the constructor finished, so unbind after a failed constructor would throw
    // a NullPointerException here.
    yfmoneyPayView.setOnClickListener(null);
    // The clickable-view references are cleared too, so this binder itself keeps no widget alive.
    yfmoneyPayView = null;
    yfmoneyDepositView.setOnClickListener(null);
    yfmoneyDepositView = null;
    fmBeginTimeView.setOnClickListener(null);
    fmBeginTimeView = null;
    fmEndTimeView.setOnClickListener(null);
    fmEndTimeView = null;
    incomeTypeView.setOnClickListener(null);
    incomeTypeView = null;
    fmMoneyBaoIncomeView.setOnClickListener(null);
    fmMoneyBaoIncomeView = null;
    fmPopView.setOnClickListener(null);
    fmPopView = null;
    // The suffix 1 group is detached in the same way as the first group. Every view that received
    // a listener in the constructor has a matching pair of lines in this section.
    fmBeginTimeView1.setOnClickListener(null);
    fmBeginTimeView1 = null;
    fmEndTimeView1.setOnClickListener(null);
    fmEndTimeView1 = null;
    incomeTypeView1.setOnClickListener(null);
    incomeTypeView1 = null;
    fmMoneyBaoIncomeView1.setOnClickListener(null);
    fmMoneyBaoIncomeView1 = null;
    fmPopView1.setOnClickListener(null);
    fmPopView1 = null;
    yfchainDepositView.setOnClickListener(null);
    yfchainDepositView = null;
    // chooseTimeView is the last of the fourteen clickable views, matching the last listener set
    // in the constructor.
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;

    // Cleared last, after all the writes through the local target. Any later unbind() call then
    // hits the check above.
    this.target = null;
  }
}
