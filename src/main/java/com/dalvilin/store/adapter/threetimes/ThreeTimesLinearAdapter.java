/*
 * Vertical list of product rows, each with price, title and rounded image, that reports row taps
 * to up to two optional listeners. Like the grid adapter, it works on the list given to the
 * constructor, so replaceItems and appendItems change the caller's list. Unlike the grid, it
 * always attaches a click handler and checks the listeners only when a row is tapped, so listeners
 * set after binding still take effect.
 */
package com.dalvilin.store.adapter.threetimes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.threetimes.YouPinVo;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeTimesLinearAdapter extends RecyclerView.Adapter<ThreeTimesLinearAdapter.LinearViewHolder> {

    private List<YouPinVo.YouPin> items = new ArrayList<>();
    private Context context;

    private OnProductClickListener productListener;

    private OnPositionClickListener positionListener;

    /**
     * Holds the caller's list by reference; replaceItems clears it, so the list must be mutable.
     */
    public ThreeTimesLinearAdapter(Context context, List<YouPinVo.YouPin> items){
        this.context = context;
        this.items = items;
    }

    public void replaceItems(List<YouPinVo.YouPin> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * For callers that changed the shared list directly and need the rows redrawn.
     */
    public void refresh(){
        notifyDataSetChanged();
    }

    public void appendItems(List<YouPinVo.YouPin> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.three_time_item_goods_list_linear, parent, false));
    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, final int position) {
        // Shows the formatted amount with no currency prefix, unlike the grid adapter.
        holder.activityCost.setText(MoneyFormatUtils.formatAmount(items.get(position).price));
        holder.name.setText(items.get(position).title);
        if (!TextUtils.isEmpty(items.get(position).imgUrl)){
            // Loads the image through displayRoundImage with a w/180/h/180 suffix; an empty URL
            // clears the view instead, so recycled rows show no stale picture.
            ImageUtils2.displayRoundImage(items.get(position).imgUrl + "?imageView2/1/w/180/h/180", 0, 15, R.drawable.blank, holder.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        // On a tap the position listener fires first, then the product listener, and either may be
        // absent; both receive the row layout and the position captured at bind time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionListener!=null){
                    positionListener.onPositionClick(holder.layout, position);
                }
                if (productListener!=null){
                    productListener.onProductClick(holder.layout, position, items.get(position));
                }
            }
        });
    }

    class LinearViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layout;
        ImageView shopCar;
        ImageView icon;
        TextView activityCost;
        TextView name;
        TextView info;
        TextView cost;

        public LinearViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_list_linear);
            shopCar = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
            icon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            activityCost = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            name = (TextView) itemView.findViewById(R.id.tvGoodsName);
            info = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            cost = (TextView)itemView.findViewById(R.id.tvGoodsCost);
        }
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.productListener = listener;
    }

    /**
     * Can be set at any time, because the click handler reads this field when the tap happens.
     */
    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.positionListener = listener;
    }

    public interface OnProductClickListener{
        void onProductClick(View v, int position, YouPinVo.YouPin product);
    }

    public interface OnPositionClickListener{
        void onPositionClick(View v, int position);
    }
}
