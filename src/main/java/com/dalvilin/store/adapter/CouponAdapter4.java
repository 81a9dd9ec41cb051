/*
 * Sorts coupon beans into a usable group and an unusable group, then shows one of them in a
 * RecyclerView, picked by a filter flag. setCoupons replaces everything. prependCoupons adds a new
 * batch behind the rows already on screen. filterCoupons switches between the two groups without
 * new data. Each of these three also toggles the list against a caller-supplied empty view.
 * bindHolder fills each row from shownCoupons, and only usable rows report clicks through
 * OnCouponClickListener.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.CouponPageModleBean;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter4 extends RecyclerView.Adapter {
    /**
     * Rows currently on screen: a copy of either usefulCoupons or unusableCoupons, as picked by
     * the last filter flag passed in.
     */
    private List<CouponPageModleBean> shownCoupons = new ArrayList<>();
    /**
     * Type 3 coupons whose useful flag is set; only these are ticked and clickable in bindHolder.
     */
    private List<CouponPageModleBean> usefulCoupons = new ArrayList<>();
    /**
     * Types 1 and 2, plus type 3 coupons whose useful flag is false.
     */
    private List<CouponPageModleBean> unusableCoupons = new ArrayList<>();
    private Context context;
    /**
     * Stays null until setOnCouponClickListener gets a non-null listener; the click handler checks
     * for null before calling it.
     */
    private OnCouponClickListener clickListener;

    public CouponAdapter4(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds both groups from scratch, so earlier coupons are dropped. A bean whose type is not
     * 1, 2 or 3 matches no case and lands in neither group, so it is never shown.
     */
    public void setCoupons(List<CouponPageModleBean> coupons, boolean filter, RecyclerView recyclerView, RelativeLayout emptyView) {
        shownCoupons.clear();
        unusableCoupons.clear();
        usefulCoupons.clear();
        for (CouponPageModleBean bean : coupons) {
            switch (bean.type) {
                case 1:
                    unusableCoupons.add(bean);
                    break;
                case 2:
                    unusableCoupons.add(bean);
                    break;
                case 3:
                    if (bean.useful) {
                        usefulCoupons.add(bean);
                    } else {
                        unusableCoupons.add(bean);
                    }
                    break;
            }
        }

        // Visibility follows only the group that will be shown: with filter true and no usable
        // coupons, the list hides and the empty view appears, even if unusable coupons exist.
        if (filter) {
            if (usefulCoupons.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (unusableCoupons.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        shownCoupons.addAll(filter ? usefulCoupons : unusableCoupons);
        notifyDataSetChanged();
    }

    /**
     * Keeps the rows on screen and adds a new batch after them. The caller's list is changed in
     * place. Each shown bean is inserted at index 0, so with shown [A, B] and new [C] the list
     * becomes [B, A, C].
     */
    public void prependCoupons(List<CouponPageModleBean> coupons, boolean filter, RecyclerView recyclerView, RelativeLayout emptyView) {
        for (CouponPageModleBean bean : shownCoupons) {
            coupons.add(0, bean);
        }
        // Takes the shown beans out of their group before reclassifying, so they are not counted
        // twice. The group that was hidden keeps its earlier entries and only gains the new ones.
        usefulCoupons.removeAll(shownCoupons);
        unusableCoupons.removeAll(shownCoupons);
        shownCoupons.clear();

        for (CouponPageModleBean bean : coupons) {
            switch (bean.type) {
                case 1:
                    unusableCoupons.add(bean);
                    break;
                case 2:
                    unusableCoupons.add(bean);
                    break;
                case 3:
                    if (bean.useful) {
                        usefulCoupons.add(bean);
                    } else {
                        unusableCoupons.add(bean);
                    }
                    break;
            }
        }

        if (filter) {
            if (usefulCoupons.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (unusableCoupons.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        shownCoupons.addAll(filter ? usefulCoupons : unusableCoupons);
        notifyDataSetChanged();
    }

    /**
     * Switches groups with no new data; both groups must already be filled by setCoupons or
     * prependCoupons, otherwise the empty view shows.
     */
    public void filterCoupons(boolean filter, RecyclerView recyclerView, RelativeLayout emptyView) {
        if (filter) {
            if (usefulCoupons.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (unusableCoupons.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }        }

        // Cleared before refilling so rows from the other group don't remain.
        shownCoupons.clear();
        shownCoupons.addAll(filter ? usefulCoupons : unusableCoupons);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shownCoupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CouponViewHolder) holder, position);
    }

    public CouponViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Type 1 and 2 rows are filled the same way and stay unticked; only the type 3 branch looks at
     * useful. Other types never reach shownCoupons, so they never get here.
     */
    public void bindHolder(CouponViewHolder holder, final int position) {
        final CouponPageModleBean coupon = shownCoupons.get(position);
        // Holders are recycled, so a listener left by an earlier usable coupon would otherwise
        // fire for whatever coupon the row now shows.
        holder.checkBox.setOnClickListener(null);
        switch (coupon.type) {
            case 1:
                holder.checkBox.setChecked(false);
                // The condition label wraps amountMinus, so 100 gives 满100元可用; endTime is appended
                // to 有效期至 as it is.
                holder.conditionText.setText("满"+Integer.toString(coupon.amountMinus)+"元可用");
                holder.moneyText.setText(Integer.toString(coupon.couponQuota));
                holder.timeText.setText("有效期至"+ coupon.endTime);
                break;

            case 2:
                holder.checkBox.setChecked(false);
                holder.conditionText.setText("满"+Integer.toString(coupon.amountMinus)+"元可用");
                holder.moneyText.setText(Integer.toString(coupon.couponQuota));
                holder.timeText.setText("有效期至"+ coupon.endTime);
                break;
            case 3:
                if (coupon.useful) {
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                // couponQuota is an int and widens to the double parameter, so a
                                // quota of 20 arrives as 20.0.
                                clickListener.onClick(coupon.couponId, coupon.couponQuota);
                            }
                        }
                    });
                } else {
                    holder.checkBox.setChecked(false);
                }

                holder.conditionText.setText("满"+Integer.toString(coupon.amountMinus)+"元可用");
                holder.moneyText.setText(Integer.toString(coupon.couponQuota));
                holder.timeText.setText("有效期至"+ coupon.endTime);
                break;
        }
    }

    /**
     * A null argument is ignored, so this call can't remove a listener once one is set.
     */
    public void setOnCouponClickListener(OnCouponClickListener listener) {
        if (listener != null) {
            this.clickListener = listener;
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkBox; //优惠卷选中按钮
        TextView moneyText; //优惠金额
        TextView conditionText; //优惠使用条件
        TextView timeText; //有效期

        public CouponViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctvCoupon);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            conditionText = (TextView) itemView.findViewById(R.id.tvCondition);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            // Lets the autolayout library rescale the row after its child views are looked up.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

    public interface OnCouponClickListener {
        void onClick(long id, double value);
    }
}
