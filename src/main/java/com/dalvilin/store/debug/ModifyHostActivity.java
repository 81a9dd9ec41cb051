/*
 * Debug screen that lists server hosts from the hostArray string resource and lets the user pick
 * one, enter a custom host, or clear the stored choice. initData fills the list, and every choice
 * (row tap, custom-host button, close-debug button) goes through switchHost, which acts only after
 * a confirmation dialog. On confirm, a row index or ApiUrls.ENV_CUSTOM is written to ApiUrls.env
 * and the "hostUrlType" preference and the session is logged out, while -1 only removes that
 * preference. Either way the home activity is then opened. The current-host label is worked out
 * from ApiUrls.env when the list loads.
 */
package com.dalvilin.store.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyHostActivity extends WYBaseActivity {

    @BindView(R.id.rv_host_list)
    protected RecyclerView mHostRecyclerView;
    @BindView(R.id.tv_current_host)
    protected TextView mTvCurrentHost;

    @BindView(R.id.rv_host_common)
    protected EditText rvHostCommon;
    @BindView(R.id.rv_host_btn)
    protected Button rvHostBtn;
    private ModifyHostAdapter hostAdapter;
    private PublicDialog restartDialog;
    /**
     * Starts empty and is replaced in loadHostList by a fixed-size list backed by the resource
     * array; showCurrentHost reads it, so the list must be loaded first.
     */
    private List<String> hostList = new ArrayList<>();

    @Override
    protected void initData() {
        hostAdapter = new ModifyHostAdapter(R.layout.item_modity_host_layout);
        mHostRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHostRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHostRecyclerView.setAdapter(hostAdapter);
        hostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchHost(position);
            }
        });
        // Runs after the adapter is attached, and also sets the current-host label, which needs
        // hostList.
        loadHostList();

        //将指针放在EditText的最后一位
        rvHostCommon.setSelection(rvHostCommon.getText().length());


    }


    /**
     * hostIndex is a row position, ApiUrls.ENV_CUSTOM for the typed host, or -1 for close-debug.
     * Nothing is stored until the dialog's confirm button, attached through setNegativeButton, is
     * pressed.
     */
    private void switchHost(final int hostIndex) {
        restartDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle(getString(R.string.text_app_restart))
                    .setNegativeButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // -1 comes from the close-debug button. It removes the stored type but
                            // leaves ApiUrls.env unchanged.
                            if (hostIndex == -1) {
                                //清楚数据
                                SharedPrefs.removeDefault("hostUrlType");
                            } else {
                                // Updating env and persisting the index gives the running process
                                // and later launches the same host. Logout happens only on this
                                // branch, so closing debug keeps the current session.
                                ApiUrls.env = hostIndex;
                                SharedPrefs.putInt("hostUrlType", hostIndex);
                                LoginManager.getInstance().logout(0, null);
                            }
                            // Runs after both branches and before the dialog is dismissed.
                            restartApp(ModifyHostActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .create();
        restartDialog.show();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_modify_host_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_host_debug;
    }

    @OnClick({R.id.btn_close_debug, R.id.rl_back, R.id.rv_host_btn})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_debug:
                switchHost(-1);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rv_host_btn:
                Log.e("host", rvHostCommon.getText().toString().trim() + ":8080");
                // The trimmed text gets ":8080" appended before saving, so typing "example.com"
                // stores "example.com:8080"; showCurrentHost shows this value when env equals
                // ENV_CUSTOM.
                SharedPrefs.putString("hostUrlCommon", rvHostCommon.getText().toString().trim() + ":8080");
                switchHost(ApiUrls.ENV_CUSTOM);
                break;
        }
    }


    private void showCurrentHost() {
        // An env below the list size shows that row's text; otherwise only ENV_CUSTOM gets a
        // label, the saved custom host, and any other value leaves the label as it was.
        if (ApiUrls.env < hostList.size()) {
            mTvCurrentHost.setText(getString(R.string.text_current_host) + hostList.get(ApiUrls.env));
        } else if (ApiUrls.env == ApiUrls.ENV_CUSTOM) {
            mTvCurrentHost.setText(getString(R.string.text_current_host) + SharedPrefs.getString("hostUrlCommon"));
        }
    }

    private void loadHostList() {
        hostList = Arrays.asList(getResources().getStringArray(R.array.hostArray));
        hostAdapter.setNewData(hostList);
        showCurrentHost();
    }

    /**
     * 进入首页
     */
    private void restartApp(Context context) {
        Intent intent = new Intent(context, MainPageHeadV3Activity.class);
        // Opens the home activity with exitTag 1011 instead of restarting the process; the home
        // activity decides what that tag means.
        intent.putExtra("exitTag", 1011);
        context.startActivity(intent);
    }

    /**
     * Static entry point, so callers open this screen without building the intent themselves.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyHostActivity.class);
        context.startActivity(intent);
    }

}
