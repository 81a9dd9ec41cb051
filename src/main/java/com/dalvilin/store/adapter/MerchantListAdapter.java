/*
 * Shows a list of merchants. Each row has a rounded logo, the name, a horizontal strip of product
 * pictures and, when the merchant has any, its activities sorted by their sort value. Each bind
 * builds a new GoodsPictureAdapter and, if needed, a new StoreActivityAdapter for the nested
 * RecyclerViews. Taps on the row go to the OnStoreClickListener, and taps on a product picture
 * open that product's detail screen through ProductNavigator. setStores replaces the merchants and
 * addStores appends to them.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.MerchantListBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商户列表
 */
public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.StoreViewHolder> {

    private Context context;
    /**
     * Overwritten on every bind, so it holds only the adapter of the row bound last.
     */
    private GoodsPictureAdapter goodsAdapter;
    /**
     * Owned list; both setters copy the elements in and refresh every row.
     */
    private List<MerchantListBean.getMerchant> stores = new ArrayList<>();
    private MerchantListAdapter.OnStoreClickListener itemClickListener;

    public MerchantListAdapter(Context context) {
        this.context = context;
    }

    public void addStores(List<MerchantListBean.getMerchant> stores) {
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    public void setStores(List<MerchantListBean.getMerchant> stores) {
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public MerchantListAdapter.StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantListAdapter.StoreViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_goods_list_store, parent, false));
    }

    @Override
    public void onBindViewHolder(MerchantListAdapter.StoreViewHolder holder, final int position) {
        if (stores.size() > 0) {
            final MerchantListBean.getMerchant store = stores.get(position);
            // A fixed query string is appended to the logo URL before
            // ImageUtils2.displayRoundImage loads it, with R.drawable.blank as the fallback image.
            ImageUtils2.displayRoundImage(store.merchantImgUrl + "?imageView2/1/w/210/h/210", 8, 15, R.drawable.blank, holder.logoView);
            holder.nameText.setText(store.merchantName);
            // A fresh adapter and horizontal layout manager are attached on every bind, so a
            // recycled row never keeps the previous merchant's products.
            goodsAdapter = new GoodsPictureAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            holder.goodsRecycler.setLayoutManager(linearLayoutManager);
            holder.goodsRecycler.setAdapter(goodsAdapter);
            goodsAdapter.setProducts(store.merchantProVoList);

            // The activity list is hidden when activityTitles is null or empty. Setting GONE here
            // also clears a recycled row that last showed activities.
            if (store.activityTitles != null && store.activityTitles.size() > 0) {
                //活动集合大于0,需设置热销RecyclerView显示，并设置布局管理器、Adapter
                holder.activityRecycler.setVisibility(View.VISIBLE);
                holder.activityRecycler.setLayoutManager(new LinearLayoutManager(context));
                StoreActivityAdapter storeActivityAdapter = new StoreActivityAdapter(R.layout.store_activity_item_layout);
                //重新通过活动排序接口排序
                Collections.sort(store.activityTitles, activityComparator);
                storeActivityAdapter.setNewData(store.activityTitles);
                holder.activityRecycler.setAdapter(storeActivityAdapter);
            } else {
                //热销为空，隐藏热销RecyclerView
                holder.activityRecycler.setVisibility(View.GONE);
            }

            //商店进入
            if (itemClickListener != null) {
                // Attached only if a listener is set before this bind; the tap reports the
                // position and store captured at bind time.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onStoreClick(view, position, store);
                    }
                });
            }

            //商品点击
            goodsAdapter.setOnItemClickListener(new GoodsPictureAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i, MerchantListBean.getMerchant.getProVoList product) {
                    //通过产品ID打开产品详情
                    ProductNavigator.openProductDetail(context, store.merchantProVoList.get(i).productId);
                }
            });
        }
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView logoView;
        TextView nameText;
        RecyclerView goodsRecycler;
        ImageView enterIcon;
        RecyclerView activityRecycler;//活动RecyclerView

        public StoreViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_goodslist_store);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameText = (TextView) itemView.findViewById(R.id.tv_store);
            enterIcon = (ImageView) itemView.findViewById(R.id.iv_enter_shop);
            goodsRecycler = (RecyclerView) itemView.findViewById(R.id.rlv_picture);
            activityRecycler=(RecyclerView)itemView.findViewById(R.id.rv_activity);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnStoreClickListener(MerchantListAdapter.OnStoreClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 列表点击监听
     */
    public interface OnStoreClickListener {
        void onStoreClick(View view, int position, MerchantListBean.getMerchant store);
    }

    //活动排序规则
    private Comparator<MerchantListBean.getMerchant.StoreActivity> activityComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareActivities((MerchantListBean.getMerchant.StoreActivity) lhs, (MerchantListBean.getMerchant.StoreActivity) rhs);
        }
        public int compareActivities(MerchantListBean.getMerchant.StoreActivity first, MerchantListBean.getMerchant.StoreActivity second) {
            int result = 0;
            if (first != null && second != null) {
                result= first.sort-second.sort;
            }
            return result;
        }
    };
}
