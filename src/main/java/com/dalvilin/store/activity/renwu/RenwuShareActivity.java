/*
 * Shows a merchant's share card and lets the user share a screenshot of it. initData reads the
 * store id from the intent and asks the server for the card. The reply fills in the avatar,
 * nickname, promote code, store name and a QR code image. Tapping share captures the card layout
 * as an image and opens a share panel offering only the WEIXIN and WEIXIN_CIRCLE targets. A
 * reported share success, or an activity result with request code 10103, sends a share callback
 * request with the store id and the intent's "type" extra. Each network callback returns early if
 * the activity is finishing or destroyed, and does its UI work through runOnUiThread.
 */
package com.dalvilin.store.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.renwu.RenwuFindMerchantContentShareBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.QrCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import okhttp3.FormBody;

public class RenwuShareActivity extends WYBaseActivity {

    /**
     * Tag for the request/result codes logged in onActivityResult.
     */
    private final static String LOG_TAG = "RenwuShareActivity";
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    /**
     * Root of the card. shareScreenshot captures this view, so whatever it shows at the moment of
     * the tap is what gets shared.
     */
    @BindView(R.id.lltRoot)
    LinearLayout lltRoot;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    /**
     * Read once in initData from the "storeId" extra, then sent as "merchantId" by the card
     * request and by every share callback request. It is null if the extra is absent.
     */
    private String storeId;

    /**
     * Returns 0; this screen's layout resource is the one returned by getExtraLayoutId.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_renwu_share;
    }

    /**
     * The field is set before the load because the later share callbacks read storeId again rather
     * than taking a parameter.
     */
    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        loadMerchantCard(storeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen; share builds the screenshot and opens the share panel.
     */
    @OnClick({R.id.rltBack, R.id.rltShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltShare:
                shareScreenshot();
                break;
        }
    }

    /**
     * Posts a form with merchantId. On success the JSON data is parsed and shown in the bound
     * views; on failure the server's message is shown as a toast.
     */
    private void loadMerchantCard(String storeId) {
        ApiEndpoints.findMerchantContentShare(new FormBody.Builder()
                        .add("merchantId", storeId)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, String data) {
                        // The reply can arrive after the user has left, so nothing is done for a
                        // finishing or destroyed activity.
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsed with the gson instance inherited from the base activity.
                                RenwuFindMerchantContentShareBean renwuFindMerchantContentShareBean =
                                        gson.fromJson(data, RenwuFindMerchantContentShareBean.class);
                                ImageUtils2.displayRoundImage(renwuFindMerchantContentShareBean.headPortraitUrl,
                                        10, 15, R.drawable.blank, ivIcon);
                                tvName.setText(renwuFindMerchantContentShareBean.userNickName);
                                // A fixed prefix is added, e.g. promoteCode "A12" is shown as "ID:
                                // A12".
                                tvId.setText("ID: " + renwuFindMerchantContentShareBean.promoteCode);
                                tvStoreName.setText(renwuFindMerchantContentShareBean.merchantName);
                                // The QR content is merchantUrl followed directly by merchantId
                                // with no separator added, e.g. "abc/" and "42" give "abc/42".
                                ivCode.setImageBitmap(QrCodeUtil.createQrCode(RenwuShareActivity.this,
                                        renwuFindMerchantContentShareBean.merchantUrl
                                                + renwuFindMerchantContentShareBean.merchantId,
                                        null));
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, String message) {
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(getBaseContext(), message);

                            }
                        });
                    }
                });
    }

    /**
     * Every result is logged, but only request code 10103 triggers the share callback, whatever
     * resultCode is. It sends the same merchantId/type form that shareScreenshot sends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == 10103) {
            ApiEndpoints.shareCallBack(new FormBody.Builder()
                            .add("merchantId", storeId)
                            .add("type", getIntent().getStringExtra("type"))
                            .build(),
                    new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String message, String data) {
                            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Fixed success text; the returned data is not read.
                                    ToastUtils.showShortText(getBaseContext(), "分享成功");
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, String message) {
                            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(getBaseContext(), message);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Wraps the captured lltRoot bitmap in a UMImage. The share panel is limited to two targets,
     * and only a successful share reaches the server; start, error and cancel events do nothing.
     */
    private void shareScreenshot() {
        UMImage image = new UMImage(this, ImageUtils.captureView(lltRoot, 2));
        new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Reports the completed share, with the type taken from the intent's
                        // "type" extra at this moment.
                        ApiEndpoints.shareCallBack(new FormBody.Builder()
                                        .add("merchantId", storeId)
                                        .add("type", getIntent().getStringExtra("type"))
                                        .build(),
                                new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, String data) {
                                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShortText(getBaseContext(), "分享成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResult2(String code, String message) {
                                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShortText(getBaseContext(), message);
                                            }
                                        });
                                    }
                                });

                    }

                    // Failed and cancelled shares are silently ignored, with no toast and no
                    // server call.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .open();
    }
}
