/*
 * Connects ExtractNxeActivity to its layout. The constructor assigns the two input fields and four
 * text views to the activity's fields. It also attaches debounced click listeners to five views,
 * and each listener passes the tapped view to onViewClicked(View), which switches on its id.
 * unbind clears the fields, detaches the listeners and releases the target; calling it a second
 * time throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ExtractNxeActivity_ViewBinding<T extends ExtractNxeActivity> implements Unbinder {
  protected T target;

  /**
   * The five view references below are kept only so unbind can remove their click listeners.
   */
  private View viewTvAll;

  private View viewBtnConfirm;

  private View viewTvScanAddress;

  private View viewRltBack;

  private View viewNxeHelp;

  @UiThread
  public ExtractNxeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    target.textFee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'textFee'", TextView.class);
    target.tvNxe = Utils.findRequiredViewAsType(source, R.id.tv_nxe, "field 'tvNxe'", TextView.class);
    // tv_all is both a bound field and a click source, so it is looked up once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // Each listener passes the tapped view, so a single onViewClicked method serves all five ids.
    // Debouncing drops rapid repeat taps, which keeps a double tap on confirm from submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.getMoneyShow = Utils.findRequiredViewAsType(source, R.id.get_money_show, "field 'getMoneyShow'", TextView.class);
    // Confirm, scan, back and help are click-only, so they get listeners but no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScanAddress, "method 'onViewClicked'");
    viewTvScanAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nxe_help, "method 'onViewClicked'");
    viewNxeHelp = view;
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
    // target is null after the first unbind, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddress = null;
    target.etNum = null;
    target.textFee = null;
    target.tvNxe = null;
    target.tvAll = null;
    target.getMoneyShow = null;

    // Detaching the listeners also drops their references to the activity, once target is cleared
    // below.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvScanAddress.setOnClickListener(null);
    viewTvScanAddress = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewNxeHelp.setOnClickListener(null);
    viewNxeHelp = null;

    this.target = null;
  }
}
