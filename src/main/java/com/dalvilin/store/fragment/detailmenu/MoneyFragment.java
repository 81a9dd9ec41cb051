/*
 * Shows an account's balance summary above a paged, filterable list of account entries, with a
 * date range and an entry type as filters. initData fires three requests: the summary, the titles
 * for the type filter, and the first page of entries. Each response comes back off the UI thread
 * and is applied inside runOnUiThread. The filter bar exists twice, inline in llContent1 and as a
 * floating copy in llContent2 shown after scrolling past it. Every filter change writes both
 * copies, resets pageNum to 1 and reloads through loadDetailList, whose sequence number lets only
 * the newest response reach the list.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CashierBankActivity;
import com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity;
import com.dalvilin.store.adapter.FmIncomeAdapter;
import com.dalvilin.store.adapter.MoneyDetailAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FMTitleBean;
import com.dalvilin.store.bean.MoneyBean;
import com.dalvilin.store.bean.MoneyRequestBean;
import com.dalvilin.store.bean.YFMoneyListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

public class MoneyFragment extends MvpFragment {

    //公共部分
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    /**
     * Cached bottom of the inline section, refreshed on every scroll event and compared with the
     * scroll offset.
     */
    private int contentBottom;

    @BindView(R.id.ll_content2)
    LinearLayout llContent2;

    //上部分
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;//累计转入
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    @BindView(R.id.tv_yfmoney_deposit)
    TextView tvYfmoneyDeposit;
    @BindView(R.id.tv_yfmoney_pay)
    TextView tvYfmoneyPay;
    /**
     * Last accepted detail response; stays null until one arrives, and onLoadmore uses that null
     * to reload everything.
     */
    private YFMoneyListBean yfMoneyList;
    /**
     * Raw balance string from the summary response. It starts at "0" so the deposit button shows
     * the empty toast until a summary arrives.
     */
    private String money = "0";
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;

    //明细
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;

    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;

    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;

    private MoneyDetailAdapter moneyDetailAdapter;
    /**
     * One adapter instance serves both type lists, so both show the same titles and share the same
     * click handler.
     */
    private FmIncomeAdapter incomeAdapter;

    /**
     * Filled only by IncomeTitleCallback; the type click handler reads entries from it by the
     * clicked position.
     */
    private List<FMTitleBean> titleList;

    // 网络接口回调
    private MoneySummaryCallback summaryCallback = new MoneySummaryCallback();
    private IncomeTitleCallback titleCallback = new IncomeTitleCallback();
    /**
     * Replaced by loadDetailList on each request; this first instance carries sequence 0 and is
     * never sent.
     */
    private AccountDetailCallback detailCallback = new AccountDetailCallback(0);
    /**
     * Number of the latest detail request. Responses of older requests are ignored.
     */
    private int detailRequestSeq = 0;

    /**
     * Page to request next. It is incremented only after a response is accepted, so a load-more
     * sends the page after the last one shown.
     */
    private int pageNum = 1;//下拉加载的页码 从1开始 最多到所有数据
    /**
     * Reused for every detail request; its fields are overwritten before each serialization.
     */
    private MoneyRequestBean requestBean = new MoneyRequestBean();
    private String beginTimeText = "";
    private Date beginDate = null;
    private String endTimeText = "";
    private Date endDate = null;
    /**
     * Scratch pair used by the date picker to test a candidate range before it is committed to
     * beginDate/endDate.
     */
    private Date pickedBeginDate = null;
    private Date pickedEndDate = null;
    /**
     * Empty until a type is chosen, so the first requests send an empty type.
     */
    private String searchType = "";

    private ScrollListener scrollListener = new ScrollListener();

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_money;
    }

    @Override
    protected void initData() {
        // Each load below ends by hiding this dialog on success or through the message path.
        showLoadingDialog();

        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new RefreshListener());
        scrollview.setScrollViewListener(scrollListener);

        incomeAdapter = new FmIncomeAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(incomeAdapter);

        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        // The floating copy of the type list shares the adapter, so selecting in either list has
        // the same effect.
        rlvFmIncomelist1.setAdapter(incomeAdapter);
        ervYfbaoAccountDetail.setFocusable(false);

        incomeAdapter.setOnItemClickListener(new FmIncomeAdapter.FmIncomeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new type restarts paging so the response replaces the list instead of
                // appending to it.
                pageNum = 1;
                searchType = titleList.get(position).valueKey;
                tvIncomeType.setText(titleList.get(position).name);
                tvIncomeType1.setText(titleList.get(position).name);
                showLoadingDialog();
                loadDetailList();
                if (rlFmPop.getVisibility() == View.VISIBLE)
                    rlFmPop.setVisibility(View.GONE);
                if (rlFmPop1.getVisibility() == View.VISIBLE)
                    rlFmPop1.setVisibility(View.GONE);
            }
        });

        // The three requests run independently; their responses can arrive in any order.
        loadSummary();
        loadDetailList();
        loadAccountTitle();
    }

    @Subscribe
    public void onEvent(String resfreshFinancialManage) {
        // Reloads only the summary and the first page of entries; the type titles are kept.
        if ("refreshfinancialmanager".equals(resfreshFinancialManage)) {
            pageNum = 1;
            loadSummary();
            loadDetailList();
        }
    }

    private void loadAccountTitle() {
        // The title request always asks for type "2"; the response fills both type lists.
        FormBody body = new FormBody.Builder().add("type", "2").build();
        ApiEndpoints.findAccountTitle(body, titleCallback);
    }

    private void loadSummary() {
        FormBody requestBody = new FormBody.Builder().build();
        ApiEndpoints.selectYfMoneyInfo(requestBody, summaryCallback);
    }

    /**
     * Copies the current filters and page into requestBean, sends it as JSON, and tags the request
     * with the next sequence number. Example: two quick filter changes send requests 4 and 5; if
     * the reply to 4 arrives last, its callback sees 4 != 5 and drops it.
     */
    private void loadDetailList() {
        requestBean.endTime = endTimeText;
        requestBean.startTime = beginTimeText;
        requestBean.searchType = searchType;
        requestBean.pageNum = String.valueOf(pageNum);
        String param = new Gson().toJson(requestBean);
        detailCallback = new AccountDetailCallback(++detailRequestSeq);
        ApiEndpoints.findYfMoneyLogJson(param, detailCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the view, which must exist before ButterKnife binds the fields
        // into it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.tv_yfmoney_deposit, R.id.rl_fm_money_bao_income, R.id.tv_fm_begin_time,
            R.id.tv_fm_end_time, R.id.rl_fm_pop, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1,
            R.id.rl_fm_money_bao_income1, R.id.rl_fm_pop1,R.id.tv_yfmoney_pay})
    public void onViewClicked(View view) {
        // The date fields come in pairs: the clicked field is passed first so the picker starts
        // from its text, and the twin is passed second so it receives the same value.
        switch (view.getId()) {
            case R.id.tv_yfmoney_deposit:
                // Only a positive balance opens the cashier screen, with type "2" and the raw
                // balance string as extras; zero or negative shows a toast, and an empty string
                // does nothing.
                if (!"".equals(money)) {
                    if (Double.parseDouble(money) > 0) {
                        Intent intent = new Intent(getContext(), CashierBankActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("money", money);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortText(getContext(), "暂无可兑现数量！");
                    }
                }
                break;
            case R.id.rl_fm_money_bao_income:
                // Tapping the header toggles the inline type popup: a visible popup is hidden, a
                // hidden one is shown.
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                    return;
                }
                if (rlFmPop.getVisibility() == View.GONE)
                    rlFmPop.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_fm_money_bao_income1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                    return;
                }
                if (rlFmPop1.getVisibility() == View.GONE)
                    rlFmPop1.setVisibility(View.VISIBLE);
                break;
            // Tapping the popup area itself only closes it.
            case R.id.rl_fm_pop:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                    return;
                }
                break;
            case R.id.rl_fm_pop1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                    return;
                }
                break;
            case R.id.tv_fm_begin_time:
                showDatePicker(tvFmBeginTime, tvFmBeginTime1, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, tvFmEndTime1, 1);
                break;

            case R.id.tv_fm_begin_time1:
                showDatePicker(tvFmBeginTime1, tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time1:
                showDatePicker(tvFmEndTime1, tvFmEndTime, 1);
                break;
            case R.id.tv_yfmoney_pay:
                navigateTo(ZhuanZhangActivity.class);
                break;
        }

    }

    /**
     * Opens a year-month-day picker. type 0 edits the begin date and type 1 the end date; t1 is
     * the tapped field and t2 its twin in the other bar.
     */
    private void showDatePicker(final TextView t1, final TextView t2, final int type) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        Calendar selectDate = Calendar.getInstance();
        // The picker opens on the date in t1. If the field is empty, or its text fails to parse as
        // yyyy-MM-dd, it opens on the current time.
        if (! TextUtils.isEmpty(t1.getText())){
            try {
                selectDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(t1.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            selectDate.setTime(new Date());
        }

        TimePickerView pvCustomLunar = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Builds the candidate range from the committed dates, then replaces the side
                // being edited with the picked date.
                pickedBeginDate = beginDate;
                pickedEndDate = endDate;
                if (type == 0) {
                    pickedBeginDate = date;
                } else
                    pickedEndDate = date;
                // The order check runs only when both ends are set. Example: with an end date
                // already chosen, picking a begin date after it shows the toast and changes
                // neither the fields nor the filter.
                if (pickedBeginDate != null && pickedEndDate != null) {
                    if (StringUtils.isStartNotAfterEnd(pickedBeginDate, pickedEndDate)) {
                        // Both the field and its twin get the picked date, so the inline and
                        // floating bars stay in step.
                        t1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        t2.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (type == 0) {
                            beginDate = pickedBeginDate;
                            beginTimeText = t1.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            loadDetailList();
                        } else {
                            endDate = pickedEndDate;
                            endTimeText = t1.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            loadDetailList();
                        }
                    } else {
                        ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
                        return;
                    }
                } else {
                    // With one end still unset there is nothing to compare against, so the picked
                    // date is accepted as is.
                    t1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    t2.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (type == 0) {
                        beginDate = date;
                        beginTimeText = t1.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        loadDetailList();

                    } else {
                        endDate = date;
                        endTimeText = t1.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        loadDetailList();
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        pvCustomLunar.setDate(selectDate);
        pvCustomLunar.show();
    }


    /**
     * Fills the type lists from the title response.
     */
    private class IncomeTitleCallback implements ResultCallback {
        @Override
        public void onResultWithData(final String code, final String message, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                // Replaces titleList wholesale; positions from earlier clicks map
                                // onto the new list.
                                titleList = JsonUtils.parseList(data, FMTitleBean.class);
                                incomeAdapter.setItems(titleList);
                            }
                        });

                    }
                });
            }
        }

        @Override
        public void onResult2(final String code, final String message) {
            // Message path: hides the dialog and shows the server message, unless the fragment is
            // no longer attached.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    /**
     * Writes the four summary amounts and keeps the raw balance for the deposit check.
     */
    private class MoneySummaryCallback implements ResultCallback {
        @Override
        public void onResultWithData(final String code, final String message, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // Parses on the callback thread; only the view updates run on the UI thread.
                final MoneyBean bean = gson.fromJson(data, MoneyBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        money = bean.money;
                        tvYfbaoBao.setText(MoneyFormatUtils.formatAmount(bean.money));
                        tvYfbaoDzhMoney.setText(MoneyFormatUtils.formatAmount(bean.intoMoney));
                        tvYfbaoAdd.setText(MoneyFormatUtils.formatAmount(bean.todayMoney));
                        tvYfbaoYesterdayAdd.setText(MoneyFormatUtils.formatAmount(bean.agoMoney));

                    }
                });
            }
        }

        @Override
        public void onResult2(final String code, final String message) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }


    /**
     * Applies one detail page, but only if it answers the newest request.
     */
    private class AccountDetailCallback implements ResultCallback {
        private final int requestSeq;

        AccountDetailCallback(int requestSeq) {
            this.requestSeq = requestSeq;
        }

        @Override
        public void onResultWithData(final String code, final String message, final String data) {
            // Empty data or a detached fragment leaves the list and the loading dialog as they
            // are.
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                final YFMoneyListBean result = gson.fromJson(data, YFMoneyListBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer request has been sent since this one, so its result would show
                        // out-of-date filters or pages.
                        if (requestSeq != detailRequestSeq) return;
                        yfMoneyList = result;
                        hideLoadingDialog();
                        // Page 1 builds a new adapter and scrolls to the top; later pages append
                        // to the current adapter.
                        if (pageNum == 1) {
                            scrollview.scrollTo(0, 0);
                            moneyDetailAdapter = new MoneyDetailAdapter(getActivity(), ervYfbaoAccountDetail, yfMoneyList);
                            ervYfbaoAccountDetail.setAdapter(moneyDetailAdapter);
                            int size = yfMoneyList.list.size();
                        } else {
                            moneyDetailAdapter.appendMoneyList(yfMoneyList);
                        }
                        // The group click listener is set again after every accepted page and
                        // toggles the clicked group.
                        moneyDetailAdapter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                if (!parent.isGroupExpanded(groupPosition)) {
                                    ervYfbaoAccountDetail.expandGroup(groupPosition);
                                } else {
                                    ervYfbaoAccountDetail.collapseGroup(groupPosition);
                                }
                                // Returning false leaves the click to the list's own handling as
                                // well.
                                return false;
                            }
                        });
                        // Moves on to the next page only after a page has been accepted.
                        pageNum++;
                    }
                });
            }
        }

        @Override
        public void onResult2(final String code, final String message) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Also ends the refresh or load-more animation, since a load-more may have
                    // started this request.
                    springAttentionView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    /**
     * Pull-to-refresh only ends the animation; reloading is done by onLoadmore, filter changes and
     * the event.
     */
    private class RefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            springAttentionView.onFinishFreshAndLoad();

        }

        @Override
        public void onLoadmore() {
            //获取更多数据
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springAttentionView.onFinishFreshAndLoad();
                    //获取更多数据
                    if (yfMoneyList != null) {
                        // The last accepted page says whether another exists; if so, the request
                        // uses the already incremented pageNum.
                        if (yfMoneyList.hasNextPage) {
                            showLoadingDialog();
                            loadDetailList();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有更多了！");
                        }
                    } else {
                        springAttentionView.onFinishFreshAndLoad();
                        loadSummary();
                        loadDetailList();
                        loadAccountTitle();
                    }
                }
            });
        }

    }

    /**
     * Switches between the inline and floating filter bars as the page scrolls.
     */
    private class ScrollListener implements ObServableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObServableScrollView scrollView, final int x, final int y, int oldx, int oldy) {
            // 滚过上部分后显示悬浮的筛选栏，并把弹窗切换到对应的一栏
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contentBottom = llContent1.getBottom();
                    // Once the offset reaches the inline section's bottom, the floating bar is
                    // shown and an open inline popup moves to it; scrolling back reverses both
                    // steps, so the open popup stays with the visible bar.
                    if (y >= contentBottom) {
                        llContent2.setVisibility(View.VISIBLE);
                        if (rlFmPop.getVisibility() == View.VISIBLE) {
                            rlFmPop.setVisibility(View.GONE);
                            rlFmPop1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llContent2.setVisibility(View.GONE);
                        if (rlFmPop1.getVisibility() == View.VISIBLE) {
                            rlFmPop1.setVisibility(View.GONE);
                            rlFmPop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }
}
