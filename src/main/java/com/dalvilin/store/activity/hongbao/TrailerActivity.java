/*
 * Shows a paged list of upcoming red-envelope activities with a banner image, plus back and share
 * buttons. initData sets up the SpringView footer and the RecyclerView, then loads page "1". Each
 * load-more pull calls loadPage again with the nextPage value that the last response stored in
 * redEnvelopVo. loadPage posts a form to the envelope endpoint, and its callback, on the UI
 * thread, closes the loading dialog and footer, shows the first banner URL, hands the page's items
 * to the adapter and toggles the empty tip. ButterKnife binding in onCreate fills the view fields
 * and routes clicks to onViewClicked.
 */
package com.dalvilin.store.activity.hongbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.hongbao.share.ShareMainActivity;
import com.dalvilin.store.adapter.AdvanceRedEnvelopeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AdvanceRedBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;

import okhttp3.FormBody;

/**
 * 预告
 */
public class TrailerActivity extends WYBaseActivity {

    @BindView(R.id.rcvTrailer)
    RecyclerView rcvTrailer;
    @BindView(R.id.springView)
    SpringView springView;
    private AdvanceRedEnvelopeAdapter adapter;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * Paging state from the latest successful response. It stays null until a response carrying
     * redEnvelopVoList arrives, and each later response replaces it rather than merging into it.
     */
    private AdvanceRedBean.RedEnvelopVoList redEnvelopVo;

    @Override
    protected void initData() {
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If no page has arrived yet (for example because the first request
                        // failed), load-more retries page "1" instead of reading hasNextPage from
                        // a null object.
                        if (redEnvelopVo == null){
                            loadPage("1");
                        }else {
                            if (redEnvelopVo.hasNextPage) {
                                loadPage(redEnvelopVo.nextPage);
                            } else {
                                // The footer animation is ended here because no request will be
                                // made to end it.
                                springView.onFinishFreshAndLoad();
                                ToastUtils.showShortText(getBaseContext(), "没有下一页了");
                            }
                        }
                    }
                });
            }

        });
        adapter = new AdvanceRedEnvelopeAdapter(this);
        rcvTrailer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvTrailer.setAdapter(adapter);
        // First page; page numbers are strings because they go straight into the form body.
        loadPage("1");
    }

    /**
     * Shows the loading dialog and requests one page of 10 items. Every callback path that reaches
     * the UI thread hides the dialog and finishes the SpringView load.
     */
    private void loadPage(String pageNum) {
        showLoadingDialog();
        FormBody params = new FormBody.Builder().add("pageNum", pageNum).add("pageSize", "10").build();
        new ApiEndpoints.RequestBuilder()
                .setBaseUrl(ApiUrls.getHostUrl())
                .setPathPrefix("red-envelope")
                .setEndpoint("api/envelop/findAdvanceRedActivity")
                .setParams(params)
                .setCallback(new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, final String data) {
                        // The callback may arrive after the screen has closed; returning early
                        // avoids touching released views, and in that case the dialog is not
                        // hidden.
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                springView.onFinishFreshAndLoad();
                                AdvanceRedBean bean = gson.fromJson(data, AdvanceRedBean.class);
                                if (bean != null && bean.bnnerImg != null) {
                                    // bnnerImg may hold several comma-separated URLs and only the
                                    // first is shown, e.g. "a.jpg,b.jpg" displays "a.jpg".
                                    ImageUtils2.displayImage(getBaseContext(), banner, bean.bnnerImg.split(",")[0]);
                                }
                                if (bean != null && bean.redEnvelopVoList != null) {
                                    redEnvelopVo = bean.redEnvelopVoList;
                                    if (redEnvelopVo.list != null) {
                                        // Each page's items are handed to addEnvelopes; the
                                        // adapter is never cleared in this class.
                                        adapter.addEnvelopes(redEnvelopVo.list);
                                    }
                                }
                                // The empty tip depends on the adapter's item count after this
                                // page is added, not on this page alone.
                                if (adapter.getItemCount() == 0){
                                    tvTips.setVisibility(View.VISIBLE);
                                }else {
                                    tvTips.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, final String message) {
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                springView.onFinishFreshAndLoad();
                                // On the error path the server message is shown as a toast and
                                // redEnvelopVo is left unchanged, so the next pull asks for the
                                // same page again.
                                ToastUtils.showShortText(getBaseContext(), message);
                            }
                        });
                    }
                }).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through TrailerActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_trailer;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_trailer;
    }

    @OnClick({R.id.btnShare, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnShare://去分享
                // Sharing requires login: logged-in users open ShareMainActivity with extra "type"
                // set to "3", and everyone else is sent to the login screen through
                // NavigationUtils.
                LoginManager.getInstance();
                boolean loggedIn = LoginManager.isLoggedIn();
                if (loggedIn) {
                    Intent intent = new Intent(this, ShareMainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else {
                    NavigationUtils.login(this.activity);
                }
                break;
        }
    }
}
