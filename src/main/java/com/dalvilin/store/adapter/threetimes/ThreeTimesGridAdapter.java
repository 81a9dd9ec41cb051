/*
 * Grid of product cards, each showing a yen-prefixed price, a title and an image, with an optional
 * click callback. The adapter works directly on the list passed to its constructor, so
 * replaceItems, appendItems and clearItems also change the caller's list. refresh lets a caller
 * that changed that list itself redraw the grid. Click handling is attached only while a card is
 * bound.
 */
package com.dalvilin.store.adapter.threetimes;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.threetimes.YouPinVo;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeTimesGridAdapter extends RecyclerView.Adapter<ThreeTimesGridAdapter.GradViewHolder> {

    private List<YouPinVo.YouPin> items = new ArrayList<>();
    private Activity activity;
    private ThreeTimesGridAdapter.OnProductClickListener listener;

    /**
     * Keeps the caller's list by reference, and that list must be mutable because replaceItems and
     * clearItems call clear on it.
     */
    public ThreeTimesGridAdapter(Activity activity, List<YouPinVo.YouPin> items){
        this.activity = activity;
        this.items = items;
    }

    /**
     * clear runs before addAll, so passing the very list the adapter holds would leave it empty.
     */
    public void replaceItems(List<YouPinVo.YouPin> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendItems(List<YouPinVo.YouPin> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThreeTimesGridAdapter.GradViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThreeTimesGridAdapter.GradViewHolder(LayoutInflater.from(activity).inflate(R.layout.three_times_item_goods_list_grad, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThreeTimesGridAdapter.GradViewHolder holder, final int position) {
        // Shows "¥ " followed by the formatted amount; the linear adapter shows the amount with no
        // symbol.
        holder.activityCost.setText("¥ "+ MoneyFormatUtils.formatAmount(items.get(position).price));
        holder.name.setText(items.get(position).title);
        // An empty imgUrl clears the image so a recycled card does not keep the previous product's
        // picture; otherwise a w/373/h/373 suffix is appended.
        if (!TextUtils.isEmpty(items.get(position).imgUrl)){
            ImageUtils2.displayImage(activity, holder.icon, items.get(position).imgUrl+"?imageView2/1/w/373/h/373");
        } else {
            holder.icon.setImageDrawable(null);
        }
        // The listener must be set before cards are bound. Cards bound while it is null get no
        // click handler, and setting it later affects only cards bound after that, or all cards
        // after refresh.
        if (listener!=null){
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row layout as the view, plus the position and item read when the
                    // tap happens at the index captured at bind time.
                    listener.onProductClick(holder.layout, position, items.get(position));
                }
            });
        }
    }

    class GradViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layout;
        ImageView icon;
        ImageView shopCar;
        TextView activityCost;
        TextView name;
        TextView info;

        public GradViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_list_grad);
            icon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            shopCar = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
            activityCost = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            name = (TextView) itemView.findViewById(R.id.tvGoodsName);
            info = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * Takes effect only for cards bound after this call; see the null check in onBindViewHolder.
     */
    public void setOnProductClickListener(ThreeTimesGridAdapter.OnProductClickListener listener) {
        this.listener = listener;
    }

    public interface OnProductClickListener{
        void onProductClick(View v, int position, YouPinVo.YouPin product);
    }
}
