/*
 * Binds twenty-five views of the cashier screen into fields of the given activity, including a
 * CashierCountDownTimer widget. Taps on nine of them go to one onViewClicked(View) handler: the
 * back control, the payment option rows and btnPay. Each option's CheckedTextView is bound without
 * a listener, so setting its checked state is left to the activity's handler. The clickable views
 * are also kept here so unbind can detach them, and unbind may run only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.CountDownTimerTool.CashierCountDownTimer;

public class CashierActivity_ViewBinding<T extends CashierActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind treats null as "already
   * cleared".
   */
  protected T target;

  /**
   * Kept so unbind can detach each listener after the activity's own fields are set to null.
   */
  private View viewRltBack;

  private View viewRltZhiFuBao;

  private View viewRltWeiXin;

  private View viewRltKaiLiantion;

  private View viewRltRongbao;

  private View viewBtnPay;

  private View viewRltZhiFuIntegral;

  private View viewRltZhiFuMoney;

  private View viewRltThird;

  @UiThread
  public CashierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // rltBack forwards the clicked view like every other row, so the handler has to branch on
        // the id for the back action too.
        target.onViewClicked(v);
      }
    });
    // Each payment option pairs a CheckedTextView field with a clickable row; only the row gets a
    // listener in this binding.
    target.ctvZhiFuBao = Utils.findRequiredViewAsType(source, R.id.ctvZhiFuBao, "field 'ctvZhiFuBao'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltZhiFuBao, "field 'rltZhiFuBao' and method 'onViewClicked'");
    target.rltZhiFuBao = Utils.castView(view, R.id.rltZhiFuBao, "field 'rltZhiFuBao'", RelativeLayout.class);
    viewRltZhiFuBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvWeiXin = Utils.findRequiredViewAsType(source, R.id.ctvWeiXin, "field 'ctvWeiXin'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltWeiXin, "field 'rltWeiXin' and method 'onViewClicked'");
    target.rltWeiXin = Utils.castView(view, R.id.rltWeiXin, "field 'rltWeiXin'", RelativeLayout.class);
    viewRltWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields ctvKailiantiong and rltKaiLiantion bind the ids ctvKailiantong and
    // rltKailiantong, so search the layout by id rather than by field name.
    target.ctvKailiantiong = Utils.findRequiredViewAsType(source, R.id.ctvKailiantong, "field 'ctvKailiantiong'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltKailiantong, "field 'rltKaiLiantion' and method 'onViewClicked'");
    target.rltKaiLiantion = Utils.castView(view, R.id.rltKailiantong, "field 'rltKaiLiantion'", RelativeLayout.class);
    viewRltKaiLiantion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvRongbao = Utils.findRequiredViewAsType(source, R.id.ctvRongbao, "field 'ctvRongbao'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltRongbao, "field 'rltRongbao' and method 'onViewClicked'");
    target.rltRongbao = Utils.castView(view, R.id.rltRongbao, "field 'rltRongbao'", RelativeLayout.class);
    viewRltRongbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnPay shares the handler with the option rows, and debouncing drops a second tap that
    // arrives before the main thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMoney and the two content texts below are bound as fields only and receive no clicks.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // ctvZhiFuIntegral binds the id cb_consume_integral, so the field and id names differ here.
    target.ctvZhiFuIntegral = Utils.findRequiredViewAsType(source, R.id.cb_consume_integral, "field 'ctvZhiFuIntegral'", CheckedTextView.class);
    target.tvYunFujfContent = Utils.findRequiredViewAsType(source, R.id.tvYunFujfContent, "field 'tvYunFujfContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltZhiFuIntegral, "field 'rltZhiFuIntegral' and method 'onViewClicked'");
    target.rltZhiFuIntegral = Utils.castView(view, R.id.rltZhiFuIntegral, "field 'rltZhiFuIntegral'", RelativeLayout.class);
    viewRltZhiFuIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ctvZhiFuMoney binds cb_yunfu_integral and rltZhiFuMoney binds rl_yunfu_integral_pay, so
    // these field names also differ from their ids.
    target.ctvZhiFuMoney = Utils.findRequiredViewAsType(source, R.id.cb_yunfu_integral, "field 'ctvZhiFuMoney'", CheckedTextView.class);
    target.tvYunFuMoneyContent = Utils.findRequiredViewAsType(source, R.id.tvYunFuMoneyContent, "field 'tvYunFuMoneyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yunfu_integral_pay, "field 'rltZhiFuMoney' and method 'onViewClicked'");
    target.rltZhiFuMoney = Utils.castView(view, R.id.rl_yunfu_integral_pay, "field 'rltZhiFuMoney'", RelativeLayout.class);
    viewRltZhiFuMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTimer = Utils.findRequiredViewAsType(source, R.id.iv_timer, "field 'ivTimer'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cast fails if the view at cashier_counttimer is declared with any class other than
    // CashierCountDownTimer.
    target.cashierCounttimer = Utils.findRequiredViewAsType(source, R.id.cashier_counttimer, "field 'cashierCounttimer'", CashierCountDownTimer.class);
    // ivThirdIcon through tvThirdSelected are field-only and are bound just before rltThird, the
    // last clickable view.
    target.ivThirdIcon = Utils.findRequiredViewAsType(source, R.id.ivThirdIcon, "field 'ivThirdIcon'", ImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tvThirdName, "field 'tvThirdName'", TextView.class);
    target.ivThirdType = Utils.findRequiredViewAsType(source, R.id.ivThirdType, "field 'ivThirdType'", ImageView.class);
    target.tvThirdSelected = Utils.findRequiredViewAsType(source, R.id.tvThirdSelected, "field 'tvThirdSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltThird, "field 'rltThird' and method 'onViewClicked'");
    target.rltThird = Utils.castView(view, R.id.rltThird, "field 'rltThird'", RelativeLayout.class);
    viewRltThird = view;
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
    // A second unbind stops here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops all twenty-five of the activity's view references.
    target.rltBack = null;
    target.ctvZhiFuBao = null;
    target.rltZhiFuBao = null;
    target.ctvWeiXin = null;
    target.rltWeiXin = null;
    target.ctvKailiantiong = null;
    target.rltKaiLiantion = null;
    target.ctvRongbao = null;
    target.rltRongbao = null;
    target.btnPay = null;
    target.tvMoney = null;
    target.ctvZhiFuIntegral = null;
    target.tvYunFujfContent = null;
    target.rltZhiFuIntegral = null;
    target.ctvZhiFuMoney = null;
    target.tvYunFuMoneyContent = null;
    target.rltZhiFuMoney = null;
    target.ivTimer = null;
    target.tvTitle = null;
    target.cashierCounttimer = null;
    target.ivThirdIcon = null;
    target.tvThirdName = null;
    target.ivThirdType = null;
    target.tvThirdSelected = null;
    target.rltThird = null;

    // Removing each listener breaks the link that the anonymous listener holds from the view back
    // to target.
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewRltZhiFuBao.setOnClickListener(null);
    viewRltZhiFuBao = null;
    viewRltWeiXin.setOnClickListener(null);
    viewRltWeiXin = null;
    viewRltKaiLiantion.setOnClickListener(null);
    viewRltKaiLiantion = null;
    viewRltRongbao.setOnClickListener(null);
    viewRltRongbao = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewRltZhiFuIntegral.setOnClickListener(null);
    viewRltZhiFuIntegral = null;
    viewRltZhiFuMoney.setOnClickListener(null);
    viewRltZhiFuMoney = null;
    viewRltThird.setOnClickListener(null);
    viewRltThird = null;

    // Cleared last, so the guard above rejects every later call.
    this.target = null;
  }
}
