/*
 * Shows a chain-points balance summary and a paged, filterable list of exchange log entries. Both
 * are fetched through ApiEndpoints, and inner ResultCallback classes parse the JSON and post view
 * updates to the UI thread. initData wires the footer, pull and scroll listeners and the shared
 * filter adapter, then starts the first loads. Later reloads come from becoming visible again, an
 * EventBus string event, a date or type choice, and load-more. startTime, endTime, incomeType and
 * pageNum hold the current query and are copied into requestBean on each loadAccountDetail call,
 * so callers set them first.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.RechargeCodeActivity;
import com.dalvilin.store.adapter.FmIncomeAdapter;
import com.dalvilin.store.adapter.MoneyDetailAdapter;
import com.dalvilin.store.adapter.YFChainListAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ChainIntegralBean;
import com.dalvilin.store.bean.ChainRequestBean;
import com.dalvilin.store.bean.FMTitleBean;
import com.dalvilin.store.bean.MoneyRequestBean;
import com.dalvilin.store.bean.YFChainListBean;
import com.dalvilin.store.dialog.BottomChooseDialog;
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
 * Fragment holding the points summary and the exchange log; it is also the listener for the bottom
 * type dialog (onChoose) and for the range date picker (onDateRangeSelected).
 */
public class ChainFragment extends MvpFragment implements BottomChooseDialog.ChooseListener,DatePickerRangeListener {

    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.chain_rate)
    TextView chainRate;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    @BindView(R.id.tv_yfbao_amout)
    TextView tvYfbaoAmout;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfmoney_deposit)
    TextView tvYfmoneyDeposit;
    @BindView(R.id.tv_yfmoney_pay)
    TextView tvYfmoneyPay;
    @BindView(R.id.tv_yfchain_deposit)
    TextView tvYfchainDeposit;
    /**
     * Expandable list that receives a new YFChainListAdapter on each page-one response; initData
     * turns its focus off.
     */
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;
    /**
     * Its bottom edge is read into contentBottom on every scroll event.
     */
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    /**
     * Hidden on every scroll event by ScrollListener.
     */
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.no_data_lay)
    LinearLayout noDataLay;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;

    /**
     * This list and rlvFmIncomelist1 share the one titleAdapter instance, so a single setItems
     * call refills both.
     */
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;

    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;

    /**
     * Popup overlay for the filter list; rlFmPop1 is its twin, and choosing a filter item closes
     * whichever of the two is open.
     */
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    //余额详情的数据适配器
    private YFChainListAdapter accountDetailAdapter;

    /**
     * Shared by all transfer requests of this kind; its success path calls dismiss on
     * nxeExchangeDialog, so that dialog must be assigned before a request using this callback
     * completes.
     */
    private NxeExchangeCallback nxeExchangeCallback = new NxeExchangeCallback();

    /**
     * Same role as nxeExchangeCallback, but its success path dismisses scoreExchangeDialog.
     */
    private ScoreExchangeCallback scoreExchangeCallback = new ScoreExchangeCallback();
    /**
     * Re-enabled by both exchange callbacks when a request fails, so the user can retry.
     */
    private TextView exchangeButton;
    private ChainExchangeDialog nxeExchangeDialog;
    private ChainExchangeDialog scoreExchangeDialog;
    /**
     * Replaced by a new instance on each nxe_choose_time click, seeded with the last chosen range.
     */
    private DatePickerFragment datePickerFragment;
    @BindView(R.id.nxe_choose_time)
    ImageView nxeChooseTime;

    /**
     * Begin/end labels come in pairs (tvFmBeginTime with tvFmBeginTime1, tvFmEndTime with
     * tvFmEndTime1); pickDate writes the chosen date into both members of a pair.
     */
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;

    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;//全部，消费值转入，消费值转出
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;//全部，消费值转入，消费值转出
    /**
     * Built on the first type-selector click and reused after that.
     */
    private BottomChooseDialog chooseDialog;
    @BindView(R.id.today_release_num)
    TextView todayReleaseNum;

    @BindView(R.id.release_num)
    TextView releaseNum;

    @BindView(R.id.pending_num)
    TextView pendingNum;

    @BindView(R.id.grand_total_num)
    TextView grandTotalNum;

    @BindView(R.id.today_add_num)
    TextView todayAddNum;
    @BindView(R.id.yesterday_add_num)
    TextView yesterdayAddNum;
    @BindView(R.id.yesterday_release_num)
    TextView yesterdayReleaseNum;

    /**
     * Callback instances are created once and reused for every request of their kind.
     */
    private IntegralCallback integralCallback = new IntegralCallback();

    private TitleListCallback titleCallback = new TitleListCallback();
    private ChainListCallback chainListCallback = new ChainListCallback();
    /**
     * Replaced by each successful summary response before the text views are filled from it.
     */
    private ChainIntegralBean integralBean = new ChainIntegralBean();
    /**
     * Null until a list response or title response arrives; onChoose returns early while it is
     * null, and item clicks index into it by position.
     */
    private List<FMTitleBean> titleItems;
    /**
     * One-based page of the log; 1 makes ChainListCallback rebuild the adapter, while higher
     * values append.
     */
    private int pageNum = 1;
    /**
     * Reused request object; loadAccountDetail overwrites its four fields and serializes it with
     * Gson at each call.
     */
    private MoneyRequestBean requestBean = new MoneyRequestBean();
    /**
     * Latest page received; its hasNextPage flag drives the footer label and decides whether
     * load-more fetches again.
     */
    private YFChainListBean accountDetailBean;
    /**
     * Query bounds as yyyy-MM-dd strings, empty until a date is chosen, and sent as they stand in
     * each request.
     */
    private String startTime = "";
    /**
     * Last start date accepted by pickDate; pickDate compares new picks against it and endDate.
     */
    private Date startDate = null;
    private String endTime = "";
    private Date endDate = null;
    /**
     * Scratch pair inside pickDate: the stored bounds with one side swapped for the new pick, used
     * for the order check.
     */
    private Date pickedStartDate = null;
    private Date pickedEndDate = null;
    //全部为0，消费值转入为1，消费值转出为 2
    private String incomeType = "0";

    private MoneyDetailAdapter moneyDetailAdapter;

    private FmIncomeAdapter titleAdapter;
    /**
     * Bottom of llContent1 in pixels, refreshed on each scroll event.
     */
    private int contentBottom;


    //头部是否显示判断
    private ScrollListener scrollListener = new ScrollListener();
    private ChainRequestBean chainRequestBean = new ChainRequestBean();
    /**
     * True until initData finishes, so setUserVisibleHint skips the reload that initData already
     * performs.
     */
    private boolean isFirstLoad = true;
    Unbinder unbinder;


    /**
     * On becoming visible after the first load, reloads the summary and restarts the log from page
     * 1; pageNum is reset before loadAccountDetail so the request carries "1" and the callback
     * rebuilds the list rather than appending.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstLoad) {
                loadIntegral();
                pageNum = 1;
                loadAccountDetail();
                resetState();
            }
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_chain;
    }

    @Override
    protected void initData() {
        showLoadingDialog();

        // Custom footer: when the drag passes the limit (b true) its label shows the
        // release-to-load text; otherwise the label is hidden, and its text is reset to the more
        // text only while accountDetailBean reports another page.
        springAttentionView.setFooter(new DefaultFooterView(getContext()){
            @Override
            public void onLimitDes(View view, boolean b) {
                super.onLimitDes(view, b);
                // Any exception from the footer's title view is printed and swallowed so a drag
                // callback cannot crash the fragment.
                try{
                    if(b){
                        getTitleView().setVisibility(View.VISIBLE);
                        getTitleView().setText("松开载入更多");
                    }else{
                        if (accountDetailBean != null && accountDetailBean.isHasNextPage()) {
                            getTitleView().setVisibility(View.INVISIBLE);
                            getTitleView().setText("查看更多");
                        } else {
                            getTitleView().setVisibility(View.INVISIBLE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishAnim() {
                super.onFinishAnim();
                try{
                    if (accountDetailBean != null && accountDetailBean.isHasNextPage()){
                        getTitleView().setVisibility(View.INVISIBLE);
                        getTitleView().setText("查看更多");
                    } else {
                        getTitleView().setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Pull-down and load-more are handled by PullRefreshListener; scroll changes go to
        // ScrollListener.
        springAttentionView.setListener(new PullRefreshListener());
        scrollview.setScrollViewListener(scrollListener);
        titleAdapter = new FmIncomeAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(titleAdapter);

        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist1.setAdapter(titleAdapter);
        ervYfbaoAccountDetail.setFocusable(false);
        // Position indexes titleItems, which ChainListCallback fills in the order all ("0"), out
        // ("2"), in ("1"); for example position 1 sets incomeType to "2", writes its name into
        // both labels, reloads from page 1 and closes any open popup.
        titleAdapter.setOnItemClickListener(new FmIncomeAdapter.FmIncomeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pageNum=1;
                incomeType = titleItems.get(position).valueKey;
                tvIncomeType.setText(titleItems.get(position).name);
                tvIncomeType1.setText(titleItems.get(position).name);
                showLoadingDialog();
                loadAccountDetail();
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }

            }
        });
        // First load; isFirstLoad is cleared only after these calls, so visibility changes before
        // this point never trigger a second reload.
        loadIntegral();
        loadAccountDetail();
        resetState();
        isFirstLoad = false;
    }

    /**
     * Uses the dialog position directly as an index into titleItems and reloads from page 1;
     * unlike a list item click it leaves the type labels unchanged.
     */
    @Override
    public void onChoose(int position) {
        if (titleItems == null) return;
        pageNum=1;
        incomeType = titleItems.get(position).valueKey;
        showLoadingDialog();
        loadAccountDetail();
    }

    /**
     * Only the exact string "refreshfinancialmanager" triggers a reload of the summary and of page
     * 1 of the log; no loading dialog is shown for it, and other strings are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("refreshfinancialmanager".equals(event)) {
            pageNum = 1;
            loadIntegral();
            loadAccountDetail();
        }
    }

    /**
     * Sends an empty form body; IntegralCallback receives the summary.
     */
    private void loadIntegral() {
        ApiEndpoints.viewChainIntegralExchange(new FormBody.Builder().build(), integralCallback);
    }

    /**
     * Copies the current query into requestBean, e.g. pageNum 3 with incomeType "1" sends pageNum
     * "3" and incomeType "1", plus whatever bounds are stored, to listLogExchange;
     * ChainListCallback handles the answer.
     */
    private void loadAccountDetail() {
        requestBean.endTime = endTime;
        requestBean.startTime = startTime;
        requestBean.incomeType = incomeType;
        requestBean.pageNum = String.valueOf(pageNum);
        String json = new Gson().toJson(requestBean);
        ApiEndpoints.listLogExchange(json, chainListCallback);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }





    //头部是否显示判断
    private class ScrollListener implements ObServableScrollView.ScrollViewListener{
        @Override
        public void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contentBottom = llContent1.getBottom();
                    llContent2.setVisibility(View.GONE);
                    if(rlFmPop1.getVisibility() == View.VISIBLE){
                        rlFmPop1.setVisibility(View.GONE);
                        rlFmPop.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields to the view the base class inflated and keeps the Unbinder
        // for onDestroyView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder	= ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick({R.id.rl_fm_pop, R.id.rl_fm_pop1, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1, R.id.rl_fm_money_bao_income1, R.id.tv_yfmoney_pay, R.id.tv_yfmoney_deposit, R.id.tv_fm_begin_time,
            R.id.tv_fm_end_time, R.id.rl_fm_money_bao_income, R.id.tv_yfchain_deposit, R.id.nxe_choose_time, R.id.tv_income_type, R.id.choose_down})
    public void onViewClicked(View v){
        // Both begin and both end labels route into pickDate, with the clicked label first (its
        // text seeds the picker), its twin second, and 0 for the start bound or 1 for the end
        // bound.
        switch (v.getId()) {
            case R.id.choose_down:
            case R.id.tv_income_type:
                // The dialog is created once, with this fragment as its ChooseListener, then
                // reused.
                if (chooseDialog == null) {
                    chooseDialog = new BottomChooseDialog(getActivity(),true, true, "消费值划入", "消费值划出");
                    chooseDialog.setChooseListener(this);
                }
                chooseDialog.show();
                break;
            case R.id.nxe_choose_time:
                // A fresh picker is built so it opens on the last range stored by
                // onDateRangeSelected.
                initDatePicker();
                datePickerFragment.show(getFragmentManager(), "year_month_day");
                break;
            case R.id.rl_fm_money_bao_income1:
                // Toggles the lower popup; a view in the INVISIBLE state matches neither branch
                // and is left as is.
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                } else if (rlFmPop1.getVisibility() == View.GONE) {
                    rlFmPop1.setVisibility(View.VISIBLE);
                }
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
                pickDate(tvFmBeginTime, tvFmBeginTime1, 0);
                break;

            case R.id.tv_fm_begin_time1:
                pickDate(tvFmBeginTime1, tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time:
                pickDate(tvFmEndTime, tvFmEndTime1, 1);
                break;
            case R.id.tv_fm_end_time1:
                pickDate(tvFmEndTime1, tvFmEndTime, 1);
                break;

            case R.id.tv_yfchain_deposit:
                startActivity(new Intent(getContext(), RechargeCodeActivity.class));
                break;
        }
    }

    /**
     * Seeds the range picker with startMillis and endMillis, which hold the current time until a
     * range is chosen.
     */
    private void initDatePicker() {
        datePickerFragment = new DatePickerFragment.DatePickerBuilder()
                .setType(DatePickerType.YEAR_MONTH_DAY)
                .setListener(this)
                .setStartMillis(startMillis)
                .setEndMillis(endMillis)
                .build();
    }
    /**
     * Last range from the picker, kept even when reversed, so the next picker opens on exactly
     * what was last chosen.
     */
    private long startMillis = System.currentTimeMillis();
    private long endMillis = System.currentTimeMillis();
    @Override
    public void onDateRangeSelected(DatePickerFragment fragment, long startMillis, long endMillis) {

        this.startMillis = startMillis;
        this.endMillis = endMillis;

        // Equal bounds, a single day, pass. A reversed range does not replace the stored strings;
        // it only skips this reload and shows a toast.
        if(startMillis <= endMillis) {
            startTime = formatDate(startMillis);
            endTime = formatDate(endMillis);
            Log.e("begintime", startTime);
            Log.e("endtime", endTime);
            showLoadingDialog();
            pageNum = 1;
            loadAccountDetail();
        }else{
            ToastUtils.showShortText(getContext(),"开始日期不能大于结束日期！");
        }
    }

    /**
     * Opens a year-month-day picker seeded from the clicked label; on selection, type 0 updates
     * the start bound and type 1 the end bound, and the new bound is accepted only when it keeps
     * start not after end.
     */
    private void pickDate(final TextView textView, final TextView textView1, final int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1950, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        Calendar c = Calendar.getInstance();
        // An empty label opens the picker on today; otherwise its yyyy-MM-dd text is parsed, and a
        // parse failure leaves the calendar on the current time.
        if (TextUtils.isEmpty(textView.getText())) {
            c.setTime(new Date());
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                c.setTime(df.parse(textView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Starts from the stored bounds and swaps in the new pick on its side, so the
                // check compares a new start with the stored end, or the stored start with a new
                // end.
                pickedStartDate = startDate;
                pickedEndDate = endDate;
                if(type == 0) {
                    pickedStartDate = date;
                }else{
                    pickedEndDate = date;
                }
                // The order check applies only when both bounds exist; with only one set there is
                // nothing to compare, so the pick is accepted directly below.
                if(pickedStartDate != null && pickedEndDate != null) {
                    if(StringUtils.isStartNotAfterEnd(pickedStartDate, pickedEndDate)) {
                        // Both labels of the pair show the chosen date, then the stored bound and
                        // its string are updated and the log reloads from page 1.
                        textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        textView1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if(type ==0){
                            startDate = pickedStartDate;
                            // The request string is read back from the label, so it uses the same
                            // yyyy-MM-dd form.
                            startTime = textView.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            loadAccountDetail();
                        }else{
                            endDate = pickedEndDate;
                            endTime = textView.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            loadAccountDetail();
                        }
                    }else{
                        // A pick that would put start after end changes no label, bound or query.
                        ToastUtils.showShortText(getContext(),"开始日期不能大于结束日期！");
                    }
                }else{
                    textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    textView1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if(type ==0){
                        startDate = date;
                        startTime = textView.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        loadAccountDetail();
                    }else{
                        endDate = date;
                        endTime = textView.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        loadAccountDetail();
                    }
                }
            }
        }).setType(new boolean[]{true,true,true,false,false,false}).build();
        pvTime.setDate(c);
        pvTime.show();
    }

    /**
     * Returns true for any parseable amount with type "nxe2score", and for "score2nxe" only when
     * the value is at least 100, e.g. "99.5" is rejected with a toast while "100" passes; empty
     * input shows a toast, unparseable input returns false silently, and any other type gets the
     * minimum-amount toast.
     */
    private boolean validateExchange(String exchange, String type) {
        if (exchange == null || exchange.length() <= 0) {
            ToastUtils.showShortText(getContext(), "请输入兑换积分");
            return false;
        } else {
            try{
                double value = Double.parseDouble(exchange);
                if("nxe2score".equals(type)
                        || ("score2nxe".equals(type) && value >= 100)){
                    return true;
                }
                ToastUtils.showShortText(getContext(), "至少使用100释链积分");
                return false;
            } catch(NumberFormatException e){
                return false;
            }
        }
    }

    /**
     * Formats in the device's default time zone; Locale.CHINA fixes the digit and symbol style of
     * the output.
     */
    public String formatDate(long milli) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(milli);
        return sdf.format(date);
    }

    /**
     * 提交兑换积分请求之后的回调
     */
    private class NxeExchangeCallback implements ResultCallback{

        /**
         * Acts only on code "200"; it hides the loading dialog, confirms, dismisses the exchange
         * dialog, then shows the loading dialog again for the summary reload, which
         * IntegralCallback hides.
         */
        @Override
        public void onResultWithData(String code, String message, String result) {

            if("200".equals(code)) {
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortText(getContext(), "兑换成功");
                            nxeExchangeDialog.dismiss();
                            showLoadingDialog();
                            loadIntegral();
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() == null) return;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if(exchangeButton != null) {
                        exchangeButton.setClickable(true);
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    /**
     * Handles the opposite transfer direction the same way as NxeExchangeCallback, differing only
     * in the dialog it dismisses on success.
     */
    private class ScoreExchangeCallback implements ResultCallback{

        @Override
        public void onResultWithData(String code, String message, String result) {

            if("200".equals(code)) {
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortText(getContext(), "兑换成功");
                            scoreExchangeDialog.dismiss();
                            showLoadingDialog();
                            loadIntegral();
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() == null) return;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if(exchangeButton != null) {
                        exchangeButton.setClickable(true);
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    /**
     * Parses the summary on the callback's thread and posts the eight text updates to the UI
     * thread, each formatted to two decimals; an empty result updates nothing and does not hide
     * the loading dialog.
     */
    private class IntegralCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String result) {
            if (!TextUtils.isEmpty(result)) {
                if (getActivity() != null) {
                    integralBean = gson.fromJson(result, ChainIntegralBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            tvYfbaoBao.setText(MoneyFormatUtils.formatDecimal(integralBean.getNum(),2));
                            String pendingNumString = MoneyFormatUtils.formatDecimal(integralBean.getPendingNum(),2);
                            pendingNum.setText(String.valueOf(pendingNumString));
                            todayReleaseNum.setText(MoneyFormatUtils.formatDecimal(integralBean.getTodayReleaseNum(),2));
                            String releaseNumString = MoneyFormatUtils.formatDecimal(integralBean.getReleaseNum(),2);
                            releaseNum.setText(String.valueOf(releaseNumString));
                            grandTotalNum.setText(MoneyFormatUtils.formatDecimal(integralBean.getGrandTotalNum(),2));
                            todayAddNum.setText(MoneyFormatUtils.formatDecimal(integralBean.getTodayAddNum(),2));
                            yesterdayAddNum.setText(MoneyFormatUtils.formatDecimal(integralBean.getYesterdayAddNum(),2));
                            yesterdayReleaseNum.setText(MoneyFormatUtils.formatDecimal(integralBean.getYesterdayReleaseNum(),2));
                        }
                    });
                }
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

    /**
     * 获取标题列表
     */
    private class TitleListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String result) {
            if (!TextUtils.isEmpty(result)) {
                if (getActivity() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            titleItems = JsonUtils.parseList(result, FMTitleBean.class);
                            titleAdapter.setItems(titleItems);
                        }
                    });
                }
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

    //当前无需重置的状态
    private void resetState() {
    }

    /**
     * Receives each log page; it rebuilds the filter entries, then either replaces the list (page
     * 1) or appends to the current adapter.
     */
    private class ChainListCallback implements ResultCallback{

        @Override
        public void onResultWithData(String code, String mesg, String object) {
            if (!TextUtils.isEmpty(object)){
                if (getActivity() != null) {
                    // The new page is stored before the UI post, so footer callbacks and load-more
                    // read its hasNextPage flag.
                    accountDetailBean = gson.fromJson(object, YFChainListBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            noDataLay.setVisibility(View.INVISIBLE);

                            // The three filter entries are recreated on every response in a fixed
                            // order that matches the valueKey mapping used by item clicks.
                            FMTitleBean titleOne = new FMTitleBean();
                            titleOne.valueKey = "0";
                            titleOne.name = "全部";

                            FMTitleBean titleTwo = new FMTitleBean();
                            titleTwo.valueKey = "2";
                            titleTwo.name = "消费值转出";

                            FMTitleBean titleThree = new FMTitleBean();
                            titleThree.valueKey = "1";
                            titleThree.name = "消费值转入";

                            titleItems = new ArrayList<>();
                            titleItems.add(titleOne);
                            titleItems.add(titleTwo);
                            titleItems.add(titleThree);

                            titleAdapter.setItems(titleItems);

                            // Page 1 gets a new adapter and shows the no-data message when the
                            // list is empty; later pages are appended only if an adapter already
                            // exists.
                            if (pageNum == 1){
                                accountDetailAdapter = new YFChainListAdapter(getActivity(), ervYfbaoAccountDetail, accountDetailBean);

                                ervYfbaoAccountDetail.setAdapter(accountDetailAdapter);
                                if(accountDetailBean.getList().size() ==0) {
                                    noDataTxt.setText("没有相关数据");
                                    noDataLay.setVisibility(View.VISIBLE);
                                }else {
                                    noDataLay.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if(accountDetailAdapter != null){
                                    accountDetailAdapter.appendData(accountDetailBean);
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, String error) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    springAttentionView.onFinishFreshAndLoad();
                    if ("网络错误".equals(error) || "网络异常".equals(error)) {
                        noDataTxt.setText("无网络连接");
                        noDataLay.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortText(getContext(), error);
                    }
                }
            });
        }
    }

    /**
     * Pull-down only ends the spring animation and does not reload.
     */
    private class PullRefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            springAttentionView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            pageNum++;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springAttentionView.onFinishFreshAndLoad();
                    if (accountDetailBean != null) {
                        if (accountDetailBean.isHasNextPage()) {
                            showLoadingDialog();
                            loadAccountDetail();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有更多了！");
                        }
                    } else {
                        springAttentionView.onFinishFreshAndLoad();
                        loadIntegral();
                        pageNum = 1;
                        loadAccountDetail();
                        resetState();
                    }
                }
            });
        }
    }

}
