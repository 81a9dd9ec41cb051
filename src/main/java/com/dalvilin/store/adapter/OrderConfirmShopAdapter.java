/*
 * Drives the order-confirmation list with one row per shop, and each row holds a nested
 * OrderGoodsAdapter for that shop's goods. Binding a row totals the shop's price, using the
 * activity price when it is above zero and adding the express fee, and totals the chain-exchange
 * value from goods and any matching merchant activity. Remark edits go back to the caller through
 * RemarkListener. The VerifyInfoBean supplied with setShopsWithVerify decides whether a shop shows
 * its activity titles. confirmMode is fixed at construction and switches between store navigation
 * and a help toast; it is also passed to the goods adapter as its read-only flag.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.bean.VerifyInfoBean;
import com.dalvilin.store.dialog.ServiceListDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmShopAdapter extends RecyclerView.Adapter {

    private static final String TAG = "OrderConfirmListAdapter";

    /**
     * Called on each keystroke in a shop's remark box. The first argument is the adapter position
     * captured at bind time, not a merchant id.
     */
    public interface RemarkListener {
        public void onRemarkChanged(int shopId, String remark);
    }
    private List<ShopCarListDetailBean> shops = new ArrayList<>();

    private RemarkListener remarkListener;

    private Activity activity;

    /**
     * Set once in the constructor, so every row takes the same branch in bindShopItem. Reused
     * holders therefore never carry a listener from the other branch.
     */
    private boolean confirmMode;

    private PopupWindow popupWindow;
    /**
     * Starts as an empty bean so rows can bind before setShopsWithVerify is called. The loop in
     * bindShopItem reads its appOrderActivityTitleVos list.
     */
    private VerifyInfoBean verifyInfo = new VerifyInfoBean();

    public OrderConfirmShopAdapter(Activity activity, boolean confirmMode, RemarkListener remarkListener) {
        this.remarkListener = remarkListener;
        this.activity = activity;
        this.confirmMode = confirmMode;
    }

    public void setShops(List<ShopCarListDetailBean> shops) {
        // Copies references into the adapter's own list. The beans themselves are shared with the
        // caller, and binding writes into them: prices become "0.0" and titles are replaced.
        this.shops.clear();
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    public void setShopsWithVerify(List<ShopCarListDetailBean> shops, VerifyInfoBean infoBean) {
        this.shops.clear();
        this.shops.addAll(shops);
        // Replaces the verify info used on the next bind of every row, which notifyDataSetChanged
        // starts.
        this.verifyInfo = infoBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindShopItem((ShopHolder) viewHolder,position);
    }

    public ShopHolder createShopHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_confrim_root, parent, false));
    }

    public void bindShopItem(final ShopHolder holder,  final int position) {

        // Any exception while binding is only printed. The row then keeps whatever the steps
        // before the failure set, including values from a reused holder.
        try {
            final ShopCarListDetailBean shop = shops.get(position);

            List<ShopCarListDetailBean.getShopCarList> firstGoods = new ArrayList<>();
            // get(0) needs at least one goods entry. An empty list throws here, which the catch
            // below swallows.
            firstGoods.add(shop.shopListDetail.get(0));

            holder.shopNameText.setText(shop.merchantName);

            if (confirmMode == false) {
                holder.storeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(activity, StoreActivity.class);
                        // The merchant id is passed as a decimal string under the "merchantId"
                        // key.
                        it.putExtra("merchantId", Long.toString(shop.merchantId));
                        activity.startActivity(it);
                    }
                });
                holder.helpIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.helpIcon.setVisibility(View.VISIBLE);
                holder.helpIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showTimed(activity, "最终赠送的消费值以下单时所在的活动倍数为准", Toast.LENGTH_LONG);

                    }
                });
            }
            holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
            // A new goods adapter is made on every bind. confirmMode becomes its read-only flag,
            // so goods do not open their detail page in confirm mode.
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(activity, confirmMode);
            holder.goodsList.setAdapter(goodsAdapter);
            double shopPrice = 0;
            double yunFuBaoTotal = 0;

            // 有活动价（大于0）时按活动价计算，否则按原价
            for (int i = 0; i < shop.shopListDetail.size(); i++) {
                if (!TextUtils.isEmpty(shop.shopListDetail.get(i).specificationsMsg.price)) {

                } else {
                    // Empty prices are written back into the shared bean as "0.0". This runs
                    // before setGoods below, so OrderGoodsAdapter can parse them without hitting
                    // an empty string.
                    shop.shopListDetail.get(i).specificationsMsg.price = "0.0";
                }
                if (!TextUtils.isEmpty(shop.shopListDetail.get(i).specificationsMsg.activityPrice)) {

                } else {
                    shop.shopListDetail.get(i).specificationsMsg.activityPrice = "0.0";
                }
                // Uses the activity price only when it parses above zero, times the count. For
                // example, price "10", activity "8" and count 3 add 24; with activity "0.0" they
                // add 30.
                shopPrice += Double.valueOf(
                        TextUtils.isEmpty(shop.shopListDetail.get(i).specificationsMsg.activityPrice) || Double.parseDouble(shop.shopListDetail.get(i).specificationsMsg.activityPrice) <= 0 ?
                                shop.shopListDetail.get(i).specificationsMsg.price :
                                shop.shopListDetail.get(i).specificationsMsg.activityPrice) *
                        shop.shopListDetail.get(i).count;

                // A non-zero exchangeChainIntegral wins; otherwise give_exchange_chain_num is
                // used. For example, "0" and "2.5" with count 2 add 5.0. A null or non-numeric
                // string throws, which the outer catch swallows.
                if (Double.valueOf(shop.shopListDetail.get(i).exchangeChainIntegral) != 0) {
                    yunFuBaoTotal += Double.valueOf(shop.shopListDetail.get(i).exchangeChainIntegral) * shop.shopListDetail.get(i).count;
                } else {
                    yunFuBaoTotal += Double.valueOf(shop.shopListDetail.get(i).give_exchange_chain_num) * shop.shopListDetail.get(i).count;
                }

                int count = shop.shopListDetail.get(i).count;
                if (!TextUtils.isEmpty(shop.shopListDetail.get(i).specificationsMsg.exchangeChainIntegral)) {
                    Double aDouble = Double.valueOf(shop.shopListDetail.get(i).specificationsMsg.exchangeChainIntegral);
                    int sss = shop.shopListDetail.get(i).count;
                }

            }

            goodsAdapter.setGoods(shop.shopListDetail);

            holder.goodsCountText.setText(String.format(activity.getString(R.string.text_total_goods), shop.getProductCount()));
            // Only type 1 changes the total. Other values leave the label as last set on this
            // reused holder.
            switch (shop.yunfeiType) {

                //运费类型：1 快递费；2 包邮；3 不配送
                case 1:
                    holder.invoiceLabel.setText("快递费：¥" + shop.yunfei);
                    shopPrice += shop.yunfei;
                    break;

                case 2:
                    holder.invoiceLabel.setText("包邮");
                    break;

                case 3:
                    holder.invoiceLabel.setText("该地区不配送");
                    break;

            }

            // The previous watcher is removed before setText so filling in this shop's remark does
            // not fire a listener bound to another position. The new watcher is added only after
            // the text is set, so the initial fill is not reported.
            if (holder.remarkWatcher != null) {
                holder.messageEdit.removeTextChangedListener(holder.remarkWatcher);
            }
            holder.messageEdit.setText(shop.remask);
            holder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows a notice when the text reaches exactly 46 characters. Nothing here
                    // stops longer input.
                    if (holder.messageEdit.getText().toString().length() == 46) {
                        ToastUtils.showShortText(activity, "最多46个字");
                    }
                    remarkListener.onRemarkChanged(position, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.messageEdit.addTextChangedListener(holder.remarkWatcher);

            // Hidden by default, and shown only when a merchant activity below matches this shop.
            holder.storeAccountLayout.setVisibility(View.GONE);
            holder.storeAccountDivider.setVisibility(View.GONE);
            for (int i = 0; i < verifyInfo.appOrderActivityTitleVos.size(); i++) {
                // Compares the activity's merchantId string with the shop's numeric id turned into
                // a string. The first match wins.
                if (verifyInfo.appOrderActivityTitleVos.get(i).merchantId.equals(String.valueOf(shop.merchantId))) {
                    holder.storeAccountLayout.setVisibility(View.VISIBLE);
                    holder.storeAccountDivider.setVisibility(View.VISIBLE);
                    // Shows only the first title, and throws into the catch if the titles list is
                    // empty. The full list is copied into the shop for the dialog below.
                    holder.invoiceText.setText(verifyInfo.appOrderActivityTitleVos.get(i).titles.get(0));

                    shops.get(position).titles.clear();
                    shops.get(position).titles.addAll(verifyInfo.appOrderActivityTitleVos.get(i).titles);

                    // The activity's yfb is added once per shop, on top of the per-goods total.
                    yunFuBaoTotal += Double.valueOf(verifyInfo.appOrderActivityTitleVos.get(i).yfb);
                    break;
                }
                holder.storeAccountLayout.setVisibility(View.GONE);
                holder.storeAccountDivider.setVisibility(View.GONE);
            }
            // String.valueOf(double) always keeps a decimal part, so 5 shows as "5.0".
            String yunFuBaoTotalText = String.valueOf(yunFuBaoTotal);
            String price2 = "¥ " + MoneyFormatUtils.formatAmount(Double.toString(shopPrice));
            // Text longer than 18 characters is cut to its first 18 and given "...", so a
            // 20-character price shows 18 characters plus the dots.
            if (price2.length() <= 18) {
                holder.moneyText.setText(price2);
            } else {
                holder.moneyText.setText(price2.substring(0, 18) + "...");
            }
            holder.exchangeChainText.setText(yunFuBaoTotalText + "消费值");
            holder.storeAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The titles are read when the layout is clicked, so the dialog shows what the
                    // latest bind copied into this position's shop.
                    ServiceListDialog dialog = new ServiceListDialog(activity, R.style.ActionSheetDialogStyle, shops.get(position).titles);
                    dialog.showFromActivity(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a full-screen popup from zzq_show_dialog whose close image dismisses it. The window
     * is stored in popupWindow but not shown here.
     */
    private void showHelpPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.zzq_show_dialog, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);

        ImageView close = (ImageView) contentView.findViewById(R.id.zzq_tips_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Caches one shop row's views. remarkWatcher is kept per holder so the next bind can detach
     * it.
     */
    class ShopHolder extends RecyclerView.ViewHolder {

        RelativeLayout containerLayout;
        RelativeLayout storeLayout;
        EditText messageEdit;
        TextWatcher remarkWatcher;
        TextView shopNameText;

        RecyclerView goodsList;

        TextView moneyText;
        CheckedTextView arrow;

        TextView invoiceLabel;
        TextView invoiceText;
        ImageView helpIcon;
        TextView goodsCountText;

        TextView exchangeChainText;
        LinearLayout storeAccountLayout;
        View storeAccountDivider;

        public ShopHolder(View itemView) {
            super(itemView);
            storeAccountLayout = (LinearLayout) itemView.findViewById(R.id.ll_store_account);
            invoiceText = (TextView) itemView.findViewById(R.id.tv_store_fp);
            storeAccountDivider = itemView.findViewById(R.id.v_store_account);
            invoiceLabel = (TextView) itemView.findViewById(R.id.tv_orderconfirm_fp);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rltConteainer);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltStore);
            goodsCountText = (TextView) itemView.findViewById(R.id.tv_goods_count);
            messageEdit = (EditText) itemView.findViewById(R.id.etMessage);
            shopNameText = (TextView) itemView.findViewById(R.id.tvShopName);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rlvContainer);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            arrow= (CheckedTextView) itemView.findViewById(R.id.ctvArrow);
            helpIcon = (ImageView) itemView.findViewById(R.id.zzq_help);
            exchangeChainText = (TextView) itemView.findViewById(R.id.tv_exchange_chain);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

}
