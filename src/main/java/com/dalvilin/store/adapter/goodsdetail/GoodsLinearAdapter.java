/*
 * Shows products as a vertical list of rows, each with price, title, rounded thumbnail and a cart
 * button. It follows the same flow as GoodsGridAdapter but has no append method, so setGoods is
 * the only way to change the data. A cart tap when logged in sends one unit to insertShoppingCart.
 * The callbacks and the not-logged-in branch all send a what == 1 message to the handler, which
 * posts a "refreshShopCar" EventBus event and toasts the message text. Row taps go to an
 * OnGoodsClickListener that must be set before the rows are bound.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class GoodsLinearAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GoodsListBean.getGoods> goodsList;
    private OnGoodsClickListener clickListener;
    /**
     * Bound to the looper of the thread that builds the adapter, since no Looper is passed; it
     * runs the toast and the event post there, whatever thread the cart callbacks arrive on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                EventBus.getDefault().post("refreshShopCar");
                ToastUtils.showShortText(context, (String)msg.obj);
            }
        }
    };

    public GoodsLinearAdapter(Context context) {
        this.context = context;
        this.goodsList = new ArrayList<>();
    }

    /**
     * Clears first, so an empty list empties the view; the adapter keeps its own copy of the
     * entries.
     */
    public void setGoods(List<GoodsListBean.getGoods> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public GoodsLinearViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        final GoodsLinearViewHolder holder = new GoodsLinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_linear, parent, false));
        return holder;
    }

    public void bindViewHolder(final GoodsLinearViewHolder holder, final int position) {
        holder.activityCost.setText("¥ " + MoneyFormatUtils.formatAmount(goodsList.get(position).price));
        // Cleared on each bind so a recycled row never keeps text from another product; nothing
        // else in this adapter fills it.
        holder.cost.setText("");
        holder.name.setText(goodsList.get(position).title);
        // With no URL the icon shows the blank placeholder.
        if (!TextUtils.isEmpty(goodsList.get(position).imgUrl)) {
            // Uses the same fixed size query and rounding arguments as the thumbnails in
            // DynamicStateAdapter, so both lists request matching images.
            ImageUtils2.displayRoundImage(goodsList.get(position).imgUrl + "?imageView2/1/w/180/h/180",
                    20, 15, R.drawable.blank, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.blank);
        }
        // Checked at bind time, so a listener set after rows are bound is not attached to them
        // until they are rebound.
        if (clickListener != null) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onGoodsClick(holder.root, position, goodsList.get(position));
                }
            });
        }
        holder.shopCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read on each tap, so which branch runs can change without a
                // rebind.
                if (LoginManager.isLoggedIn()) {
                    // Adds one unit per tap: specId carries goodsId converted with Long.toString
                    // (goodsId 57 is sent as "57"), next to productId and a count of "1".
                    ApiEndpoints.insertShoppingCart(
                            new FormBody.Builder()
                                    .add("productId", goodsList.get(position).productId)
                                    .add("specId", Long.toString(goodsList.get(position).goodsId))
                                    .add("count", "1")
                                    .build(),
                            new ResultCallback() {
                                @Override
                                public void onResultWithData(String returnCode, String desc, String data) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = "添加成功";
                                    handler.sendMessage(msg);
                                }

                                @Override
                                public void onResult2(final String returnCode, final String desc) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = "添加失败";
                                    handler.sendMessage(msg);
                                }
                            });
                } else {
                    // The not-logged-in path goes through the same handler, so it also posts the
                    // cart refresh event.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "您还没有登录";
                    handler.sendMessage(msg);
                    // Only an Activity context can open the login screen; otherwise the user just
                    // sees the toast.
                    if (context instanceof Activity) {
                        NavigationUtils.login((Activity)context);
                    }
                }
            }
        });
    }

    public void setOnGoodsClickListener(OnGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class GoodsLinearViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView icon;
        TextView activityCost;
        TextView name;
        TextView info;
        TextView cost;
        ImageView shopCarButton;

        public GoodsLinearViewHolder(View view) {
            super(view);
            this.root = (LinearLayout) view.findViewById(R.id.ll_list_linear);
            this.shopCarButton = (ImageView) view.findViewById(R.id.ivGoodsShopCar);
            this.icon = (ImageView) view.findViewById(R.id.ivGoodsIcon);
            this.activityCost = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
            this.name = (TextView) view.findViewById(R.id.tvGoodsName);
            this.info = (TextView) view.findViewById(R.id.tvGoodsInfo);
            this.cost = (TextView) view.findViewById(R.id.tvGoodsCost);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((GoodsLinearAdapter.GoodsLinearViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(View view, int position, GoodsListBean.getGoods data);
    }
}
