/*
 * Shows recommended products as grid cells, each with image, title, prices and a cart button.
 * replaceProducts copies a new list in. Binding chooses between a single price and a sale price
 * shown with the original struck through. Tapping the cart icon sends an add-to-cart form request
 * for one unit, reports the result by toast on the UI thread and posts an event on success.
 * Tapping the cell opens that product's detail screen and finishes the current activity.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.CommodityDetailRecommondV2Bean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.net.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductAdapter.ProductViewHolder> {

    private ArrayList<CommodityDetailRecommondV2Bean.ProductBean> products = new ArrayList<>();
    private Activity activity;

    public RecommendProductAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Copies rather than keeps the given list, so later replaces never clear or change the list
     * owned by the group adapter.
     */
    public void replaceProducts(ArrayList<CommodityDetailRecommondV2Bean.ProductBean> products){
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecommendProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_commodity_detail_goods_mode_recommod_child_child_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendProductAdapter.ProductViewHolder holder, int position) {
        final CommodityDetailRecommondV2Bean.ProductBean product = products.get(position);
        // Requests the image with a w/373/h/373 query suffix appended to the product URL.
        ImageUtils2.displayImage(activity, holder.icon, product.imgUrl+"?imageView2/1/w/373/h/373");
        holder.name.setText(product.title);
        // An empty activityPrice means no sale, so price fills the main view and the secondary
        // view is blanked. Otherwise, for example, activityPrice "59" and price "99" show 59 as
        // the main price and 99 struck through, both passed through MoneyFormatUtils.
        if (TextUtils.isEmpty(product.activityPrice)){
            holder.activityCost.setText(MoneyFormatUtils.formatAmount(product.price));
            holder.cost.setText("");
        }else {
            holder.activityCost.setText(MoneyFormatUtils.formatAmount(product.activityPrice)); //使用activityPrice字段
            holder.cost.setText(MoneyFormatUtils.formatAmount(product.price)); //使用price字段
            // ORs the strike-through flag into the view's current paint flags, so the flags
            // already set are kept.
            holder.cost.getPaint().setFlags(holder.cost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.shopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always adds a count of "1"; the product's goodsId is sent as the specId field.
                addToCart("1", product.productId, product.goodsId);
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(activity, product.productId);
                // Finishing after opening the next detail screen replaces the current screen, so
                // following recommendations does not stack detail screens.
                activity.finish();
            }
        });
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layout;
        ImageView icon;
        TextView name;
        TextView activityCost;
        TextView cost;
        ImageView shopCar;

        public ProductViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_list_grad);
            icon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            name = (TextView) itemView.findViewById(R.id.tvGoodsName);
            activityCost = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            cost = (TextView) itemView.findViewById(R.id.tvGoodsCost);
            shopCar = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * Posts productId, specId and count as form fields through ApiEndpoints.insertShoppingCart.
     * Both callback branches go through runOnUiThread before showing a toast, so the UI work runs
     * on the main thread whichever thread delivers the result.
     */
    public void addToCart(String count, String productId, String specId){
        com.dalvilin.store.api.ApiEndpoints.insertShoppingCart(new okhttp3.FormBody.Builder()
                        .add("productId", productId)
                        .add("specId", specId)
                        .add("count", count)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        // Treated as success without checking code or data; after the toast, the
                        // string event "refreshShopCar" is posted on the default EventBus for any
                        // subscriber.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(activity, "加入购物车成功！");
                                EventBus.getDefault().post("refreshShopCar");
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(activity, "加入购物车失败！");
                            }
                        });
                    }
                }
        );
    }
}
