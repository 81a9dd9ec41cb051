/*
 * Shows unpaid single-shop orders in a RecyclerView, with each row headed by the first merchant's
 * name and a nested product list. setItems replaces the backing list, and the create and bind
 * callbacks delegate to createItemHolder and bindItem. bindItem derives the displayed total from
 * the first merchant's price and freight, then wires the cancel, pay, detail and call actions. Pay
 * chooses between two sets of cashier extras depending on whether the first product has an
 * activityPrice, and finishes the current activity. Call fetches the merchant's chat info and
 * either opens a chat session through ImSessionHelper or dials a number.
 */
package com.dalvilin.store.adapter.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.HXInforBean;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.lianfu.CashierNewActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitPayActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ShopOrderAdapter extends RecyclerView.Adapter{
    /**
     * Used for inflating, dialogs, intents and main-thread hops, and is the screen finished after
     * pay.
     */
    private Activity activity;
    /**
     * Owned by the adapter. setItems copies references into it, replacing the previous contents.
     */
    private List<UnPaidBean> items = new ArrayList<>();

    public ShopOrderAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Takes an ArrayList rather than a List. Passing null makes addAll throw NullPointerException.
     */
    public void setItems(ArrayList<UnPaidBean> list){
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns only ShopOrderViewHolder.
        bindItem((ShopOrderAdapter.ShopOrderViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * viewType is ignored, and every row uses this one layout, inflated with attach set to false
     * so RecyclerView adds the view itself.
     */
    public ShopOrderViewHolder createItemHolder(ViewGroup parent, int viewType){
        return new ShopOrderViewHolder
                (LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_wait_pay, parent, false));
    }

    public void bindItem(ShopOrderViewHolder holder, int position){
        final UnPaidBean item = items.get(position);
        holder.itemContainer.setLayoutManager(new LinearLayoutManager(activity));
        // The header reads the first merchant, so the merchant list must be non-empty.
        String shopName = item.insertPayMerchantVoList.get(0).merchantName;
        holder.shopName.setText(shopName);
        // A new product adapter, keyed by the order's id, replaces any adapter left from a
        // recycled row.
        UnPaidProductAdapter adapter = new UnPaidProductAdapter(activity, item.id);
        holder.itemContainer.setAdapter(adapter);

        // The count comes straight from the order's count field rather than being summed per
        // merchant.
        holder.goodsNum.setText("共"+item.count+"件商品");
        //商品金额
        Double proMoney = Double.valueOf(item.insertPayMerchantVoList.get(0).totalPrice);
        //运费
        Double freightMoney = Double.valueOf(item.insertPayMerchantVoList.get(0).freight);
        //订单总额 = 商品金额+运费
        Double totalMoney = proMoney + freightMoney;
        // Only the first merchant is used. Example: totalPrice "30" and freight "5" give
        // totalMoney 35.0, which reaches the formatter as "35.0", while freight is passed through
        // as the raw string "5".
        holder.goodsMoney.setText(MoneyFormatUtils.formatAmount(Double.toString(totalMoney))+" (含运费 ¥" +
                MoneyFormatUtils.formatAmount(item.insertPayMerchantVoList.get(0).freight)+")");

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The negative button, labelled confirm, sends the cancel request. The positive
                // button, labelled cancel, only closes the dialog.
                new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                        .setTitle("确定要取消订单吗？")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                //取消订单
                                FormBody requestBody = new FormBody.Builder()
                                        .add("orderPayId", item.id)
                                        .build();
                                // The dialog stays open until one of the callbacks dismisses it.
                                ApiEndpoints.cancelOrder(requestBody, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String msg, String dataStr) {
                                        // Skips the UI work entirely while the activity is
                                        // finishing. runOnUiThread moves the rest onto the main
                                        // thread.
                                        if(!activity.isFinishing()){
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(activity, "取消订单成功");
                                                    // Posted only on success, so screens observing
                                                    // RefreshEvent learn of the cancel. This
                                                    // adapter's own list is not changed here.
                                                    EventBus.getDefault().post(new RefreshEvent());
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onResult2(String code, String msg) {
                                        // This path shows the server's message and dismisses the
                                        // dialog, and no RefreshEvent is posted.
                                        if(!activity.isFinishing()){
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(activity, msg);
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice depends on whether the first product of the first merchant has a
                // non-null activityPrice. That branch sends item.id as "id" and sets
                // isFridayGoods; the other branch sends order_no and leaves isFridayGoods unset.
                if (item.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).activityPrice != null){
                    Intent intent = new Intent(activity, CashierNewActivity.class);
                    intent.putExtra("yunFuValue", item.orderYunFuZhiPriceAll);
                    intent.putExtra("duiLianValue", item.duiLianValue);
                    intent.putExtra("xiaoFeiValue", item.xiaoFeiValue);
                    intent.putExtra("yfMoneyValue", item.yfMoneyValue);
                    intent.putExtra("id", item.id);
                    // totalMoney is the value captured at bind time, so "35.0" in the earlier
                    // example.
                    intent.putExtra("money",  String.valueOf(totalMoney));
                    intent.putExtra("isFridayGoods",true);
                    // ContactInfo is an intent extra, so it must be Parcelable or Serializable to
                    // compile.
                    ContactInfo contactInfo1 = new ContactInfo();
                    contactInfo1.setContactName(item.consignee);
                    contactInfo1.setContactPhone(item.consigneePhone);
                    contactInfo1.setContactAddress(item.receivAddres);
                    intent.putExtra("contactInfo", contactInfo1);
                    activity.startActivity(intent);
                    // Finishing removes the list screen from the back stack once the cashier
                    // opens.
                    activity.finish();
                }else{
                    Intent intent = new Intent(activity, CashierNewActivity.class);
                    intent.putExtra("yunFuValue", item.orderYunFuZhiPriceAll);
                    intent.putExtra("duiLianValue", item.duiLianValue);
                    intent.putExtra("xiaoFeiValue", item.xiaoFeiValue);
                    intent.putExtra("yfMoneyValue", item.yfMoneyValue);
                    intent.putExtra("id", item.order_no);
                    // Same money string as the other branch. Only the id source and the
                    // isFridayGoods flag differ.
                    intent.putExtra("money", String.valueOf(totalMoney));
                    ContactInfo contactInfo = new ContactInfo();
                    contactInfo.setContactName(item.consignee);
                    contactInfo.setContactPhone(item.consigneePhone);
                    contactInfo.setContactAddress(item.receivAddres);
                    intent.putExtra("contactInfo", contactInfo);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // The whole detail layout is the tap target here, and it sends order_no under the key
        // "orderId".
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toDetailIntent = new Intent(activity, OrderDetailWaitPayActivity.class);
                toDetailIntent.putExtra("orderId", item.order_no);
                activity.startActivity(toDetailIntent);
            }
        });
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least one merchant and a non-null telPhone.
                String phone1 = item.insertPayMerchantVoList.get(0).telPhone;
                // Keeps the last 11 characters of telPhone, used when afterTel is empty. A shorter
                // telPhone is kept whole. Example: a 13-character value
                // keeps positions 2 to 12.
                final String phone = phone1.substring(Math.max(0, phone1.length()-11),phone1.length());
                LoginManager.getInstance();
                // A guest is sent to login, and no merchant request is made.
                if(LoginManager.isLoggedIn()){
                    //获取商家环信账号
                    FormBody body = new FormBody.Builder()
                            .add("merchantId",item.insertPayMerchantVoList.get(0).merchantId)
                            .build();
                    ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, final String dataStr) {
                            // An empty response ends the flow without any dialog or toast.
                            if(TextUtils.isEmpty(dataStr)) return;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Parsed on the main thread. When afterTel is empty, both the
                                    // title and the dial button fall back to the trimmed phone.
                                    final HXInforBean bean = new Gson().fromJson(dataStr, HXInforBean.class);
                                    new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                            .setTitle(" 商家客服热线\n"+("".equals(bean.afterTel)?phone:bean.afterTel))
                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Saves the merchant id, the first product's id and
                                                    // name, the merchant name and the chat account, then
                                                    // starts the chat with that same account.
                                                    ImSessionHelper imHelper = new ImSessionHelper();
                                                    imHelper.saveProductJumpData(item.insertPayMerchantVoList.get(0).merchantId,
                                                            item.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId,
                                                            item.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName,
                                                            item.insertPayMerchantVoList.get(0).merchantName,bean.ImAccount);
                                                    imHelper.startServiceChat(activity,bean.ImAccount);
                                                }
                                            })
                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Dials the same number that the title shows.
                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel)?phone:bean.afterTel, 0);
                                                }
                                            })
                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, String msg) {
                            // Shows the server's message as a toast, and no dialog is opened.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(activity,msg);
                                }
                            });
                        }
                    });
                }else{
                    NavigationUtils.login(activity);
                }
            }
        });
    }

    /**
     * Looks up its views once per inflated row. bindItem resets the text and listeners on each
     * bind.
     */
    class ShopOrderViewHolder extends RecyclerView.ViewHolder{
        public TextView shopName, orderDetail, goodsNum, goodsMoney;
        public RecyclerView itemContainer;
        public Button payButton, cancelButton, callButton;
        public RelativeLayout storeLayout;
        public LinearLayout detailLayout;

        public ShopOrderViewHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.tvShopName);
            orderDetail = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            itemContainer = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNum = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoney = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);
            payButton = (Button) itemView.findViewById(R.id.btnPay);
            cancelButton = (Button) itemView.findViewById(R.id.btnOrderCancel);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            detailLayout= (LinearLayout) itemView.findViewById(R.id.ll_order_deitall);
            // Runs on the whole row after every lookup, once per holder.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
