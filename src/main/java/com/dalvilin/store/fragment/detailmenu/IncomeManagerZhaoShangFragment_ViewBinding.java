/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout and routes
 * clicks on both date labels to onViewClicked through a debouncing listener. unbind nulls every
 * bound field, detaches both click listeners and then clears target, so calling it a second time
 * throws IllegalStateException.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

public class IncomeManagerZhaoShangFragment_ViewBinding<T extends IncomeManagerZhaoShangFragment> implements Unbinder {
	/**
	 * Set to null by unbind, which is what the guard at the start of unbind checks.
	 */
	protected T target;

	/**
	 * Each date label is kept here so that unbind can remove its click listener.
	 */
	private View beginTimeView;

	private View endTimeView;

	@UiThread
	public IncomeManagerZhaoShangFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails if the layout has no view with this id or the view is not
		// of the given type.
		target.tvYfbaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_money, "field 'tvYfbaoMoney'", TextView.class);
		target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
		target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
		target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
		target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
		// This view is both a bound field and a click target, so it is looked up once and then
		// cast.
		view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
		target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
		beginTimeView = view;
		// ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap does
		// not open two pickers.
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
		target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
		target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
		target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind after the bindings have been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvYfbaoMoney = null;
		target.tvYfbaoBao = null;
		target.tvYfbaoDzhMoney = null;
		target.tvYfbaoAdd = null;
		target.tvYfbaoYesterdayAdd = null;
		target.tvFmBeginTime = null;
		target.tvFmEndTime = null;
		target.ervYfbaoAccountDetail = null;
		target.scrollview = null;
		target.springAttentionView = null;

		// Removing the listeners stops the views from keeping a reference to the fragment after
		// unbinding.
		beginTimeView.setOnClickListener(null);
		beginTimeView = null;
		endTimeView.setOnClickListener(null);
		endTimeView = null;

		this.target = null;
	}
}
