/*
 * Shows goods as a vertical list of rows with price, title, image and an optional deduction label.
 * The adapter works on the list object given to its constructor: setGoods replaces and appendGoods
 * extends that same list, and both force a full rebind. A tap on a row goes to up to two
 * listeners, one getting the view and position and one that also gets the whole goods list.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear class product information adapter
 */
public class GoodsLinearAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The initial empty list is replaced by the one given to the constructor.
     */
    private List<GoodsListBean.getGoods> goods = new ArrayList<>();

    class GoodsLinearViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        /**
         * 抵扣
         */
        TextView discountText;

        ImageView goodsImage;

        TextView nameText;

        TextView infoText;

        TextView priceText;

        TextView spareText;

        ImageView spareImage;

        public GoodsLinearViewHolder(View view) {
            super(view);
            discountText = (TextView) view.findViewById(R.id.tvDikou);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_list_linear);
            goodsImage = (ImageView) view.findViewById(R.id.ivGoodsIcon);
            priceText = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
            nameText = (TextView) view.findViewById(R.id.tvGoodsName);
            infoText = (TextView) view.findViewById(R.id.tvGoodsInfo);
        }

    }

    private GoodsLinearClickListener itemClickListener;

    private GoodsLinearListClickListener listClickListener;

    public GoodsLinearAdapter(Context context, List<GoodsListBean.getGoods> goods) {
        this.context = context;
        // Kept as given rather than copied, so setGoods and appendGoods change the caller's list
        // as well.
        this.goods = goods;
    }

    public void setGoods(List<GoodsListBean.getGoods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Refresh list
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Add to data
     *
     * @param goods data
     */
    public void appendGoods(List<GoodsListBean.getGoods> goods) {
        // Adds to the end, as when loading a further page; rows already shown keep their
        // positions.
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateLinearHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindLinearGoods((GoodsLinearAdapter.GoodsLinearViewHolder) viewHolder, i);
    }

    public GoodsLinearAdapter.GoodsLinearViewHolder inflateLinearHolder(ViewGroup viewGroup, int i) {
        return new GoodsLinearAdapter.GoodsLinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_linear, viewGroup, false));
    }

    public void bindLinearGoods(final GoodsLinearAdapter.GoodsLinearViewHolder viewHolder, final int i) {
        viewHolder.priceText.setText(MoneyFormatUtils.formatAmount(goods.get(i).price));
        viewHolder.nameText.setText(goods.get(i).title);
        if (!TextUtils.isEmpty(goods.get(i).imgUrl)) {
            // The query suffix asks for a 180 by 180 image.
            ImageUtils2.displayImage(context, viewHolder.goodsImage, goods.get(i).imgUrl + "?imageView2/1/w/180/h/180");
        } else {
            viewHolder.goodsImage.setImageResource(R.drawable.blank);
        }

        // Both listeners are optional and independent; when both are set, the position listener
        // runs before the list listener, and each is read at tap time.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(viewHolder.itemLayout, i);
                if (listClickListener != null)
                    listClickListener.onItemClick(viewHolder.itemLayout, i, goods);
            }
        });

        // 抵扣
        if (goods.get(i).productYunFuValue != null) {
            // Null, empty or "0" after trimming hides the label; any other value is shown, e.g.
            // "12.5" builds a label ending in 12.5 followed by the currency unit. INVISIBLE keeps
            // the label's space in the layout.
            if (goods.get(i).productYunFuValue.isEmpty()) {
                viewHolder.discountText.setVisibility(View.INVISIBLE);
            } else if (!"0".equals(goods.get(i).productYunFuValue.trim())) {
                final String dikouStr = "最多可抵扣" + goods.get(i).productYunFuValue + "元";
                viewHolder.discountText.setText(Html.fromHtml(dikouStr));
                // Made visible explicitly because a recycled row may have hidden the label for an
                // earlier item.
                viewHolder.discountText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.discountText.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.discountText.setVisibility(View.INVISIBLE);
        }


    }

    public void setOnListItemClickListener(GoodsLinearListClickListener listener) {
        listClickListener = listener;
    }

    public void setOnItemClickListener(GoodsLinearClickListener listener) {
        itemClickListener = listener;
    }

    public interface GoodsLinearClickListener {

        void onItemClick(View view, int i);
    }

    public interface GoodsLinearListClickListener {

        void onItemClick(View view, int i, List<GoodsListBean.getGoods> goods);
    }
}
