/*
 * Lists coupon names in a RecyclerView, one text row per coupon, with no click handling.
 * setCoupons replaces the adapter's own list and redraws everything. The RecyclerView callbacks
 * forward to inflateViewHolder and bindViewHolder, and a row shows only couponName.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.StoreHeadPageV2Bean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<StoreHeadPageV2Bean.Coupon> coupons;

    public CouponAdapter(Activity activity) {
        this.activity = activity;
        this.coupons = new ArrayList<>();
    }

    /**
     * Clears before copying, so each call replaces rather than appends; passing an empty list
     * leaves the RecyclerView with no rows.
     */
    public void setCoupons(ArrayList<StoreHeadPageV2Bean.Coupon> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public CouponViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        final CouponViewHolder holder = new CouponViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_head_page_coupon_v2, parent, false));
        return holder;
    }

    public void bindViewHolder(final CouponViewHolder holder, final int position) {
        holder.info.setText(coupons.get(position).couponName);
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView info;
        public CouponViewHolder(View view) {
            super(view);
            this.info = (TextView) view.findViewById(R.id.tvInfo);
            // Scaling happens when the holder is created, so binding a recycled row again does not
            // repeat it.
            AutoUtils.auto(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((CouponViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }
}
