/*
 * Connects an AddAccountCodeActivity to the views of an inflated layout and later disconnects it.
 * The constructor finds eight views by id in source, casts each one and stores it on the target.
 * The resend, confirm and back areas additionally get listeners that call the target's
 * onViewClicked. unbind must follow construction exactly once: it nulls the target's fields,
 * removes the three listeners and releases the target.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class AddAccountCodeActivity_ViewBinding<T extends AddAccountCodeActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a second call.
   */
  protected T target;

  /**
   * References to the three views that get listeners, kept so unbind can detach them.
   */
  private View viewRlAddaccountCodeTime;

  private View viewRlEtAccoutConfirm;

  private View viewRltBack;

  @UiThread
  public AddAccountCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step; a missing id or a wrong type throws, naming the
    // field from the quoted description.
    target.rlttip = Utils.findRequiredViewAsType(source, R.id.rlttip, "field 'rlttip'", RelativeLayout.class);
    target.tvAddaccountCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_addaccount_code_phone, "field 'tvAddaccountCodePhone'", TextView.class);
    target.etAddaccountCode = Utils.findRequiredViewAsType(source, R.id.et_addaccount_code, "field 'etAddaccountCode'", EditText.class);
    target.tvAddaccountCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_addaccount_code_time, "field 'tvAddaccountCodeTime'", TextView.class);
    // The resend area is found untyped so the same instance serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_addaccount_code_time, "field 'rlAddaccountCodeTime' and method 'onViewClicked'");
    target.rlAddaccountCodeTime = Utils.castView(view, R.id.rl_addaccount_code_time, "field 'rlAddaccountCodeTime'", RelativeLayout.class);
    viewRlAddaccountCodeTime = view;
    // Debounced so a rapid double tap does not restart the countdown twice. Every listener
    // forwards to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAccountDeal = Utils.findRequiredViewAsType(source, R.id.tv_account_deal, "field 'tvAccountDeal'", TextView.class);
    // The confirm area is wired the same way, even though onViewClicked takes no action for it.
    view = Utils.findRequiredView(source, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm' and method 'onViewClicked'");
    target.rlEtAccoutConfirm = Utils.castView(view, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm'", RelativeLayout.class);
    viewRlEtAccoutConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of touching the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlttip = null;
    target.tvAddaccountCodePhone = null;
    target.etAddaccountCode = null;
    target.tvAddaccountCodeTime = null;
    target.rlAddaccountCodeTime = null;
    target.tvAccountDeal = null;
    target.rlEtAccoutConfirm = null;
    target.rltBack = null;

    // Detaching the listeners breaks the link from the views back to target that the anonymous
    // classes hold.
    viewRlAddaccountCodeTime.setOnClickListener(null);
    viewRlAddaccountCodeTime = null;
    viewRlEtAccoutConfirm.setOnClickListener(null);
    viewRlEtAccoutConfirm = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
