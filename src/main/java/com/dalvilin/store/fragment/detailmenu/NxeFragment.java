/*
 * Drives a chain-asset account screen. It shows header balances and exchange rates, a price chart
 * over a chosen period, and a paged transaction log filtered by date range and type, and it opens
 * the recharge, withdraw and exchange flows. Each load method posts a request through ApiEndpoints
 * with a callback, and the callbacks apply the reply on the UI thread through runOnUiThread,
 * filling views and hiding the loading dialog. The date pickers, the type list, the pull-to-load
 * listener and the list callback all share the paging state (pageNum, yfChainListBean) and the
 * filter state (beginTimeText, endTimeText, incomeType). initData builds the button arrays,
 * adapters, listeners and date picker that every handler relies on, and firstLoad keeps
 * setUserVisibleHint from loading before that has happened.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dalvilin.store.activity.AccountListActivity;
import com.dalvilin.store.activity.ExtractNxeActivity;
import com.dalvilin.store.activity.RechargeCodeActivity;
import com.dalvilin.store.adapter.FmIncomeAdapter;
import com.dalvilin.store.adapter.MoneyDetailAdapter;
import com.dalvilin.store.adapter.MoneyDetailAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ChainReleaseBean;
import com.dalvilin.store.bean.ChainRequestBean;
import com.dalvilin.store.bean.FMTitleBean;
import com.dalvilin.store.bean.MoneyRequestBean;
import com.dalvilin.store.bean.NxeInfosBean;
import com.dalvilin.store.bean.NxeListBean;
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
import com.dalvilin.store.widget.fundView.FundDataItem;
import com.dalvilin.store.widget.fundView.FundView;

import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

public class NxeFragment extends MvpFragment implements DatePickerRangeListener{
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    /**
     * Made visible when the first page of the log is empty or when a list request fails with one
     * of the two network hints, and made invisible whenever a list reply is applied.
     */
    @BindView(R.id.no_data_lay)
    LinearLayout noDataLay;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    /**
     * Opens RechargeCodeActivity, the same target as tv_yfmoney_recharge.
     */
    @BindView(R.id.tv_yfchain_deposit)
    TextView tvYfchainDeposit;
    /**
     * Pull container around the page. The footer installed in initData shows its "more" text only
     * while yfChainListBean reports another page.
     */
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    /**
     * Type popup that belongs to the second, sticky header copy. ScrollListener moves an open
     * popup between this view and rlFmPop as the sticky header appears or disappears.
     */
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    /**
     * Mirror of tvIncomeType. The type item click listener sets both labels to the same name.
     */
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;
    /**
     * Mirror of tvFmBeginTime. showDatePicker writes the picked date into whichever of the pair
     * was tapped and into its twin.
     */
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;
    /**
     * The callbacks below are created once in the constructor and passed to every request of their
     * kind.
     */
    private NxeFragment.ChainReleaseCallback chainReleaseCallback;
    private NxeFragment.NxeInfoCallback nxeInfoCallback;
    private FMTitleCallback titleCallback;
    /**
     * Replaced on every loadIncomeList call. Each YFChainListCallback compares itself with this
     * field before applying its reply, so only the newest request's reply changes the list.
     */
    private YFChainListCallback incomeListCallback;
    private NxeFragment.NxeListCallback nxeListCallback;
    private Score2NxeCallback score2NxeCallback;
    private Nxe2ScoreCallback nxe2ScoreCallback;

    /**
     * The last list page that was applied. Its hasNextPage flag drives the footer text and decides
     * whether onLoadmore asks for another page.
     */
    private YFChainListBean yfChainListBean;
    /**
     * Rates and chain balance from loadChainRelease. The exchange dialog and exchangeChain read
     * it, so until the first reply arrives they see the empty bean made in the constructor.
     */
    private ChainReleaseBean chainReleaseBean;
    /**
     * Header figures from loadNxeInfos. Its num value is also passed to ExtractNxeActivity when
     * the withdraw button is tapped.
     */
    private NxeInfosBean nxeInfosBean;
    /**
     * The page number the next list request will ask for, where 1 means replace the list. Example:
     * resetData sets 1, the reply fills the adapter and raises it to 2, and pull-to-load then
     * requests page 2, appends it and raises it to 3.
     */
    private int pageNum;

    /**
     * A single request bean reused for every log request; loadIncomeList overwrites all four of
     * its fields before each send.
     */
    private MoneyRequestBean incomeRequest;
    /**
     * Reused request bean for the price chart; loadFundChart sets its start and end dates before
     * each send.
     */
    private MoneyRequestBean fundRequest;

    private NxeListBean nxeListBean;

    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    /**
     * Expandable list that holds incomeDetailAdapter, which is created by the first page-1 reply.
     */
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;
    /**
     * Its bottom edge is the scroll offset at which ScrollListener shows llContent2.
     */
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    /**
     * Sticky copy of the filter header. It is visible only while the scroll offset is at or past
     * the bottom of llContent1.
     */
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    /**
     * This list and rlvFmIncomelist1 share titleAdapter, so both popups show the same type items
     * and report clicks to the same listener.
     */
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    /**
     * The type items titleAdapter currently shows. The click listener indexes it by adapter
     * position, so it must always be replaced together with titleAdapter.setItems.
     */
    private List<FMTitleBean> titleList;
    @BindView(R.id.choose_time_txt)
    TextView chooseTimeTxt;
    @BindView(R.id.choose_time_lay)
    LinearLayout chooseTimeLay;
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_amout)
    TextView tvYfbaoAmout;
    /**
     * Created on the first tap of choose_time_lay and then reused, toggling between shown and
     * dismissed.
     */
    private PopupWindow timePopup;
    /**
     * Price chart. setupFundView sets its paints, and NxeListCallback replaces its data on each
     * chart reply.
     */
    @BindView(R.id.af_fv_fundview)
    FundView afFvFundview;
    @BindView(R.id.tv_yfmoney_recharge)
    TextView tvYfmoneyRecharge;
    @BindView(R.id.tv_yfmoney_deposit)
    TextView tvYfmoneyDeposit;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;

    @BindView(R.id.tv_yfmoney_pay)
    TextView tvYfmoneyPay;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;


    @BindView(R.id.tv_yfmoney_payout)
    TextView tvYfmoneyPayout;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfmoney_account)
    TextView tvYfmoneyAccount;

    private MoneyDetailAdapter moneyDetailAdapter;

    @BindView(R.id.chain_value_ur)
    TextView chainValueUr;
    @BindView(R.id.value_usd)
    TextView valueUsd;
    @BindView(R.id.value_rmb)
    TextView valueRmb;
    @BindView(R.id.usd_value_rmb)
    TextView usdValueRmb;
    /**
     * The five period buttons are in the same order as monthIds, and the nxe_*1 buttons below
     * follow the same order, so index i names the same period in all four arrays.
     */
    @BindView(R.id.nxe_one_month)
    RadioButton nxeOneMonth;
    @BindView(R.id.nxe_three_month)
    RadioButton nxeThreeMonth;
    @BindView(R.id.nxe_six_month)
    RadioButton nxeSixMonth;
    @BindView(R.id.nxe_one_year)
    RadioButton nxeOneYear;
    @BindView(R.id.nxe_three_year)
    RadioButton nxeThreeYear;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.exchanged_num)
    TextView exchangedNum;
    @BindView(R.id.chain_rate)
    TextView chainRate;
    @BindView(R.id.nxe_innum)
    TextView nxeInnum;
    @BindView(R.id.nxe_outnum)
    TextView nxeOutnum;
    @BindView(R.id.grand_total_num)
    TextView grandTotalNum;
    /**
     * Opens the range DatePickerFragment; its result arrives in onDateRangeSelected.
     */
    @BindView(R.id.nxe_choose_time)
    ImageView nxeChooseTime;

    // 第二个

    @BindView(R.id.nxe_one_month1)
    RadioButton nxeOneMonth1;
    @BindView(R.id.nxe_three_month1)
    RadioButton nxeThreeMonth1;
    @BindView(R.id.nxe_six_month1)
    RadioButton nxeSixMonth1;
    @BindView(R.id.nxe_one_year1)
    RadioButton nxeOneYear1;
    @BindView(R.id.nxe_three_year1)
    RadioButton nxeThreeYear1;
    @BindView(R.id.radio_group1)
    RadioGroup radioGroup1;
    @BindView(R.id.nxe_choose_time1)
    ImageView nxeChooseTime1;

    /**
     * Start date sent with log requests, in the form yyyy-MM-dd. It stays an empty string until a
     * date is picked.
     */
    private String beginTimeText;
    /**
     * Begin date chosen in showDatePicker, kept so a later end pick can be checked against it.
     * onDateRangeSelected does not change it.
     */
    private Date beginDate;
    private String endTimeText;
    private Date endDate;
    /**
     * Scratch copies used only inside onTimeSelect to test a candidate date against the other
     * stored side before anything is committed.
     */
    private Date pickedBeginDate;
    private Date pickedEndDate;
    /**
     * Range picker built once in initData and shown again on each tap of either choose-time icon.
     */
    private DatePickerFragment datePicker;
    /**
     * valueKey of the chosen type, sent as incomeType. It starts at "0", the key of the first of
     * the three fixed entries that the list callback builds.
     */
    private String incomeType;
    private FmIncomeAdapter titleAdapter;
    private MoneyDetailAdapter2 incomeDetailAdapter;
    /**
     * Recomputed on every scroll event, because the layout above can change height once data
     * arrives.
     */
    private int llContent1Bottom;
    private ScrollListener scrollListener;
    private ChainRequestBean exchangeRequest;
    /**
     * Left null until initData runs, because the bound RadioButtons exist only after onCreateView;
     * the id arrays are filled earlier, in the constructor.
     */
    private RadioButton[] monthButtons;
    private int[] monthIds;
    private RadioButton[] monthButtons1;
    private int[] monthIds1;
    /**
     * End date for every chart load. It is set once in initData, so it stays the date on which the
     * view was set up.
     */
    private String todayText;

    /**
     * initData 执行前为 true
     */
    private boolean firstLoad;

    /**
     * Built fresh on each tap of tv_yfmoney_pay. Nxe2ScoreCallback dismisses the instance stored
     * here after a successful exchange.
     */
    private ChainExchangeDialog nxe2ScoreDialog;
    private ChainExchangeDialog score2NxeDialog;

    /**
     * The dialog's confirm view, disabled while an exchange request is in flight. The failure
     * callback re-enables it, and on success the dialog is dismissed instead.
     */
    private TextView clickedView;

    /**
     * Stores the rates bean for later exchange use. On success it changes no view and only hides
     * the loading dialog.
     */
    private class ChainReleaseCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            // When data is empty or the fragment has no activity, nothing runs, so the loading
            // dialog is not hidden by this path.
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // Parsed on the callback thread and assigned straight to the field; the bean is
                // read later on the UI thread by the dialog and by exchangeChain.
                chainReleaseBean = gson.fromJson(data, ChainReleaseBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), hint);
                }
            });
        }
    }

    /**
     * Fills every header figure and sets the enabled state of the recharge and withdraw buttons
     * from one NxeInfosBean reply.
     */
    private class NxeInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                nxeInfosBean = gson.fromJson(data, NxeInfosBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Each amount is a string that is parsed with Double.parseDouble, so every
                        // getter must return a numeric string or the runnable throws. Amounts are
                        // formatted with precision argument 4, and fiat values and rates with 2.
                        tvYfbaoBao.setText(MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getNum()), 4));
                        exchangedNum.setText(MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getExchangedNum()), 4));
                        nxeInnum.setText(MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getInNum()), 4));
                        nxeOutnum.setText(MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getOutNum()), 4));
                        grandTotalNum.setText(MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getGrandTotalNum()),4));
                        chainRate.setText("持链补贴总池:"+MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getTotalBonusAmount()), 4));
                        valueUsd.setText("$ " + MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getValueOfUSD()), 2));
                        valueRmb.setText("¥ " + MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getValueOfRMB()), 2));
                        chainValueUr.setText("1NXE  ≈  $ " + MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getChainUSDExchangeRate()), 2) +
                                "  ≈  ¥ " + MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getChainRMBExchangeRate()), 2));
                        usdValueRmb.setText("$ 1  ≈  ¥ " + MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getUsdRMBExchangeRate()), 2));
                        // An inFlag of 0 disables recharge and swaps in the alternate drawable;
                        // any other value enables it. outFlag below does the same for withdraw.
                        if (nxeInfosBean.getInFlag() == 0) {
                            tvYfmoneyRecharge.setBackgroundResource(R.drawable.nxe_unrecharge_icon);
                            tvYfmoneyRecharge.setEnabled(false);
                        } else {
                            tvYfmoneyRecharge.setBackgroundResource(R.drawable.nxe_recharge_icon);
                            tvYfmoneyRecharge.setEnabled(true);
                        }
                        if (nxeInfosBean.getOutFlag() == 0) {
                            tvYfmoneyPayout.setBackgroundResource(R.drawable.nxe_unpayout_icon);
                            tvYfmoneyPayout.setEnabled(false);
                        } else {
                            tvYfmoneyPayout.setBackgroundResource(R.drawable.nxe_payout_icon);
                            tvYfmoneyPayout.setEnabled(true);
                        }

                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), hint);
                }
            });
        }
    }

    /**
     * Turns the price list reply into chart points. Unlike ChainReleaseCallback, it parses on the
     * UI thread inside the runnable.
     */
    private  class NxeListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        List<NxeListBean> list = JsonUtils.parseList(data, NxeListBean.class);

                        ArrayList<FundDataItem> fundList = new ArrayList<>();
                        FundDataItem item = null;
                        for(NxeListBean bean : list) {
                            // Each bean becomes one FundDataItem of date, gains and price, with
                            // gains rounded by String.format("%.2f"); for example "3.14159"
                            // becomes "3.14". The decimal separator follows the default locale.
                            item = new FundDataItem(bean.getDate(), String.format("%.2f", Double.parseDouble(bean.getGains())), bean.getPrice());
                            fundList.add(item);
                        }
                        // Replaces the chart's whole data list, so a shorter period removes older
                        // points instead of keeping them.
                        afFvFundview.setDataList(fundList);

                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), hint);
                }
            });
        }
    }

    private class FMTitleCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        titleList = JsonUtils.parseList(data, FMTitleBean.class);
                        titleAdapter.setItems(titleList);

                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), hint);
                }
            });
        }
    }

    /**
     * Applies a log page. It rebuilds the type list, creates, replaces or appends the adapter data
     * according to pageNum, and shows the no-data layout for an empty first page.
     */
    private class YFChainListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // Parsed on the callback thread before posting, and kept only if this is the
                // latest list request's reply. The footer and the refresh listener read the field
                // to decide whether another page exists.
                final YFChainListBean bean = gson.fromJson(data, YFChainListBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread. A reply whose request has been superseded by a
                        // newer loadIncomeList call returns here, before it touches
                        // yfChainListBean or pageNum.
                        if (YFChainListCallback.this != incomeListCallback) {
                            return;
                        }
                        yfChainListBean = bean;
                        hideLoadingDialog();
                        noDataLay.setVisibility(View.INVISIBLE);
                        // The type list is rebuilt with keys "0", "1" and "2" on every applied
                        // reply. These are the only incomeType values the click listener can pick,
                        // and the first matches the constructor default.
                        FMTitleBean titleBean1 = new FMTitleBean();
                        titleBean1.valueKey = "0";
                        titleBean1.name = "全部";
                        FMTitleBean titleBean2 = new FMTitleBean();
                        titleBean2.valueKey = "1";
                        titleBean2.name = "区块链转入";
                        FMTitleBean titleBean3 = new FMTitleBean();
                        titleBean3.valueKey = "2";
                        titleBean3.name = "区块链转出";
                        titleList = new ArrayList<>();
                        titleList.add(titleBean1);
                        titleList.add(titleBean2);
                        titleList.add(titleBean3);
                        titleAdapter.setItems(titleList);

                        // Paging rule: page 1 creates or replaces the adapter data, and later
                        // pages append. pageNum goes up after every successful response to the
                        // latest request, so the next request asks for the following page.
                        if (pageNum == 1) {
                            if (incomeDetailAdapter == null) {
                                incomeDetailAdapter = new MoneyDetailAdapter2(getActivity(), ervYfbaoAccountDetail, yfChainListBean);
                                ervYfbaoAccountDetail.setAdapter(incomeDetailAdapter);
                            } else {
                                incomeDetailAdapter.replaceData(yfChainListBean);
                            }
                            // An empty first page shows the no-data text, and any non-empty one
                            // hides the layout.
                            if (yfChainListBean.getList().size() == 0) {
                                noDataTxt.setText("没有相关数据");
                                noDataLay.setVisibility(View.VISIBLE);
                            } else {
                                noDataLay.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Only pages after the first reach here, and they append to the
                            // adapter. The adapter already exists because a page-1 reply must have
                            // run first after any reset.
                            incomeDetailAdapter.appendData(yfChainListBean);
                        }
                        pageNum++;
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    springAttentionView.onFinishFreshAndLoad();
                    if ("网络错误".equals(hint) || "网络异常".equals(hint)) {
                        noDataTxt.setText("无网络连接");
                        noDataLay.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortText(getContext(), hint);
                    }
                }
            });
        }
    }

    private class Score2NxeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            if ("200".equals(status)&&getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "兑换成功");
                        score2NxeDialog.dismiss();
                        showLoadingDialog();
                        loadChainRelease();
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (clickedView != null) {
                        clickedView.setClickable(true);
                    }
                    ToastUtils.showShortText(getContext(), hint);
                }
            });
        }
    }

    /**
     * Success means status "200": the dialog is dismissed, then the header and rates reload so the
     * new balances show. Any other status is ignored by this method.
     */
    private class Nxe2ScoreCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String hint, final String data) {
            if ("200".equals(status)&&getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "兑换成功");
                        nxe2ScoreDialog.dismiss();
                        showLoadingDialog();
                        loadNxeInfos();
                        loadChainRelease();
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String hint) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Re-enables the confirm view disabled in the dialog listener, so the user can
                    // correct the value and try again.
                    if (clickedView != null) {
                        clickedView.setClickable(true);
                    }
                    ToastUtils.showShortText(getContext(), hint);
                }
            });
        }
    }

    /**
     * Pull-refresh listener. The second method loads the next page when another page exists,
     * toasts when none is left, and reloads the header data when the list bean is null.
     */
    private class SpringRefreshListener implements SpringView.OnFreshListener {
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
                    if (yfChainListBean != null) {
                        if (yfChainListBean.isHasNextPage()) {
                            showLoadingDialog();
                            // loadIncomeList sends the current pageNum, which the last applied
                            // reply has already moved to the following page.
                            loadIncomeList();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有更多了！");
                        }
                    } else {
                        springAttentionView.onFinishFreshAndLoad();
                        loadNxeInfos();
                        loadChainRelease();
                        // With no list bean, the header, the rates and page 1 of the log are all
                        // requested again.
                        resetData();
                    }
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_nxe;
    }

    /**
     * The callbacks are made once and reused for every request, except the list callback, which
     * loadIncomeList makes anew for each request. The month id arrays are filled
     * here; the matching button arrays wait until initData.
     */
    public NxeFragment() {
        chainReleaseCallback = new ChainReleaseCallback();
        nxeInfoCallback = new NxeInfoCallback();
        titleCallback = new FMTitleCallback();
        incomeListCallback = new YFChainListCallback();
        nxeListCallback = new NxeListCallback();
        score2NxeCallback = new Score2NxeCallback();
        nxe2ScoreCallback = new Nxe2ScoreCallback();
        // Beans start as empty objects, so reads made before the first reply find an object rather
        // than null.
        yfChainListBean = new YFChainListBean();
        chainReleaseBean = new ChainReleaseBean();
        nxeInfosBean = new NxeInfosBean();
        pageNum = 1;
        incomeRequest = new MoneyRequestBean();
        fundRequest = new MoneyRequestBean();
        nxeListBean = new NxeListBean();
        beginTimeText = "";
        beginDate = null;
        endTimeText = "";
        endDate = null;
        pickedBeginDate = null;
        pickedEndDate = null;
        // Matches the "0" key of the first fixed type entry, so the first request asks for all
        // types.
        incomeType = "0";
        scrollListener = new ScrollListener();
        exchangeRequest = new ChainRequestBean();
        monthIds = new int[]{
                R.id.nxe_one_month,
                R.id.nxe_three_month,
                R.id.nxe_six_month,
                R.id.nxe_one_year,
                R.id.nxe_three_year,
        };
        monthIds1 = new int[]{
                R.id.nxe_one_month1,
                R.id.nxe_three_month1,
                R.id.nxe_six_month1,
                R.id.nxe_one_year1,
                R.id.nxe_three_year1,
        };
        todayText = "";
        // Stays true until initData, so setUserVisibleHint does not load while the views are
        // unbound.
        firstLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !firstLoad) {
            showLoadingDialog();
            loadNxeInfos();
            loadChainRelease();
        }
    }

    @Override
    protected void initData() {
        firstLoad = false;

        showLoadingDialog();
        // A fixed locale keeps the date text in the same yyyy-MM-dd digits whatever the device
        // locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        todayText = dateFormat.format(date);
        initDatePicker();
        monthButtons = new RadioButton[]{
                nxeOneMonth,
                nxeThreeMonth,
                nxeSixMonth,
                nxeOneYear,
                nxeThreeYear,
        };
        monthButtons1 = new RadioButton[]{
                nxeOneMonth1,
                nxeThreeMonth1,
                nxeSixMonth1,
                nxeOneYear1,
                nxeThreeYear1,
        };
        // The footer text tracks paging. It shows the release prompt while dragging and the
        // more-data text only when another page exists, and it hides the title otherwise.
        springAttentionView.setFooter(
                new DefaultFooterView(getContext()) {
                    @Override
                    public void onLimitDes(View rootView, boolean pullToRefresh) {
                        super.onLimitDes(rootView, pullToRefresh);
                        try {
                            if (pullToRefresh) {//上拉但尚未松手
                                getTitleView().setVisibility(View.VISIBLE);
                                getTitleView().setText("松开载入更多");
                            } else {
                                // Read again at the end of each drag, so the text reflects the
                                // latest applied page.
                                if (yfChainListBean != null && yfChainListBean.isHasNextPage()) {
                                    getTitleView().setVisibility(View.VISIBLE);
                                    getTitleView().setText("查看更多");
                                } else {
                                    getTitleView().setVisibility(View.INVISIBLE);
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
                            if (yfChainListBean != null && yfChainListBean.isHasNextPage()) {
                                getTitleView().setVisibility(View.VISIBLE);
                                getTitleView().setText("查看更多");
                            } else {
                                getTitleView().setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        springAttentionView.setListener(new SpringRefreshListener());
        scrollview.setScrollViewListener(scrollListener);
        titleAdapter = new FmIncomeAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(titleAdapter);
        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist1.setAdapter(titleAdapter);
        ervYfbaoAccountDetail.setFocusable(false);
        // Choosing a type resets paging to page 1, updates both labels and reloads the list. It also
        // hides whichever type popup is open.
        titleAdapter.setOnItemClickListener(new FmIncomeAdapter.FmIncomeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pageNum = 1;
                // position indexes titleList. That is valid because both list-producing callbacks
                // assign titleList and call setItems together.
                incomeType = titleList.get(position).valueKey;
                tvIncomeType.setText(titleList.get(position).name);
                tvIncomeType1.setText(titleList.get(position).name);
                showLoadingDialog();
                loadIncomeList();
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
            }
        });
        // Colours both groups' buttons to match, so the two headers look the same, although only
        // this group's checked state changes. Example: checking nxe_three_month paints index 1
        // white in both arrays, paints the rest rgb(154,137,238), and loads the chart from three
        // months back to todayText.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                for (int i = 0; i < monthIds.length; i++) {
                    if (monthIds[i] == checkedId) {
                        monthButtons[i].setTextColor(Color.WHITE);
                        monthButtons1[i].setTextColor(Color.WHITE);
                    } else {
                        monthButtons[i].setTextColor(Color.rgb(154,137,238));
                        monthButtons1[i].setTextColor(Color.rgb(154,137,238));
                    }
                }

                switch (checkedId) {
                    case R.id.nxe_one_month:
                        loadFundChart(getDateBeforeMonths(-1), todayText);
                        break;
                    case R.id.nxe_three_month:
                        loadFundChart(getDateBeforeMonths(-3), todayText);
                        break;
                    case R.id.nxe_six_month:
                        loadFundChart(getDateBeforeMonths(-6), todayText);
                        break;
                    case R.id.nxe_one_year:
                        loadFundChart(getDateBeforeMonths(-12), todayText);
                        break;
                    case R.id.nxe_three_year:
                        loadFundChart(getDateBeforeMonths(-36), todayText);
                        break;
                }
            }
        });
        // Mirror of the listener above for the sticky header's group, using monthIds1 to find the
        // index and colouring both arrays.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                for (int i = 0; i < monthIds1.length; i++) {
                    if (monthIds1[i] == checkedId) {
                        monthButtons[i].setTextColor(Color.WHITE);
                        monthButtons1[i].setTextColor(Color.WHITE);
                    } else {
                        monthButtons[i].setTextColor(Color.rgb(154,137,238));
                        monthButtons1[i].setTextColor(Color.rgb(154,137,238));
                    }
                }

                switch (checkedId) {
                    case R.id.nxe_one_month1:
                        loadFundChart(getDateBeforeMonths(-1), todayText);
                        break;
                    case R.id.nxe_three_month1:
                        loadFundChart(getDateBeforeMonths(-3), todayText);
                        break;
                    case R.id.nxe_six_month1:
                        loadFundChart(getDateBeforeMonths(-6), todayText);
                        break;
                    case R.id.nxe_one_year1:
                        loadFundChart(getDateBeforeMonths(-12), todayText);
                        break;
                    case R.id.nxe_three_year1:
                        loadFundChart(getDateBeforeMonths(-36), todayText);
                        break;
                }
            }
        });
        setupFundView();

        // The first load asks for the header, the rates and page 1 of the log, and then a
        // one-month chart, which matches nxeOneMonth.
        loadNxeInfos();
        loadChainRelease();
        resetData();
        loadFundChart(getDateBeforeMonths(-1), todayText);
    }

    /**
     * Adds the argument, in months, to the current date; callers pass negative values to go back.
     * When the target month is shorter, Calendar.add clamps the day to that month's last day. This
     * formatter uses the default locale, unlike the Locale.CHINA ones.
     */
    private String getDateBeforeMonths(int months) {
        //当前日期
        Date dt = new Date();
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTime(dt);
        rightNow.add(Calendar.MONTH, months);
        Date dt1 = rightNow.getTime();
        String reStr = new SimpleDateFormat("yyyy-MM-dd").format(dt1);
        return reStr;
    }

    private void setupFundView() {
        afFvFundview.getBrokenPaint().setColor(Color.argb(0, 255, 0, 0));
        afFvFundview.getInnerXPaint().setStrokeWidth(1);
        afFvFundview.getBrokenPaint().setStrokeWidth(2);
        afFvFundview.getLongPressPaint().setStrokeWidth(2);
        afFvFundview.getLongPressPaint().setColor(Color.rgb(235,102,103));
    }

    @Subscribe
    public void onEvent(String str) {
        if ("refreshfinancialmanager".equals(str)) {
            loadNxeInfos();
            loadChainRelease();
        }
    }


    /**
     * Both arguments are yyyy-MM-dd strings. Gson serialises the whole reused fundRequest, so any
     * other field it holds goes with the request too.
     */
    private void loadFundChart(String startTime, String endTime) {
        fundRequest.endTime = endTime;
        fundRequest.startTime = startTime;
        ApiEndpoints.listNxePrice(new Gson().toJson(fundRequest), nxeListCallback);
    }

    private void loadChainRelease() {
        // Sends an empty form body; the request carries no parameters of its own.
        ApiEndpoints.viewExchangeChainIntegral(new FormBody.Builder().build(), this.chainReleaseCallback);
    }

    private void loadNxeInfos() {
        ApiEndpoints.viewChainIntegralNxe(new FormBody.Builder().build(), this.nxeInfoCallback);
    }

    private void loadIncomeList() {
        // Copies the current filters into the reused request. An empty begin or end text is sent
        // as an empty string.
        incomeRequest.endTime = endTimeText;
        incomeRequest.startTime = beginTimeText;
        incomeRequest.incomeType = incomeType;
        incomeRequest.pageNum = String.valueOf(pageNum);
        // Each request gets its own callback; only the latest one's reply is applied.
        incomeListCallback = new YFChainListCallback();
        ApiEndpoints.listLogNxe(new Gson().toJson(incomeRequest), this.incomeListCallback);
    }

    /**
     * Sends the rates from the last chainReleaseBean together with the typed value, so the server
     * receives the rates the dialog displayed.
     */
    private void exchangeChain(String number) {
        exchangeRequest.setExchangeChainRate(chainReleaseBean.getExchangeChainRate());
        exchangeRequest.setIntegralNum(number);
        exchangeRequest.setYsChainRate(chainReleaseBean.getYsChainRate());
        ApiEndpoints.convertNxeToIntegral(new Gson().toJson(exchangeRequest), this.nxe2ScoreCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds after super has inflated the layout, so every @BindView id can be found in the
        // returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are cleared, so views are only available between
        // onCreateView and this call.
        unbinder.unbind();
    }


    @OnClick({R.id.choose_time_lay, R.id.nxe_choose_time, R.id.rl_fm_pop, R.id.tv_fm_begin_time, R.id.tv_fm_end_time, R.id.tv_income_type,
            R.id.nxe_choose_time1, R.id.rl_fm_pop1, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1, R.id.tv_income_type1
            ,R.id.tv_yfmoney_recharge,R.id.tv_yfchain_deposit,R.id.tv_yfmoney_pay,R.id.tv_yfmoney_payout,R.id.tv_yfmoney_account
            ,R.id.rl_fm_money_bao_income,R.id.rl_fm_money_bao_income1,R.id.tv_yfmoney_deposit})
    public void onViewClicked(View view) {
        // Ids listed in @OnClick that have no case below fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.choose_time_lay:
                if (timePopup == null) {
                    timePopup = createTimePopup();
                }
                if (timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    timePopup.showAsDropDown(view, 0, 0);
                }
                break;
            case R.id.nxe_choose_time:
            case R.id.nxe_choose_time1:
                // Both choose-time icons open the same range picker; its result goes to
                // onDateRangeSelected.
                datePicker.show(getFragmentManager(), "year_month_day");
                break;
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
            case R.id.tv_fm_begin_time:
                // The first view is the one tapped, the second is its twin in the other header,
                // and the int selects begin (0) or end (1).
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
            case R.id.tv_income_type:
                // Toggles between VISIBLE and GONE. An INVISIBLE popup is left unchanged.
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
            case R.id.tv_yfchain_deposit:
                startActivity(new Intent(getContext(), RechargeCodeActivity.class));
                break;
            case R.id.tv_yfmoney_recharge:
                startActivity(new Intent(getContext(), RechargeCodeActivity.class));
                break;
            case R.id.tv_yfmoney_pay:
                // Built on every tap from the current chainReleaseBean. The chain balance is
                // parsed as a double, so it must already hold a numeric string.
                nxe2ScoreDialog = new ChainExchangeDialog(getActivity(), getContext(), R.style.Dialog, "nxe2score", new ChainExchangeDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, TextView tvView, boolean isEnter, String value) {
                        if (isEnter) {
                            // The confirm view is disabled only after the value passes validation,
                            // which prevents a second request while one is pending.
                            if (validateExchange(value, "nxe2score")) {
                                clickedView = tvView;
                                tvView.setClickable(false);
                                showLoadingDialog();
                                exchangeChain(value);
                            }
                        }
                    }
                }).setTitle("区块链兑换消费值")
                        .setScore(MoneyFormatUtils.formatDecimal(Double.parseDouble(chainReleaseBean.getYsChainNum()), 4))
                        .setRate(chainReleaseBean.getExchangeChainRate(),chainReleaseBean.getYsChainRate())
                        .setTitleScore("区块链:")
                        .setPutNum("兑换积分:")
                        .setPayText("消耗区块链:");
                nxe2ScoreDialog.show();
                break;
            case R.id.tv_yfmoney_payout:
                // Passes the balance to the withdraw screen as a formatted string under the extra
                // key "nxe".
                startActivity(new Intent(getContext(),ExtractNxeActivity.class).putExtra("nxe", MoneyFormatUtils.formatDecimal(Double.parseDouble(nxeInfosBean.getNum()), 4)));
                break;
            case R.id.tv_yfmoney_account:
                startActivity(new Intent(getContext(),AccountListActivity.class));
                break;
        }
    }

    /**
     * Builds a focusable popup that dismisses on an outside touch. A non-null background drawable
     * is set because PopupWindow needs one on some platform releases for outside touches to
     * dismiss it.
     */
    private PopupWindow createTimePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popwin_choose_time, null, false);
        timePopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        timePopup.setTouchable(true);
        timePopup.setOutsideTouchable(true);
        timePopup.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        TextView oneMonth = view.findViewById(R.id.one_month);
        TextView threeMonth = view.findViewById(R.id.three_month);
        TextView sixMonth = view.findViewById(R.id.six_month);
        TextView oneYear = view.findViewById(R.id.one_year);
        TextView threeYear = view.findViewById(R.id.three_year);
        // Each period item loads the chart for its range, sets the chosen label and closes the
        // popup. The radio groups are not changed.
        oneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFundChart(getDateBeforeMonths(-1), todayText);
                chooseTimeTxt.setText("近一月");
                timePopup.dismiss();
            }
        });
        threeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFundChart(getDateBeforeMonths(-3), todayText);
                chooseTimeTxt.setText("近三月");
                timePopup.dismiss();
            }
        });
        sixMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFundChart(getDateBeforeMonths(-6), todayText);
                chooseTimeTxt.setText("近六月");
                timePopup.dismiss();
            }
        });
        oneYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFundChart(getDateBeforeMonths(-12), todayText);
                chooseTimeTxt.setText("近一年");
                timePopup.dismiss();
            }
        });
        threeYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFundChart(getDateBeforeMonths(-36), todayText);
                chooseTimeTxt.setText("近三年");
                timePopup.dismiss();
            }
        });
        return timePopup;
    }

    private void initDatePicker() {
        // Built once with this fragment as the listener, so ranges come back through
        // onDateRangeSelected.
        datePicker = new DatePickerFragment.DatePickerBuilder()
                .setType(DatePickerType.YEAR_MONTH_DAY)
                .setListener(this)
                .build();
    }

    /**
     * Only a range in order replaces both texts; a reversed one leaves them as they were.
     * Equal begin and end counts as valid.
     */
    @Override
    public void onDateRangeSelected(DatePickerFragment datePickerFragment, long beginTimeMilli, long endTimeMilli) {
        if (beginTimeMilli <= endTimeMilli) {
            beginTimeText = formatDate(beginTimeMilli);
            endTimeText = formatDate(endTimeMilli);
            // Starts the log again from page 1 with the new range. beginDate and endDate are left
            // as they were, so showDatePicker still checks order against its own last picks.
            showLoadingDialog();
            resetData();
        } else {
            ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
        }
    }

    /**
     * Turns epoch milliseconds into yyyy-MM-dd in the device's default time zone.
     */
    public String formatDate(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(date);
    }

    private void resetData() {
        // pageNum has to be reset before the load, because loadIncomeList reads it when it fills
        // the request.
        pageNum = 1;
        loadIncomeList();
    }

    /**
     * Opens a day-only pickerview. The first view is the tapped label and the second its twin;
     * choiceType 0 sets the begin date and 1 sets the end date, and each accepted pick restarts
     * the log at page 1.
     */
    private void showDatePicker(final TextView anotherView1, final TextView anotherView2, final int choiceType) {
        Calendar now = Calendar.getInstance();
        now.set(1950, Calendar.FEBRUARY, 1);
        now.setTime(new Date());
        Calendar selectedCalendar = Calendar.getInstance();
        // The wheel starts at the label's date. An empty label or unparsable text leaves it on
        // today, since Calendar.getInstance already holds the current time.
        if (TextUtils.isEmpty(anotherView1.getText())) {
            selectedCalendar.setTime(new Date());
        } else {
            try {
                selectedCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(anotherView1.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        com.bigkoo.pickerview.view.TimePickerView datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Starts from the stored pair and overwrites only the chosen side, so the new date
                // is tested against the other side's last accepted value.
                pickedBeginDate = beginDate;
                pickedEndDate = endDate;
                if (choiceType == 0) {
                    pickedBeginDate = date;
                } else {
                    pickedEndDate = date;
                }
                if (pickedBeginDate != null && pickedEndDate != null) {
                    // If StringUtils.isStartNotAfterEnd returns false, only a toast is shown, and
                    // neither label, text nor stored date changes.
                    if (StringUtils.isStartNotAfterEnd(pickedBeginDate, pickedEndDate)) {
                        anotherView1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        anotherView2.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (choiceType == 0) {
                            beginDate = pickedBeginDate;
                            beginTimeText = anotherView1.getText().toString().trim();
                            showLoadingDialog();
                            resetData();
                        } else {
                            endDate = pickedEndDate;
                            endTimeText = anotherView1.getText().toString().trim();
                            showLoadingDialog();
                            resetData();
                        }
                    } else {
                        ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
                    }
                } else {
                    // When either side has never been set, no order check is possible, so the
                    // picked date is stored directly.
                    anotherView1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    anotherView2.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));

                    if (choiceType == 0) {
                        beginDate = date;
                        beginTimeText = anotherView1.getText().toString().trim();
                        showLoadingDialog();
                        resetData();
                    } else {
                        endDate = date;
                        endTimeText = anotherView1.getText().toString().trim();
                        showLoadingDialog();
                        resetData();
                    }
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        datePicker.setDate(selectedCalendar);
        datePicker.show();

    }

    /**
     * Returns true when the text parses and the type allows it. "nxe2score" accepts any parsed
     * number, while "score2nxe" needs at least 100. Empty text gives a toast, and unparsable text
     * returns false without one. Example: "50" with "score2nxe" shows the minimum toast and
     * returns false.
     */
    private boolean validateExchange(String numText, String type) {
        if (numText != null && numText.length() > 0) {
            try {
                double value = Double.parseDouble(numText);
                if ("nxe2score".equals(type) || ("score2nxe".equals(type) && (value) >= 100)) {
                    return true;
                }
                ToastUtils.showShortText(getContext(), "至少使用100释链积分");
            } catch (NumberFormatException e) {

            }
        } else {
            ToastUtils.showShortText(getContext(), "请输入兑换积分");
        }
        return false;
    }

    /**
     * Shows the sticky header copy once the scroll offset reaches the bottom of llContent1. An
     * open type popup moves to the visible header. Example: with llContent1's bottom at 800, an
     * offset of 820 shows llContent2 and swaps rlFmPop for rlFmPop1, and scrolling back to 780
     * reverses both.
     */
    private class ScrollListener implements ObServableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObServableScrollView scrollView, int l, int t, int oldl, final int oldt) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llContent1Bottom = llContent1.getBottom();
                    if (t >= llContent1Bottom) {
                        llContent2.setVisibility(View.VISIBLE);
                        if (rlFmPop.getVisibility() == View.VISIBLE) {
                            rlFmPop.setVisibility(View.GONE);
                            rlFmPop1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llContent2.setVisibility(View.INVISIBLE);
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
