/*
 * Shows a sales-commission screen with a summary of totals, a paged expandable list of commission
 * entries filtered by type and date range, and order details for each entry loaded on demand.
 * initData starts the list, summary and type-parameter requests. Each ResultCallback parses the
 * JSON either before or inside a runnable posted to the UI thread, and that runnable updates the
 * views. pageNum, startTimeText, endTimeText and subsidyType together form the list query. Every
 * filter change resets pageNum to 1 before calling loadIncomeList, and the list callback rebuilds
 * the adapter for page 1 and appends for any other page.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.FmIncomeAdapter2;
import com.dalvilin.store.adapter.IncomeSellAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.IMSParamBean;
import com.dalvilin.store.bean.SubsidyInfoBean;
import com.dalvilin.store.bean.SubsidyListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

/*销售提成*/
public class IncomeManagerSellFragment extends MvpFragment {
    @BindView(R.id.tv_yfbao_money)
    TextView tvYfbaoMoney;
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    /**
     * Next page to request. It starts at 1, every filter change resets it to 1, and it rises by
     * one after each list response is applied. So once the first page arrives it is 2, and a
     * load-more asks for page 2.
     */
    private int pageNum = 1;
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    private FmIncomeAdapter2 typeAdapter;
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    private IncomeSellAdapter incomeAdapter;

    //销售提成汇总数据
    private SummaryCallback summaryCallback = new SummaryCallback();
    private SubsidyInfoBean summaryInfo;

    //销售提成列表
    private IncomeListCallback incomeCallback = new IncomeListCallback();
    /**
     * Holds only the most recent page received, so the hasNextPage that onLoadmore reads describes
     * the last response.
     */
    private SubsidyListBean incomeList;
    // Groups of every page shown so far, in the order they were handed to incomeAdapter.
    private List<SubsidyListBean.getMoneyList> loadedGroups = new ArrayList<>();

    /**
     * Date filters sent as yyyy-MM-dd text, and empty until a date is picked. startDate and
     * endDate keep the committed Date values so the next pick can be checked against them.
     */
    private String startTimeText = "";
    private Date startDate = null;
    private String endTimeText = "";
    private Date endDate = null;
    /**
     * Scratch pair used only inside the picker listener, to test a candidate range before anything
     * is committed.
     */
    private Date pickedStartDate = null;
    private Date pickedEndDate = null;

    /**
     * Type filter sent with the list request. It is "1" until a type is chosen from typeAdapter.
     */
    private String subsidyType = "1";

    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;

    private ParamCallback paramCallback = new ParamCallback();
    /**
     * Its param list is the same list handed to typeAdapter, so a clicked position indexes both
     * alike.
     */
    private IMSParamBean paramBean;

    private DetailCallback detailCallback = new DetailCallback();

