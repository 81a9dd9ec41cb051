/*
 * Shows a list of coupons in a RecyclerView, drawing each one as either claimable or already
 * claimed according to the bean's integer type code. setCoupons copies the beans in, and
 * bindCoupon reads the bean at the bound position to pick the look. A tap on a claimable coupon
 * goes to the registered CouponClickListener with the coupon id and position. Once the caller has
 * handled the claim, markReceived moves that entry to the claimed code and forces a full rebind.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * Coupon adapter
 */
public class CouponAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The adapter's own list; setCoupons replaces its contents rather than keeping the caller's
     * list, so later changes to that list do not show until setCoupons runs again.
     */
    private List<CouponPageModleBean> coupons = new ArrayList<>();

    private CouponClickListener couponClickListener;

    class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView conditionText;

        TextView moneyText;

        TextView timeText;

        CheckedTextView couponCheck;

        Drawable couponBackground;

        public CouponViewHolder(View view) {
            super(view);
            couponCheck = (CheckedTextView) view.findViewById(R.id.ctvCoupon);
            // Keeps the background the layout gave the check view, so claimable rows can put it
            // back after a recycled holder showed the claimed drawable.
            couponBackground = couponCheck.getBackground();
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            conditionText = (TextView) view.findViewById(R.id.tvCondition);
            timeText = (TextView) view.findViewById(R.id.tvTime);

            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponPageModleBean> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    public void markReceived(int position) {
        // Code 5 is the claimed state drawn by bindCoupon; position must be a valid index or get
        // throws.
        coupons.get(position).type = 5;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateCouponHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCoupon((CouponViewHolder) viewHolder, i);
    }

    public CouponViewHolder inflateCouponHolder(ViewGroup viewGroup, int i) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, viewGroup, false));
    }

    public void bindCoupon(CouponViewHolder viewHolder, final int i) {
        final CouponPageModleBean info = coupons.get(i);
        // Code 4 draws a claimable coupon and code 5 a claimed one.
        switch (info.type) {
            case 4:
                // Set explicitly because holders are recycled and this one may last have shown a
                // claimed coupon's background.
                viewHolder.couponCheck.setBackgroundDrawable(viewHolder.couponBackground);
                viewHolder.couponCheck.setChecked(true);
                viewHolder.conditionText.setText("满" + Integer.toString(info.amountMinus) + "元可用");
                viewHolder.moneyText.setText(Integer.toString(info.couponQuota));
                viewHolder.timeText.setText("有效期至" + info.endTime);
                viewHolder.couponCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id and position let the caller claim the coupon and then call
                        // markReceived with the same position.
                        couponClickListener.onClick(info.couponId, i);
                    }
                });
                break;
            case 5:
                viewHolder.couponCheck.setBackgroundResource(R.drawable.ic_coupon_geted);
                // Clearing the handler keeps a recycled holder's old click action from firing on a
                // claimed coupon.
                viewHolder.couponCheck.setOnClickListener(null);
                viewHolder.conditionText.setText("满" + Integer.toString(info.amountMinus) + "元可用");
                viewHolder.moneyText.setText(Integer.toString(info.couponQuota));
                viewHolder.timeText.setText("有效期至" + info.endTime);
        }
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null)
            couponClickListener = listener;
    }

    public interface CouponClickListener {
        void onClick(long couponId, int i);
    }
}
