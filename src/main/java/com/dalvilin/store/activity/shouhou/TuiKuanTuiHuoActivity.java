/*
 * Shows the detail of one return-and-refund request and keeps it current. Each onResume posts
 * orderProductId and sale_no to findOrderReturnInfoById. The JSON reply is parsed on the UI thread
 * into returnDetail, and a switch on orderReturnProduct.returnStatus picks the headline, tips,
 * time line and action button; the product, reason and refund amount are then filled the same way
 * for every status. Some statuses start a one-second countdown: startCountdown writes
 * countdownEndTime, and countdownHandler reads it and reschedules itself until the deadline
 * passes. The button opens ExchangeNewActivity to apply again or ExpressCompanyDialog to enter
 * return shipping, and the history row hands returnDetail to DealHistoryActivity.
 */
package com.dalvilin.store.activity.shouhou;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货详情页面
 */
public class TuiKuanTuiHuoActivity extends WYBaseActivity {

    private static final String TAG ="YunFuTuiKuanTuiHuoActiv";

    /**
     * Read from the "orderProductId" extra in initData. It is sent with every detail request and
     * passed on when the user applies again.
     */
    String orderProductId ;


    /**
     * The last successfully parsed response. It stays null until the first reply arrives, which is
     * why the history click and the re-apply buttons check it before use. A later reply replaces
     * it, so click handlers always read the newest data.
     */
    AppOrderReturnsDetailVoBean returnDetail;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_item_orderconfirm_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tvYunFubao)
    TextView tvYunFubao;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.lltTips1)
    LinearLayout lltTips1;
    @BindView(R.id.lltTips2)
    LinearLayout lltTips2;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    @BindView(R.id.tvUnAllowReason)
    TextView tvUnAllowReason;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.lltUnAllowReason)
    LinearLayout lltUnAllowReason;
    @BindView(R.id.lltModifyContainer)
    LinearLayout lltModifyContainer;
    @BindView(R.id.lltAddress)
    LinearLayout lltAddress;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderCompany)
    TextView tvOrderCompany;

    /**
     * shortDateFormat parses every time string from the server and the countdown end time;
     * longDateFormat only formats those dates for display. SimpleDateFormat takes a year of three
     * or more digits literally when parsing with "yy", so a four-digit server year is kept as
     * written. Both formatters are touched only from the UI-thread runnable and the main-thread
     * handler.
     */
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Supplies the action-bar layout to WYBaseActivity; getExtraLayoutId below supplies the body
     * layout.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_tuihuan;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_tuihuan;
    }

    private String saleNo;

    /**
     * Copies the two identifiers from the launching Intent. Either may be null if the caller did
     * not set it, and it is sent as-is in the request form.
     */
    @Override
    protected void initData() {
        orderProductId = getIntent().getStringExtra("orderProductId");
        saleNo = getIntent().getStringExtra("sale_no");
    }

    /**
     * Reloads on every resume, not once in onCreate. After the user comes back from
     * ExchangeNewActivity or another screen, the status, texts and countdown therefore reflect the
     * server's latest state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestReturnDetail(orderProductId);
    }

    /**
     * The parameter shadows the field of the same name. The anonymous listeners below capture this
     * final parameter, so a re-apply click forwards the id used for this request.
     */
    private void requestReturnDetail(final String orderProductId) {
        ApiEndpoints.findOrderReturnInfoById(new FormBody.Builder()
            .add("orderProductId", orderProductId)
            .add("sale_no",saleNo)
            .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String datas) {
                // The reply can arrive after the user has left. In that case nothing is parsed or
                // drawn, so no view of a dying activity is touched. The UI work is posted with
                // runOnUiThread so it runs on the main thread whichever thread delivers the
                // callback.
                if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            returnDetail = gson.fromJson(datas, AppOrderReturnsDetailVoBean.class);
                            // Drops any pending countdown tick from an earlier reply before the
                            // new status is applied. Without this, a status that no longer counts
                            // down would keep overwriting tvTimer. Statuses that need a countdown
                            // restart it through startCountdown.
                            countdownHandler.removeMessages(0);
                            // Each case sets only the views it names; any view a case leaves alone
                            // keeps what the layout or an earlier reply gave it. A status with no
                            // matching case changes none of these views and falls straight through
                            // to the common fields after the switch.
                            switch (returnDetail.orderReturnProduct.returnStatus) {
                                case -4://逾期未处理
                                    tvType.setText("逾期未处理，自动撤销售后申请");
                                    try {
                                        // The expired case shows the deadline as a fixed time
                                        // instead of a countdown. The string is parsed with the
                                        // short pattern and reformatted with the long one. If
                                        // parsing fails, the stack trace is printed and tvTimer
                                        // keeps its previous text.
                                        Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                        tvTimer.setText(longDateFormat.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    lltUnAllowReason.setVisibility(View.GONE);
                                    tvUnAllowReason.setText("驳回原因:"+returnDetail.orderReturnProduct.reply);
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    tvTips1.setText("由于您逾期未发货，系统视为撤销本次申请，您也可以再次提交售后申请。");
                                    lltTips2.setVisibility(View.GONE);
                                    btnModify.setVisibility(View.VISIBLE);
                                    btnModify.setText("再次申请");
                                    // Re-apply passes the seven-day flag from isNoRenson, the same
                                    // orderProductId, type 1 and isThirdJoin true to
                                    // ExchangeNewActivity. The same listener is built in the -3
                                    // and -1 cases, so a change to these extras must be made in
                                    // all three.
                                    btnModify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                                            if(returnDetail != null){
                                                intent.putExtra("sevenDayTuihuo",returnDetail.orderReturnProduct.isNoRenson);
                                            }
                                            intent.putExtra("orderProductId", orderProductId);
                                            intent.putExtra("type", 1);
                                            intent.putExtra("isThirdJoin", true);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                                case -3://驳回退货退款
                                    // The first history entry decides who rejected the request.
                                    // isPlatform equal to 2 gives the platform wording; any other
                                    // value, or an empty list, gives the merchant wording. The
                                    // same test chooses wording in cases -1, 1, 2, 4 and 5.
                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                        tvType.setText("平台驳回售后申请");
                                    } else {
                                        tvType.setText("商家驳回售后申请");
                                    }
                                    try {
                                        // A rejection shows returnTime reformatted from the short
                                        // to the long pattern; only ParseException is caught here.
                                        Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                        tvTimer.setText(longDateFormat.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    lltUnAllowReason.setVisibility(View.VISIBLE);
                                    tvUnAllowReason.setText("驳回原因:"+returnDetail.orderReturnProduct.reply);
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    lltTips2.setVisibility(View.VISIBLE);
                                    tvTips1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理。");
                                    tvTips2.setText("您也可以申请平台介入，让平台为您处理本次售后问题。");
                                    btnModify.setVisibility(View.VISIBLE);
                                    btnModify.setText("再次申请");
                                    btnModify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                                            if(returnDetail != null){
                                                intent.putExtra("sevenDayTuihuo",returnDetail.orderReturnProduct.isNoRenson);
                                            }
                                            intent.putExtra("orderProductId", orderProductId);
                                            intent.putExtra("type", 1);
                                            intent.putExtra("isThirdJoin", true);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                                case -1://驳回退货退款
                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                        tvType.setText("平台驳回售后申请");
                                    } else {
                                        tvType.setText("商家驳回售后申请");
                                    }

                                    try {
                                        // Unlike case -3, an empty or null returnTime is skipped
                                        // before parsing. Any exception is caught, so a bad time
                                        // string leaves tvTimer unchanged and the rest of the case
                                        // still runs.
                                        if(!TextUtils.isEmpty(returnDetail.orderReturnProduct.returnTime)){
                                            Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                            tvTimer.setText(longDateFormat.format(date));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lltUnAllowReason.setVisibility(View.VISIBLE);
                                    tvUnAllowReason.setText("驳回原因:"+returnDetail.orderReturnProduct.reply);
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    lltTips2.setVisibility(View.VISIBLE);
                                    tvTips1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理。");
                                    tvTips2.setText("您也可以申请平台介入，让平台为您处理本次售后问题。");
                                    btnModify.setVisibility(View.VISIBLE);
                                    btnModify.setText("再次申请");
                                    btnModify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                                            if(returnDetail != null){
                                                intent.putExtra("sevenDayTuihuo",returnDetail.orderReturnProduct.isNoRenson);
                                            }
                                            intent.putExtra("orderProductId", orderProductId);
                                            intent.putExtra("type", 1);
                                            intent.putExtra("isThirdJoin", true);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                                case 1://提交成功
                                    // When the platform is handling the request there is no
                                    // merchant deadline. The creation time is shown as a plain
                                    // time, the button is hidden, and no countdown starts.
                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                        tvType.setText("退货退款申请提交成功，请耐心等待平台处理");
                                        lltModifyContainer.setVisibility(View.VISIBLE);
                                        lltTips1.setVisibility(View.VISIBLE);
                                        tvTips1.setText("平台已介入处理本次售后服务，请耐心等待处理结果");
                                        lltTips2.setVisibility(View.VISIBLE);
                                        tvTips2.setText("平台会全力保障用户财产，如有疑问可联系优选商城官方客服");
                                        btnModify.setVisibility(View.GONE);
                                        tvTimer.setVisibility(View.VISIBLE);
                                        try {
                                            Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.createTime);
                                            tvTimer.setText(longDateFormat.format(date));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // For a merchant-handled request, tvTimer is made visible
                                        // before the countdown starts. This matters because an
                                        // earlier expired countdown may have hidden it. The
                                        // countdown runs to orderReturnsEndTime.
                                        tvTimer.setVisibility(View.VISIBLE);
                                        startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                        tvType.setText("退货退款申请提交成功，请耐心等待商家处理");
                                        lltModifyContainer.setVisibility(View.VISIBLE);
                                        btnModify.setVisibility(View.GONE);
                                        lltTips1.setVisibility(View.VISIBLE);
                                        tvTips1.setText("如果商家逾期未处理，将自动同意您的售后申请");
                                        lltTips2.setVisibility(View.GONE);
                                    }
                                    break;
                                // The request has been accepted and the user must ship the goods
                                // back. Both wordings start the same countdown to
                                // orderReturnsEndTime, and the button opens the shipping dialog.
                                case 2://待发货-已同意退货申请

                                    lltTips1.setVisibility(View.VISIBLE);
                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                        tvType.setText("平台已同意退货退款申请，请尽快将商品退回");
                                        tvTips1.setText("平台已同意您的退货退款申请，请在处理时间内将商品寄回，同时请确保商品不影响再次销售");
                                        startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    } else {
                                        tvType.setText("商家已同意退货退款申请，请尽快将商品退回");
                                        tvTips1.setText("商家已同意您的退货退款申请，请在处理时间内将商品寄回，同时请确保商品不影响再次销售");
                                        startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    }
                                    lltAddress.setVisibility(View.VISIBLE);
                                    // The address line is written only when addressDetail is
                                    // non-null, not empty and not the literal text "null".
                                    // Otherwise tvInfo keeps whatever it already showed while
                                    // lltAddress is still made visible. The line joins pccAddress
                                    // and addressDetail with no separator between them, then adds
                                    // the recipient and phone.
                                    if(returnDetail.addressDetail == null || "".equals(returnDetail.addressDetail) || "null".equals(returnDetail.addressDetail)){
                                    }else{
                                        tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                                    }
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    lltTips2.setVisibility(View.VISIBLE);
                                    tvTips2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请。");
                                    btnModify.setVisibility(View.VISIBLE);
                                    btnModify.setText("给商家发货");
                                    btnModify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog is built from the current returnDetail
                                            // when the button is clicked. It receives the return
                                            // id, the express id, number and name already on
                                            // record, and the detail id, and this activity is
                                            // passed both as context and as the last argument.
                                            ExpressCompanyDialog dialog = new ExpressCompanyDialog(TuiKuanTuiHuoActivity.this, R.style.Dialog,
                                                    returnDetail.orderReturnProduct.orderReturnId,
                                                    returnDetail.orderReturnProduct.expressId,
                                                    returnDetail.orderReturnProduct.expressNo,
                                                    returnDetail.orderReturnProduct.expressName, returnDetail.orderReturnProduct.orderReturnsDetailId,
                                                    TuiKuanTuiHuoActivity.this);
                                            dialog.showFromActivity(TuiKuanTuiHuoActivity.this);
                                        }
                                    });
                                    break;
                                // This status has the same layout as the merchant branch of case 2
                                // (address, countdown, tips and ship button), but it uses fixed
                                // merchant wording without checking history.
                                case 3:
                                    tvType.setText("商家已同意退货退款申请，请尽快将商品退回");
                                    startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    lltAddress.setVisibility(View.VISIBLE);
                                    if(returnDetail.addressDetail == null || "".equals(returnDetail.addressDetail) || "null".equals(returnDetail.addressDetail)){

                                    }else{
                                        tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                                    }
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    lltTips2.setVisibility(View.VISIBLE);
                                    tvTips1.setText("商家已同意您的退货退款申请，请在处理时间内将商品寄回，同时请确保商品不影响再次销售。");
                                    tvTips2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请。");
                                    btnModify.setVisibility(View.VISIBLE);
                                    btnModify.setText("给商家发货");
                                    btnModify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ExpressCompanyDialog dialog = new ExpressCompanyDialog(TuiKuanTuiHuoActivity.this, R.style.Dialog,
                                                    returnDetail.orderReturnProduct.orderReturnId,
                                                    returnDetail.orderReturnProduct.expressId,
                                                    returnDetail.orderReturnProduct.expressNo,
                                                    returnDetail.orderReturnProduct.expressName, returnDetail.orderReturnProduct.orderReturnsDetailId,
                                                    TuiKuanTuiHuoActivity.this);
                                            dialog.showFromActivity(TuiKuanTuiHuoActivity.this);
                                        }
                                    });
                                    break;
                                case 4://待确认收货 - 退货退款
                                    // The platform branch hides tvTimer and shows no countdown.
                                    // The merchant branch shows tvTimer and counts down to the
                                    // merchant's confirmation deadline. In both branches the
                                    // button is relabelled so the user can change the shipping
                                    // already entered.
                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                        tvType.setText("已将商品退回，等待平台确认商家收货成功");
                                        tvTips1.setText("平台已确认商家收货成功，货款预计将在3-5个工作日内原路返回您的账户中");
                                        tvTimer.setVisibility(View.GONE);
                                        tvTips1.setVisibility(View.VISIBLE);
                                        lltTips1.setVisibility(View.VISIBLE);
                                    } else {
                                        lltTips1.setVisibility(View.VISIBLE);
                                        tvTimer.setVisibility(View.VISIBLE);
                                        tvType.setText("已将商品退回，等待商家确认收货");
                                        tvTips1.setVisibility(View.VISIBLE);
                                        tvTips1.setText("如果商家逾期未处理将自动确认收货，货款预计将在3-5个工作日内原路返回您的账户中");
                                        startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    }
                                    lltTips2.setVisibility(View.GONE);
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    btnModify.setVisibility(View.VISIBLE);
                                    btnModify.setText("修改发货");
                                    btnModify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ExpressCompanyDialog dialog = new ExpressCompanyDialog(TuiKuanTuiHuoActivity.this, R.style.Dialog,
                                                    returnDetail.orderReturnProduct.orderReturnId,
                                                    returnDetail.orderReturnProduct.expressId,
                                                    returnDetail.orderReturnProduct.expressNo,
                                                    returnDetail.orderReturnProduct.expressName, returnDetail.orderReturnProduct.orderReturnsDetailId,
                                                    TuiKuanTuiHuoActivity.this);
                                            dialog.showFromActivity(TuiKuanTuiHuoActivity.this);
                                        }
                                    });
                                    break;
                                case 5://确认收货打款 - 退货退款
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    btnModify.setVisibility(View.GONE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2){
                                        tvType.setText("平台已确认商家收货成功，请耐心等待银行退款处理");
                                        tvTips1.setText("平台已确认商家收货成功，货款预计将在3-5个工作日内原路返回您的账户中");
                                    }else{
                                        tvType.setText("商家已确认收货，请耐心等待银行退款处理");
                                        tvTips1.setText("商家已确认收货，货款预计将在3-5个工作日内原路返回您的账户中");
                                    }
                                    lltTips2.setVisibility(View.GONE);
                                    try {
                                        Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                        tvTimer.setText(longDateFormat.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Once the merchant or platform has confirmed receipt,
                                    // findUserReturns is called with the detail id. A data value
                                    // of exactly "true" posts a RefreshEvent on the default
                                    // EventBus for whatever subscribes to it. A failure is shown
                                    // as a toast on the UI thread. The call is repeated on every
                                    // reload while the status stays 5 or 6.
                                    ApiEndpoints.findUserReturns(new FormBody.Builder().add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId).build(), new ResultCallback() {
                                        @Override
                                        public void onResultWithData(String code, String msg, String datas) {
                                            if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                                                if (datas.equals("true")) {
                                                    EventBus.getDefault().post(new RefreshEvent());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onResult2(String code, final String msg) {
                                            if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showShortText(getBaseContext(), msg);
                                                    }
                                                });
                                            }
                                        }
                                    });

                                    break;
                                case 6://商家确认收货，打款中
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    btnModify.setVisibility(View.GONE);
                                    tvType.setText("商家已确认收货，请耐心等待银行退款处理");
                                    lltTips1.setVisibility(View.VISIBLE);
                                    tvTips1.setText("商家已确认收货，货款预计将在3-5个工作日内原路返回您的账户中。");
                                    lltTips2.setVisibility(View.GONE);

                                    try {
                                        // This status shows orderReturnsEndTime as a fixed time,
                                        // whereas case 5 shows returnTime.
                                        Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                        tvTimer.setText(longDateFormat.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    ApiEndpoints.findUserReturns(new FormBody.Builder().add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId).build(), new ResultCallback() {
                                        @Override
                                        public void onResultWithData(String code, String msg, String datas) {
                                            if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                                                if (datas.equals("true")) {
                                                    EventBus.getDefault().post(new RefreshEvent());
                                                }
                                            }

                                        }

                                        @Override
                                        public void onResult2(String code, final String msg) {
                                            if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showShortText(getBaseContext(), msg);
                                                    }
                                                });
                                            }

                                        }
                                    });
                                    break;
                                case 9://成功
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    btnModify.setVisibility(View.GONE);
                                    tvType.setText("退货退款成功");
                                    lltTips1.setVisibility(View.VISIBLE);
                                    lltTips2.setVisibility(View.VISIBLE);
                                    tvTips1.setText("货款已经返回您的账户，请及时核对。");
                                    tvTips2.setText("本次售后服务结束，如有疑问可联系优选商城官方客服。");

                                    try {
                                        // The completion time comes from the modifyTime of the
                                        // first history entry. It is used only when the list is
                                        // non-empty and that field is non-null; otherwise tvTimer
                                        // is left untouched.
                                        if(returnDetail.orderReturnHistoryVoList.size()>0&&returnDetail.orderReturnHistoryVoList.get(0).modifyTime != null){
                                            Date date = shortDateFormat.parse(returnDetail.orderReturnHistoryVoList.get(0).modifyTime);
                                            tvTimer.setText(longDateFormat.format(date));
                                        }

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 10://银行退款异常
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    btnModify.setVisibility(View.GONE);
                                    tvType.setText("银行退款异常，请耐心等待平台处理");
                                    lltTips1.setVisibility(View.VISIBLE);
                                    tvTips1.setText("银行已驳回您的退款申请，平台正在火速处理中，请耐心等待。");
                                    lltTips2.setVisibility(View.GONE);
                                    try {
                                        // Shows returnTime as a fixed time for the bank-refund
                                        // exception state.
                                        Date date = shortDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                        tvTimer.setText(longDateFormat.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                            }
                            // From here on the fields are filled for every status, including
                            // statuses with no case above.
                            tvReason.setText("退款退货原因：" + returnDetail.orderReturnProduct.returnReason);
                            tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);
                            tvId.setText("售后编号：" + returnDetail.orderReturnProduct.orderReturnId);
                            // A fixed query suffix is appended to the product image URL before it
                            // is passed to ImageUtils2 with the radius-style arguments and the
                            // blank placeholder.
                            ImageUtils2.displayRoundImage(returnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180", 8, 15,R.drawable.blank, ivItemOrderconfirm);
                            tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);

                            // 规格标题
                            StringBuffer buffer = new StringBuffer("");
                            // The specification titles are joined with a space after each one, so
                            // ["Red", "XL"] becomes "Red XL " with a trailing space.
                            for (String slefItem : returnDetail.orderReturnProduct.specifications_titles){
                                buffer.append(slefItem).append(" ");
                            }
                            tvGoodsInfo.setText(buffer.toString());

                            tvItemOrderconfirmMoney1.setText("¥"+ MoneyFormatUtils.formatAmount(returnDetail.orderReturnProduct.activityPrice));
                            tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount);
                            tvItemOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(returnDetail.orderReturnProduct.activityPrice));
                            tvYunFubao.setText("消费值： "+ returnDetail.orderReturnProduct.give_exchange_chain_num);

                            tvWay.setText("退款方式：原路返回");
                            // The refund is unit price times quantity. activityPrice is used when
                            // present and price otherwise; the string is parsed to a double,
                            // multiplied, turned back into a string and then formatted. For
                            // example, activityPrice "12.5" and productCount 2 give 25.0, which
                            // formatAmount receives as "25.0".
                            if (returnDetail.orderReturnProduct.activityPrice != null) {
                                tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount( Double.toString(Double.valueOf(returnDetail.orderReturnProduct.activityPrice) * returnDetail.orderReturnProduct.productCount)));
                            } else {
                                tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(Double.toString( Double.valueOf(returnDetail.orderReturnProduct.price) * returnDetail.orderReturnProduct.productCount)));
                            }
                        }
                    });
                }
            }

            // On a failed request the message is toasted on the UI thread, and every view keeps
            // the content from the last successful reply.
            @Override
            public void onResult2(String code, final String msg) {
                if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(getBaseContext(), msg);

                        }
                    });
                }
            }



        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * countdownHandler is a non-static inner Handler that holds this activity. Clearing every
     * message and callback before super.onDestroy ensures no tick runs against a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Back closes the screen. History opens DealHistoryActivity with the whole response under
     * "datas", but only after a reply has loaded; before that the click does nothing.
     */
    @OnClick({R.id.rltBack, R.id.rltHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltHistory:
                if (returnDetail != null) {
                    Intent intent = new Intent(TuiKuanTuiHuoActivity.this, DealHistoryActivity.class);
                    intent.putExtra("datas", returnDetail);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Shared between startCountdown, which writes it, and the handler, which parses it on every
     * tick. The initial empty string cannot be parsed, so a tick before any startCountdown prints
     * a ParseException and does not reschedule.
     */
    private String countdownEndTime = "";



    /**
     * Created in a field initializer during construction, so it binds to the main thread's Looper,
     * and each tick updates tvTimer there. A tick computes the time left to countdownEndTime,
     * shows it, and posts the next tick one second later. A tick stops rescheduling once the
     * deadline has passed, once the activity is finishing, or when the end time cannot be parsed.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            try {
                Date end = shortDateFormat.parse(countdownEndTime);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(end);
                // The time left is recomputed from the current clock on every tick instead of
                // being decremented. Delays in message delivery therefore do not make the shown
                // value drift.
                if (now.getTimeInMillis() < endCalendar.getTimeInMillis()) {
                    if (!isFinishing()) {
                        // The remainder is split into days, hours, minutes and seconds by
                        // successive modulo and division. For example, 90,061,000 ms is 1 day
                        // (86,400,000) with 3,661,000 left, which is 1 hour with 61,000 left,
                        // which is 1 minute and 1 second. The result is shown as "01天01时01分01秒".
                        long milliseconds = endCalendar.getTimeInMillis() - now.getTimeInMillis();
                        String day = Long.toString(milliseconds / (24 * 60 * 60 * 1000)) + "天";
                        // Values under 10 get a leading zero, so the day, hour, minute and second
                        // parts are at least two digits wide. Days of 100 or more simply grow
                        // longer. The value assigned on the line above is always replaced here.
                        if (milliseconds / (24 * 60 * 60 * 1000) >= 10) {
                            day = Long.toString(milliseconds / (24 * 60 * 60 * 1000)) + "天";
                        } else {
                            day = "0" + Long.toString(milliseconds / (24 * 60 * 60 * 1000)) + "天";
                        }
                        String hour = "";
                        if (milliseconds % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) >= 10) {
                            hour = Long.toString(milliseconds % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)) + "时";
                        } else {
                            hour = "0" + Long.toString(milliseconds % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)) + "时";
                        }
                        String minute = "";
                        if ((milliseconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000) >= 10) {
                            minute = Long.toString((milliseconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000)) + "分";
                        } else {
                            minute = "0" + Long.toString((milliseconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000)) + "分";
                        }
                        String second = "";
                        if ((((milliseconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000 >= 10) {
                            second = Long.toString((((milliseconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000) + "秒";
                        } else {
                            second = "0" + Long.toString((((milliseconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000) + "秒";
                        }
                        tvTimer.setText("处理时间还剩" + day + hour + minute + second);
                        // Only one tick chain should exist. startCountdown and the reply handler
                        // remove pending messages before starting a new chain, so ticks do not
                        // pile up.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // The deadline has been reached: the timer row is hidden and any queued tick
                    // is dropped, which ends the chain. A later startCountdown with a future time
                    // must show tvTimer again, as case 1 does.
                    if (endCalendar.getTimeInMillis() <= now.getTimeInMillis()) {
                        if (!isFinishing()) {
                            tvTimer.setVisibility(View.GONE);
                            countdownHandler.removeMessages(0);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets the deadline, removes any queued tick so only one chain runs, and sends a tick at once,
     * so the first value appears immediately rather than after a second. The end time must match
     * the short pattern "yy-MM-dd HH:mm:ss"; a string that cannot be parsed leaves tvTimer
     * unchanged and no countdown runs.
     */
    public void startCountdown(String endTime) {
        this.countdownEndTime = endTime;
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessage(0);
    }
}
