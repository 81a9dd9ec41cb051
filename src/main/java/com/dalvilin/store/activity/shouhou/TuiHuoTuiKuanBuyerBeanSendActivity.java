/*
 * Shows the detail of a return-and-refund request whose goods the buyer has already shipped: the
 * return address, express company and tracking number, product, refund amount, and a countdown to
 * the seller's handling deadline. initData reads the order product id from the launching Intent
 * and requests the detail from the server. The JSON reply is parsed into
 * mAppOrderReturnsDetailVoBean and written into the bound views on the UI thread. The same bean
 * later feeds the history screen and the express-edit dialog, so both clicks depend on the reply
 * having arrived. The countdown is a Handler message that reposts itself once a second until the
 * deadline passes or the activity is finishing, and onDestroy clears it.
 */
package com.dalvilin.store.activity.shouhou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.DealHistoryActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AppOrderReturnsDetailVoBean;
import com.dalvilin.store.dialog.ExpressCompanyDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

/***************************************************************************************
 * des:买家已发货 退货（显示物流信息）
 ****************************************************************************************/
@Deprecated
public class TuiHuoTuiKuanBuyerBeanSendActivity extends WYBaseActivity {
    @BindView(R.id.tvTimer)
    TextView tvTimer;//卖家处理时间倒记时

    @BindView(R.id.tvInfo)
    TextView tvInfo;//收货地址信息

    @BindView(R.id.tvOrderCompany)
    TextView tvOrderCompany;//快递公司

    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;//快递单号

    @BindView(R.id.tvYunFubao)
    TextView tvYunFubao;//消费值

    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;//图片

    @BindView(R.id.tv_item_orderconfirm_name)
    TextView tvItemOrderconfirmName;//商品名字

    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;//商品规格价格

    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;//商品规格价格（带¥）

    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;//商品规格数量

    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;//*商品信息

    @BindView(R.id.tvReason)
    TextView tvReason;//*退款原因

    @BindView(R.id.tvMoney)
    TextView tvMoney;//*退款金额

    @BindView(R.id.tvJiFen)
    TextView tvJiFen;//*积分抵扣

    @BindView(R.id.tvQianbao)
    TextView tvQianbao;//钱包支付

    @BindView(R.id.tvTime)
    TextView tvTime;//退款申请时间

    @BindView(R.id.tvId)
    TextView tvId;//退款编号

    @BindView(R.id.btnModify)
    Button btnModify;//修改物流

    @BindView(R.id.rltHistory)
    RelativeLayout rltHistory;//历史记录

    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;//元

    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;//商品区域

    @BindView(R.id.tvWay)
    TextView tvWay;//退款方式

