/*
 * Lists shipments, each row with a goods image, its modified time, the waybill number, the carrier
 * name and a status label. addItems appends to the list and rebinds it. Tapping a row's info area
 * opens LogisticsDetailActivity with the waybill number, the express company and the record id as
 * extras. getOrderTypeText turns the numeric orderType into the status text.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.LogisticsDetailActivity;
import com.dalvilin.store.bean.LogisticsInfoBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoAdapter extends
        RecyclerView.Adapter<LogisticsInfoAdapter.LogisticsInfoViewHolder> {

    private java.util.List<LogisticsInfoBean.LogisticsInfoModleBean> items;
    private Activity activity;

    public LogisticsInfoAdapter(Activity activity) {
        items = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Appends without clearing, so each call adds to what is already shown. Nothing in the adapter
     * ever removes items.
     */
    public void addItems(List<LogisticsInfoBean.LogisticsInfoModleBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LogisticsInfoViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new LogisticsInfoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_logistics_info, parent, false));
    }

    @Override
    public void onBindViewHolder(LogisticsInfoViewHolder holder,
                                 final int position) {
        final LogisticsInfoBean.LogisticsInfoModleBean item = items.get(position);
        // The goods image is loaded from the row's imgUrl through ImageUtils2.
        ImageUtils2.displayImage(activity, holder.goodsIcon, item.imgUrl);
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                // The extra keys are id, name and orderId. The carrier passed here is
                // expressCompany, while the row text below shows expressName.
                intent.putExtra("id", item.courierNumber);
                intent.putExtra("name", item.expressCompany);
                intent.putExtra("orderId", item.id);
                activity.startActivity(intent);
            }
        });
        holder.timeText.setText(item.modifyTime);
        // The labels read as "waybill number:" and "carrier:", followed by the value.
        holder.waybillNumberText.setText("运单编号:" + item.courierNumber);
        holder.companyText.setText("承运公司:" + item.expressName);
        // The same status text is shown both in the state label and in the info line.
        holder.stateText.setText(getOrderTypeText(item.orderType));
        holder.logisticsInfoText.setText(getOrderTypeText(item.orderType));
    }

    /**
     * Maps status codes -1 to 10 to Chinese labels: for example 2 gives "in transit", 4 "signed
     * for", 5 "refused by recipient" and 10 "returned". Any other code matches no case and returns
     * the empty string, which leaves both labels blank.
     */
    private String getOrderTypeText(int type) {
        String str = "";
        switch (type) {
            case -1:
                str = "待查询";
                break;
            case 0:
                str = "查询异常";
                break;
            case 1:
                str = "暂无记录";
                break;
            case 2:
                str = "在途中";
                break;
            case 3:
                str = "派送中";
                break;
            case 4:
                str = "已签收";
                break;
            case 5:
                str = "用户拒签";
                break;
            case 6:
                str = "疑难件";
                break;
            case 7:
                str = "无效单";
                break;
            case 8:
                str = "超时单";
                break;
            case 9:
                str = "签收失败";
                break;
            case 10:
                str = "退回";
                break;
        }
        return str;
    }

    class LogisticsInfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout infoLayout;
        TextView timeText;
        TextView companyText;
        TextView waybillNumberText;
        TextView logisticsInfoText;
        ImageView goodsIcon;
        TextView stateText;

        public LogisticsInfoViewHolder(View itemView) {
            super(itemView);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.lltLogisticsInfo);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            companyText = (TextView) itemView.findViewById(R.id.tvCompant);
            waybillNumberText = (TextView) itemView.findViewById(R.id.tvWaybillNumber);
            logisticsInfoText = (TextView) itemView.findViewById(R.id.tvLogisticsInfo);
            goodsIcon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            stateText = (TextView) itemView.findViewById(R.id.tvState);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
