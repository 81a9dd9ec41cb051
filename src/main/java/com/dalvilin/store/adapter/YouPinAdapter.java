/*
 * Lists products in a RecyclerView, with a favorite toggle on each row. Items are appended by
 * addItems. Each row shows image, title, price, buyer count and an exchange-value line. Tapping
 * the save box requires login, flips the box at once and calls addFavorite or removeFavorite.
 * Those send a form request and toast the server message on the UI thread while the activity is
 * alive. Tapping the row opens the product detail.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.threetimes.ExchangeChainActInfoBean;
import com.dalvilin.store.bean.threetimes.YouPinVo;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;

public class YouPinAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<YouPinVo.YouPin> items = new ArrayList<>();
    private ExchangeChainActInfoBean actInfo;

    /**
     * Carries the API 21 requirement of bindYouPinItem, which it calls.
     */
    @Override
    @android.support.annotation.RequiresApi(api = 21)
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindYouPinItem((YouPinViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createYouPinViewHolder(parent, viewType);
    }

    public YouPinAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends after the existing rows and redraws every row.
     */
    public void addItems(ArrayList<YouPinVo.YouPin> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setActInfo(ExchangeChainActInfoBean bean) {
        this.actInfo = bean;
    }

    /**
     * Returns the same number as getItemCount.
     */
    public int countItems() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Does not notify. The caller must follow with addItems or notifyDataSetChanged so the
     * RecyclerView does not keep positions for items that are gone.
     */
    public void clearItems() {
        items.clear();
    }

    public YouPinViewHolder createYouPinViewHolder(ViewGroup parent, int viewType) {
        return new YouPinViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_three_time_youpin, parent, false));
    }

    @android.support.annotation.RequiresApi(api = 21)
    public void bindYouPinItem(final YouPinViewHolder holder, int position) {
        final YouPinVo.YouPin item = items.get(position);
        // A null imgUrl skips the load, so a recycled row keeps whatever image it showed before.
        if (item.imgUrl != null) {
            ImageUtils2.displayImage(activity, holder.iconView, item.imgUrl);
        }
        holder.titleView.setText(item.title);
        // Adds 2 px of extra spacing between lines, with a multiplier of 1.
        holder.titleView.setLineSpacing(2, 1);
        holder.priceView.setText(MoneyFormatUtils.formatAmount(item.price));
        holder.payNumView.setText(item.count + "人付款");

        // INVISIBLE hides the view but keeps its space in the layout.
        holder.yunFuBaoView.setVisibility(View.INVISIBLE);
        holder.exchangeView.setVisibility(View.VISIBLE);
        // Shows "0" when exchangeChainIntegral is null or empty. Otherwise it shows the formatted
        // yunFuBao value.
        holder.exchangeView.setText("赠消费值: " + (TextUtils.isEmpty(item.exchangeChainIntegral) ? "0" : MoneyFormatUtils.formatAmount(item.yunFuBao)));
        // Only isCollect == 1 shows the box as checked.
        holder.saveCheck.setChecked(item.isCollect == 1);
        holder.saveCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance();
                // A user who is not logged in is sent to login, and the box keeps its state.
                if (LoginManager.isLoggedIn()) {
                    // Without a product id, a tap changes nothing.
                    if (item.productId == null) {
                        return;
                    }
                    // The box flips before the request returns. The callbacks only toast the
                    // server message, so the box keeps its new state whatever the result.
                    // item.isCollect is not changed, so a later rebind shows the item's stored
                    // value again.
                    if (holder.saveCheck.isChecked()) {
                        holder.saveCheck.setChecked(false);
                        removeFavorite(item.productId);
                    } else {
                        holder.saveCheck.setChecked(true);
                        addFavorite(item.productId);
                    }
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a product id ignores taps.
                if (item.productId != null) {
                    ProductNavigator.openProductDetail(activity, item.productId);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class YouPinViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView titleView;
        public TextView priceView;
        public TextView yunFuBaoView;
        public TextView exchangeView;
        public TextView payNumView;
        public CheckedTextView saveCheck;
        public LinearLayout itemLayout;

        public YouPinViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            priceView = (TextView) itemView.findViewById(R.id.tvMoney);
            yunFuBaoView = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            exchangeView = (TextView) itemView.findViewById(R.id.tvDuiLianJiFen);
            payNumView = (TextView) itemView.findViewById(R.id.tvPayNum);
            saveCheck = (CheckedTextView) itemView.findViewById(R.id.ctvSave);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lltItem);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

    /**
     * 收藏
     */
    public void addFavorite(String productId) {

        // Posts productId as a form field. onResultWithData does nothing. onResult2 shows the
        // message as a short toast.
        ApiEndpoints.attendProduct(new okhttp3.FormBody.Builder()
                .add("productId", productId)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String status, String message, String dataStr) {

            }

            @Override
            public void onResult2(String status, final String message) {
                // Toasts only while the activity exists and is neither destroyed nor finishing.
                // The toast is posted to the UI thread because the callback may run elsewhere.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(activity, message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void removeFavorite(String productIds) {
        // Sends the single id under the form key "productIds". The result is handled the same way
        // as in addFavorite.
        ApiEndpoints.unattendProduct(new okhttp3.FormBody.Builder()
                .add("productIds", productIds)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String status, String message, String dataStr) {

            }

            @Override
            public void onResult2(String status, final String message) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(activity, message);
                        }
                    });
                }
            }
        });
    }
}
