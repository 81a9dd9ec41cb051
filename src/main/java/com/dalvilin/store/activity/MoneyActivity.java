/*
 * Shows a balance, its totals in and out, and a paged list of account log entries. Both are
 * fetched when the screen initialises and again on a "paysuccess" event. Each request goes through
 * ApiEndpoints with a callback object, and each callback posts its UI work with runOnUiThread.
 * pageNum is the shared state: it is reset to 1 for a refresh, sent with each log request, and
 * advanced after each successful page. Page 1 builds a new adapter and later pages append to it.
 * The balance string set by the info callback gates the cash-out button.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.YfMoneyAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.YFMoneyListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**云粉钱明细
 *
 */
public class MoneyActivity extends WYBaseActivity {

    @BindView(R.id.rl_yfmoney_back)
    RelativeLayout rlYfmoneyBack;
    @BindView(R.id.tv_yfmoney_money)
    TextView tvYfmoneyMoney;
    @BindView(R.id.tv_yfmoney_deposit)
    TextView tvYfmoneyDeposit;
    @BindView(R.id.ll_yfmoney_deposit_explain)
    LinearLayout llYfmoneyDepositExplain;
    @BindView(R.id.erv_yfmoney_account_detail)
    PullLoadMoreRecyclerView ervYfmoneyAccountDetail;
    @BindView(R.id.tv_yfmoney_in_money)
    TextView tvYfmoneyInMoney;
    @BindView(R.id.tv_yfmoney_out_money)
    TextView tvYfmoneyOutMoney;
    @BindView(R.id.ll_yunfubao_main)
    LinearLayout llYunfubaoMain;

    /**
     * Next page to request. It is bumped only after a page arrives, so a failed request leaves it
     * unchanged and the next load asks for the same page.
     */
    private int pageNum = 1;
    private DetailListCallback detailListCallback = new DetailListCallback();
    private MoneyInfoCallback moneyInfoCallback = new MoneyInfoCallback();
    /**
     * Holds the most recently received page only, not the accumulated list.
     */
    private YFMoneyListBean moneyListBean;
    /**
     * Replaced by a fresh adapter on every page-1 response.
     */
    private YfMoneyAdapter adapter;
    /**
     * Balance text as sent by the server. It stays empty until MoneyInfoCallback succeeds, which
     * keeps the deposit button inert until then.
     */
    private String money = "";

    @Override
    protected void initData() {
        ervYfmoneyAccountDetail.setLinearLayout();
        //设置显示效果
        ervYfmoneyAccountDetail.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // One dialog covers both requests, and whichever callback returns first hides it.
        showLoadingDialog();
        loadMoneyInfo();
        loadMoneyLog();
        ervYfmoneyAccountDetail.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the response rebuilds the adapter instead
                // of appending.
                pageNum = 1;
                loadMoneyLog();
            }

