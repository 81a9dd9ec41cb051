/*
 * Shows a ledger of money entries, each with a title, creation time, signed amount and balance.
 * setMoneyList replaces the rows, while appendMoneyList adds more and notifies RecyclerView; bind
 * then signs and colours the amount according to intoWaterOut.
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
import com.dalvilin.store.bean.YFMoneyListBean;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class YfMoneyAdapter extends RecyclerView.Adapter<YfMoneyAdapter.YfMoneyViewHolder> {

    private List<YFMoneyListBean.getMoneyList> moneyList = new ArrayList<>();
    private Context context;

    public YfMoneyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike appendMoneyList, it does not call notifyDataSetChanged, so the redraw is left to the
     * caller.
     */
    public void setMoneyList(List<YFMoneyListBean.getMoneyList> moneyLists) {
        moneyList.clear();
        moneyList.addAll(moneyLists);
    }

    public void appendMoneyList(List<YFMoneyListBean.getMoneyList> moneyLists) {
        moneyList.addAll(moneyLists);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return moneyList.size();
    }

    @Override
    public YfMoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public YfMoneyViewHolder createHolder(ViewGroup parent, int viewType) {
        YfMoneyViewHolder viewHolder = new YfMoneyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_yunfumoney, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(YfMoneyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(YfMoneyViewHolder holder, int position) {
        // The view names differ from what the views show: earnView gets the title, earnMoneyView
        // the time and timeView the amount.
        YFMoneyListBean.getMoneyList model = moneyList.get(position);
        holder.earnView.setText(model.title);
        holder.earnMoneyView.setText(model.createTime);
        // intoWaterOut must parse as a double or NumberFormatException is thrown; it is parsed
        // again in each branch.
        if (Double.parseDouble(model.intoWaterOut) > 0) {
            // A positive value such as "8.5" shows as "+ " followed by the formatted amount, in
            // the default black colour.
            holder.timeView.setText("+ "+MoneyFormatUtils.formatAmount(model.intoWaterOut));
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
        } else if (Double.parseDouble(model.intoWaterOut) < 0) {
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.orange));
            // A negative value such as "-12.5" is made positive, turned back into "12.5" and shown
            // after "- " in orange, so the sign comes from here and not from the formatter.
            holder.timeView.setText("- "+MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double.parseDouble(model.intoWaterOut)))));
        } else {
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
            // Zero shows the formatted amount with no sign, in black.
            holder.timeView.setText(MoneyFormatUtils.formatAmount(model.intoWaterOut));
        }
        // balance is formatted the same way, without a sign or a colour change.
        holder.balanceView.setText(MoneyFormatUtils.formatAmount(model.balance));

    }

    class YfMoneyViewHolder extends RecyclerView.ViewHolder {

        TextView earnView;
        TextView timeView;
        TextView earnMoneyView;
        TextView balanceView;

        public YfMoneyViewHolder(View itemView) {
            super(itemView);
            earnView = (TextView) itemView.findViewById(R.id.tv_yfbao_earn);
            timeView = (TextView) itemView.findViewById(R.id.tv_yfbao_time);
            earnMoneyView = (TextView) itemView.findViewById(R.id.tv_yfbao_earn_money);
            balanceView = (TextView) itemView.findViewById(R.id.tv_yfbao_lastmoney);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
