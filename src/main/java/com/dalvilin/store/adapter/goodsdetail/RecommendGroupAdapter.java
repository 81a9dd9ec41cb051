/*
 * Lays out product recommendations as up to two groups, shop recommendations first and neighbour
 * recommendations second. Each group is drawn as a header image above a two-column grid. setData
 * rebuilds the groups from a bean and skips any empty product list, so the adapter holds zero, one
 * or two rows. Binding a row creates a new RecommendProductAdapter for its grid and passes it that
 * group's products.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.CommodityDetailRecommondV2Bean;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

public class RecommendGroupAdapter extends RecyclerView.Adapter<RecommendGroupAdapter.GroupViewHolder> {

    private ArrayList<RecommendGroup> groups = new ArrayList<>();
    private Activity activity;

    public RecommendGroupAdapter(Activity activity){
        this.activity = activity;
    }

    public void setData(CommodityDetailRecommondV2Bean data){
        groups.clear();
        // Both lists must be non-null. A group is added only when its list has at least one
        // product, so when the shop list is empty the neighbour group becomes position 0.
        if (data.shopProductList.size()!=0) groups.add(new RecommendGroup(R.drawable.ic_commodity_detail_shop_recommod_v2, data.shopProductList));
        if (data.neighbourProductList.size()!=0) groups.add(new RecommendGroup(R.drawable.ic_commodity_detail_neiberhub_recommod_v2, data.neighbourProductList));
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RecommendGroupAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_commodity_detail_goods_mode_recommod_child_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendGroupAdapter.GroupViewHolder holder, int position) {
        // The group's drawable is applied as the title view's background, not as text or a
        // compound image.
        holder.title.setBackgroundResource(groups.get(position).iconRes);
        // A new child adapter and grid layout manager are created on every bind, replacing
        // whatever a recycled row held before.
        RecommendProductAdapter adapter=new RecommendProductAdapter(activity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        adapter.replaceProducts(groups.get(position).products);
    }

    /**
     * Pairs a header drawable resource id with the products shown under it; the list is held by
     * reference from the bean.
     */
    private class RecommendGroup{

        int iconRes = 0;

        ArrayList<CommodityDetailRecommondV2Bean.ProductBean> products = new ArrayList<>();

        RecommendGroup(int iconRes, ArrayList<CommodityDetailRecommondV2Bean.ProductBean> products){
            this.iconRes = iconRes;
            this.products = products;
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        RecyclerView recyclerView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rlvRecomment);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            // Added once in the holder's constructor rather than in onBindViewHolder, so rebinding
            // a recycled row does not stack extra dividers.
            recyclerView.addItemDecoration(new ListDividerItemDecoration(activity,2));
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
