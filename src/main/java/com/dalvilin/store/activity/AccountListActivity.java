/*
 * Shows a paged, filterable list of account log entries: loadAccountLogs copies the current date
 * range, income type and page number into a MoneyRequestBean and posts it as JSON, and
 * ListCallback fills or extends the expandable list with the returned page. Page 1 replaces the
 * adapter's data and toggles the empty-state layout, later pages are appended, and each successful
 * response advances pageNum. Picking a date range or a filter type resets pageNum to 1 before
 * reloading; pulling up in the SpringView asks for the next page only while the last response
 * reports another one. The filter choices are built by the success callback, so a type chosen
 * before the first response is ignored.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dalvilin.store.adapter.FmIncomeAdapter;
import com.dalvilin.store.adapter.MoneyDetailAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FMTitleBean;
import com.dalvilin.store.bean.MoneyRequestBean;
import com.dalvilin.store.bean.YFChainListBean;
import com.dalvilin.store.dialog.BottomChooseDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.DefaultFooterView;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.datepicker.DatePickerFragment;
import com.dalvilin.store.widget.datepicker.DatePickerRangeListener;
import com.dalvilin.store.widget.datepicker.DatePickerType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AccountListActivity extends WYBaseActivity implements BottomChooseDialog.ChooseListener, DatePickerRangeListener {

    private static final String TAG = "RechargeCodeActivity";

    Unbinder unbinder;

    /**
     * Created on the first tap of the filter icon and reused after that.
     */
    private BottomChooseDialog dialog;
    private FmIncomeAdapter filterAdapter;
    /**
     * Null until the first successful load; onChoose uses the dialog's index as a position in it.
     */
    private List<FMTitleBean> filterTitles;

    @BindView(R.id.rlt_back)
    RelativeLayout rltBack;

    @BindView(R.id.nxe_time)
    ImageView nxeTime;

    @BindView(R.id.nxe_choose)
    ImageView nxeChoose;

    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.no_data_lay)
    LinearLayout noDataLay;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;

    private ListCallback listCallback = new ListCallback();
    /**
     * Holds the latest page response, replaced on each success; the footer and load-more read its
     * hasNextPage flag.
     */
    private YFChainListBean chainList = new YFChainListBean();

    /**
     * Page to request next: set to 1 for a new query and increased after each successful response,
     * so once page 1 has loaded it is 2.
     */
    private int pageNum = 1;//页码
    private MoneyDetailAdapter2 detailAdapter;
    private DatePickerFragment datePicker;


    private MoneyRequestBean requestBean = new MoneyRequestBean();
    /**
     * Both stay empty, and are sent empty, until the user picks a valid range.
     */
    private String startDate = "";
    private String endDate = "";
    private String incomeType = "0";
    private String keyword = "";
    private boolean loading = true;
    /**
     * Seed the date picker with the last picked range, starting at the time this object was
     * created; they are stored even when the range is rejected.
     */
    private long startMillis = System.currentTimeMillis();
    private long endMillis = System.currentTimeMillis();

    @Override
    protected void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // While pulled past the limit the footer title reads "松开载入更多"; otherwise it is hidden, and
        // its text is set to "查看更多" only while another page exists.
        springAttentionView.setFooter(new DefaultFooterView(getBaseContext()) {
            @Override
            public void onLimitDes(View view, boolean isUp) {
                super.onLimitDes(view, isUp);
                try {
                    if (isUp) {
                        getTitleView().setVisibility(View.VISIBLE);
                        getTitleView().setText("松开载入更多");
                    } else {
                        if (chainList != null && chainList.isHasNextPage()) {
                            getTitleView().setVisibility(View.INVISIBLE);
                            getTitleView().setText("查看更多");
                        } else {
                            getTitleView().setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinishAnim() {
                super.onFinishAnim();
                try {
                    if (chainList != null && chainList.isHasNextPage()) {
                        getTitleView().setVisibility(View.INVISIBLE);
                        getTitleView().setText("查看更多");
                    } else {
                        getTitleView().setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        springAttentionView.setListener(new RefreshListener());
        filterAdapter = new FmIncomeAdapter(getBaseContext());
        ervYfbaoAccountDetail.setFocusable(false);
        pageNum = 1;
        showLoadingDialog();
        // The first load uses page 1 and shows the loading dialog, which the callbacks hide.
        loadAccountLogs();

    }

    private void loadAccountLogs() {
        // Each call sends all four fields, so a request always carries the current range, type and
        // page together.
        requestBean.endTime = endDate;
        requestBean.startTime = startDate;
        requestBean.incomeType = incomeType;
        requestBean.pageNum = String.valueOf(pageNum);
        ApiEndpoints.listLogNxe(new Gson().toJson(requestBean), listCallback);
    }

    /**
     * Shifts the current time by offSet months with a GregorianCalendar in the default time zone
     * and formats it as yyyy-MM-dd; a negative offset goes back, and when the target month is
     * shorter the day is clamped to its last day.
     */
    private String getDateByMonthOffset(int offSet) {
        Date dd = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dd);
        calendar.add(Calendar.MONTH, offSet);
        dd = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dd);

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rlt_back, R.id.nxe_time, R.id.nxe_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.nxe_time:
                // A fresh picker is built on each tap, so it opens on the last picked range.
                buildDatePicker();
                datePicker.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.nxe_choose:
                if (dialog == null) {
                    dialog = new BottomChooseDialog(this, true, true, "区块链划入", "区块链划出");
                    dialog.setChooseListener(this);
                }
                dialog.show();
                break;


        }
    }

    /**
     * 格式化日期
     *
     * @param timeMillis
     * @return
     */
    public String formatDate(long timeMillis) {
        // Formats the millisecond value as a yyyy-MM-dd string in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date(timeMillis));
    }


    /**
     * 时间选择回调
     */
    @Override
    public void onDateRangeSelected(DatePickerFragment fragment, long start, long end) {
        startMillis = start;
        endMillis = end;
        // An equal start and end is accepted as a single-day range; a reversed range only shows a
        // toast and keeps the previous startDate and endDate strings.
        if (start <= end) {
            startDate = formatDate(start);
            endDate = formatDate(end);
            showLoadingDialog();
            pageNum = 1;
            loadAccountLogs();
        } else {
            ToastUtils.showShortText(getBaseContext(), "开始日期不能大于结束日期！");
        }

    }

    /**
     * 类型选择回调
     *
     * @param which
     */
    @Override
    public void onChoose(int which) {
        pageNum = 1;
        if (filterTitles == null) {
            return;
        }
        // The index maps straight onto filterTitles: 0 gives "0", 1 gives "2" and 2 gives "1".
        incomeType = filterTitles.get(which).valueKey;
        showLoadingDialog();
        loadAccountLogs();
    }

    /**
     * 构建时间选择器
     */
    private void buildDatePicker() {
        // The builder gets the stored start and end millis, so the picker reopens on the range
        // picked last, even a rejected one.
        datePicker = new DatePickerFragment.DatePickerBuilder()
                .setType(DatePickerType.YEAR_MONTH_DAY)
                .setListener(this)
                .setStartMillis(startMillis)
                .setEndMillis(endMillis)
                .build();

    }


    /**
     * 列表监听
     */
    private class ListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String json) {
            // A null or empty body returns at once, leaving the loading dialog and the list as
            // they were.
            if (TextUtils.isEmpty(json) || this == null) {
                return;
            } else {
                //数据解析
                chainList = gson.fromJson(json, YFChainListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        loading = false;
                        noDataLay.setVisibility(View.INVISIBLE);
                        FMTitleBean title1 = null;
                        FMTitleBean title2 = null;
                        FMTitleBean title3 = null;
                        //筛选设置
                        title1 = new FMTitleBean();
                        title1.valueKey = "0";
                        title1.name = "全部";
                        title2 = new FMTitleBean();
                        title2.valueKey = "2";
                        title2.name = "区块链转出";
                        title3 = new FMTitleBean();
                        title3.valueKey = "1";
                        title3.name = "区块链转入";
                        filterTitles = new ArrayList<>();
                        filterTitles.add(title1);
                        filterTitles.add(title2);
                        filterTitles.add(title3);
                        filterAdapter.setItems(filterTitles);

                        //数据显示
                        if (pageNum == 1) {
                            // The adapter is created on the first page-1 response; later page-1
                            // responses replace its data.
                            if (detailAdapter == null) {
                                detailAdapter = new MoneyDetailAdapter2(AccountListActivity.this, ervYfbaoAccountDetail, chainList);
                                ervYfbaoAccountDetail.setAdapter(detailAdapter);
                            } else {
                                detailAdapter.replaceData(chainList);
                            }

                            if (chainList.getList().size() == 0) {
                                noDataTxt.setText("没有相关数据");
                                noDataLay.setVisibility(View.VISIBLE);
                            } else {
                                noDataLay.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Later pages are appended to the existing adapter, which a page-1
                            // response has already created.
                            detailAdapter.appendData(chainList);
                        }
                        // For example, after page 1 is shown pageNum becomes 2, so the next
                        // load-more asks for page 2.
                        pageNum++;
                    }
                });
            }
        }

        @Override
        public void onResult2(final String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    hideLoadingDialog();
                    loading = false;
                    springAttentionView.onFinishFreshAndLoad();
                    if ("网络错误".equals(msg) || "网络异常".equals(msg)) {
                        noDataTxt.setText("无网络连接");
                        noDataLay.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                }
            });

        }
    }

    /**
     * 刷新监听
     */
    private class RefreshListener implements SpringView.OnFreshListener {

        /**
         * Pulling down only ends the spring animation; it does not reload the list.
         */
        @Override
        public void onRefresh() {
            springAttentionView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends the spring animation first, then decides whether to load based on the
                    // last response.
                    springAttentionView.onFinishFreshAndLoad();
                    if (chainList != null) {
                        //是否还有下一页
                        if (chainList.isHasNextPage()) {
                            showLoadingDialog();
                            loadAccountLogs();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getBaseContext(), "没有更多了！");
                        }
                    } else {
                        // With no stored response, it loads the current page without showing the
                        // loading dialog.
                        springAttentionView.onFinishFreshAndLoad();
                        loadAccountLogs();
                    }
                }
            });
        }
    }

}
