/*
 * Shows coupons of type 3 in a RecyclerView list and lets the user switch one on or off, reporting
 * each change to an OnCouponSelectListener. Callers add rows through addCoupons, which drops every
 * other type, and remove them with clear; each change calls notifyDataSetChanged so RecyclerView
 * creates and binds rows again. The bind step reads and writes the isSelected flag on the bean
 * itself, so the selection lives in the coupon objects and survives rebinding.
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
import com.dalvilin.store.libcommon.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter3 extends RecyclerView.Adapter<CouponAdapter3.CouponViewHolder> {

    /**
     * Holds only type 3 coupons in the order they arrived; items are appended, never replaced,
     * until clear empties the list.
     */
    private List<CouponPageModleBean> couponList = new ArrayList<>();
    private Context context;
    private OnCouponSelectListener listener;

    public CouponAdapter3(Context context) {
        this.context = context;
    }

    /**
     * Appends only beans whose type is 3, so a list with types 1, 3, 3 adds two rows; a null list
     * throws at the loop.
     */
    public void addCoupons(List<CouponPageModleBean> couponListBean) {
        for (CouponPageModleBean couponPageModleBean : couponListBean) {
            switch (couponPageModleBean.type) {
                case 3:
                    couponList.add(couponPageModleBean);
                    break;
            }
            // Runs once per input item inside the loop, so the list redraws after each bean,
            // including beans that were skipped.
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the list and notifies, so the old rows leave the screen at once.
     */
    public void clear(){
        couponList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return couponList.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        CouponViewHolder viewHolder = new CouponViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_coupon, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        bindCouponView(holder, position);
    }

    public void bindCouponView(CouponViewHolder holder, int position) {
        final CouponPageModleBean coupon = couponList.get(position);
        // Repeats the filter in addCoupons, so every stored row passes this check; the icon goes
        // by priority, with selected before useful and the disabled icon when neither is set.
        if (coupon.type == 3) {
            if (coupon.isSelected) {
                holder.couponCheck.setBackgroundResource(R.drawable.ic_coupon_selected);
            } else if (coupon.useful) {
                holder.couponCheck.setBackgroundResource(R.drawable.ic_coupon_able);
            } else {
                holder.couponCheck.setBackgroundResource(R.drawable.ic_coupon_disable);
            }
            holder.couponCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only useful coupons change state on a tap; any other coupon leaves its flag
                    // alone and shows a short toast instead.
                    if (coupon.useful == true) {
                        if (coupon.isSelected) {
                            coupon.isSelected = false;
                            if (listener != null) {
                                //优惠券为-1，金额为0，代表没有使用优惠券
                                listener.onClick(-1, 0);
                            }
                        } else {
                            // Marks only this coupon; other coupons keep whatever isSelected value
                            // they already had.
                            coupon.isSelected = true;
                            if (listener != null) {
                                listener.onClick(coupon.couponId, coupon.couponQuota);
                            }
                        }
                        // Redraws all rows so the icon chosen in bind follows the new flag.
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortText(context, "不到满减金额");
                    }

                }
            });
            // For amountMinus 100 the condition line reads 满100¥元可使用; the amount line shows
            // couponQuota as a whole number.
            holder.conditionView.setText("满" + Integer.toString(coupon.amountMinus) + "¥元可使用");
            holder.moneyView.setText(Integer.toString(coupon.couponQuota));
            holder.timeView.setText("有效期至：" + coupon.endTime);
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView couponCheck;
        TextView moneyView;
        TextView conditionView;
        TextView timeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponCheck = (CheckedTextView) itemView.findViewById(R.id.ctvCoupon);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            conditionView = (TextView) itemView.findViewById(R.id.tvCondition);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    // 接口
    public interface OnCouponSelectListener {
        /**
         * Receives the coupon id and its quota when a coupon is chosen, or -1 and 0 when it is
         * unchosen.
         */
        public void onClick(long couponId, double couponQuota);
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        // A null argument is ignored, so once a listener is set it can be replaced but never
        // removed.
        if (listener != null) {
            this.listener = listener;
        }
    }

}
