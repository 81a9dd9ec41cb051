/*
 * Shows a user's released-point figures and a paged log of point transfers that can be filtered by
 * type and date range, and lets the user exchange released points through a dialog. Three read
 * endpoints feed it. One returns the released balance and two rates, which are kept in
 * chainReleaseBean for the dialog and the exchange request. One returns the totals shown in the
 * header text views. One returns log pages that ChainListCallback puts into the expandable list.
 * Every list query is built by requestChainList from the shared fields incomeType, startTime,
 * endTime and pageNum, so any filter change must reset pageNum to 1 before calling it. Callbacks
 * post their view work through runOnUiThread after checking for a missing activity or unbound
 * views.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.RechargeCodeActivity;
import com.dalvilin.store.adapter.ChainScoreAdapter;
import com.dalvilin.store.adapter.FmIncomeAdapter;
import com.dalvilin.store.adapter.MoneyDetailAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ChainReleaseBean;
import com.dalvilin.store.bean.ChainRequestBean;
import com.dalvilin.store.bean.FMTitleBean;
import com.dalvilin.store.bean.MoneyRequestBean;
import com.dalvilin.store.bean.ReleaseIntegralBean;
import com.dalvilin.store.bean.YFChainListBean;
import com.dalvilin.store.dialog.ChainExchangeDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.DefaultFooterView;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.datepicker.DatePickerFragment;
import com.dalvilin.store.widget.datepicker.DatePickerRangeListener;
import com.dalvilin.store.widget.datepicker.DatePickerType;

import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

/**
 * Implements DatePickerRangeListener so the range picker opened from the calendar icon reports
 * back through onDateRangeSelected.
 */
public class ReChainFragment extends MvpFragment implements DatePickerRangeListener {

