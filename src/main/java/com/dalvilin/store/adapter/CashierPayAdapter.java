/*
 * Lists payment channels, each row showing a logo, name and check state taken from its
 * LFCashierBean. When a listener is set before binding, tapping a row flips that row's checkbox
 * and reports the new state along with the channel's payKey, keyValue and payName, then records
 * the tapped position in selectedPosition. Only the tapped view changes; bean isChecked values and
 * other rows stay as they were until setPayChannels or a rebind.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.LFCashierBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台 支付渠道适配器
 */


public class CashierPayAdapter extends RecyclerView.Adapter<CashierPayAdapter.PayViewHolder> {
    private Context context;
    private OnPayChannelListener payChannelListener;

    /**
     * -1 means nothing has been tapped; it is set even when the tap unchecks the row, e.g. tapping
     * a checked row 2 reports false and still sets 2.
     */
    public int selectedPosition = -1;// 缺省是-1，没有


    private List<LFCashierBean> payChannels = new ArrayList<>();

    public CashierPayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all channels and rebinds, so every checkbox is reset from the new beans' isChecked.
     */
    public void setPayChannels(List<LFCashierBean> channels) {
        payChannels.clear();
        payChannels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payChannels.size();
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cashier_new, parent, false);
        PayViewHolder payViewHolder = new PayViewHolder(view);
        return payViewHolder;
    }

    @Override
    public void onBindViewHolder(final PayViewHolder holder, final int position) {
        ImageUtils2.displayImage(context, holder.logoView, payChannels.get(position).payLogo);
        holder.nameText.setText(payChannels.get(position).payName);
        holder.checkBox.setChecked(payChannels.get(position).isChecked);
        // Rows bound before a listener is set get no click handler.
        if (payChannelListener != null) {
            holder.payLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only the checkbox view; the bean's isChecked is not updated, so a
                    // rebind shows the bean's value again.
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }

                    // The listener is called before selectedPosition is updated, so reading
                    // selectedPosition inside the callback still gives the previously tapped
                    // position.
                    payChannelListener.onPayChannelSelected(holder.checkBox.isChecked(), position, payChannels.get(position).payKey, payChannels.get(position).keyValue, payChannels.get(position).payName);
                    selectedPosition = position;
                }
            });
        }
    }

    public void setPayChannelListener(OnPayChannelListener payChannelListener) {
        this.payChannelListener = payChannelListener;
    }

    /**
     * ViewHolder
     */


    class PayViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameText;
        private CheckedTextView checkBox;
        private RelativeLayout payLayout;

        /**
         * Looks up the four row views once per holder and applies AutoUtils sizing to the row.
         */
        public PayViewHolder(View itemView) {
            super(itemView);
            payLayout = (RelativeLayout) itemView.findViewById(R.id.rltPay);
            logoView = (ImageView) itemView.findViewById(R.id.ivLogoPay);
            nameText = (TextView) itemView.findViewById(R.id.tvNamePay);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctvPay);
            AutoUtils.autoSize(itemView);
        }
    }

    /**
     * 选择支付渠道监听器
     */

    public interface OnPayChannelListener {
        /**
         * isChecked is the row's state after the tap; key, value and payname come from the bean's
         * payKey, keyValue and payName.
         */
        void onPayChannelSelected(boolean isChecked, int position, String key, String value, String payname);
    }
}
