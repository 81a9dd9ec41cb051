/*
 * Shows the outcome of a payment: the paid amount and the receiving contact, both taken from the
 * launching Intent, with buttons leading to the main page or the order list. ButterKnife binds the
 * annotated view fields in onCreate. initData then reads the extras and fills the views. It also
 * posts a PayOkEvent on the default EventBus so subscribers learn the payment finished. Leaving
 * through the order button or the system back key opens MyOrderActivtity with orderType 2 and
 * finishes this screen, so it is not returned to.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindAddressBean;
import com.dalvilin.store.bean.FindOrderAllDetailBean;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CashierResultActivity extends WYBaseActivity {

    private static final String TAG = "CashierResultActivity";


    @BindView(R.id.tv_cashier_money)
    TextView tvCashierMoney;

    @BindView(R.id.iv_cashier_name)
    TextView ivCashierName;

    @BindView(R.id.iv_cashier_phone)
    TextView ivCashierPhone;

    @BindView(R.id.iv_cashier_location)
    TextView ivCashierLocation;

    @BindView(R.id.iv_cashier_pay)
    ImageView ivCashierPay;

    @BindView(R.id.iv_cashier_way)
    TextView ivCashierWay;

    @BindView(R.id.btn_cashier_back_first)
    Button btnCashierBackFirst;

    @BindView(R.id.btn_cashier_back_order)
    Button btnCashierBackOrder;

    private FindAddressBean defaultAddress = null;

    //用来装地址列表的实体类的集合
    private ArrayList<FindAddressBean> addressList;

    private CashierResultActivity.AddressListCallback addressCallback = new CashierResultActivity.AddressListCallback();

    private String money;//需要从上一个界面传递过来
    private ContactInfo contactInfo;//需要从上一个界面传递过来
    private String orderId;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_cashier_result;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_cashier_result_layout;
    }

    /**
     * Reads the amount as a string extra and shows it through MoneyFormatUtils.formatAmount, then
     * loads contactInfo. If the Intent has no contactInfo extra, the field stays null and
     * showContactInfo leaves the contact views unchanged.
     */
    @Override
    protected void initData() {
        money = getIntent().getStringExtra("money");
        tvCashierMoney.setText(MoneyFormatUtils.formatAmount(money));
        if (getIntent() != null) {
            contactInfo = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
        }
        showContactInfo();
        // Posted after the views are filled; every call of initData posts again, so subscribers
        // see one event per initialisation of this screen.
        EventBus.getDefault().post(new PayOkEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. ButterKnife.bind(this) then searches the activity's window
        // decor view, so the layout must already be in place by this point or the required-view
        // lookups throw.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cashier_back_first, R.id.btn_cashier_back_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cashier_back_first:
                startActivity(new Intent(this, MainPageHeadV3Activity.class));
                break;
            case R.id.btn_cashier_back_order:
                Intent intent2 = new Intent(this, MyOrderActivtity.class);
                intent2.putExtra("orderType", 2);
                startActivity(intent2);
                finish();
                break;
            case R.id.rltBack:
                Intent intent = new Intent(this, MyOrderActivtity.class);
                intent.putExtra("orderType", 2);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Replaces the default back behaviour: rather than returning to the previous screen, it opens
     * the order list with orderType 2, exactly like the order button, and finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MyOrderActivtity.class);
        intent.putExtra("orderType", 2);
        startActivity(intent);
        finish();
    }

    private void loadOrderDetail() {
        LogUtils.debug(TAG, "request order detail:" + orderId);
        if (!TextUtils.isEmpty(orderId)) {
            ApiEndpoints.findOrderAllDetail(new okhttp3.FormBody.Builder().add("id", orderId).build(), new CashierResultActivity.OrderDetailCallback());
        }

    }

    /**
     * Fills the contact views only when contactInfo is non-null. Name and address are prefixed
     * with string resources by plain concatenation, while the phone is shown as stored. With a
     * null contactInfo, the views keep whatever the layout gave them.
     */
    private void showContactInfo() {
        if (contactInfo != null) {
            ivCashierName.setText(getString(R.string.text_receive_goods_person)  + contactInfo.getContactName());
            ivCashierLocation.setText( getString(R.string.text_receive_goods_address)  + contactInfo.getContactAddress());
            ivCashierPhone.setText(contactInfo.getContactPhone());
        }
    }

    private class AddressListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addressList = JsonUtils.parseList(data, FindAddressBean.class);
                        if (addressList.size() != 0) {
                            //获取地址信息不为空
                            defaultAddress = null;
                            for (FindAddressBean address : addressList) {
                                if (address.isDefailt == 1) {
                                    defaultAddress = address;
                                }
                            }

                            //当没有默认地址时 设置为第一条
                            if (defaultAddress == null) {
                                defaultAddress = addressList.get(0);
                            }
                            ivCashierName.setText(defaultAddress.counsignee);
                            ivCashierLocation.setText(defaultAddress.distict + " " + defaultAddress.address);
                            ivCashierPhone.setText(defaultAddress.mobile);
                        }

                    }
                });

            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });

        }
    }

    //获取订单收货人信息的回调
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FindOrderAllDetailBean> contactList = JsonUtils.parseList(data, FindOrderAllDetailBean.class);
                        if (contactList != null) {
                            FindOrderAllDetailBean detailBean = contactList.get(0);
                            ivCashierName.setText(getString(R.string.text_receive_goods_person) + detailBean.recipients);
                            ivCashierLocation.setText(detailBean.recipientsAddress);
                            ivCashierPhone.setText(detailBean.phone);
                        }
                    }
                });

            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });

        }
    }
}