    /**
     * Set in onCreateView and released in onDestroyView. After unbinding, the bound view fields
     * are null, which is why several callbacks test a view for null before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.no_data_lay)
    LinearLayout noDataLay;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.today_add_num)
    TextView todayAddNum;
    @BindView(R.id.yesterday_add_num)
    TextView yesterdayAddNum;
    /**
     * Views whose names end in 1 duplicate the filter controls without the suffix: type label,
     * popup, and begin and end date fields. The handlers write both copies, so a chosen type or
     * date reads the same in each.
     */
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;
    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;
    @BindView(R.id.tv_yfchain_deposit)
    TextView tvYfchainDeposit;
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfbao_amout)
    TextView tvYfbaoAmout;
    @BindView(R.id.tv_yfmoney_deposit)
    Button tvYfmoneyDeposit;
    @BindView(R.id.tv_yfmoney_pay)
    TextView tvYfmoneyPay;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.chain_rate)
    TextView chainRate;
    @BindView(R.id.exchange_num)
    TextView exchangeNum;
    @BindView(R.id.grand_total_num)
    TextView grandTotalNum;
    @BindView(R.id.nxe_choose_time)
    ImageView nxeChooseTime;

    /**
     * Each endpoint keeps one reusable callback instance, except the list callback, which
     * requestChainList replaces on every request so that its identity marks the latest request.
     */
    private ReleaseIntegralCallback releaseIntegralCallback = new ReleaseIntegralCallback();
    private ChainReleaseCallback chainReleaseCallback = new ChainReleaseCallback();
    private TitleListCallback titleListCallback = new TitleListCallback();
    private ChainListCallback chainListCallback = new ChainListCallback();
    private ScoreExchangeCallback exchangeCallback = new ScoreExchangeCallback();
    private ExchangeCallback secondExchangeCallback = new ExchangeCallback();
    /**
     * Latest applied list page, null until the first successful list reply is applied and never
     * reset afterwards. Its hasNextPage flag decides the footer text and whether load-more fetches
     * another page or shows a toast.
     */
    private YFChainListBean chainListBean;
    private ReleaseIntegralBean releaseIntegralBean = new ReleaseIntegralBean();
    private FmIncomeAdapter incomeTypeAdapter;
    private MoneyDetailAdapter chainAdapter;
    /**
     * Released balance and the two exchange rates from the last reply. Until that reply arrives it
     * is a freshly constructed bean. Both the exchange dialog and requestExchange read it.
     */
    private ChainReleaseBean chainReleaseBean = new ChainReleaseBean();
    private MoneyRequestBean moneyRequestBean = new MoneyRequestBean();
    /**
     * Filter bounds sent as yyyy-MM-dd strings. They are empty until the user picks a date, and
     * are sent empty until then.
     */
    private String startTime = "";
    /**
     * Dates committed by showDatePicker, used only to check a new pick against the other bound.
     * onDateRangeSelected updates the strings but not these.
     */
    private Date startDate = null;
    private String endTime = "";
    private Date endDate = null;
    /**
     * Scratch pair for the candidate range while a pick is checked. Each pick first copies the
     * committed dates into it.
     */
    private Date pickedStartDate = null;
    private Date pickedEndDate = null;
    /**
     * Filter key sent with every list request. It is one of the keys 0, 1 or 2 that
     * ChainListCallback gives its three options, and 0 is the all-types option.
     */
    private String incomeType = "0";
    private ChainScoreAdapter accountDetailAdapter;
    /**
     * Options behind incomeTypeAdapter, read by position when an item is clicked. Each applied
     * list reply rebuilds it, so no filter options exist before the first reply.
     */
    private List<FMTitleBean> titleList;
    private int contentBottom;
    private ScrollListener scrollListener = new ScrollListener();
    private ChainRequestBean chainRequestBean = new ChainRequestBean();
    private DatePickerFragment datePicker;
    private String refreshTime = "";
    /**
     * The next page to request from the list endpoint. Every fresh query sets it to 1 before
     * calling requestChainList, and only a successful response to the latest list request
     * increments it, so load-more asks for the page after the last one received. For example,
     * after pages 1 and 2 have arrived it is 3.
     */
    private int pageNum = 1;
    /**
     * Kept so ScoreExchangeCallback can dismiss it on success. Each press of the exchange button
     * replaces it with a new dialog.
     */
    private ChainExchangeDialog scoreExchangeDialog;
    private ChainExchangeDialog nxeExchangeDialog;
    /**
     * The dialog's confirm view, disabled while an exchange request runs. A failure reply makes it
     * clickable again.
     */
    private TextView pendingView;
    /**
     * Starts true and is set false by every list reply, whether success or failure. While it is
     * false, becoming visible reloads everything. A visibility change before any reply therefore
     * does not repeat the load that initData starts.
     */
    private boolean dataLoaded = true;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_rechain;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //对用户可见时
        if (isVisibleToUser) {
            if (!dataLoaded) {
                requestChainRelease();
                requestReleaseIntegral();
                pageNum = 1;
                this.requestChainList();
                resetListState();
            }
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        initDatePicker();
        // The footer title follows chainListBean. While the footer is pulled past its limit, it
        // invites the user to release to load. Otherwise it offers more only when the last applied
        // page reports a next page, and hides itself when there is none or no page yet.
        springAttentionView.setFooter(new DefaultFooterView(getContext()) {
            @Override
            public void onLimitDes(View status, boolean isUpdown) {
                super.onLimitDes(status, isUpdown);
                // Any exception while updating the title is printed and swallowed, leaving the
                // title as it was.
                try {
                    if (isUpdown) {
                        this.getTitleView().setVisibility(View.VISIBLE);
                        this.getTitleView().setText("松开载入更多");
                    } else {
                        if (chainListBean != null && chainListBean.isHasNextPage()) {
                            this.getTitleView().setVisibility(View.VISIBLE);
                            this.getTitleView().setText("查看更多");
                        } else {
                            this.getTitleView().setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishAnim() {
                super.onFinishAnim();
                try {
                    if (chainListBean != null && chainListBean.isHasNextPage()) {
                        this.getTitleView().setVisibility(View.VISIBLE);
                        this.getTitleView().setText("查看更多");
                    } else {
                        this.getTitleView().setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        springAttentionView.setListener(new RefreshListener());
        scrollview.setScrollViewListener(scrollListener);
        // One adapter instance serves both filter lists, so a single setItems call refills both
        // popups.
        incomeTypeAdapter = new FmIncomeAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(incomeTypeAdapter);
        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist1.setAdapter(incomeTypeAdapter);
        ervYfbaoAccountDetail.setFocusable(false);
        // Choosing an option resets to page 1, stores its key, labels both copies and reloads the
        // list, then closes whichever popup is open. position indexes titleList, the same list
        // handed to the adapter, so the two stay aligned.
        incomeTypeAdapter.setOnItemClickListener(new FmIncomeAdapter.FmIncomeItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pageNum = 1;
                incomeType = titleList.get(position).valueKey;
                tvIncomeType.setText(titleList.get(position).name);
                tvIncomeType1.setText(titleList.get(position).name);
                showLoadingDialog();
                requestChainList();
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
            }
        });
        // Initial load: the exchange data, the totals and page 1 of the list.
        requestChainRelease();
        requestReleaseIntegral();
        pageNum = 1;
        this.requestChainList();
        resetListState();
    }

    @Subscribe
    public void onEvent(String event) {
        if ("refreshfinancialmanager".equals(event)) {
            pageNum = 1;
            requestChainRelease();
            requestReleaseIntegral();
            requestChainList();
        }
    }


    /**
     * Sends an empty form. The reply only replaces chainReleaseBean and changes no view.
     */
    private void requestChainRelease() {
        FormBody params = new FormBody.Builder().build();
        ApiEndpoints.viewExchangeChainIntegral(params, chainReleaseCallback);
    }

    /**
     * Sends an empty form. The reply refreshes the five header totals.
     */
    private void requestReleaseIntegral() {
        FormBody params = new FormBody.Builder().build();
        ApiEndpoints.viewChainIntegralRelease(params, releaseIntegralCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_fm_pop, R.id.rl_fm_pop1, R.id.tv_yfchain_deposit, R.id.tv_yfmoney_deposit, R.id.tv_income_type, R.id.tv_fm_begin_time, R.id.tv_fm_end_time, R.id.tv_income_type1, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1, R.id.nxe_choose_time, R.id.rl_fm_money_bao_income, R.id.rl_fm_money_bao_income1, R.id.tv_yfmoney_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The calendar icon opens the range picker, whose result arrives in
            // onDateRangeSelected.
            case R.id.nxe_choose_time:
                datePicker.show(getFragmentManager(), "year_month_day");
                break;
            // Tapping the popup area itself closes it.
            case R.id.rl_fm_pop:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_fm_pop1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
                break;
            // The type label toggles its popup between VISIBLE and GONE. A popup that is INVISIBLE
            // is left as it is.
            case R.id.tv_income_type:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                } else if (rlFmPop.getVisibility() == View.GONE) {
                    rlFmPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_income_type1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                } else if (rlFmPop1.getVisibility() == View.GONE) {
                    rlFmPop1.setVisibility(View.VISIBLE);
                }
                break;
            // Each date field passes its twin so that both copies get the picked date. 0 edits the
            // start bound and 1 edits the end bound.
            case R.id.tv_fm_begin_time:
                showDatePicker(tvFmBeginTime, tvFmBeginTime1, 0);
                break;
            case R.id.tv_fm_begin_time1:
                showDatePicker(tvFmBeginTime1, tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, tvFmEndTime1, 1);
                break;
            case R.id.tv_fm_end_time1:
                showDatePicker(tvFmEndTime1, tvFmEndTime, 1);
                break;
            case R.id.tv_yfchain_deposit:
                startActivity(new Intent(getContext(), RechargeCodeActivity.class));
                break;
            // The dialog shows the released balance and both rates from the last chainReleaseBean
            // reply. On confirm with a valid amount, its view is stored in pendingView and
            // disabled, so a second tap cannot send a second request until a failure reply
            // re-enables it.
            case R.id.tv_yfmoney_deposit://释放积分兑换区块链
                scoreExchangeDialog = new ChainExchangeDialog(getActivity(), getContext(), R.style.Dialog, "score2nxe", new ChainExchangeDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, TextView textView, boolean confirm, String amount) {
                        if (confirm) {
                            if (validateExchangeAmount(amount, "score2nxe")) {
                                pendingView = textView;
                                textView.setClickable(false);
                                showLoadingDialog();
                                requestExchange(amount);
                            }
                        }
                    }
                }).setTitle("释链积分兑换区块链").setScore(MoneyFormatUtils.formatAmount(String.valueOf(chainReleaseBean.getReleasedNum())))
                        .setRate(chainReleaseBean.getExchangeChainRate(), chainReleaseBean.getYsChainRate()).setTitleScore("释链积分:")
                        .setPutNum("使用积分:").setPayText("兑换区块链:");
                scoreExchangeDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Built once in initData and reused by every press of the calendar icon. This fragment is its
     * range listener.
     */
    private void initDatePicker() {
        datePicker = new DatePickerFragment.DatePickerBuilder()
                .setType(DatePickerType.YEAR_MONTH_DAY)
                .setListener(this)
                .build();
    }

    @Override
    public void onDateRangeSelected(DatePickerFragment datePicker, long startDate, long endDate) {
        // Equal timestamps pass, so a single-day range is accepted. A rejected range leaves
        // startTime and endTime as they were.
        if (startDate <= endDate) {
            startTime = formatDate(startDate);
            endTime = formatDate(endDate);
            showLoadingDialog();
            pageNum = 1;
            requestChainList();
        } else {
            ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
        }
    }

    /**
     * Opens a year-month-day wheel preset to the date already in the field, or to today when the
     * field is empty. A pick is checked only when the other bound is already committed. With only
     * a start set, a new end is passed with the start to StringUtils.isStartNotAfterEnd, and a
     * false result shows a toast and changes nothing. With no bounds set, the first pick is taken
     * as is. An accepted pick writes both copies, commits the Date and the string for its side,
     * and reloads page 1.
     */
    private void showDatePicker(final TextView view, final TextView otherView, final int position) {
        //系统当前时间
        Calendar endCalendar = Calendar.getInstance();
        //起始时间
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1950, 0, 1);
        endCalendar.setTime(new Date());
        Calendar initDate = Calendar.getInstance();
        if (TextUtils.isEmpty(view.getText())) {
            initDate.setTime(new Date());
        } else {
            // A parse failure leaves initDate at the current time set by Calendar.getInstance.
            try {
                initDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(view.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                pickedStartDate = startDate;
                pickedEndDate = endDate;
                if (position == 0) {
                    pickedStartDate = date;
                } else {
                    pickedEndDate = date;
                }
                // Both bounds present means there is something to compare. Otherwise the pick is
                // accepted unchecked in the else branch.
                if (pickedStartDate != null && pickedEndDate != null) {
                    if (StringUtils.isStartNotAfterEnd(pickedStartDate, pickedEndDate)) {
                        view.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        otherView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (position == 0) {
                            startDate = pickedStartDate;
                            startTime = view.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            requestChainList();
                        } else {
                            endDate = pickedEndDate;
                            endTime = view.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            requestChainList();
                        }
                    } else {
                        ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
                    }
                } else {
                    view.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    otherView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (position == 0) {
                        startDate = date;
                        startTime = view.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        requestChainList();
                    } else {
                        endDate = date;
                        endTime = view.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        requestChainList();
                    }

                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.setDate(initDate);
        pvTime.show();
    }

    /**
     * Null or empty input shows a prompt toast and returns false. Unparseable text returns false
     * without a toast. With tag score2nxe, the parsed value must be at least 100: "100" passes,
     * while "99.5" shows the minimum toast and fails. Tag nxe2score accepts any parseable number.
     * Any other tag shows the minimum toast and fails.
     */
    private boolean validateExchangeAmount(String amount, String tag) {
        if (amount != null && amount.length() > 0) {
            try {
                double value = Double.parseDouble(amount);
                if ("nxe2score".equals(tag)) {
                    return true;
                } else if ("score2nxe".equals(tag) && value >= 100) {
                    return true;
                } else {
                    ToastUtils.showShortText(getContext(), "至少使用100释链积分");
                }
            } catch (NumberFormatException exception) {
                return false;
            }
        } else {
            ToastUtils.showShortText(getContext(), "请输入兑换积分");
        }
        return false;
    }

    /**
     * Converts a millisecond timestamp to yyyy-MM-dd in the device's default time zone.
     */
    public String formatDate(long date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(date));
    }

    private class ExchangeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            if ("200".equals(code) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "兑换成功");
                        nxeExchangeDialog.dismiss();
                        showLoadingDialog();
                        requestReleaseIntegral();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (pendingView != null) {
                        pendingView.setClickable(true);
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    /**
     * Receives the reply to requestExchange. Success acts only for code 200 while an activity is
     * attached. A successful exchange changes the balance, the totals and the log, so the dialog
     * is closed and all three are reloaded, with the list from page 1.
     */
    private class ScoreExchangeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            if ("200".equals(code) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "兑换成功");
                        scoreExchangeDialog.dismiss();
                        // A successful exchange changes the totals, the balance the dialog shows
                        // and the log, so all are reloaded, the list from page 1.
                        showLoadingDialog();
                        requestChainRelease();
                        requestReleaseIntegral();
                        pageNum = 1;
                        requestChainList();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (pendingView != null) {
                        pendingView.setClickable(true);
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    private class RefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            springAttentionView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springAttentionView.onFinishFreshAndLoad();
                    if (chainListBean != null) {
                        if (chainListBean.isHasNextPage()) {
                            showLoadingDialog();
                            requestChainList();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(),"没有更多了！");
                        }
                    }else{
                        springAttentionView.onFinishFreshAndLoad();
                        requestChainRelease();
                        requestReleaseIntegral();
                        requestChainList();
                        resetListState();
                    }
                }
            });
        }
    }

    private class ScrollListener implements ObServableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObServableScrollView scrollView, final int x, final int y, int oldx, final int oldy) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contentBottom = llContent1.getBottom();
                    llContent2.setVisibility(View.GONE);
                    if (rlFmPop1.getVisibility() == View.VISIBLE) {
                        rlFmPop1.setVisibility(View.GONE);
                        rlFmPop.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Stores the rates and the released balance without touching any view, so on success it does
     * not hide the loading dialog either. An empty body keeps the previous bean.
     */
    private class ChainReleaseCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                chainReleaseBean = gson.fromJson(data, ChainReleaseBean.class);
            }
        }

        @Override
        public void onResult2(String code, String message) {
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

    private class ReleaseIntegralCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            // Parses before posting. The null check on a bound view covers replies that arrive
            // after onDestroyView has unbound the fields. Each figure goes through
            // MoneyFormatUtils.formatAmount.
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                releaseIntegralBean = gson.fromJson(data, ReleaseIntegralBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (tvYfbaoBao == null) return;
                        tvYfbaoBao.setText(MoneyFormatUtils.formatAmount(String.valueOf(releaseIntegralBean.getNum())));
                        exchangeNum.setText(MoneyFormatUtils.formatAmount(String.valueOf(releaseIntegralBean.getExchangeNum())));
                        grandTotalNum.setText(MoneyFormatUtils.formatAmount(String.valueOf(releaseIntegralBean.getGrandTotalNum())));
                        todayAddNum.setText(MoneyFormatUtils.formatAmount(String.valueOf(releaseIntegralBean.getTodayAddNum())));
                        yesterdayAddNum.setText(MoneyFormatUtils.formatAmount(String.valueOf(releaseIntegralBean.getYesterdayAddNum())));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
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

    private class TitleListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        titleList = JsonUtils.parseList(data, FMTitleBean.class);
                        incomeTypeAdapter.setItems(titleList);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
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

    private void resetListState() {

    }

    /**
     * Applies list replies. Each instance belongs to one request, and only the instance currently
     * held in chainListCallback may change the list or pageNum.
     */
    private class ChainListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // Parsing happens before posting, and dataLoaded is cleared here even for a reply
                // that later proves stale.
                final YFChainListBean bean = gson.fromJson(data, YFChainListBean.class);
                dataLoaded = false;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // requestChainList replaces chainListCallback for every request, so a
                        // reply to an older request finds a different instance and is dropped
                        // before it touches the list or pageNum. For example, page 2 is loading
                        // when the user picks a new type. The type change sends page 1 with a new
                        // callback, and the late page 2 reply is discarded instead of being
                        // appended to the new result.
                        if (ChainListCallback.this != chainListCallback) {
                            return;
                        }
                        chainListBean = bean;
                        hideLoadingDialog();
                        if (noDataLay == null) return;
                        noDataLay.setVisibility(View.INVISIBLE);
                        // The three filter options are rebuilt on every applied reply. Their keys
                        // 0, 1 and 2 are the values incomeType sends.
                        FMTitleBean allIncome = new FMTitleBean();
                        allIncome.valueKey = "0";
                        allIncome.name = "全部";
                        FMTitleBean pickFriend = new FMTitleBean();
                        pickFriend.valueKey = "1";
                        pickFriend.name = "释链积分转入";
                        FMTitleBean findFriend = new FMTitleBean();
                        findFriend.valueKey = "2";
                        findFriend.name = "释链积分转出";
                        titleList = new ArrayList<>();
                        titleList.add(allIncome);
                        titleList.add(pickFriend);
                        titleList.add(findFriend);
                        incomeTypeAdapter.setItems(titleList);
                        // Page 1 replaces the adapter's data, creating the adapter the first time,
                        // and sets the empty-state view. Later pages are appended to what is
                        // shown.
                        if (pageNum == 1) {
                            if (accountDetailAdapter == null) {
                                accountDetailAdapter = new ChainScoreAdapter(getActivity(), ervYfbaoAccountDetail, chainListBean);
                                ervYfbaoAccountDetail.setAdapter(accountDetailAdapter);
                            } else {
                                accountDetailAdapter.setData(chainListBean);
                            }
                            if (chainListBean.getList().size() == 0) {
                                noDataTxt.setText("没有相关数据");
                                noDataLay.setVisibility(View.VISIBLE);
                            } else {
                                noDataLay.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            accountDetailAdapter.appendData(chainListBean);
                        }
                        pageNum = pageNum + 1;
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (springAttentionView == null) return;
                    dataLoaded = false;
                    springAttentionView.onFinishFreshAndLoad();
                    if ("网络错误".equals(message) || "网络异常".equals(message)) {
                        noDataTxt.setText("无网络连接");
                        noDataLay.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortText(getContext(), message);
                    }
                }
            });
        }
    }

    /**
     * Copies the current filter fields into moneyRequestBean and sends them as JSON. Callers set
     * pageNum first: 1 for a new query, or the unchanged value for load-more.
     */
    private void requestChainList() {
        moneyRequestBean.endTime = endTime;
        moneyRequestBean.startTime = startTime;
        moneyRequestBean.incomeType = incomeType;
        moneyRequestBean.pageNum = String.valueOf(pageNum);
        String listParams = new Gson().toJson(moneyRequestBean);
        // Each request gets its own callback; only the latest one's reply is applied.
        chainListCallback = new ChainListCallback();
        ApiEndpoints.listLogRelease(listParams, chainListCallback);
    }

    /**
     * Sends the rates from the last chainReleaseBean reply together with the amount string as
     * typed. The reply goes to ScoreExchangeCallback.
     */
    private void requestExchange(String amount) {
        chainRequestBean.setExchangeChainRate(chainReleaseBean.getExchangeChainRate());
        chainRequestBean.setIntegralNum(amount);
        chainRequestBean.setYsChainRate(chainReleaseBean.getYsChainRate());
        String params = new Gson().toJson(chainRequestBean);
        ApiEndpoints.convertIntegralToNxe(params, exchangeCallback);
    }
}
