/*
 * Renders sale product rows: image, titles, a price pair, stock progress and a per-row countdown.
 * setItems replaces the list. Binding reads each field from items at the given position and works
 * out prices and stock counts. It then passes the remaining count, the item's end and start times
 * and the constructor's activityDate to the row's FridayListCountDownTimer. Taps on the countdown
 * or the activity area open product detail for the item's id.
 */
package com.dalvilin.store.adapter.friday;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FridayNewBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.FridayListCountDownTimer;
import com.dalvilin.store.widget.ActivityCountDownView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SeckillAdapter extends RecyclerView.Adapter<SeckillAdapter.SeckillViewHolder> {

    public List<FridayNewBean.getAppActivityProductVoList> items = new ArrayList<>();
    /**
     * Scratch value shared by all rows and rewritten on every bind before it is used, so it holds
     * the count of the last row bound.
     */
    private int remaining = 0;
    private Context context;
    private String activityDate;

    /**
     * activityDate is the same for every row and is passed unchanged to each row's countdown.
     */
    public SeckillAdapter(Context context,String activityDate) {
        this.context = context;
        this.activityDate = activityDate;
    }

    public void setItems(List<FridayNewBean.getAppActivityProductVoList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public SeckillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(SeckillViewHolder holder, int position) {
        bindItemViewHolder(holder,position);
    }
    public SeckillViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        return new SeckillViewHolder( LayoutInflater.from(context)
                .inflate(R.layout.item_friday_seckill, parent, false));
    }

    public void bindItemViewHolder(SeckillViewHolder holder, final int position){
        // The suffix asks the image host for a 210×210 image, shown rounded with blank as
        // placeholder. Without a URL the image is cleared to null rather than set to blank.
        if (!TextUtils.isEmpty(items.get(position).imgUrl)) {
            ImageUtils2.displayRoundImage(
                    items.get(position).imgUrl
                            + "?imageView2/1/w/210/h/210", 8, 15, R.drawable.blank, holder.logoImage);
        } else {
            holder.logoImage.setImageDrawable(null);
        }
        holder.nameText.setText(items.get(position).mainTitle);
        holder.subtitleText.setText(items.get(position).subTitle);

        // An empty activityPrice means no sale price, so the normal price shows and the second
        // slot is emptied. Otherwise the string is parsed. A positive value, e.g. "9.90" against
        // price "19.90", shows 9.90 with ¥ 19.90 struck through. Zero or below falls back to the
        // normal price.
        if (!"".equals(items.get(position).activityPrice)) {
            if (Double.parseDouble(items.get(position).activityPrice) > 0) {
                holder.activityPriceText.setText(
                        MoneyFormatUtils.formatAmount(items.get(position).activityPrice));
                holder.originalPriceText.setText(
                        "\u00a5" + " " + MoneyFormatUtils.formatAmount(items.get(position).price));
                // The strike-through flag is OR-ed onto the current paint flags, so any flags
                // already set stay on.
                holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (Double.parseDouble(items.get(position).activityPrice) <= 0) {
                holder.activityPriceText.setText(
                        MoneyFormatUtils.formatAmount(items.get(position).price));
                holder.originalPriceText.setText("");
            }
        } else {
            holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(items.get(position).price));
            holder.originalPriceText.setText("");
        }
        // Stock figures are computed only when allRepertory is positive. Otherwise the row shows
        // zero sold, zero left and an empty bar, and remaining is reset to 0.
        if(items.get(position).allRepertory>0){
            Double residue = items.get(position).haveSalesRepertory;
            DecimalFormat df = new DecimalFormat("0");
            // DecimalFormat "0" rounds the double to a whole-number string (half-even by default),
            // which parseInt reads back; e.g. 12.0 becomes 12.
            remaining = Integer.parseInt(df.format(residue));
            if (remaining > 0) {
                holder.lastNumText.setText("还剩" + String.valueOf(remaining) + "件");
            }else{
                // When nothing remains, the label shows the full showAllRepertory count with the
                // sold-out wording.
                holder.lastNumText.setText(String.valueOf(Integer.parseInt(df.format(items.get(position).showAllRepertory))) + "件抢光啦");
            }
            // Sold is the shown total minus what remains, e.g. showAllRepertory 100 and remaining
            // 37 give 63.
            int sold = Integer.parseInt(df.format(items.get(position).showAllRepertory-remaining));
            holder.soldNumText.setText("已抢"+String.valueOf(sold));

            // showAllRepertory is a double here, so the division is floating point: 63 sold of 100
            // gives 63.0 percent.
            Double progress = sold / items.get(position).showAllRepertory * 100;
            // A nonzero share under 2%, e.g. 1 sold of 100 giving 1.0, is raised to 2 so a started
            // sale shows a visible sliver; exactly 0 stays 0.
            if(progress>0 && progress<2){
                progress = 2.00;//有进度时最少显示 2%
            }
            holder.progressBar.setProgress(Integer.parseInt(df.format(progress)));

        }else{
            holder.soldNumText.setText("已抢0");
            remaining = 0;
            holder.lastNumText.setText( "还剩0件");
            holder.progressBar.setProgress(0);
        }

        // Passes the remaining value computed in this bind, which is 0 whenever allRepertory is
        // not positive.
        holder.countDownTimer.update(remaining,items.get(position).endTime,
                items.get(position).startTime,activityDate);

        // Both handlers read items at the position captured at bind time, so they open whatever
        // item sits at that index when tapped.
        holder.countDownTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(context, items.get(position).id);
            }
        });

        holder.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(context, items.get(position).id);
            }
        });

    }


    class SeckillViewHolder extends RecyclerView.ViewHolder {

        /* 分割线 */
        private View divider;

        /* 倒计时 */
        private FridayListCountDownTimer countDownTimer;

        /* 标题 */
        private TextView titleText;

        private LinearLayout activityLayout;

        private ActivityCountDownView countDownView;

        private ImageView logoImage;

        private TextView nameText;

        private TextView subtitleText;

        private LinearLayout priceContainer;

        private TextView activityPriceText;

        private TextView originalPriceText;

        private ProgressBar progressBar; /* 抢购中 */

        private ProgressBar finishProgressBar; /* 抢购结束 */

        private TextView soldNumText;

        private TextView lastNumText;

        public SeckillViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.view_line);
            countDownTimer = (FridayListCountDownTimer) itemView.findViewById(R.id.CTGoodsShopCar);

            activityLayout = (LinearLayout) itemView.findViewById(R.id.ll_activity_main);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_friday_seckill_logo);

            nameText = (TextView) itemView.findViewById(R.id.tvGoodsName);

            activityPriceText = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            originalPriceText = (TextView) itemView.findViewById(R.id.tvGoodsCost);

            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progressbar);
            finishProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_progressbar_activityfinish);

            soldNumText = (TextView) itemView.findViewById(R.id.tv_friday_seckill_num);
            lastNumText = (TextView) itemView.findViewById(R.id.tv_friday_seckill_last);

            countDownView = (ActivityCountDownView) itemView.findViewById(R.id.countDownTimer);

            subtitleText = (TextView) itemView.findViewById(R.id.tvGoodsFuName);

            com.zhy.autolayout.utils.AutoUtils.auto(itemView);

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
