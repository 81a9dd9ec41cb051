/*
 * Renders award records in a RecyclerView, each row showing a date, a title and a signed amount.
 * replaceAwards swaps the whole list and appendAwards adds a page at the end and redraws.
 * onBindViewHolder derives the sign prefix and text color from the numeric value of each award
 * string.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.ManageAwardListBean;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeAwardAdapter extends RecyclerView.Adapter<IncomeAwardAdapter.AwardViewHolder> {
    private Context context;
    private List<ManageAwardListBean.getMoneyList> awards = new ArrayList<>();

    /**
     * Swaps the content without notifying the RecyclerView. The new rows appear after a later
     * notify, such as the one in appendAwards.
     */
    public void replaceAwards(List<ManageAwardListBean.getMoneyList> data) {
        awards.clear();
        this.awards.addAll(data);
    }

    public void appendAwards(List<ManageAwardListBean.getMoneyList> data) {
        awards.addAll(data);

        notifyDataSetChanged();
    }

    public IncomeAwardAdapter(Context context) {
        this.context = context;
    }


    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AwardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_income_award, parent, false));
    }

    @Override
    public void onBindViewHolder(final AwardViewHolder viewHolder, int position) {
        ManageAwardListBean.getMoneyList data = awards.get(position);
        viewHolder.timeView.setText(data.date);
        viewHolder.earnView.setText(data.title);

        // The award must parse as a number, since parseDouble throws on empty or non-numeric text.
        // For example, "-12.5" takes the second branch: abs gives 12.5, String.valueOf gives
        // "12.5", and that text is formatted and shown after "- ".
        if (Double.parseDouble(data.award) > 0) {
            viewHolder.moneyView.setText("+ " + MoneyFormatUtils.formatAmount(data.award));
            viewHolder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));

        } else if (Double.parseDouble(data.award) < 0) {
            viewHolder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.orange));

            // The sign is removed before formatting so the minus sign appears only once, in the
            // prefix.
            viewHolder.moneyView.setText("- " + MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double.parseDouble(data.award)))));

        } else {
            // Zero lands here and is shown with no sign prefix.
            viewHolder.moneyView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
            viewHolder.moneyView.setText(MoneyFormatUtils.formatAmount(data.award));
        }

    }

    @Override
    public int getItemCount() {
        return awards.size();
    }


    class AwardViewHolder extends RecyclerView.ViewHolder {
        TextView earnView;
        TextView moneyView;
        TextView timeView;

        public AwardViewHolder(View itemView) {
            super(itemView);
            earnView = (TextView) itemView.findViewById(R.id.tv_yfbao_earn);
            moneyView = (TextView) itemView.findViewById(R.id.tv_integtal_money);
            timeView = (TextView) itemView.findViewById(R.id.tv_yfbao_time);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }


}