    /**
     * Only the countdown Handler uses this, on the main thread, so this shared SimpleDateFormat is
     * touched from one thread; the pattern has to match orderReturnsEndTime as sent by the server,
     * or the first tick fails to parse and the countdown never starts.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");//解析卖家处理截止时间
    /**
     * Written by startCountdown before the first message is sent, then read on every tick.
     */
    private String endTime = "";//卖家处理时间
    /**
     * Null until the detail reply is parsed; the history click passes whatever it holds, and the
     * modify click skips the dialog while it is still null.
     */
    private AppOrderReturnsDetailVoBean mAppOrderReturnsDetailVoBean;//数据实体类
    private String orderProductId;//订单商品id（上个页面传过来的）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick target; each lookup is required, so the
        // layout's views must exist by this point or binding throws.
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        // Must be set before loadReturnDetail runs, because it is sent there as the only form
        // field.
        orderProductId = getIntent().getStringExtra("orderProductId");//订单商品id（上个页面传过来的）
        loadReturnDetail();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_tuihuo_tuikuan_buyerbeansend;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_tuihuan;
    }

    @OnClick({R.id.lltContainer, R.id.rltHistory, R.id.btnModify, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack://返回键
                finish();
                break;
            case R.id.rltHistory://历史记录
                Intent intentRecord = new Intent(TuiHuoTuiKuanBuyerBeanSendActivity.this, DealHistoryActivity.class);
                intentRecord.putExtra("datas", mAppOrderReturnsDetailVoBean);
                startActivity(intentRecord);
                break;
            case R.id.btnModify://修改物流信息
                // Before the detail reply arrives there is no return record to edit, so the click
                // is ignored.
                if (mAppOrderReturnsDetailVoBean == null) {
                    break;
                }
                // Seeds the dialog with the current express id, number and name plus both return
                // ids, and passes this activity as the context and again as the final argument.
                new ExpressCompanyDialog(
                        TuiHuoTuiKuanBuyerBeanSendActivity.this,
                        R.style.Dialog,
                        mAppOrderReturnsDetailVoBean.orderReturnProduct.orderReturnId,
                        mAppOrderReturnsDetailVoBean.orderReturnProduct.expressId,
                        mAppOrderReturnsDetailVoBean.orderReturnProduct.expressNo,
                        mAppOrderReturnsDetailVoBean.orderReturnProduct.expressName,
                        mAppOrderReturnsDetailVoBean.orderReturnProduct.orderReturnsDetailId,
                        TuiHuoTuiKuanBuyerBeanSendActivity.this

                ).showFromActivity(TuiHuoTuiKuanBuyerBeanSendActivity.this);

                break;
        }
    }


    /**
     * 获取页面数据
     */
    private void loadReturnDetail() {


        // Results come back through ResultCallback, and both branches switch to the UI thread with
        // runOnUiThread before touching views or the loading dialog.
        ApiEndpoints.findOrderReturnInfoById(
                new FormBody.Builder().add("orderProductId", orderProductId).build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String jsonStr) {
                        // With an empty body nothing is parsed and no view is updated.
                        if (!TextUtils.isEmpty(jsonStr)) {
                            // Parsed on the callback's thread and assigned before the Runnable is
                            // posted, so the UI code reads the freshly parsed bean.
                            mAppOrderReturnsDetailVoBean = gson.fromJson(jsonStr, AppOrderReturnsDetailVoBean.class);//数据实体类

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
            /*收货地址信息*/
                                    tvInfo.setText("收货地址：" + mAppOrderReturnsDetailVoBean.pccAddress +
                                            mAppOrderReturnsDetailVoBean.addressDetail + "  收件人：" +
                                            mAppOrderReturnsDetailVoBean.returnRecipient +
                                            "  联系方式：" + mAppOrderReturnsDetailVoBean.phone);
            /*物流信息*/
                                    tvOrderCompany.setText("快递公司：" + mAppOrderReturnsDetailVoBean.orderReturnProduct.expressName);
                                    tvOrderNum.setText("快递单号：" + mAppOrderReturnsDetailVoBean.orderReturnProduct.expressNo);
                                    tvReason.setText("退款原因：" + mAppOrderReturnsDetailVoBean.orderReturnProduct.returnReason);
                                    tvTime.setText("申请时间：" + mAppOrderReturnsDetailVoBean.orderReturnProduct.createTime);
                                    tvId.setText("退款编号：" + mAppOrderReturnsDetailVoBean.orderReturnProduct.orderReturnId);
        /*商品缩略图*/
                                    ImageUtils2.displayRoundImage(
                                            mAppOrderReturnsDetailVoBean.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180",
                                            8, 15,
                                            R.drawable.blank,
                                            ivItemOrderconfirm);
        /*商品名字*/
                                    tvItemOrderconfirmName.setText(mAppOrderReturnsDetailVoBean.orderReturnProduct.productName);
        /*商品规格*/
                                    StringBuffer buffer = new StringBuffer("");
                                    // Each specification title is followed by one space, so the
                                    // titles Red and XL become "Red XL " with a trailing space.
                                    for (String str : mAppOrderReturnsDetailVoBean.orderReturnProduct.specifications_titles) {
                                        buffer.append(str);
                                        buffer.append(" ");
                                    }
                                    tvGoodsInfo.setText(buffer.toString());
        /*商品价格*/
                                    tvItemOrderconfirmMoney1.setText("¥" + MoneyFormatUtils.formatAmount(mAppOrderReturnsDetailVoBean.orderReturnProduct.activityPrice));
        /*商品数量*/
                                    tvOrderconfirmNum.setText("x" + mAppOrderReturnsDetailVoBean.orderReturnProduct.productCount);
        /*商品活动价格*/
                                    tvItemOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(mAppOrderReturnsDetailVoBean.orderReturnProduct.activityPrice));
        /*消费值*/
                                    tvYunFubao.setText("消费值： " +
                                            mAppOrderReturnsDetailVoBean.orderReturnProduct.give_exchange_chain_num);
        /*卖家处理倒计时时间*/
                                    startCountdown(mAppOrderReturnsDetailVoBean.orderReturnProduct.orderReturnsEndTime);
        /*退款方式*/
                                    tvWay.setText("退款方式：原路返回");
        /*退款金额*/
                                    if (mAppOrderReturnsDetailVoBean.orderReturnProduct.activityPrice != null) {
                                        // With an activity price the refund is activityPrice times
                                        // counts; otherwise it is price times productCount. The
                                        // double product is turned back into a string for
                                        // formatAmount, e.g. "19.9" times 2 gives 39.8 and the
                                        // string "39.8".
                                        tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(
                                                Double.toString(Double.valueOf(mAppOrderReturnsDetailVoBean.orderReturnProduct.activityPrice) * mAppOrderReturnsDetailVoBean.orderReturnProduct.counts)));
                                    } else {
                                        tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(
                                                Double.toString(Double.valueOf(mAppOrderReturnsDetailVoBean.orderReturnProduct.price) * mAppOrderReturnsDetailVoBean.orderReturnProduct.productCount)));
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onResult2(String code, final String errorMsg) {
                        // On failure the loading dialog is hidden too, and the server's message is
                        // shown as a short toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(getBaseContext(), errorMsg);
                            }
                        });
                    }
                }
        );


    }

    /**
     * 卖家处理倒计时
     **/
    private Handler countdownHandler = new Handler() {
        // Each tick compares the current time with endTime parsed by mDateFormat. While time
        // remains, it writes the days, hours and minutes left and reposts message 0 one second
        // later. Once the deadline is reached, it hides the timer and removes pending messages,
        // ending the chain. A ParseException is only printed, so no text is shown and nothing is
        // reposted.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Calendar calendar = Calendar.getInstance();
            Date date2 = new Date();
            calendar.setTime(date2);
            try {
                Date date1 = mDateFormat.parse(endTime);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date1);
                if (calendar.getTimeInMillis() < calendar1.getTimeInMillis()) {
                    // isFinishing stops view updates and rescheduling once the activity is
                    // closing; the chain then simply ends.
                    if (!isFinishing()) {
                        // E.g. 93,784,000 ms left: 86,400,000 per day gives 1 day, the 7,384,000
                        // remainder gives 2 hours, 184,000 gives 3 minutes and 4,000 gives 4
                        // seconds.
                        long remainMillis = calendar1.getTimeInMillis() - calendar.getTimeInMillis();
                        // Values under 10 get a leading zero, so the example shows 还剩01天02时03分,
                        // while 12 days stays 12.
                        String days = remainMillis / (1000 * 60 * 60 * 24) >= 10 ? Long.toString(remainMillis / (1000 * 60 * 60 * 24)) : "0" + Long.toString(remainMillis / (1000 * 60 * 60 * 24));
                        String hours = (remainMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60) >= 10 ? Long.toString((remainMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)) : "0" + Long.toString((remainMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
                        String minutes = (remainMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60) >= 10 ? Long.toString((remainMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60)) : "0" + Long.toString((remainMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60));
                        String seconds = ((remainMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) % (1000 * 60)) / 1000 >= 10 ? Long.toString(((remainMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) % (1000 * 60)) / 1000) : "0" + Long.toString(((remainMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
                        tvTimer.setText("还剩" + days + "天" + hours + "时" + minutes + "分");
                        // Reposting from inside the handler is what keeps the countdown ticking
                        // every second.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else if (calendar1.getTimeInMillis() <= calendar.getTimeInMillis()) {
                    if (!isFinishing()) {
                        tvTimer.setVisibility(View.GONE);
                        countdownHandler.removeMessages(0);
                    }
                }
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * endTime is assigned before the first message because handleMessage reads it; that first tick
     * runs when the main queue reaches the message.
     */
    public void startCountdown(String orderReturnsEndTime) {
        endTime = orderReturnsEndTime;
        countdownHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // The anonymous Handler holds the activity and keeps reposting itself, so clearing every
        // callback and message here stops the chain and lets the activity be released.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
