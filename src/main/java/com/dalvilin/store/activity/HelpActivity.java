/*
 * Fetches a help entry of the requested type from the server and hands its content to
 * H5BrowserActivity. initData reads the title and type extras, shows the loading dialog and posts
 * the type through ApiEndpoints.findHelpInfo. ApiCallbackImpl receives the reply and does all UI
 * work through runOnUiThread. On a non-empty reply, the first entry's content is opened and this
 * screen finishes.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

public class HelpActivity extends WYBaseActivity {
    private HelpActivity.ApiCallbackImpl apiCallback = new HelpActivity.ApiCallbackImpl();
    private String title;
    private String type;
    @BindView(R.id.tv_service_title)
    TextView tvServiceTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void initData() {
        this.title = this.getIntent().getStringExtra("title");
        this.type = this.getIntent().getStringExtra("type");
        this.tvServiceTitle.setText(this.title);
        // Hidden again by whichever callback answers.
        this.showLoadingDialog();
        this.loadHelpInfo();
    }

    private void loadHelpInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", this.type);
        ApiEndpoints.findHelpInfo(builder.build(), this.apiCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_aboutmine_back})
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_service_contract;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_service_contract;
    }

    private class ApiCallbackImpl implements ResultCallback {
        private ApiCallbackImpl() {
        }

        @Override
        public void onResultWithData(String statusCode, String message, final String data) {
            // A null or empty data string only hides the dialog and leaves this screen showing its
            // title.
            if (data != null && !"".equals(data)) {
                HelpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HelpActivity.this.hideLoadingDialog();
                        final JsonParser parser = new JsonParser();
                        // data is read as a JSON array; an empty array returns here, leaving the
                        // screen open with the dialog already hidden.
                        final JsonArray array = parser.parse(data).getAsJsonArray();
                        if (array.size() == 0) {
                            return;
                        }
                        // Only the first element's content is used, e.g. [{"content":"X"},{...}]
                        // opens X as the browser's url with this screen's title.
                        final String content = array.get(0).getAsJsonObject().get("content").getAsString();
                        H5BrowserActivity.start(HelpActivity.this, content, HelpActivity.this.title);
                        // Because this screen closes right after start, backing out of the browser
                        // skips it.
                        HelpActivity.this.finish();
                    }
                });
            } else {
                HelpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HelpActivity.this.hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String statusCode, final String message) {
            HelpActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HelpActivity.this.hideLoadingDialog();
                    ToastUtils.showShortText(HelpActivity.this, message);
                }
            });
        }
    }
}
