/*
 * Lists the account's assets. On initialisation it attaches a MyAssetsAdapter to a vertical
 * RecyclerView and requests the assets once. AssetsCallback then parses the JSON list on the UI
 * thread and hands it to the adapter. Errors show the server message as a toast, and the back row
 * only finishes the screen.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.MyAssetsAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.MyAssetsBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 我的资产
 */
public class MyAssetsActivity extends WYBaseActivity {

    @BindView(R.id.rcvAddressList)
    RecyclerView rcvAddressList;

    private MyAssetsAdapter adapter;

    /**
     * A single callback instance is reused, since it holds no per-request state.
     */
    private AssetsCallback assetsCallback = new AssetsCallback();

    @Override
    protected void initData() {
        adapter = new MyAssetsAdapter(this);
        rcvAddressList.setLayoutManager(new LinearLayoutManager(this));
        rcvAddressList.setAdapter(adapter);
        // accountId is sent as the constant "1", and the request is made only here, so the list
        // never refreshes while the screen is open.
        ApiEndpoints.findMyAssets(new FormBody.Builder().add("accountId", "1").build(), assetsCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_my_assets;
    }

    private class AssetsCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Empty data leaves the adapter with whatever it had, which is nothing after the first
            // load.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response must be a JSON list of MyAssetsBean objects, and it
                        // replaces the adapter's items in full.
                        ArrayList<MyAssetsBean> items = JsonUtils.parseList(data, MyAssetsBean.class);
                        adapter.setItems(items);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }
}
