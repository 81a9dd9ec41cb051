/*
 * Shows the account's shipping addresses in a list and lets the user add, delete or mark one as
 * default. initData builds the RecyclerView and its adapter and hooks the adapter's delete, edit
 * and default-change events to this activity. onResume asks the server for the list each time the
 * screen comes to the front, and AddressListCallback either fills the adapter or shows the
 * empty-state layout. Adding opens AddNewAddressActivity, and the reload in onResume is what shows
 * the new entry afterwards; deleting asks for confirmation in a dialog and then reloads through
 * the same list callback.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.AddressManagerAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindAddressBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 地址管理
 */

public class AddressManagerActivity extends WYBaseActivity {

    public static final int REQUEST_ADDRESS_PICK = 0x1;
    private static final String TAG = "YunFuAddressManagerActi";

    @BindView(R.id.rltAddress)
    LinearLayout rltAddress;
    @BindView(R.id.rcvAddressList)
    RecyclerView rcvAddressList;
    @BindView(R.id.rltContainer)
    RelativeLayout rltContainer;

    AddressManagerAdapter addressAdapter;
    /**
     * The same callback instances serve every request of their kind, so list loads from onResume
     * and after a deletion share one handler.
     */
    private AddressListCallback loadCallback = new AddressListCallback();
    private AddressDeleteListener deleteListener = new AddressDeleteListener();
    private UpdateResultCallback requestCallback = new UpdateResultCallback();

    private void returnResult(FindAddressBean address) {
        if (address != null) {
            Intent result = new Intent();
            result.putExtra("address", address);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_OK);
        }
        this.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_address_manager;
    }

    private int from;

    @Override
    protected void initData() {
        // The adapter is the source of delete, edit and default-change events, and each is routed
        // to a handler in this class.
        addressAdapter = new AddressManagerAdapter(this);
        addressAdapter.setDeleteListener(deleteListener);
        addressAdapter.setEditListener(new AddressItemClickListener());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rcvAddressList.setLayoutManager(linearLayoutManager);
        rcvAddressList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rcvAddressList.setAdapter(addressAdapter);
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from", 0);
        }
        addressAdapter.setDefaultListener(new AddressManagerAdapter.OnDefaultAddressListener() {
            @Override
            public void onDefaultChanged(FindAddressBean findAddressBean) {
                // A null bean is ignored. Otherwise every field of the record is resent, using the
                // bean's own accountId rather than the fixed "1" used by the other requests here,
                // with the isDefailt value the bean carries at that moment.
                if (findAddressBean != null) {
                    ApiEndpoints.updateAddressInfo(new FormBody.Builder()
                            .add("id", Long.toString(findAddressBean.id))
                                    .add("accountId",Long.toString(findAddressBean.accountId))
                            .add("mobile",findAddressBean.mobile)
                            .add("address",findAddressBean.address)
                            .add("distict",findAddressBean.distict)
                            .add("counsignee",findAddressBean.counsignee)
                                    .add("isDefailt",Integer.toString(findAddressBean.isDefailt))
                            .build(),requestCallback);
                }
            }
        });

    }

    /**
     * Handles the reply to a default-address update. Success leaves the screen as it is, and a
     * failure shows the server message as a toast on the UI thread.
     */
    private class UpdateResultCallback implements ResultCallback{

        @Override
        public void onResultWithData(String code, String msg, String data) {
            AddressManagerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            AddressManagerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(),msg);
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from AddNewAddressActivity,
        // which is started without a result request. The request uses a fixed accountId of "1".
        ApiEndpoints.findAddressInfo(new FormBody.Builder()
                .add("accountId", "1")
                .build(), loadCallback);
    }

    @OnClick({R.id.rltBack, R.id.RltAddrass, R.id.RltAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                onBackPressed();
                break;
            // Both the empty-state entry and the add button open the form in add mode by passing 0
            // as the "data" extra.
            case R.id.RltAddrass:
            case R.id.RltAdd:
                Intent Rintent = new Intent(this,AddNewAddressActivity.class);
                Rintent.putExtra("data",0);
                startActivity(Rintent);
                break;
        }
    }

    private class AddressItemClickListener implements AddressManagerAdapter.OnAddressEditListener {
        @Override
        public void onEdit(FindAddressBean address) {

        }
    }

    /**
     * Receives the address list. Empty or null data returns early and leaves the current display
     * unchanged; otherwise parsing and all view changes happen on the UI thread.
     */
    private class AddressListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            AddressManagerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<FindAddressBean> list = JsonUtils.parseList(data, FindAddressBean.class);
                    // A non-empty list hides the empty-state layout and hands the rows to the
                    // adapter. An empty list clears the adapter's default address and shows the
                    // empty state instead. The old rows are not replaced in that case; they stay
                    // in the adapter but are hidden with rltContainer.
                    if (list.size()!=0){
                        rltAddress.setVisibility(View.GONE);
                        rltContainer.setVisibility(View.VISIBLE);
                        addressAdapter.setAddresses(list);
                    }else {
                        addressAdapter.setDefaultAddress(null);
                        rltAddress.setVisibility(View.VISIBLE);
                        rltContainer.setVisibility(View.GONE);
                    }


                }
            });

        }

        @Override
        public void onResult2(String code, final String msg) {
            AddressManagerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Deletes an address after confirmation. Only addressId is used; the dialog stays open while
     * the request runs and is dismissed by whichever reply arrives.
     */
    private class AddressDeleteListener implements AddressManagerAdapter.OnAddressDeleteListener {
        @Override
        public void delete(final long addressId, int position) {
            PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(AddressManagerActivity.this, PublicDialog.STYLE_0);
            builder.setTitle("确定要删除收货地址？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            ApiEndpoints.deleteAddressInfo(new FormBody.Builder()
                                    .add("id", Long.toString(addressId))
                                    .add("accountId", "1")
                                    .build(), new ResultCallback() {
                                @Override
                                public void onResultWithData(String code, String msg, String data) {
                                    AddressManagerActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShortText(getBaseContext(), "删除成功");
                                            // After a successful delete the list is fetched again
                                            // through loadCallback, so the removed row disappears
                                            // only once the server returns the new list.
                                            ApiEndpoints.findAddressInfo(new FormBody.Builder()
                                                    .add("accountId", "1")
                                                    .build(), loadCallback);
                                            dialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onResult2(String code, final String msg) {
                                    AddressManagerActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On failure the server message is shown and the
                                            // dialog is closed, leaving the list as it was.
                                            ToastUtils.showShortText(getBaseContext(), msg);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling only closes the dialog; no request is sent.
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

}
