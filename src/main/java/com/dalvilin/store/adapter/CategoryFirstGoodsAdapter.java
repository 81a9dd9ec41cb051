/*
 * Lists second-level categories, each row showing a title above a three-column grid of its
 * third-level items. setSubCategories copies the list and redraws. bindItem gives each row's inner
 * RecyclerView a CategoryGoodsAdapter and hands it the sub-category's sysCategoryThreeVo list. An
 * inner grid is set up only the first time its holder is bound; when the holder is recycled, the
 * grid is reused with new data.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsCommodityBean;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoryFirstGoodsAdapter extends RecyclerView.Adapter {

    public List<GoodsCommodityBean.getSubList> subCategories = new ArrayList<>();
    private Context context;
    private OnFirstGoodsClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FirstGoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CategoryFirstGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    /**
     * Copies the given list rather than keeping it; passing an empty list clears every row.
     */
    public void setSubCategories(List<GoodsCommodityBean.getSubList> subCategories) {
        this.subCategories.clear();
        this.subCategories.addAll(subCategories);
        notifyDataSetChanged();
    }

    public FirstGoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_classcific_first_goods, parent, false);
        return new FirstGoodsViewHolder(view);
    }

    public void bindItem(FirstGoodsViewHolder holder, int position) {
        holder.titleText.setText(subCategories.get(position).sysCategorySubName);
        // A null adapter marks a holder bound for the first time. Repeating the setup on later
        // binds would stack one more item decoration each time, since addItemDecoration appends
        // rather than replaces.
        if (holder.goodsList.getAdapter() == null) {
            CategoryGoodsAdapter adapter = new CategoryGoodsAdapter(context);
            holder.goodsList.addItemDecoration(new ListDividerItemDecoration(context, 3, 28, 73, Color.parseColor("#ffffff")));
            holder.goodsList.setLayoutManager(new GridLayoutManager(context, 3));
            holder.goodsList.setAdapter(adapter);
            // The data is handed over after setAdapter, and setGoods itself triggers the inner
            // redraw.
            adapter.setGoods(subCategories.get(position).sysCategoryThreeVo);
        } else {
            ((CategoryGoodsAdapter) holder.goodsList.getAdapter()).setGoods(subCategories.get(position).sysCategoryThreeVo);
        }
    }

    class FirstGoodsViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        RecyclerView goodsList;

        public FirstGoodsViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_classcific_first_title);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rlv_classcific_goods_detail);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(OnFirstGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnFirstGoodsClickListener {
        public void onItemClick(View rootView, int position);
    }
}
