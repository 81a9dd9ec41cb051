/*
 * Shows third-level category items as cells with a name and an image, and opens GoodsListActivity
 * for the tapped one. setGoods copies the items and redraws, and bindItem fills a cell and sets
 * its tap handler. Images load through ImageUtils2 from the item's imgUrl with a fixed query
 * suffix added.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.bean.GoodsCommodityBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class CategoryGoodsAdapter extends RecyclerView.Adapter {

    public List<GoodsCommodityBean.getSubList.getThreeVoList> goods = new ArrayList<>();
    private Context context;
    private OnGoodsClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GoodsViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CategoryGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Replaces the items with a copy of the given list. CategoryFirstGoodsAdapter calls this both
     * when it first sets up a grid and on each rebind of a recycled row.
     */
    public void setGoods(List<GoodsCommodityBean.getSubList.getThreeVoList> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public GoodsViewHolder inflateViewHolder(ViewGroup parent,int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_classicic_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindItem(final GoodsViewHolder holder, final int position) {
        holder.nameText.setText(goods.get(position).name);
        // TextUtils.isEmpty covers both null and empty URLs. Clearing the drawable in that case
        // keeps a recycled cell from showing the image of the item it held before.
        if (!TextUtils.isEmpty(goods.get(position).imgUrl)) {
            ImageUtils2.displayImage(context, holder.imageView, goods.get(position).imgUrl+"?imageView2/1/w/130/h/130");
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // The handler reads goods at tap time, using the position captured at binding, so it opens
        // whatever item sits at that index in the current list.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击三级跳转
                Intent intent = new Intent(context, GoodsListActivity.class);
                // Sends type 6, plus the item id as a Long under the categoryId key; changing
                // these keys or value types changes what the started activity receives.
                intent.putExtra("type", 6);
                intent.putExtra("categoryId", Long.valueOf(goods.get(position).id));
                context.startActivity(intent);
            }
        });

    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        ImageView imageView;
        TextView nameText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_classific_goods);
            imageView = (ImageView)itemView.findViewById(R.id.iv_classific_goods);
            nameText = (TextView) itemView.findViewById(R.id.tv_classific_goods);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {
        public void onItemClick(View rootView, int position);
    }
}
