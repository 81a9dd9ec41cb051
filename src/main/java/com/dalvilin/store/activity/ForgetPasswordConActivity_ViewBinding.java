/*
 * Connects ForgetPasswordConActivity's fields to the views in its layout and routes clicks on the
 * back, confirm and click-confirm rows to onViewClicked; unbind later detaches all of it.
 * ButterKnife.bind(this) in the activity finds this class by its _ViewBinding name and runs the
 * constructor with the activity's root view.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ForgetPasswordConActivity_ViewBinding<T extends ForgetPasswordConActivity> implements Unbinder {
	protected T target;

	/**
	 * The three clickable views are kept here so unbind can still remove their listeners after the
	 * target's fields are cleared.
	 */
	private View backView;

	private View confirmView;

	private View clickConfirmView;

	@UiThread public ForgetPasswordConActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredView throws with the given description if the id is missing from the layout,
		// so a renamed id fails at bind time.
		View backView = Utils.findRequiredView(source, R.id.rl_fpc_back, "field 'rlFpcBack' and method 'onViewClicked'");
		target.rlFpcBack = Utils.castView(backView, R.id.rl_fpc_back, "field 'rlFpcBack'", RelativeLayout.class);
        this.backView= backView;
		// DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
		// onViewClicked, which switches on its id.
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.et_fpc_newpassword=Utils.findRequiredViewAsType(source, R.id.et_fpc_newpassword, "field 'et_fpc_newpassword'", EditText.class);
		target.et_fpc_newpasswordagain=Utils.findRequiredViewAsType(source,R.id.et_fpc_newpasswordagain,"field 'et_fpc_newpasswordagain'",EditText.class);
		View confirmView=Utils.findRequiredView(source,R.id.rl_fpc_confirm,"field 'rlFpcConfirm' and method 'onViewClicked'");
		target.rlFpcConfirm=Utils.castView(confirmView,R.id.rl_fpc_confirm,"field 'rlFpcConfirm'", RelativeLayout.class);
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        View clickConfirmView =Utils.findRequiredView(source,R.id.rl_fpc_click_confirm,"field 'rlFpcClickConfirm' and method 'onViewClicked'");
        target.rlFpcClickConfirm=Utils.castView(clickConfirmView,R.id.rl_fpc_click_confirm,"field 'rlFpcClickConfirm'",RelativeLayout.class);
        this.clickConfirmView=clickConfirmView;
        clickConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
	}

	@CallSuper @Override public void unbind() {
		T target = this.target;
		// A second unbind call fails here, because the first one sets target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rlFpcBack = null;
		target.et_fpc_newpassword=null;target.et_fpc_newpasswordagain=null;
		target.rlFpcConfirm=null;
        target.rlFpcClickConfirm=null;
		// Removing the listeners drops their captured references to the activity.
		backView.setOnClickListener(null);
		backView = null;
        confirmView.setOnClickListener(null);
        confirmView=null;
        clickConfirmView.setOnClickListener(null);
        clickConfirmView=null;
		this.target = null;
	}
}
