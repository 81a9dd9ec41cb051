/*
 * Shows products in a grid, each cell with price, title and image, plus a cart button that adds
 * one unit of the product when the user is logged in. setGoods replaces and addGoods appends to
 * the adapter's own list. Every cart outcome, including not being logged in, is sent as a message
 * to the handler. The handler posts a "refreshShopCar" EventBus event and shows the message text
 * as a short toast. A cell tap is passed to the OnGoodsClickListener together with the product
 * entry.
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
import android.widget.RelativeLayout;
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

public class GoodsGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GoodsListBean.getGoods> goodsList;
    private OnGoodsClickListener clickListener;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * adapter; the network callbacks pass their results through it instead of touching the UI
     * themselves. Only what == 1 is handled, and obj must be a String.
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

    public GoodsGridAdapter(Context context) {
        this.context = context;
        this.goodsList = new ArrayList<>();
    }

    public void setGoods(List<GoodsListBean.getGoods> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, which suits paging; the full notifyDataSetChanged also rebinds
     * every existing cell.
     */
    public void addGoods(List<GoodsListBean.getGoods> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public GoodsGridViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        final GoodsGridViewHolder holder = new GoodsGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_grad, parent, false));
        return holder;
    }

    public void bindViewHolder(final GoodsGridViewHolder holder, final int position) {
        holder.activityCost.setText("¥ " + MoneyFormatUtils.formatAmount(goodsList.get(position).price));
        holder.name.setText(goodsList.get(position).title);
        // With no image URL the icon shows the blank placeholder.
        if (!TextUtils.isEmpty(goodsList.get(position).imgUrl)) {
            // image service suffix: crop to 373x373
            ImageUtils2.displayImage(context, holder.icon, goodsList.get(position).imgUrl + "?imageView2/1/w/373/h/373");
        } else {
            holder.icon.setImageResource(R.drawable.blank);
        }
        // The cell click is attached only if a listener was already set when the cell was bound;
        // setting one later affects only cells bound afterwards.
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
                // Login is checked at tap time, not at bind time, so a user who logs in later can
                // use the same cell without a rebind.
                if (LoginManager.isLoggedIn()) {
                    // The request body carries productId as given, goodsId written as a decimal
                    // string under the name specId (for example 1024L becomes "1024"), and a fixed
                    // count of 1, so each tap adds a single unit.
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
                    // Even without a login, the handler still posts the refresh event along with
                    // the not-logged-in text.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "您还没有登录";
                    handler.sendMessage(msg);
                    // Opening the login screen needs an Activity; with a plain Context only the
                    // toast appears.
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

    class GoodsGridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        ImageView icon;
        ImageView shopCarButton;
        TextView activityCost;
        TextView name;
        TextView info;
        TextView cost;

        public GoodsGridViewHolder(View view) {
            super(view);
            this.root = (RelativeLayout) view.findViewById(R.id.rl_list_grad);
            this.icon = (ImageView) view.findViewById(R.id.ivGoodsIcon);
            this.shopCarButton = (ImageView) view.findViewById(R.id.ivGoodsShopCar);
            this.activityCost = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
            this.name = (TextView) view.findViewById(R.id.tvGoodsName);
            this.info = (TextView) view.findViewById(R.id.tvGoodsInfo);
            this.cost = (TextView) view.findViewById(R.id.tvGoodsCost);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GoodsGridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(View view, int position, GoodsListBean.getGoods data);
    }
}
