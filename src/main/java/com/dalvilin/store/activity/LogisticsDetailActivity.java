/*
 * Shows tracking details for one shipment. The courier number, order id and a fromNotice flag
 * arrive as intent extras. initData() sends two requests: one for the tracking record and one for
 * the official service contact. When the record arrives it fills the header, status text and event
 * list and makes the copy and call actions usable. fromNotice picks which phone is shown and
 * dialed: 0 uses the merchant number from the tracking record, and 1 uses the service number from
 * the second request. The refresh button reruns initData(), which repeats both requests.
 */
package com.dalvilin.store.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dalvilin.store.adapter.LogisticsFollowAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.GFInforBean;
import com.dalvilin.store.bean.WuliuBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.StringUtils;

import okhttp3.FormBody;

/**
 * 物流详情Activity
 *
 */

public class LogisticsDetailActivity extends WYBaseActivity {

    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.ivGoodsIcon)
    ImageView ivGoodsIcon;
    @BindView(R.id.rcvLogisticsDetail)
    RecyclerView rcvLogisticsDetail;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.btnCopy)
    Button btnCopy;

    @BindView(R.id.rltLogisticsDetailRoot)
    RelativeLayout rltLogisticsDetailRoot;
    @BindView(R.id.lltEmtry)
    LinearLayout lltEmtry;

    /**
     * Stays null until the tracking request succeeds; the call and permission paths read it
     * through getCallPhone().
     */
    private WuliuBean wuliuBean;
    private static final String logTag = "YunFuLogisticsDetailAct";
    /**
     * Filled by the official-service request; its phone number replaces the merchant's only when
     * fromNotice is 1.
     */
    private GFInforBean gfInforBean;
    /**
     * 0 by default when the extra is absent; only the value 1 switches the screen to the service
     * phone number.
     */
    private int fromNotice;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_logistics_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Loads the placeholder drawable into the goods icon with an empty image address, so the
        // local logistics icon is what appears.
        ImageUtils2.displayRoundImage("", 10, 15, R.drawable.ic_logistics, ivGoodsIcon);
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String orderId = getIntent().getStringExtra("orderId");
        fromNotice = getIntent().getIntExtra("fromNotice", 0);

        // Sends the id extra as courierNumber together with orderId; the server looks the shipment
        // up by these two values.
        FormBody body = new FormBody.Builder()
                .add("courierNumber", id)
                .add("orderId", orderId)
                .build();
        ApiEndpoints.findWuLiu(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {

                } else {
                    // An empty response changes nothing on screen.
                    if (!TextUtils.isEmpty(data)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                // Parsing and all view updates run on the UI thread, because the
                                // callback thread is not guaranteed to be it.
                                wuliuBean = gson.fromJson(data, WuliuBean.class);
                                tvCompany.setText(wuliuBean.expTextName);
                                tvNumber.setText(wuliuBean.mailNo);
                                if(fromNotice==0){
                                    // The merchant number is shown only for the non-notice case;
                                    // with fromNotice 1 the service request writes tvPhoneNum
                                    // instead, so the two callbacks never overwrite each other
                                    // whatever order they finish in.
                                    tvPhoneNum.setText("商家电话：" + wuliuBean.merchantTel);
                                }


                                //商家正在打包的时候隐藏按钮
                                if (wuliuBean.status != null && !wuliuBean.status.equals("")) {
                                    // The status string is parsed to an int and mapped by
                                    // getStatusText(). For example, "3" shows 派送中 and keeps the
                                    // copy button visible, while "11" shows 商家正在打包 and hides it.
                                    tvState.setText(getStatusText(Integer.valueOf(wuliuBean.status)));
                                    if (Integer.valueOf(wuliuBean.status) != 11){
                                        btnCopy.setVisibility(View.VISIBLE);
                                    }else {
                                        btnCopy.setVisibility(View.GONE);
                                    }
                                }

                                // Shows the detail area only when the event list is non-empty and
                                // its first entry has text; otherwise the empty-state layout is
                                // shown.
                                if (wuliuBean.data.size() != 0 && null != wuliuBean.data.get(0).context) {
                                    rltLogisticsDetailRoot.setVisibility(View.VISIBLE);
                                    lltEmtry.setVisibility(View.GONE);
                                } else {
                                    rltLogisticsDetailRoot.setVisibility(View.GONE);
                                    lltEmtry.setVisibility(View.VISIBLE);
                                }
                                // Builds a new adapter and layout manager on every load, so a
                                // refresh replaces the list rather than adding to it.
                                LogisticsFollowAdapter adapter = new LogisticsFollowAdapter(getBaseContext());
                                rcvLogisticsDetail.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                                rcvLogisticsDetail.setAdapter(adapter);
                                adapter.setItems(wuliuBean.data);

                            }
                        });
                    }
                }
            }

            @Override
            public void onResult2(String code, String msg) {
                // On failure the loading dialog is dismissed and the server message is shown as a
                // toast, but only if the screen is still alive.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {

                        } else {
                            hideLoadingDialog();
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    }
                });
            }
        });

        FormBody body2 = new FormBody.Builder().build();
        ApiEndpoints.findOfficialService(body2, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                // The liveness check sits inside the Runnable, so it is evaluated at the moment
                // the UI thread runs it rather than when the response arrives.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        hideLoadingDialog();
                        gfInforBean = gson.fromJson(data, GFInforBean.class);
                        if(fromNotice==1 && gfInforBean != null){
                            tvPhoneNum.setText("客服电话：    " + gfInforBean.phone);
                        }

                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {

            }
        });

    }

    @OnClick({R.id.btnFrush, R.id.rl_aboutmine_back,R.id.btnCall,R.id.btnCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //刷新
            case R.id.btnFrush:
                // Refresh shows the loading dialog and repeats both requests; the success or
                // failure callbacks are what hide it again.
                showLoadingDialog();
                initData();
                break;
            //返回
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.btnCall:
                // Until the tracking record has loaded, a tap on call does nothing, since
                // getCallPhone() falls back to wuliuBean.
                if (wuliuBean != null) {
                    //拨打电话
                    final PublicDialog dialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_8).setTitle(getCallPhone()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    }).setPositiveButton("通话", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // Passes request code 1, the same code that
                            // onRequestPermissionsResult() checks before dialing.
                            StringUtils.callPhone(LogisticsDetailActivity.this, getCallPhone(),1);
                        }
                    }).setCloseListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).create();
                    dialog.show();
                }

                break;

            //复制
            case R.id.btnCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the tracking number as plain text with no label.
                ClipData clip = ClipData.newPlainText(null, wuliuBean.mailNo);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShortText(LogisticsDetailActivity.this,"复制成功");
                break;
        }
    }


    //请求权限后的回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Dials the displayed phone number directly only when request 1 was granted.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //1-商家电话
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + getCallPhone()));
            startActivity(intent);
        }
    }

    /**
     * Returns the service phone only when the screen came from a notice and the service response
     * has arrived; in all other cases it returns the merchant phone from the tracking record.
     */
    private String getCallPhone() {
        if (fromNotice == 1 && gfInforBean != null) {
            return gfInforBean.phone;
        }
        return wuliuBean.merchantTel;
    }

    /**
     * Maps status codes -1 through 12 to display text; any other code gives an empty string, which
     * leaves the status view blank.
     */
    private String getStatusText(int status){
        String s = "";
        switch (status) {
            case -1:
                s ="待查询";
                break;
            case 0:
                s ="查询异常";
                break;
            case 1:
                s ="暂无记录";
                break;
            case 2:
                s ="在途中";
                break;
            case 3:
                s ="派送中";
                break;
            case 4:
                s ="已签收";
                break;
            case 5:
                s ="用户拒签";
                break;
            case 6:
                s ="疑难件";
                break;
            case 7:
                s ="无效单";
                break;
            case 8:
                s ="超时单";
                break;
            case 9:
                s ="签收失败";
                break;
            case 10:
                s ="退回";
                break;
            case 11:
                s ="商家正在打包";
                break;
            case 12:
                s ="已揽件";
                break;
        }
        return s;
    }

}
