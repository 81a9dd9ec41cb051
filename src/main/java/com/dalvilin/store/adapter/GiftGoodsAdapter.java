/*
 * Lists ZengZhiQuBean.getData goods with image, name, stock, consumption value and price, and
 * styles a buy button for each row. setGoods replaces the whole list and records checkStock; bind
 * then uses that flag to decide whether stock and the whetherToBuy value affect the button.
 * Tapping a row passes its bean to the OnGoodsClickListener, if one has been set.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.ZengZhiQuBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftGoodsAdapter extends RecyclerView.Adapter<GiftGoodsAdapter.GoodsViewHolder> {

    /**
     * Public, but filled here only by setGoods, which clears it first so rows from an earlier call
     * never carry over.
     */
    public List<ZengZhiQuBean.getData> goodsList = new ArrayList<>();
    private Context context;
    private OnGoodsClickListener goodsClickListener;
    /**
     * When false, every row gets the grey buy button and both stock and whetherToBuy are ignored.
     */
    private boolean checkStock;

    public GiftGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<ZengZhiQuBean.getData> goods, boolean checkStock) {
        // The flag is stored before notifying, so the rebind triggered below already uses the new
        // value.
        this.checkStock = checkStock;
        goodsList.clear();
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        GoodsViewHolder viewHolder = new GoodsViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_zzq, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(GoodsViewHolder holder, final int position) {
        final ZengZhiQuBean.getData goods = goodsList.get(position);

        ImageUtils2.displayRoundImage(goods.valueaddedImgurl, 30, 15, R.drawable.blank, holder.iconView);
        holder.nameView.setText(goods.name);
        // inventory is shown exactly as given, so "12" gives 库存:12件.
        holder.guaranteeView.setText(String.format("库存:%s件", goods.inventory));
        holder.valueAddedView.setText(String.format("赠消费值:%s", goods.valueaddedYunfu));
        holder.activityCostView.setText(MoneyFormatUtils.formatAmount(goods.price));
        if (!checkStock) {
            holder.addressView.setBackgroundResource(R.drawable.shape_c6c7c8_3dprd_solid_c6c7c8);
            holder.addressView.setText("立即购买");
        } else {
            // whetherToBuy must be non-null here because intValue is called on it.
            if (goods.whetherToBuy.intValue() == 1) {
                // inventory must parse as an integer: "3" gives the red buy button, "0" or a
                // negative value gives the grey sold-out text, and a non-numeric value throws
                // NumberFormatException.
                if (Integer.parseInt(goods.inventory) > 0) {
                    holder.addressView.setBackgroundResource(R.drawable.shape_ff5041_3dprd_solid_ff5041);
                    holder.addressView.setText("立即购买");
                } else {
                    holder.addressView.setBackgroundResource(R.drawable.shape_c6c7c8_3dprd_solid_c6c7c8);
                    holder.addressView.setText("全部售完");
                }
            } else {
                // Any whetherToBuy value other than 1 gets the grey buy button whatever the stock.
                holder.addressView.setBackgroundResource(R.drawable.shape_c6c7c8_3dprd_solid_c6c7c8);
                holder.addressView.setText("立即购买");
            }
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set do nothing.
                if (goodsClickListener == null) return;
                // Looks the bean up by the position captured when this row was bound.
                goodsClickListener.onGoodsClick(goodsList.get(position));
            }
        });
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView iconView;
        TextView nameView;
        TextView guaranteeView;
        TextView valueAddedView;
        TextView activityCostView;
        TextView addressView;
        View divider;

        public GoodsViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.ll_browser_record);
            iconView = (ImageView) view.findViewById(R.id.ivGoodsIcon);
            nameView = (TextView) view.findViewById(R.id.tvGoodsName);
            guaranteeView = (TextView) view.findViewById(R.id.tvGoodsBao);
            valueAddedView = (TextView) view.findViewById(R.id.tv_zyfb);
            activityCostView = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
            addressView = (TextView) view.findViewById(R.id.tvGoodsAddress);
            divider = view.findViewById(R.id.v_browse_line);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(ZengZhiQuBean.getData goodsData);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener goodsClickListener) {
        // Passing null clears the listener, which the null check in the click handler allows for.
        this.goodsClickListener = goodsClickListener;
    }
}