    /**
     * Group position of the last group click. DetailCallback fills whichever group this names at
     * the moment the response arrives.
     */
    private int clickedGroup;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_sell_income;
    }

    @Override
    protected void initData() {
        // The footer enables pull-up paging, which reaches SpringRefreshListener.onLoadmore.
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new SpringRefreshListener());

        //初始化接口调用
        loadIncomeList();
        loadSummary();
        loadTypeParams();

        //初始化类型列表
        typeAdapter = new FmIncomeAdapter2(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(typeAdapter);
        typeAdapter.setItemClickListener(new FmIncomeAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a type restarts paging at 1 with the new subsidyType, so the list
                // response replaces the adapter instead of appending to it.
                pageNum = 1;
                tvIncomeType.setText(paramBean.param.get(position).title);
                subsidyType = paramBean.param.get(position).value;
                showLoadingDialog();
                loadIncomeList();
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
            }
        });
    }

    // 分组条目点击事件
    private void expandOrLoadDetail(int groupPosition) {
        // The position here matches the expandable list's group position because every page is
        // added to loadedGroups after the adapter receives it. A null or empty orderNum means the
        // detail has not been fetched yet. Once DetailCallback fills it, later expansions of the
        // group skip the request.
        SubsidyListBean.getMoneyList thatGroup = loadedGroups.get(groupPosition);
        if (thatGroup.userYfBaoDetailVo.orderNum == null || "".equals(thatGroup.userYfBaoDetailVo.orderNum)) {
            // 尚无订单详情，需调用详情接口加载
            loadDetail(thatGroup.id);
        } else {
            // 进行展开操作
            incomeAdapter.notifyDataSetChanged();
            ervYfbaoAccountDetail.expandGroup(groupPosition);
            // On this cached path the loading dialog shown by the group click is closed here. On
            // the request path DetailCallback closes it.
            hideLoadingDialog();
        }
    }

    //销售提成——点击某一条目后出现的订单详情，调用此接口
    private void loadDetail(String evfb_id) {
        // The response is applied to the group at clickedGroup and is not matched back by id.
        ApiEndpoints.subsidyLogInfo(new FormBody.Builder().add("id", evfb_id).build(), detailCallback);
    }

    //销售提成——获取类型参数接口
    private void loadTypeParams() {
        ApiEndpoints.findEarningsParam(new FormBody.Builder().build(), paramCallback);
    }

    //销售提成——获取列表数据接口
    private void loadIncomeList() {
        // Dates go out as empty strings while unpicked, and each page holds at most 10 entries.
        ApiEndpoints.subsidyLog(new FormBody.Builder().add("startTime", startTimeText)
                .add("endTime", endTimeText)
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", "10")
                .add("subsidyType", subsidyType)
                .build(), incomeCallback);
    }

    //销售提成——获取汇总数据接口
    private void loadSummary() {
        // Always sends subsidyType 1, independent of the type selected for the list.
        ApiEndpoints.subsidy(new FormBody.Builder().add("subsidyType", "1")
                .build(), summaryCallback);
    }

    /**
     * 订单详情回调
     */
    private class DetailCallback implements ResultCallback {

        @Override
        public void onResultWithData(String mCode, String mMsg, String mData) {
            // An empty payload only hides the loading dialog.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (TextUtils.isEmpty(mData)) return;
                    // The parsed detail replaces this group's userYfBaoDetailVo. Its orderNum is
                    // then set, so the next expansion takes the cached branch in
                    // expandOrLoadDetail.
                    loadedGroups.get(clickedGroup).userYfBaoDetailVo = gson.fromJson(mData, SubsidyListBean.getMoneyList.getBaoDetial.class);
                    incomeAdapter.notifyDataSetChanged();
                    ervYfbaoAccountDetail.expandGroup(clickedGroup);
                }
            });
        }

        @Override
        public void onResult2(String mCode, String mMsg) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * 类型参数回调
     */
    private class ParamCallback implements ResultCallback {

        @Override
        public void onResultWithData(String mCode, String mMsg, String mData) {
            // Empty data leaves paramBean and the type list unchanged.
            if (TextUtils.isEmpty(mData)) return;
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // paramBean is assigned before setItems, so item clicks index the list
                            // the adapter is showing.
                            paramBean = gson.fromJson(mData, IMSParamBean.class);
                            typeAdapter.setItems(paramBean.param);
                        }
                    });
                }
            });
        }

        @Override
        public void onResult2(String mCode, String mMsg) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), mMsg);
                }
            });
        }
    }

    /**
     * 销售提成汇总数据回调
     */
    private class SummaryCallback implements ResultCallback {

        @Override
        public void onResultWithData(String mCode, String mMsg, String mData) {
            if (TextUtils.isEmpty(mData)) return;
            if (getActivity() == null) return;
            // Parsed into the field before posting, and the runnable reads the field.
            summaryInfo = gson.fromJson(mData, SubsidyInfoBean.class);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Shows the summary amounts, each passed through
                    // MoneyFormatUtils.formatAmount.
                    tvYfbaoBao.setText(MoneyFormatUtils.formatAmount(summaryInfo.forTheAccountSum));
                    tvYfbaoDzhMoney.setText(MoneyFormatUtils.formatAmount(summaryInfo.haveAlreadySettledSum));
                    tvYfbaoAdd.setText(MoneyFormatUtils.formatAmount(summaryInfo.toDay));//今日
                    tvYfbaoYesterdayAdd.setText(MoneyFormatUtils.formatAmount(summaryInfo.yesterDay));//昨日
                }
            });
        }

        @Override
        public void onResult2(String mCode, String mMsg) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), mMsg);
                }
            });
        }
    }

    /**
     * 销售提成列表回调
     */
    private class IncomeListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String mCode, String mMsg, String mData) {
            if (TextUtils.isEmpty(mData)) return;
            if (getActivity() == null) return;
            // Stored in incomeList, which onLoadmore later checks for hasNextPage.
            incomeList = gson.fromJson(mData, SubsidyListBean.class);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // pageNum is read when the runnable runs. Because filter changes set it to 1
                    // before requesting, that response scrolls to the top, clears loadedGroups and
                    // binds a fresh adapter holding only this page. Later pages are appended to
                    // the existing adapter.
                    if (pageNum == 1) {
                        scrollview.scrollTo(0, 0);
                        loadedGroups.clear();
                        incomeAdapter = new IncomeSellAdapter(getContext(), ervYfbaoAccountDetail, incomeList);
                        ervYfbaoAccountDetail.setAdapter(incomeAdapter);
                        int groupCount = incomeList.list.size();
                    } else {
                        incomeAdapter.appendData(incomeList);
                    }
                    // Added after both branches, so loadedGroups follows the adapter's group order
                    // whether the page rebuilt or appended.
                    loadedGroups.addAll(incomeList.list);

                    // A new listener is set after every list response. It shares clickedGroup with
                    // DetailCallback.
                    incomeAdapter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            boolean isExpanded = parent.isGroupExpanded(groupPosition);
                            clickedGroup = groupPosition;
                            if (!isExpanded) {
                                showLoadingDialog();
                                // Expanding goes through expandOrLoadDetail, so a group opens only
                                // once its order detail is present. The dialog shown here is
                                // closed by whichever path finishes.
                                expandOrLoadDetail(groupPosition);
                                return true;
                            } else {
                                // 进行收缩操作
                                ervYfbaoAccountDetail.collapseGroup(groupPosition);
                            }
                            return false;
                        }
                    });
                    // Advances only after a response is applied. After a failure or an empty
                    // payload, the next load-more requests the same page again.
                    pageNum++;
                }
            });
        }

        @Override
        public void onResult2(String mCode, String mMsg) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), mMsg);
                }
            });
        }
    }

    private class SpringRefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Pull-down only ends the animation and does not reload anything.
            springAttentionView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            // Before any list response incomeList is null, so the footer just reports that nothing
            // more is available.
            if (incomeList != null && incomeList.hasNextPage) {
                springAttentionView.onFinishFreshAndLoad();
                // The footer animation stops before the request is sent, not when it completes.
                loadIncomeList();
            } else {
                springAttentionView.onFinishFreshAndLoad();
                ToastUtils.showShortText(getContext(), "没有更多了！");
            }
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handler to the inflated view. The returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(IncomeManagerSellFragment.this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind on the same binding throws, so this runs once
        // per bound view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_fm_begin_time, R.id.tv_fm_end_time, R.id.rl_fm_money_bao_income, R.id.rl_fm_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fm_begin_time:
                showDatePicker(tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, 1);
                break;
            case R.id.rl_fm_money_bao_income:
                // Toggles only between VISIBLE and GONE, so an INVISIBLE popup is left as it is.
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                } else if (rlFmPop.getVisibility() == View.GONE) {
                    rlFmPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_fm_pop:
                // Tapping the popup area itself closes it.
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showDatePicker(final TextView textView, final int pickType) {
        Calendar rangeStart = null;
        Calendar rangeEnd = null;
        rangeStart = Calendar.getInstance();
        // Calendar months are zero-based, so the earliest selectable day is 1 January 1950.
        rangeStart.set(1950, 0, 1);
        rangeEnd = Calendar.getInstance();
        // The latest selectable day is the moment the picker opens.
        rangeEnd.setTime(new Date());
        Calendar selectedDate = Calendar.getInstance();
        // Opens on the date already shown in the field, or on now. If the text fails to parse, the
        // exception is printed and selectedDate keeps the current time from Calendar.getInstance.
        if (TextUtils.isEmpty(textView.getText())) {
            selectedDate.setTime(new Date());
        } else {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd")
                        .parse(textView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The builder enables only the year, month and day columns and limits choices to
        // rangeStart through rangeEnd. The listener commits a valid pick and reloads the list.
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Builds a candidate range from the committed dates with the picked side replaced.
                // For example, a start picked later than the stored end fails the check, shows the
                // toast and changes no field.
                pickedStartDate = startDate;
                pickedEndDate = endDate;
                if (pickType == 0) {
                    pickedStartDate = date;
                } else {
                    pickedEndDate = date;
                }
                if (pickedStartDate != null && pickedEndDate != null) {
                    if (StringUtils.isStartNotAfterEnd(pickedStartDate, pickedEndDate)) {
                        // Only a valid range updates the field text, the stored Date and its text
                        // form, then reloads from page 1.
                        textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (pickType == 0) {
                            startDate = pickedStartDate;
                            startTimeText = textView.getText().toString().trim();
                            pageNum = 1;
                            showLoadingDialog();
                            loadIncomeList();
                        } else {
                            endDate = pickedEndDate;
                            endTimeText = textView.getText().toString().trim();
                            pageNum = 1;
                            showLoadingDialog();
                            loadIncomeList();
                        }
                    } else {
                        ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
                    }
                } else {
                    // With one side still unset there is nothing to compare, so the pick is
                    // committed without a check.
                    textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (pickType == 0) {
                        startDate = date;
                        startTimeText = textView.getText().toString().trim();
                        pageNum = 1;
                        showLoadingDialog();
                        loadIncomeList();
                    } else {
                        endDate = date;
                        endTimeText = textView.getText().toString().trim();
                        pageNum = 1;
                        showLoadingDialog();
                        loadIncomeList();
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(rangeStart, rangeEnd).build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }
}
