/*
 * Shows a points account screen: a header of four totals, a paged list of point records, and a
 * filter by income type and date range. initData starts three separate requests (totals, first
 * record page, income types), and each private ResultCallback class moves its response onto the UI
 * thread to fill the views. The filter bar exists twice, llContent1 in the page and llContent2
 * shown once the scroll passes llContent1. Both bars share one type adapter, and every date or
 * type change updates both. The shared fields startTime, endTime, searchType and pageIndex go into
 * requestBean on each list request, and listCallback marks which request is current.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.adapter.FmIncomeAdapter;
import com.dalvilin.store.adapter.IntegralAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FMTitleBean;
import com.dalvilin.store.bean.IntegralBean;
import com.dalvilin.store.bean.IntegralInfoBean;
import com.dalvilin.store.bean.MoneyRequestBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

/**
 * 积分账户
 */

public class IntegralFragment extends MvpFragment {


    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    /**
     * Its bottom edge is the scroll offset at which the second filter bar llContent2 is shown.
     */
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    /**
     * Second copy of the filter bar, visible only while the scroll offset is at or below
     * llContent1's bottom; its views are the ones ending in 1.
     */
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.erv_yfbao_account_detail)
    RecyclerView ervYfbaoAccountDetail;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    /**
     * Income type popup for the first bar; rlFmPop1 is its counterpart for the second bar, and
     * only one of them is moved between while scrolling.
     */
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    private Unbinder unbinder;
    /**
     * Last list page parsed; stays null until a list response with data arrives, and its
     * hasNextPage decides whether a pull-up fetches more.
     */
    private IntegralBean integralBean;
    private IntegralAdapter accountAdapter;
    private IntegralInfoCallback infoCallback = new IntegralInfoCallback();
    /**
     * Replaced with a new instance on every list request; a callback that is no longer this
     * instance drops its response, so only the latest request fills the list.
     */
    private IntegralFragment.IntegralListCallback listCallback = new IntegralFragment.IntegralListCallback();
    private TitleListCallback titleCallback = new TitleListCallback();
    /**
     * Page number sent with the next list request. It is reset to 1 on every filter change and
     * raised by one after each applied response, so after page 1 is shown a pull-up asks for page
     * 2.
     */
    private int pageIndex = 1;
    /**
     * One bean reused for every list request; loadAccountDetails overwrites all four fields each
     * time.
     */
    private MoneyRequestBean requestBean = new MoneyRequestBean();
    /**
     * Start bound sent to the server as a yyyy-MM-dd string; it stays empty until a start date is
     * picked.
     */
    private String startTime = "";
    /**
     * Committed start date kept as a Date so the picker can compare it with the end date; endDate
     * below is its pair.
     */
    private Date startDate = null;
    private String endTime = "";
    private Date endDate = null;
    /**
     * Scratch values built during a pick: the committed bounds with the newly picked one put in
     * place of one of them.
     */
    private Date pickedStartDate = null;
    private Date pickedEndDate = null;
    /**
     * valueKey of the chosen income type, sent as requestBean.searchType; empty until a type is
     * tapped.
     */
    private String searchType = "";
    private FmIncomeAdapter incomeAdapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_integral;
    }

    @Override
    protected void initData() {
        // The footer and listener let a pull-up on the SpringView ask for the next page.
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new LoadMoreListener());
        // The scroll listener swaps between the two filter bars as the content scrolls.
        scrollview.setScrollViewListener(scrollListener);
        incomeAdapter = new FmIncomeAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(incomeAdapter);
        // Both popups use the same adapter, so one income type response fills both lists and one
        // click listener serves both.
        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist1.setAdapter(incomeAdapter);
        ervYfbaoAccountDetail.setFocusable(false);
        // The record list never scrolls itself, so the outer scroll view does all scrolling and
        // the pull-up reaches the SpringView.
        ervYfbaoAccountDetail.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The three requests are independent and their responses may arrive in any order.
        loadIntegralInfo();
        loadAccountDetails();
        loadIncomeTypes();
        incomeAdapter.setOnItemClickListener(new FmIncomeAdapter.FmIncomeItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A new filter starts again at page 1 so the response replaces the list instead of
                // appending to it.
                pageIndex = 1;
                // titleBeans is the same list given to incomeAdapter, so the tapped position
                // indexes it directly.
                searchType = titleBeans.get(pos).valueKey;
                tvIncomeType.setText(titleBeans.get(pos).name);
                tvIncomeType1.setText(titleBeans.get(pos).name);
                showLoadingDialog();
                loadAccountDetails();
                // Closes whichever popup was open, since the tap may come from either bar.
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadIntegralInfo() {
        ApiEndpoints.selectYfIntegralInfo(new FormBody.Builder().build(), infoCallback);
    }

    private void loadAccountDetails() {
        // Copies the current filter state into the shared bean just before it is serialized with
        // Gson.
        requestBean.endTime = endTime;
        requestBean.startTime = startTime;
        requestBean.searchType = searchType;
        requestBean.pageNum = String.valueOf(pageIndex);
        // Makes any earlier in-flight list callback stale before this request is sent.
        listCallback = new IntegralListCallback();
        ApiEndpoints.findIntegralLogJson(new Gson().toJson(requestBean), listCallback);

    }

    private void loadIncomeTypes() {
        // Requests the income type list with the form field type set to "3"; TitleListCallback
        // fills the popup adapter from it.
        ApiEndpoints.findAccountTitle(new FormBody.Builder().add("type", "3").build(), titleCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //初始化ButterKnife注解
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; callbacks that arrive later check tvYfbaoBao for null because
        // of this.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_fm_money_bao_income, R.id.tv_fm_begin_time, R.id.tv_fm_end_time, R.id.rl_fm_money_bao_income1, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1, R.id.rl_fm_pop, R.id.rl_fm_pop1})
    public void onViewClicked(View view) {
        // The cases for each bar mirror the other bar's cases with the two views swapped, so a
        // date picked in either bar appears in both.
        switch (view.getId()) {
            case R.id.rl_fm_money_bao_income:
                // Only VISIBLE and GONE are toggled; a popup in any other visibility state is left
                // as it is.
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                } else if (rlFmPop.getVisibility() == View.GONE) {
                    rlFmPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_fm_begin_time:
                // Index 0 marks the start bound and 1 the end bound in showDatePicker.
                showDatePicker(tvFmBeginTime, tvFmBeginTime1, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, tvFmEndTime1, 1);
                break;
            case R.id.rl_fm_money_bao_income1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                } else if (rlFmPop1.getVisibility() == View.GONE) {
                    rlFmPop1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_fm_begin_time1:
                showDatePicker(tvFmBeginTime1, tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time1:
                showDatePicker(tvFmEndTime1, tvFmEndTime, 1);
                break;
            // A tap on the popup's own area closes it.
            case R.id.rl_fm_pop1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_fm_pop:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Opens a day picker limited to 1950-01-01 through today. When a date is picked it checks the
     * order against the committed other bound, updates both bars' labels, and reloads page 1.
     */
    private void showDatePicker(TextView targetView, TextView otherView, int index) {
        // These locals hide the startDate and endDate fields, which is why the listener below
        // names the fields through IntegralFragment.this.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        Calendar selectedDate = Calendar.getInstance();
        // An empty label opens the picker on today. A label that fails to parse only logs the
        // error, and selectedDate keeps its default of the current time.
        if (TextUtils.isEmpty(targetView.getText())) {
            selectedDate.setTime(new Date());
        } else {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(targetView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The picker shows only year, month and day columns and cannot go past today.
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Starts from the committed bounds so only the bound being edited changes.
                pickedStartDate = IntegralFragment.this.startDate;
                pickedEndDate = IntegralFragment.this.endDate;
                if (index == 0) {
                    pickedStartDate = date;
                } else {
                    pickedEndDate = date;
                }
                // With one bound still unset there is nothing to compare, so the pick is always
                // accepted; for example, picking an end date while no start was ever picked leaves
                // pickedStartDate null.
                if (pickedStartDate == null || pickedEndDate == null) {
                    targetView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    otherView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (index == 0) {
                        IntegralFragment.this.startDate = date;
                        startTime = targetView.getText().toString().trim();
                        showLoadingDialog();
                        pageIndex = 1;
                        loadAccountDetails();

                    } else {
                        IntegralFragment.this.endDate = date;
                        endTime = targetView.getText().toString().trim();
                        showLoadingDialog();
                        pageIndex = 1;
                        loadAccountDetails();
                    }
                    return;
                }

                // Once both bounds exist, a pick that fails StringUtils.isStartNotAfterEnd only shows the
                // toast. The fields, the request strings and both labels keep their previous
                // values.
                if (StringUtils.isStartNotAfterEnd(pickedStartDate, pickedEndDate)) {
                    // Only the bound being edited is committed here; the other one keeps its
                    // earlier value.
                    targetView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    otherView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (index == 0) {
                        IntegralFragment.this.startDate = pickedStartDate;
                        startTime = targetView.getText().toString().trim();
                        showLoadingDialog();
                        pageIndex = 1;
                        loadAccountDetails();

                    } else {
                        IntegralFragment.this.endDate = pickedEndDate;
                        endTime = targetView.getText().toString().trim();
                        showLoadingDialog();
                        pageIndex = 1;
                        loadAccountDetails();
                    }
                } else {
                    ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, endDate).build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * Fills the four header totals from the summary response.
     */
    private class IntegralInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!TextUtils.isEmpty(data)) {
                // getActivity is null once the fragment is detached, and view updates must run on
                // the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // Null here means the views were unbound before the response arrived.
                            if (tvYfbaoBao == null) {
                                return;
                            }
                            IntegralInfoBean infoBean = gson.fromJson(data, IntegralInfoBean.class);
                            // The point values are shown through the same formatter used for money
                            // amounts.
                            tvYfbaoBao.setText(MoneyFormatUtils.formatAmount(infoBean.nowIntegral));
                            tvYfbaoDzhMoney.setText(MoneyFormatUtils.formatAmount(infoBean.sumInto));
                            tvYfbaoAdd.setText(MoneyFormatUtils.formatAmount(infoBean.todayNewAdd));
                            tvYfbaoYesterdayAdd.setText(MoneyFormatUtils.formatAmount(infoBean.ageNewAdd));

                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    private class IntegralListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Drops the response of a request that a newer loadAccountDetails call has replaced.
            if (this != listCallback) {
                return;
            }
            if (!TextUtils.isEmpty(data)) {
                if (getActivity() != null) {
                    // Parsed on the callback thread and stored in the field that the load-more
                    // listener reads.
                    integralBean = gson.fromJson(data, IntegralBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, because a newer request may start
                            // between posting this Runnable and running it.
                            if (IntegralListCallback.this != listCallback) {
                                return;
                            }
                            hideLoadingDialog();
                            // Page 1 gets a new adapter so no old records stay; later pages are
                            // appended to the current adapter.
                            if (pageIndex == 1) {
                                accountAdapter = new IntegralAdapter(getContext());
                                ervYfbaoAccountDetail.setAdapter(accountAdapter);
                                accountAdapter.replaceIntegrals(integralBean.list);
                            } else {
                                accountAdapter.appendIntegrals(integralBean.list);
                            }
                            // The page number is raised only after a response is applied. For
                            // example, after page 2 is appended it becomes 3, and the next pull-up
                            // asks for page 3.
                            pageIndex++;
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    private class TitleListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!TextUtils.isEmpty(data)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // Kept in a field so the item click listener can map a
                                    // position back to its valueKey and name.
                                    titleBeans = JsonUtils.parseList(data, FMTitleBean.class);
                                    incomeAdapter.setItems(titleBeans);
                                }
                            });
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() == null) {
                return;
            }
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
     * Opens an in-app browser page whose link comes from a response and whose title is given at
     * construction.
     */
    private class H5LinkCallback implements ResultCallback {
        private String title;

        public H5LinkCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Null, empty or "[]" data leaves the screen unchanged.
            if (null == data || "".equals(data) || "[]".equals(data)) {
                return;
            }
            getActivity().runOnUiThread(new java.lang.Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Takes the content field of the first element in the response array as the
                    // link.
                    String link = new JsonParser().parse(data).getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString();
                    H5BrowserActivity.start(getActivity(), link, title);
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getActivity(), message);
                }
            });
        }
    }

    //滑动事件
    private IntegralFragment.ScrollChangeListener scrollListener = new IntegralFragment.ScrollChangeListener();
    private int contentOffset;

    /**
     * Keeps the second filter bar and the open popup on the side that is currently visible.
     */
    private class ScrollChangeListener implements ObServableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObServableScrollView scrollView, int x, final int y, int oldx, int oldy) {


            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Read on every scroll, because the header's height can change once its totals
                    // are filled in.
                    contentOffset = llContent1.getBottom();
                    // For example, with llContent1's bottom at 400 and y at 420, llContent2
                    // appears and an open rlFmPop is replaced by rlFmPop1; scrolling back below
                    // 400 reverses both.
                    if (y >= contentOffset) {
                        llContent2.setVisibility(View.VISIBLE);
                        if (rlFmPop.getVisibility() == View.VISIBLE) {
                            rlFmPop.setVisibility(View.GONE);
                            rlFmPop1.setVisibility(View.VISIBLE);
                        }


                    } else if (y < contentOffset) {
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

    /**
     * 上拉加载更多监听
     */
    private class LoadMoreListener implements SpringView.OnFreshListener {
        /**
         * A pull-down does nothing; only the pull-up loads data.
         */
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadmore() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null integralBean means no list page has arrived yet, so all three
                    // requests are sent again.
                    if (integralBean != null) {
                        // pageIndex has already moved past the last applied page, so this request
                        // fetches the next page with the current filters.
                        if (integralBean.hasNextPage) {
                            // The footer animation ends at once instead of waiting for the
                            // response.
                            springAttentionView.onFinishFreshAndLoad();
                            loadAccountDetails();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有更多了！");
                        }
                    } else {
                        springAttentionView.onFinishFreshAndLoad();
                        loadIntegralInfo();
                        loadAccountDetails();
                        loadIncomeTypes();
                    }
                }
            });

        }
    }

    /**
     * Stays null until the income type response arrives.
     */
    private List<FMTitleBean> titleBeans;
}
