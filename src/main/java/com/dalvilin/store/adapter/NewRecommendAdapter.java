/*
 * Shows new-recommendation products in a RecyclerView, each row with a rounded image, name,
 * formatted price and cart icon, and a tap that opens the product detail. setItems replaces the
 * list and redraws, and binding wires the clicks for each product. A cart tap by a logged-in user
 * posts productId, specId and a count of 1 to the cart endpoint. Both result callbacks and the
 * not-logged-in path send a what=1 message to the adapter's Handler, which posts the
 * refreshShopCar event and shows the text as a toast.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.bean.ProuductInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class NewRecommendAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ProuductInfoBean.getNewProductList> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * The no-argument Handler runs handleMessage on the Looper of the thread that builds the
     * adapter. Network callbacks therefore report through messages instead of touching views
     * themselves. Every what=1 message posts the "refreshShopCar" string event and toasts msg.obj,
     * so success, failure and not-logged-in all trigger a cart refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                EventBus.getDefault().post("refreshShopCar");
                ToastUtils.showShortText(activity, (String) msg.obj);
            }
        }
    };

    public NewRecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's, so later changes to
     * data do not show until setItems is called again. A null data throws in addAll.
     */
    public void setItems(List<ProuductInfoBean.getNewProductList> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast relies on onCreateViewHolder always returning a NewRecommendViewHolder.
        bindViewHolder((NewRecommendViewHolder)h, position);
    }

    public NewRecommendViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NewRecommendViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_recommend, parent, false));
    }

    public void bindViewHolder(NewRecommendViewHolder h, int position) {
        final  ProuductInfoBean.getNewProductList product = items.get(position);
        // A fixed resize query is appended to the product image URL before the image is loaded,
        // rounded, into the row.
        ImageUtils2.displayRoundImage(product.productImg + "?imageView2/1/w/250/h/250",
                8, 3, R.drawable.blank,
                h.image);
        h.name.setText(product.productName);
        h.price.setText(MoneyFormatUtils.formatAmount(product.price));
        h.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the detail also finishes the hosting activity, so back navigation from
                // the detail skips this list.
                ProductNavigator.openProductDetail(activity, product.productId);
                activity.finish();
            }
        });
        h.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLoggedIn()) {
                    // Always adds one unit, sending product.specialId as the specId form field.
                    FormBody form = new FormBody.Builder().add("productId", product.productId).add("specId", product.specialId)
                            .add("count", "1").build();
                    ApiEndpoints.insertShoppingCart(form, new ResultCallback() {
                        @Override
                        public void onResultWithData(String returnCode, String resultMsg, String data) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "添加成功";
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onResult2(String returnCode, String resultMsg) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "添加失败";
                            handler.sendMessage(msg);
                        }
                    });
                } else {
                    // The toast message is queued before the login screen opens, and the cart
                    // refresh event is still posted.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "您还没有登录";
                    handler.sendMessage(msg);
                    NavigationUtils.login(activity);
                }

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, GoodsListBean.getGoods goods);
    }

    /**
     * Caches the row views looked up in item_new_recommend so that binding reuses them.
     */
    class NewRecommendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView image;
        TextView descView;
        TextView name;
        TextView price;
        ImageView cartButton;

        public NewRecommendViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.rl_new_recommend);
            image = (ImageView) v.findViewById(R.id.iv_new_recommend);
            name = (TextView) v.findViewById(R.id.tv_new_recommend);
            cartButton = (ImageView) v.findViewById(R.id.iv_new_recommend_shopcar);
            price = (TextView) v.findViewById(R.id.tv_new_recommend_money);
        }

    }
}
