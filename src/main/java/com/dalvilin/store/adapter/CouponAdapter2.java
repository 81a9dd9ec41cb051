/*
 * Lists coupons in a RecyclerView, all rows using one layout. addCoupons keeps only beans of type
 * 1 or 2, and clearCoupons empties the list. Binding picks the status drawable by type and fills
 * the threshold, amount and expiry texts from the bean.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.CouponPageModleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配器
 */
public class CouponAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<CouponPageModleBean> coupons = new ArrayList<>();


    public CouponAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Input beans whose type is neither 1 nor 2 are dropped silently, so the row count can end up
     * lower than the input size. For example, types [1, 3, 2] add two rows. Existing rows are kept
     * and the new ones are appended.
     */
    public void addCoupons(List<CouponPageModleBean> coupons) {
        for (CouponPageModleBean bean : coupons) {
            switch (bean.type) {
                case 1:
                    this.coupons.add(bean);
                    break;
                case 2:
                    this.coupons.add(bean);
                    break;
                default:
            }
        }
        // Notifies once, after the whole batch is filtered, rather than once per bean.
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list and notifies, so the old rows leave the screen at once.
     */
    public void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    /**
     * addCoupons admits only types 1 and 2, so one of the two cases always runs. They differ only
     * in the status drawable: passed for 1, used for 2. For example, amountMinus 100 renders the
     * condition text "满100¥元可使用".
     */
    public void bindCouponViewHolder(CouponViewHolder holder, int position) {
        final CouponPageModleBean coupon = coupons.get(position);
        switch (coupon.type) {
            case 1:
                holder.statusView.setBackgroundResource(R.drawable.ic_coupon_passed);
                holder.conditionView.setText("满" + Integer.toString(coupon.amountMinus) + "¥元可使用");
                holder.moneyView.setText(Integer.toString(coupon.couponQuota));
                // endTime is shown as stored, without parsing or reformatting.
                holder.timeView.setText("有效期至：" + coupon.endTime);
                break;
            case 2:
                holder.statusView.setBackgroundResource(R.drawable.ic_coupon_used);
                holder.conditionView.setText("满" + Integer.toString(coupon.amountMinus) + "¥元可使用");
                holder.moneyView.setText(Integer.toString(coupon.couponQuota));
                holder.timeView.setText("有效期至：" + coupon.endTime);
                break;
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only its background is set, per coupon type. Its checked state is never touched here.
         */
        CheckedTextView statusView;
        TextView moneyView;
        TextView conditionView;
        TextView timeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            statusView = (CheckedTextView) itemView.findViewById(R.id.ctvCoupon);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            conditionView = (TextView) itemView.findViewById(R.id.tvCondition);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            // Applies the autolayout library's adjustment to the row once, at creation.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }


    public interface CouponClickListener {
        void onClick(long couponId, double amount);
    }
}
