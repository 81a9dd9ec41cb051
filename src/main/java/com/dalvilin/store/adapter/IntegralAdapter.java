/*
 * Shows integral records in a RecyclerView, each with a title, a time, a running total and a
 * signed change. replaceIntegrals and appendIntegrals both redraw every row. onBindViewHolder
 * picks the change's sign prefix and color from the parsed value of the integral string.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.IntegralBean;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {
    private List<IntegralBean.getIngegralData> integrals = new ArrayList<>();
    private Context context;


    public IntegralAdapter(Context context) {
        this.context = context;
    }

    public void replaceIntegrals(List<IntegralBean.getIngegralData> data) {
        integrals.clear();
        this.integrals.addAll(data);
        // Unlike appending, this drops earlier pages, so it is the call for a first load or
        // refresh.
        notifyDataSetChanged();
    }

    public void appendIntegrals(List<IntegralBean.getIngegralData> data) {
        integrals.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(final IntegralViewHolder viewHolder, int position) {
        IntegralBean.getIngegralData data = integrals.get(position);
        viewHolder.titleView.setText(data.title);
        viewHolder.timeView.setText(data.createTime);
        // integralMoney goes through String.valueOf because formatAmount is given text.
        viewHolder.totalView.setText(MoneyFormatUtils.formatAmount(String.valueOf(data.integralMoney)));
        // The emptiness check comes first, so an empty value skips parseDouble and falls through
        // to the last branch.
        if(!StringUtils.isEmpty(data.integral)&&Double.parseDouble(data.integral)>0.00){
            viewHolder.changeView.setText("+ " + MoneyFormatUtils.formatAmount(String.valueOf(data.integral)));
            viewHolder.changeView.setTextColor(Color.parseColor("#37aa53"));

        }else if(!StringUtils.isEmpty(data.integral)&&Double.parseDouble(data.integral)<0.00){
            viewHolder.changeView.setTextColor(Color.parseColor("#ff5041"));

            // Example: "-20" parses to -20.0, abs gives 20.0, and "20.0" is formatted and shown
            // after "- ".
            viewHolder.changeView.setText("- " + MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double.parseDouble(data.integral)))));

        }else{
            // Zero and empty values land here. They get no sign, but use the same color as a gain.
            viewHolder.changeView.setTextColor(Color.parseColor("#37aa53"));
            viewHolder.changeView.setText(MoneyFormatUtils.formatAmount(String.valueOf(data.integral)));

        }

    }

    @Override
    public int getItemCount() {
        return integrals.size();
    }


    /**
     * Holds the row's four text views. The row is scaled once, when the holder is created.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {
        TextView totalView;
        TextView changeView;
        TextView titleView;
        TextView timeView;
        public IntegralViewHolder(View itemView) {
            super(itemView);
            totalView = (TextView) itemView.findViewById(R.id.tv_integral_total);
            changeView = (TextView) itemView.findViewById(R.id.tv_integtal_add);
            titleView = (TextView) itemView.findViewById(R.id.tv_yfbao_earn);
            timeView = (TextView) itemView.findViewById(R.id.tv_yfbao_earn_money);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }


}