            @Override
            public void onLoadMore() {
                // Load-more uses pageNum as already advanced by the previous response.
                loadMoneyLog();
            }
        });
    }

    private void loadMoneyInfo() {
        ApiEndpoints.selectYfMoneyInfo(new FormBody.Builder().build(), moneyInfoCallback);
    }

    private void loadMoneyLog() {
        // Page size is fixed at 10. For example, pageNum 3 asks for the third block of ten
        // entries.
        FormBody formBody = new FormBody.Builder().add("pageNum", String.valueOf(pageNum)).add("pageSize", "10").build();
        ApiEndpoints.findYfMoneyLog(formBody, detailListCallback);
    }

    @OnClick({R.id.rl_yfmoney_back, R.id.tv_yfmoney_deposit, R.id.ll_yfmoney_deposit_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_yfmoney_back:
                finish();
                break;
            case R.id.tv_yfmoney_deposit:
                // An empty balance means the info call has not succeeded yet, so the tap does
                // nothing. A non-numeric balance would make parseDouble throw
                // NumberFormatException.
                if (!"".equals(money)) {
                    if (Double.parseDouble(money) > 0) {
                        // Hands the raw balance string and type "2" to CashierBankActivity.
                        Intent intent = new Intent(this, CashierBankActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("money", money);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortText(this, "暂无可兑现金额！");
                    }
                }
                break;
            case R.id.ll_yfmoney_deposit_explain:
                FormBody.Builder builder = new FormBody.Builder();
                // The help query is keyed by type "9". ExplainCallback opens the returned content
                // under the title passed to it.
                builder.add("type", "9");
                ApiEndpoints.findHelpInfo(builder.build(), new ExplainCallback("兑现说明"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_yunfumoney;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    // 支付成功后重新加载
    @Subscribe
    public void onEvent(String ev){
        // Only the exact string "paysuccess" triggers a reload. Resetting pageNum makes the log
        // come back as page 1, replacing the list.
        if ("paysuccess".equals(ev)){
            showLoadingDialog();
            pageNum = 1;
            loadMoneyInfo();
            loadMoneyLog();
        }
    }

    /**
     * Handles log pages. Success either replaces or extends the list depending on pageNum, and
     * failure only ends the loading state and shows the message.
     */
    private class DetailListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Empty data returns without touching the UI, so the dialog and the pull indicator
            // keep their current state.
            if (!TextUtils.isEmpty(data)) {
                // Parsing happens before the UI post, so only the finished bean crosses to the UI
                // thread.
                final YFMoneyListBean bean = gson.fromJson(data, YFMoneyListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        moneyListBean = bean;
                        hideLoadingDialog();
                        // pageNum is checked before the increment below. The first response after
                        // a reset therefore creates a new adapter and sets the list, while later
                        // ones append.
                        if (pageNum == 1) {
                            adapter = new YfMoneyAdapter(MoneyActivity.this);
                            ervYfmoneyAccountDetail.setAdapter(adapter);
                            adapter.setMoneyList(moneyListBean.list);
                        } else {
                            adapter.appendMoneyList(moneyListBean.list);
                        }
                        // Pull-up loading stays enabled only while the server reports another
                        // page.
                        if (moneyListBean.hasNextPage) {
                            ervYfmoneyAccountDetail.setPushRefreshEnable(true);
                        } else {
                            ervYfmoneyAccountDetail.setPushRefreshEnable(false);
                        }
                        // For example, the initial load moves pageNum from 1 to 2, so the next
                        // onLoadMore requests page 2.
                        pageNum += 1;
                        ervYfmoneyAccountDetail.setPullLoadMoreCompleted();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Ends any refresh or load-more spinner so the list can be pulled again after
                    // the error.
                    ervYfmoneyAccountDetail.setPullLoadMoreCompleted();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Fills the balance and the in and out totals from one JSON object, and stores the balance for
     * the deposit check.
     */
    private class MoneyInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                // The data must be a JSON object with "money", "sumInto" and "sumOut". A missing
                // field makes get return null and the getAsString call fail.
                final JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The unformatted string is kept in money because the deposit branch
                        // parses it as a number.
                        money = json.get("money").getAsString();
                        tvYfmoneyMoney.setText(MoneyFormatUtils.formatAmount(money));
                        tvYfmoneyInMoney.setText(MoneyFormatUtils.formatAmount(json.get("sumInto").getAsString()));
                        tvYfmoneyOutMoney.setText(MoneyFormatUtils.formatAmount(json.get("sumOut").getAsString()));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    private class ExplainCallback implements ResultCallback {

        /**
         * Title shown by the browser page opened for the help content.
         */
        private String title;

        public ExplainCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // A null or empty response opens nothing and leaves any loading dialog as it is.
            if (data == null || "".equals(data)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    JsonParser parser = new JsonParser();
                    // The data must be a JSON array. Only its first object's "content" is used;
                    // an empty array opens nothing.
                    JsonArray array = parser.parse(data).getAsJsonArray();
                    if (array.size() == 0) {
                        return;
                    }
                    JsonObject object = array.get(0).getAsJsonObject();
                    // The "content" value is passed on unchanged as the page content, with title
                    // as its heading.
                    String content = object.get("content").getAsString();
                    H5BrowserActivity.start(MoneyActivity.this, content, title);
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
