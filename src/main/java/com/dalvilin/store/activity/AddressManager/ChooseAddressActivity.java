/*
 * Shows the user's saved addresses and, when opened from an order, returns the one the user taps.
 * initData sets up the list and reads the "from" extra. onResume asks the server for the
 * addresses, and AddressResultCallback switches between the empty-state panel and the list on the
 * UI thread. In FROM_SELECT mode a tap on an address finishes the activity with RESULT_OK and the
 * address in the "address" extra; in any other mode a tap does nothing here. The header and
 * empty-state buttons open address management or the add-address screen.
 */
package com.dalvilin.store.activity.AddressManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.AddNewAddressActivity;
import com.dalvilin.store.activity.AddressManagerActivity;
import com.dalvilin.store.adapter.AddressManagerAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindAddressBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class ChooseAddressActivity extends WYBaseActivity {

    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.tv_address_manager)
    TextView tvAddressManager;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.RltAddrass)
    TextView RltAddrass;
    @BindView(R.id.rltAddress)
    LinearLayout rltAddress;
    @BindView(R.id.RltAdd)
    LinearLayout RltAdd;
    @BindView(R.id.rcvAddressList)
    RecyclerView rcvAddressList;
    @BindView(R.id.rltContainer)
    RelativeLayout rltContainer;

    private AddressManagerAdapter2 addressAdapter;
    /**
     * One callback instance serves every onResume request.
     */
    private AddressResultCallback addressCallback = new AddressResultCallback();

    /**
     * Value of the "from" extra that turns a tap on an address into a result for the caller.
     */
    public static final int FROM_SELECT = 1;

    /**
     * Read once in initData; it is 0 when the extra is missing, so list taps then do nothing.
     */
    private int fromSource; // 1-- 订单选择收货地址

    @Override
    protected void initData() {
        addressAdapter = new AddressManagerAdapter2(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvAddressList.setLayoutManager(linearLayoutManager);
        rcvAddressList.setNestedScrollingEnabled(false);
        rcvAddressList.setAdapter(addressAdapter);
        addressAdapter.setOnAddressSelectListener(new AddressManagerAdapter2.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(FindAddressBean currentSelectedAddress) {
                // Only the order flow closes the screen; in any other mode a selection is left to
                // the adapter alone.
                if (fromSource == FROM_SELECT) {
                    finishWithAddress(currentSelectedAddress);
                }
            }
        });

        if (getIntent() != null) {
            // A missing "from" extra yields the default 0, not FROM_SELECT.
            fromSource = getIntent().getIntExtra("from", 0);
        }
    }

    /**
     * A null address still ends with RESULT_OK but without an "address" extra, so the caller must
     * check for the extra and not rely on the result code alone.
     */
    private void finishWithAddress(FindAddressBean address) {
        if (address != null) {
            Intent result = new Intent();
            result.putExtra("address", address);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onResume() {
        // The list is reloaded on every resume, so it is fresh when the user comes back from the
        // add or manage screens this activity starts.
        super.onResume();
        // The address request sends an empty form.
        FormBody.Builder builder = new FormBody.Builder();
        ApiEndpoints.findAddressInfo(builder.build(), addressCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, R.id.tv_address_manager, R.id.RltAddrass, R.id.RltAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.tv_address_manager:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.RltAddrass:
            // The empty-state text and the add row both open the add screen with "data" set to 0.
            case R.id.RltAdd:
                Intent intent = new Intent(this, AddNewAddressActivity.class);
                intent.putExtra("data", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_choose_address;
    }

    private class AddressResultCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // An empty or null payload leaves the current views unchanged.
            if (!TextUtils.isEmpty(data)) {
                // Views are touched only inside runOnUiThread, so this callback may arrive on any
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FindAddressBean> addressBeans = JsonUtils.parseList(data, FindAddressBean.class);
                        // With no addresses, the adapter's default address is cleared and the
                        // empty-state panel replaces the list container. With at least one
                        // address, the list is shown instead.
                        if (addressBeans.size() == 0) {
                            addressAdapter.setDefaultAddress(null);
                            rltAddress.setVisibility(View.VISIBLE);
                            rltContainer.setVisibility(View.GONE);
                        } else {
                            rltAddress.setVisibility(View.GONE);
                            rltContainer.setVisibility(View.VISIBLE);
                            addressAdapter.setAddresses(addressBeans);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The server message is shown as a short toast on the UI thread.
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }
}
