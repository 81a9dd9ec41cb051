/*
 * Holds flash-sale goods entries from GoodsCommodityBean for a RecyclerView. Rows are inflated
 * from item_friday_seckill. The holder looks up the logo, name, activity price, price, cart
 * button, progress bar, sold and remaining counts, and an ActivityCountDownView once per row.
 * setData replaces the entries and calls notifyDataSetChanged, and getItemCount follows the list's
 * size.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsCommodityBean;
import com.dalvilin.store.widget.ActivityCountDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀Adapter
 *
 */
public class SeckillAdapter extends RecyclerView.Adapter<SeckillAdapter.SeckillViewHolder> {

    /**
     * Public, and one list object for the adapter's lifetime. setData clears and refills it, so a
     * caller holding this reference sees each new set.
     */
    public List<GoodsCommodityBean.getSubList> seckillList = new ArrayList<>();
    private Context context;
    private OnSeckillClickListener listener;

    public SeckillAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * An empty list leaves no rows. A null list throws from addAll.
     */
    public void setData(List<GoodsCommodityBean.getSubList> list) {
        seckillList.clear();
        seckillList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seckillList.size();
    }

    @Override
    public SeckillViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public SeckillViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friday_seckill, viewGroup, false);
        return new SeckillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeckillViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SeckillViewHolder holder, int position) {
    }

    public void setOnSeckillClickListener(OnSeckillClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the tapped view and its adapter position.
     */
    public interface OnSeckillClickListener {
        void onSeckillClick(View v, int position);
    }

    class SeckillViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;

        private TextView nameView;
        private TextView activityPriceView;
        private TextView priceView;
        private LinearLayout cartButton;

        private ProgressBar progressBar;
        private TextView soldNumView;
        private TextView lastNumView;

        private ActivityCountDownView countDownView;

        /**
         * Every view lookup happens here, once per inflated row, so binding can reuse the fields
         * without searching the layout again.
         */
        public SeckillViewHolder(View itemView) {
            super(itemView);

            logoView = (ImageView) itemView.findViewById(R.id.iv_friday_seckill_logo);

            nameView = (TextView) itemView.findViewById(R.id.tvGoodsName);
            activityPriceView = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            priceView = (TextView) itemView.findViewById(R.id.tvGoodsCost);
            cartButton = (LinearLayout) itemView.findViewById(R.id.ivGoodsShopCar);

            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progressbar);
            soldNumView = (TextView) itemView.findViewById(R.id.tv_friday_seckill_num);
            lastNumView = (TextView) itemView.findViewById(R.id.tv_friday_seckill_last);

            countDownView = (ActivityCountDownView) itemView.findViewById(R.id.countDownTimer);

            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
