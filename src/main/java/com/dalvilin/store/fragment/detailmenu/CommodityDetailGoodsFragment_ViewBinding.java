/*
 * Binds the fragment's view fields for ButterKnife: the constructor looks each field's view up by
 * id in the inflated layout, and unbind sets them all back to null. The fragment gets an instance
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

/**
 * T lets the same binder fill any subclass of the fragment.
 */
public class CommodityDetailGoodsFragment_ViewBinding<T extends CommodityDetailGoodsFragment> implements Unbinder {
	protected T target;

	@UiThread
	public CommodityDetailGoodsFragment_ViewBinding(T target, View source) {
		// The target is kept so unbind can clear the same object; a non-null target marks the
		// binding as live.
		this.target = target;

		// Each view is looked up by id in source and cast to the field's type. A missing id or a
		// wrong type fails here UiThread bind time, and the message names the field.
		target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
		target.tvGoodsCost = Utils.findRequiredViewAsType(source, R.id.tvGoodsCost, "field 'tvGoodsCost'", TextView.class);
		target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
		target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.ivStoreIcon, "field 'ivStoreIcon'", ImageView.class);
		target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
		target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tvStoreInfo, "field 'tvStoreInfo'", TextView.class);
		target.tvGoodsEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsEvaluateNum, "field 'tvGoodsEvaluateNum'", TextView.class);
		target.edfv = Utils.findRequiredViewAsType(source, R.id.edfv, "field 'edfv'", RecyclerView.class);
		target.rltStore = Utils.findRequiredViewAsType(source, R.id.rltStore, "field 'rltStore'", RelativeLayout.class);
		target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
		target.rcvRecommon = Utils.findRequiredViewAsType(source, R.id.rcvRecommon, "field 'rcvRecommon'", RecyclerView.class);
		target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
		target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
		target.tvGoodsEvaluate = Utils.findRequiredViewAsType(source, R.id.tvGoodsEvaluate, "field 'tvGoodsEvaluate'", TextView.class);
		target.btnAll = Utils.findRequiredViewAsType(source, R.id.btnAll, "field 'btnAll'", Button.class);
		target.tvGoodsActivityCost = Utils.findRequiredViewAsType(source, R.id.tvGoodsActivityCost, "field 'tvGoodsActivityCost'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvBean = Utils.findRequiredViewAsType(source, R.id.tvBean, "field 'tvBean'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws instead of clearing anything twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling each field drops the fragment's references to the destroyed views, so later
		// reads of these fields see null.
		target.tvGoodsInfo = null;
		target.tvGoodsCost = null;
		target.tvStyle = null;
		target.ivStoreIcon = null;
		target.tvStoreName = null;
		target.tvStoreInfo = null;
		target.tvGoodsEvaluateNum = null;
		target.edfv = null;
		target.rltStore = null;
		target.springView = null;
		target.rcvRecommon = null;
		target.llCommodityViewpager = null;
		target.llCommodityDetailDots = null;
		target.tvGoodsEvaluate = null;
		target.btnAll = null;
		target.tvGoodsActivityCost = null;
		target.tvAddress = null;
        target.tvBean = null;

		// Clearing target makes any later unbind call fail with the exception above.
		this.target = null;
	}
}
