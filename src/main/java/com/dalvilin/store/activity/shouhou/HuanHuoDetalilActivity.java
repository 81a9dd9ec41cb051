/*
 * Shows the details of one exchange (after-sales) request and lets the user act on it. The request
 * is identified by orderProductId and sale_no, which come from the launching Intent. On every
 * onResume, loadReturnDetail fetches the request and parses it into detailBean. On the UI thread
 * it fills the product block and calls showStatus. showStatus switches on returnStatus and
 * isPlatform to set the texts, choose which timer is visible, show the address and courier block,
 * and give btnModify its label and action. Those actions open ExpressCompanyDialog, request
 * platform intervention, confirm receipt, or start a new application. The handlers read
 * detailBean, so they assume a load has already succeeded.
 */
package com.dalvilin.store.activity.shouhou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.DealHistoryActivity;
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AppOrderReturnsDetailVoBean;
import com.dalvilin.store.dialog.ExpressCompanyDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.widget.CountDownTimerTool.OrderCountDownTimer;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for an exchange request. The outcome buttons only exist after showStatus has run on a
 * loaded detailBean.
 */
public class HuanHuoDetalilActivity
        extends WYBaseActivity {

    /**
     * Countdown view that is fed orderReturnsEndTime through setTime. tvTimer1 shows a fixed time
     * string instead, and showStatus usually makes one of the two visible and hides the other.
     */
    @BindView(R.id.tvTimer)
    OrderCountDownTimer tvTimer;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.rl_reason1)
    RelativeLayout rlReason1;
    @BindView(R.id.rl_reason2)
    RelativeLayout rlReason2;

    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    /**
     * Read from the Intent in initData. It is sent with each detail request and passed on to
     * ExchangeNewActivity by applyAgain.
     */
    private String orderProductId;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_item_orderconfirm_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    /**
     * Plain text used for a finished timestamp (createTime, returnTime, modifyTime or
     * orderReturnsEndTime) when no countdown applies.
     */
    @BindView(R.id.tvTimer1)
    TextView tvTimer1;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    /**
     * The screen's single action button. Each status sets its label and replaces its listener, so
     * a click runs the action of the status rendered most recently.
     */
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderCompany)
    TextView tvOrderCompany;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.lltAddress)
    LinearLayout lltAddress;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Cases 1 to 9 of showStatus hide this block. The negative statuses leave it as the layout or
     * an earlier render set it.
     */
    @BindView(R.id.temp)
    RelativeLayout temp;
    /**
     * Filled only by the negative statuses, with the rejection reply after its label.
     */
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rlt_reson)
    RelativeLayout rltReson;
    @BindView(R.id.rl_deal_history)
    RelativeLayout rlDealHistory;
    @BindView(R.id.tv_yunfubao)
    TextView tvYunfubao;

    /**
     * Null until the first non-empty detail reply, and replaced on every reload. showStatus, every
     * btnModify handler and confirmReceipt dereference it without a null check. It is passed as is
     * to DealHistoryActivity.
     */
    private AppOrderReturnsDetailVoBean detailBean;
    /**
     * Read from the Intent. It is sent with the detail request and is the only field sent when
     * asking for platform intervention.
     */
    private String sale_no;

    @Override
    protected int getContentLayoutId() {
        // Body layout that holds every @BindView target in this class.
        return R.layout.activity_huanhuo_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_huanhuo_detail_title;
    }

    @Override
    protected void initData() {
        // These extra keys must match the ones the launching screen puts in. applyAgain forwards
        // orderProductId under the same key.
        orderProductId = getIntent().getStringExtra("orderProductId");
        sale_no = getIntent().getStringExtra("sale_no");
    }

    @Override
    protected void onResume() {
        // The detail is reloaded each time the screen comes to the front, so returning from the
        // courier dialog, ExchangeNewActivity or DealHistoryActivity shows the server's current
        // status.
        super.onResume();
        // This loading dialog is hidden only inside the UI-thread runnables posted by loadReturnDetail's
        // callbacks.
        showLoadingDialog();
        loadReturnDetail();
    }

    /**
     * Posts orderProductId and sale_no as a form to the detail endpoint. Every branch hands its
     * view work to runOnUiThread, so the callbacks are not assumed to run on the main thread. It
     * is also called again after a successful intervention request, without showing the loading
     * dialog first.
     */
    private void loadReturnDetail() {
        FormBody formBody = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .add("sale_no", sale_no).build();
        ApiEndpoints.findOrderReturnInfoById(formBody,
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String status, String message, final String data) {
                        // An empty reply only closes the dialog. Whatever an earlier load
                        // rendered, and the earlier detailBean, stay in place.
                        if (!TextUtils.isEmpty(data)) {
                            // The field is assigned on the callback thread before the runnable is
                            // posted, so the runnable and any later click handler see the new
                            // bean.
                            detailBean = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // Status rendering runs first and the product fields are bound
                                    // after it. Both read the same detailBean.
                                    showStatus(detailBean.orderReturnProduct.returnStatus,
                                            detailBean.orderReturnProduct.isPlatform);
                                    // Appends an image-processing query to the product image URL
                                    // that asks for a 180 by 180 crop. The other arguments and the
                                    // placeholder drawable go to ImageUtils2 unchanged.
                                    ImageUtils2.displayRoundImage(detailBean.orderReturnProduct.productImg +
                                                    "?" + "imageView2/1/w/180/h/180",
                                            8, 15,  R.drawable.blank, ivItemOrderconfirm);
                                    tvItemOrderconfirmName.setText(detailBean.orderReturnProduct.productName);

                                    // Joins the specification titles, each followed by a space.
                                    // For example, the titles "Red" and "XL" become "Red XL " with
                                    // a trailing space.
                                    StringBuffer buffer = new StringBuffer("");
                                    for (String str : detailBean.orderReturnProduct.specifications_titles) {
                                        buffer.append(str);
                                        buffer.append(" ");
                                    }
                                    tvGoodsInfo.setText(buffer.toString());
                                    // activityPrice goes through MoneyFormatUtils.formatAmount
                                    // before display. The quantity line below prefixes "x", so a
                                    // count of 2 shows "x2".
                                    tvItemOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(detailBean.orderReturnProduct.activityPrice));
                                    tvYunfubao.setText("消费值： " + detailBean.orderReturnProduct.give_exchange_chain_num);
                                    tvOrderconfirmNum.setText("x" + detailBean.orderReturnProduct.productCount);

                                    // The reason, time and id lines each add a fixed Chinese label
                                    // in front of the raw server value. No formatting is applied.
                                    tvReason.setText("换货原因：" + detailBean.orderReturnProduct.returnReason);
                                    tvTime.setText("申请时间：" + detailBean.orderReturnProduct.createTime);
                                    tvId.setText("售后编号：" + detailBean.orderReturnProduct.orderReturnId);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                }
                            });
                        }

                    }

                    // Failure path: it closes the loading dialog and shows the server message as a
                    // short toast.
                    @Override
                    public void onResult2(String code, final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(getBaseContext(), message);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife resolves @BindView and @OnClick against views already in the window, so
        // binding must come after super.onCreate. onResume runs later, so the fields are bound
        // before any load renders into them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Only the back area and the history row are bound here. btnModify gets its listener from
     * showStatus instead.
     */
    @OnClick({R.id.rltBack, R.id.rl_deal_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rl_deal_history:
                Intent intent = new Intent(HuanHuoDetalilActivity.this, DealHistoryActivity.class);
                // Sends the whole loaded detail to the history screen under "datas". If no load
                // has succeeded yet, the value is null.
                intent.putExtra("datas", detailBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts a fresh exchange application in ExchangeNewActivity with type 2 and isThirdJoin true.
     * The previous request id is added under "sevenDayTuihuo" only when a detail has been loaded.
     * The final rejected, overdue and completed statuses use it.
     */
    private void applyAgain() {
        Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
        if (detailBean != null) {
            intent.putExtra("sevenDayTuihuo", detailBean.orderReturnProduct.orderReturnId);
        }
        intent.putExtra("orderProductId", orderProductId);
        intent.putExtra("type", 2);
        intent.putExtra("isThirdJoin", true);
        startActivity(intent);
    }

    /**
     * 按售后状态和处理方（商家/平台）刷新页面
     */
    private void showStatus(int status, int isPlatform) {
        // Each case changes only the views it names. Any other view keeps what the layout or an
        // earlier call left. A status with no case here, for example 0, changes nothing. In the
        // cases that check it, isPlatform equal to 1 selects the merchant wording and any other
        // value the platform wording.
        switch (status) {
            //售后申请提交成功，请耐心等待商家/平台处理
            case 1:
                // For isPlatform 1, the countdown runs to orderReturnsEndTime and the second
                // reason row is hidden. Otherwise the submission time appears as static text and
                // both reason rows get text.
                if (isPlatform == 1) {
                    tvType.setText("换货申请提交成功，请耐心等待商家处理");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                    tvReason1.setText("如果商家逾期未处理，将自动同意您的售后申请");
                    rlReason2.setVisibility(View.GONE);
                } else {
                    tvType.setText("换货申请提交成功，请耐心等待平台处理结果");
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.VISIBLE);
                    tvTimer1.setText(detailBean.orderReturnProduct.createTime);
                    tvReason1.setText("平台已介入处理本次售后服务，请耐心等待处理结果");
                    tvReason2.setText("平台会全力保障用户财产，如有疑问可联系乐享商城官方客服");
                }
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                break;
            //商家已同意换货申请，请尽快将商品寄回
            case 2:
                // Both branches of status 2 differ only in the headline and first reason. The
                // countdown, address block and ship button below apply to either branch.
                if (isPlatform == 1) {
                    tvType.setText("商家已同意换货申请，请尽快将商品寄回");
                    tvReason1.setText("商家已同意您的换货申请，请在处理时间内将商品寄回");
                    tvReason2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请");
                } else {
                    tvType.setText("平台已同意您的换货申请，请在处理时间内将商品寄回");
                    tvReason1.setText("平台已同意您的换货申请，请在处理时间内将商品寄回");
                    tvReason2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请");
                }
                tvTimer1.setVisibility(View.GONE);
                tvTimer.setVisibility(View.VISIBLE);
                tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                lltAddress.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                // The address line is written only when addressDetail is non-null, non-empty and
                // not the literal string "null". Otherwise tvInfo keeps its earlier text. For
                // example, pccAddress "A", addressDetail "B" and recipient "C" produce "收货地址：AB
                // 收件人：C   联系方式" followed by the phone.
                if (detailBean.addressDetail != null && !"".equals(detailBean.addressDetail) && !"null".equals(detailBean.addressDetail)) {
                    tvInfo.setText("收货地址：" + detailBean.pccAddress + detailBean.addressDetail + "   收件人：" + detailBean.returnRecipient + "   联系方式" + detailBean.phone);
                }
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("给商家发货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the return ids and the courier fields as loaded, and
                        // this activity as both its context and its last argument. The button
                        // reads detailBean at click time, so it uses the latest loaded values.
                        ExpressCompanyDialog dialog = new ExpressCompanyDialog(HuanHuoDetalilActivity.this, R.style.Dialog, detailBean.orderReturnProduct.orderReturnId, detailBean.orderReturnProduct.expressId, detailBean.orderReturnProduct.expressNo, detailBean.orderReturnProduct.expressName, detailBean.orderReturnProduct.orderReturnsDetailId, HuanHuoDetalilActivity.this);
                        dialog.showFromActivity(HuanHuoDetalilActivity.this);
                    }
                });
                break;
            //商家已同意换货申请，请尽快将商品寄回
            case 3:
                // Status 3 uses the same texts and ship action as the merchant branch of status 2.
                // It does not set btnModify or tvTimer visible here, so their visibility comes
                // from the layout or an earlier render.
                tvType.setText("商家已同意换货申请，请尽快将商品寄回");
                tvReason1.setText("商家已同意您的换货申请，请在处理时间内将商品寄回");
                tvReason2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请");
                temp.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.GONE);
                lltAddress.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                if (detailBean.addressDetail != null && !"".equals(detailBean.addressDetail) && !"null".equals(detailBean.addressDetail)) {
                    tvInfo.setText("收货地址：" + detailBean.pccAddress + detailBean.addressDetail + "   收件人：" + detailBean.returnRecipient + "   联系方式" + detailBean.phone);
                }
                tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                btnModify.setText("给商家发货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExpressCompanyDialog dialog = new ExpressCompanyDialog(HuanHuoDetalilActivity.this, R.style.Dialog, detailBean.orderReturnProduct.orderReturnId, detailBean.orderReturnProduct.expressId, detailBean.orderReturnProduct.expressNo, detailBean.orderReturnProduct.expressName, detailBean.orderReturnProduct.orderReturnsDetailId, HuanHuoDetalilActivity.this);
                        dialog.showFromActivity(HuanHuoDetalilActivity.this);
                    }
                });
                break;
            //已将商品寄回，等待商家确认收货
            case 4:
                // Merchant-handled: it shows the countdown, the return address and the courier the
                // user entered, and offers to edit the shipment through the same dialog.
                if (isPlatform == 1) {
                    tvType.setText("已将商品寄回，等待商家确认收货");
                    tvReason1.setText("如果商家逾期未处理，将自动确认收货并尽快给您安排换货");
                    rlReason2.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                    lltAddress.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    tvOrderNum.setVisibility(View.VISIBLE);
                    tvOrderCompany.setVisibility(View.VISIBLE);
                    if (detailBean.addressDetail != null && !"".equals(detailBean.addressDetail) && !"null".equals(detailBean.addressDetail)) {
                        tvInfo.setText("收货地址：" + detailBean.pccAddress + detailBean.addressDetail + "   收件人：" + detailBean.returnRecipient + "   联系方式" + detailBean.phone);
                    }
                    // Shows the courier name and tracking number the user entered (expressName and
                    // expressNo). The literal string "null" is shown as empty, so a missing value
                    // renders just the label.
                    tvOrderCompany.setText("快递公司：" + ("null".equals(detailBean.orderReturnProduct.expressName) ? "" : detailBean.orderReturnProduct.expressName));
                    tvOrderNum.setText("快递单号：" + ("null".equals(detailBean.orderReturnProduct.expressNo) ? "" : detailBean.orderReturnProduct.expressNo));
                    btnModify.setText("修改发货");
                    btnModify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExpressCompanyDialog dialog = new ExpressCompanyDialog(HuanHuoDetalilActivity.this, R.style.Dialog, detailBean.orderReturnProduct.orderReturnId, detailBean.orderReturnProduct.expressId, detailBean.orderReturnProduct.expressNo, detailBean.orderReturnProduct.expressName, detailBean.orderReturnProduct.orderReturnsDetailId, HuanHuoDetalilActivity.this);
                            dialog.showFromActivity(HuanHuoDetalilActivity.this);
                        }
                    });
                } else {
                    // Platform-handled: there is nothing for the user to do, so the button and
                    // both timers are hidden.
                    tvType.setText("已将商品寄回，等待平台确认商家收货成功");
                    tvReason1.setText("平台确认商家收货成功后，将尽快给您安排换货，请耐心等待");
                    rlReason2.setVisibility(View.GONE);
                    btnModify.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.GONE);
                }
                temp.setVisibility(View.GONE);
                break;
            //商家已确认收货，等待商家发货
            case 5:
                if (isPlatform == 1) {
                    tvType.setText("商家已确认收货，等待商家发货");
                    tvReason1.setText("商家已确认收货，将尽快给您安排换货，请耐心等待");
                    tvReason2.setText("如果商家逾期未发货，您可以申请平台介入维护权利");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                    // The intervention button is shown only when isNeedPlatform is 1. Otherwise
                    // btnModify is hidden.
                    if (detailBean.orderReturnProduct.isNeedPlatform == 1) {
                        btnModify.setText("平台介入");
                        btnModify.setVisibility(View.VISIBLE);
                        btnModify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The intervention request sends only sale_no. On success it
                                // reloads the detail so the new status replaces this button. On
                                // failure it shows a toast through the inherited activity
                                // reference.
                                FormBody formBody = new FormBody.Builder()
                                        .add("sale_no", sale_no).build();
                                ApiEndpoints.applyPlatform(formBody, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, String data) {
                                        loadReturnDetail();
                                    }

                                    @Override
                                    public void onResult2(String code, final String message) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShortText(activity,message);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        btnModify.setVisibility(View.GONE);
                    }
                } else {
                    // Platform-handled: it shows returnTime as static text and hides the button.
                    tvType.setText("平台已确认商家收货成功，等待商家发货");
                    tvReason1.setText("平台已确认商家收货成功，将尽快给您安排换货，请耐心等待");
                    rlReason2.setVisibility(View.GONE);
                    btnModify.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.VISIBLE);
                    tvTimer1.setText(detailBean.orderReturnProduct.returnTime);
                }
                temp.setVisibility(View.GONE);
                // Runs for both branches of status 5. It queries the user's returns by
                // orderReturnsDetailId and posts a RefreshEvent only when the reply data is
                // exactly the string "true".
                FormBody formBody = new FormBody.Builder().add("orderReturnsDetailId", detailBean.orderReturnProduct.orderReturnsDetailId).build();
                ApiEndpoints.findUserReturns(formBody, new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, final String data) {
                        // The reply is ignored once the activity is destroyed or finishing. The
                        // event is posted from the callback thread, so EventBus delivers it
                        // according to each subscriber's thread mode.
                        if (!isDestroyed() && !isFinishing()) {
                            if (getBaseContext() != null) {
                                if (data.equals("true")) {
                                    EventBus.getDefault().post(new RefreshEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult2(String code, final String message) {
                        if (!isDestroyed() && !isFinishing()) {
                            if (getBaseContext() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortText(getBaseContext(), message);
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            //商家已确认收货，等待商家发货
            case 6:
                // Status 6 uses the merchant texts and countdown without an isPlatform check,
                // hides the button, and then runs the same returns query and RefreshEvent rule as
                // status 5.
                tvType.setText("商家已确认收货，等待商家发货");
                tvReason1.setText("商家已确认收货，将尽快给您安排换货，请耐心等待");
                tvReason2.setText("如果商家逾期未发货，换货申请将提前关闭，您可以申请平台介入维护权利");
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.GONE);
                tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                FormBody f = new FormBody.Builder().add("orderReturnsDetailId", detailBean.orderReturnProduct.orderReturnsDetailId).build();
                ApiEndpoints.findUserReturns(f, new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, final String data) {
                        if (!isDestroyed() && !isFinishing()) {
                            if (getBaseContext() != null) {
                                if (data.equals("true")) {
                                    EventBus.getDefault().post(new RefreshEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult2(String code, final String message) {
                        if (!isDestroyed() && !isFinishing()) {
                            if (getBaseContext() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortText(getBaseContext(), message);
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case 7:
                //商家已发货 / 平台已确认商家发货
                if (isPlatform == 1) {
                    tvType.setText("商家已发货");
                    tvReason1.setText("如果您逾期未处理，将自动确认收货并结束本次售后服务");
                    tvReason2.setText("如果对本次更换的商品不满意，您可以在确认收货以后再次申请售后或要求平台介入");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                } else {
                    tvType.setText("平台已确认商家发货");
                    tvReason1.setText("如果您逾期未处理，将自动确认收货并结束本次售后服务");
                    tvReason2.setText("如果对本次更换的商品不满意，您可以在确认收货以后再次申请售后或要求平台介入");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                }
                lltAddress.setVisibility(View.VISIBLE);
                tvOrderCompany.setVisibility(View.VISIBLE);
                tvOrderNum.setVisibility(View.VISIBLE);
                // Shows the merchant's outgoing shipment (mExpressName and mExpressNo), unlike
                // status 4, which shows the user's. The literal string "null" is shown as empty.
                tvOrderCompany.setText("快递公司：" + ("null".equals(detailBean.orderReturnProduct.mExpressName) ? "" : detailBean.orderReturnProduct.mExpressName));
                tvOrderNum.setText("快递单号：" + ("null".equals(detailBean.orderReturnProduct.mExpressNo) ? "" : detailBean.orderReturnProduct.mExpressNo));
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("确认收货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceipt();
                    }
                });
                break;
            //商家已确认发货
            case 8:
                // Status 8 renders the same as the merchant branch of status 7, including the
                // confirm-receipt button.
                tvType.setText("商家已发货");
                tvReason1.setText("如果您逾期未处理，将自动确认收货并结束本次售后服务");
                tvReason2.setText("如果对本次更换的商品不满意，您可以在确认收货以后再次申请售后或要求平台介入");
                lltAddress.setVisibility(View.VISIBLE);
                tvOrderCompany.setVisibility(View.VISIBLE);
                tvOrderNum.setVisibility(View.VISIBLE);
                tvOrderCompany.setText("快递公司：" + ("null".equals(detailBean.orderReturnProduct.mExpressName) ? "" : detailBean.orderReturnProduct.mExpressName));
                tvOrderNum.setText("快递单号：" + ("null".equals(detailBean.orderReturnProduct.mExpressNo) ? "" : detailBean.orderReturnProduct.mExpressNo));
                temp.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.GONE);
                tvTimer.setTime(detailBean.orderReturnProduct.orderReturnsEndTime);
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("确认收货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceipt();
                    }
                });
                break;
            //换货完成
            case 9:
                // Exchange finished: it shows modifyTime as static text and offers a new
                // application through applyAgain.
                tvType.setText("换货成功");
                tvReason1.setText("如果对本次更换的商品不满意，您也可以再次申请售后或要求平台介入");
                tvReason2.setText("本次售后服务结束，如有疑问可联系乐享商城官方客服");
                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(detailBean.orderReturnProduct.modifyTime);
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyAgain();
                    }
                });

                break;
            //商家/平台驳回
            case -1:
                // Rejection: a reply that is null or empty leaves just the label. The literal
                // string "null" is not filtered here, unlike the address and courier fields. The
                // rejection time comes from returnTime.
                if (isPlatform == 1) {
                    tvType.setText("商家驳回售后申请");
                } else {
                    tvType.setText("平台驳回售后申请");
                }
                if (detailBean.orderReturnProduct.reply != null && !"".equals(detailBean.orderReturnProduct.reply)) {
                    tvYuanyin.setText("驳回原因：" + detailBean.orderReturnProduct.reply);
                } else {
                    tvYuanyin.setText("驳回原因：");
                }
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(detailBean.orderReturnProduct.returnTime);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyAgain();
                    }
                });
                break;
            case -2:
                // Overdue cancellation: it shows orderReturnsEndTime as static text, hides the
                // second reason row, and offers a new application.
                tvType.setText("逾期未处理，自动撤销换货申请");
                if (detailBean.orderReturnProduct.reply != null && !"".equals(detailBean.orderReturnProduct.reply)) {
                    tvYuanyin.setText("驳回原因：" + detailBean.orderReturnProduct.reply);
                } else {
                    tvYuanyin.setText("驳回原因：");
                }
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(detailBean.orderReturnProduct.orderReturnsEndTime);
                tvReason1.setText("由于您逾期未发货，系统视为撤销本次申请，您也可以再次提交售后申请");
                rlReason2.setVisibility(View.GONE);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyAgain();
                    }
                });
                break;
            case -3:
                // Renders the same as status -1, with the isPlatform choice of headline and
                // returnTime as the time.
                if (isPlatform == 1) {
                    tvType.setText("商家驳回售后申请");
                } else {
                    tvType.setText("平台驳回售后申请");
                }
                if (detailBean.orderReturnProduct.reply != null && !"".equals(detailBean.orderReturnProduct.reply)) {
                    tvYuanyin.setText("驳回原因：" + detailBean.orderReturnProduct.reply);
                } else {
                    tvYuanyin.setText("驳回原因：");
                }
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(detailBean.orderReturnProduct.returnTime);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyAgain();
                    }
                });
                break;
            case -4:
                // Renders the same as status -2.
                tvType.setText("逾期未处理，自动撤销换货申请");
                if (detailBean.orderReturnProduct.reply != null && !"".equals(detailBean.orderReturnProduct.reply)) {
                    tvYuanyin.setText("驳回原因：" + detailBean.orderReturnProduct.reply);
                } else {
                    tvYuanyin.setText("驳回原因：");
                }
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(detailBean.orderReturnProduct.orderReturnsEndTime);
                tvReason1.setText("由于您逾期未发货，系统视为撤销本次申请，您也可以再次提交售后申请");
                rlReason2.setVisibility(View.GONE);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyAgain();
                    }
                });
                break;
            case -5:
                // Always uses the merchant rejection headline whatever isPlatform is, and shows
                // orderReturnsEndTime instead of returnTime.
                tvType.setText("商家驳回售后申请");
                if (detailBean.orderReturnProduct.reply != null && !"".equals(detailBean.orderReturnProduct.reply)) {
                    tvYuanyin.setText("驳回原因：" + detailBean.orderReturnProduct.reply);
                } else {
                    tvYuanyin.setText("驳回原因：");
                }
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(detailBean.orderReturnProduct.orderReturnsEndTime);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyAgain();
                    }
                });
                break;
        }
    }

    /**
     * 确认收货 of the exchanged goods (statuses 7 and 8).
     */
    private void confirmReceipt() {
        // The dialog opens before the request, and every callback branch closes it on the UI
        // thread. The method does not reload the detail itself, so the page changes only through
        // RefreshEvent subscribers or the next onResume.
        showLoadingDialog();
        // Sends only orderReturnsDetailId, which is read from detailBean when the button is
        // clicked.
        FormBody formBody = new FormBody.Builder()
                .add("orderReturnsDetailId", detailBean.orderReturnProduct.orderReturnsDetailId).build();
        // A reply with non-empty data hides the dialog, shows the message and
        // posts RefreshEvent; an empty one hides the dialog and posts RefreshEvent;
        // a failure hides the dialog and shows the message.
        ApiEndpoints.confirmReceipt(formBody, new ResultCallback() {
            @Override
            public void onResultWithData(String status, final String message, String data) {
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortText(getBaseContext(), message);
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

}
