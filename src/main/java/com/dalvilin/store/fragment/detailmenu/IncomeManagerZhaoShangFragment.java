/*
 * Shows subsidy totals and a paged, expandable list of subsidy records that can be filtered by a
 * start and end date. initData shows one loading dialog and requests the totals and the first list
 * page. Each callback hides the dialog on the activity's UI thread and returns early if the bound
 * views have already been cleared. A list response builds a new adapter when pageNum is 1, appends
 * otherwise, then advances pageNum; picking a date resets it to 1 and refetches. Tapping a
 * collapsed group expands it at once if its detail already has an orderNum, otherwise it requests
 * the detail, which is stored into the group at the shared groupPosition before expanding.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.PendingSubsidyAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.SubsidyInfoBean;
import com.dalvilin.store.bean.SubsidyListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.net.callback.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

public class IncomeManagerZhaoShangFragment extends MvpFragment {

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
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    Unbinder unbinder;
    /**
     * Created only by the first-page list response, so it is null until then; appendData, group
     * clicks and the detail callback all rely on it existing.
     */
    private PendingSubsidyAdapter adapter;
    private SubsidyInfoBean subsidyInfo;
    /**
     * Page number sent with the next list request, starting at 1; it is advanced only after a
     * non-empty list response and reset to 1 whenever a date is committed.
     */
    private int pageNum = 1;
    /**
     * Latest page response; onLoadmore reads its hasNextPage flag, so load-more does nothing but
     * toast until the first page has arrived.
     */
    private SubsidyListBean subsidyList;
    /**
     * One instance of each callback is reused for every request of its kind.
     */
    private SubsidyInfoCallback subsidyInfoCallback = new SubsidyInfoCallback();
    private SubsidyListCallback subsidyListCallback = new SubsidyListCallback();
    private YfBaoDetailCallback yfBaoDetailCallback = new YfBaoDetailCallback();
    /**
     * Sent as the startTime and endTime form fields; they stay empty strings until the user
     * commits a date.
     */
    private String startTimeText = "";
    private String endTimeText = "";
    /**
     * Dates the current filter is built from; null means that end of the range has not been picked
     * yet.
     */
    private Date startDate = null;
    private Date endDate = null;
    /**
     * Group most recently tapped while collapsed or expanded; YfBaoDetailCallback uses it to
     * decide which group receives the fetched detail and is expanded.
     */
    private int groupPosition;
    /**
     * Scratch copies used to check a candidate range before it is committed to startDate and
     * endDate.
     */
    private Date pickedStartDate = null;
    private Date pickedEndDate = null;

    @Override
    protected void initData() {
        // The footer and listener enable pull-up paging through RefreshLoadListener.
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new RefreshLoadListener());
        // Both requests share this dialog, so whichever response arrives first hides it.
        showLoadingDialog();
        fetchSubsidyList();
        fetchSubsidyInfo();
    }

    /**
     * A null or empty orderNum marks a group whose detail has not been loaded; in that case a
     * request is sent and expansion waits for YfBaoDetailCallback, otherwise the group is
     * refreshed and expanded immediately and the dialog shown by the click handler is hidden here.
     */
    private void expandOrFetchDetail(int groupPosition) {
        SubsidyListBean.getMoneyList money = adapter.getGroup(groupPosition);
        if (money.userYfBaoDetailVo.orderNum == null || "".equals(money.userYfBaoDetailVo.orderNum)) {
            showLoadingDialog();
            fetchYfBaoDetail(money.id);
        } else {
            adapter.notifyDataSetChanged();
            ervYfbaoAccountDetail.expandGroup(groupPosition);
            hideLoadingDialog();
        }
    }

    private void fetchYfBaoDetail(String id) {
        ApiEndpoints.subsidyLogInfo(new FormBody.Builder().add("id", id).build(), yfBaoDetailCallback);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    private void fetchSubsidyList() {
        // Page size is fixed at 10, so after two successful responses pageNum is 3 and the next
        // request asks for records 21 to 30.
        ApiEndpoints.subsidyLog(new FormBody.Builder().add("startTime", startTimeText).add("endTime", endTimeText).add("pageNum", String.valueOf(pageNum)).add("pageSize", "10").add("subsidyType", "2").build(), subsidyListCallback);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_zs_income;
    }

    private void fetchSubsidyInfo() {
        ApiEndpoints.subsidy(new FormBody.Builder().add("subsidyType", "2").build(), subsidyInfoCallback);
    }

    /**
     * Parses the totals response and writes four formatted amounts into the header labels.
     */
    private class SubsidyInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String s, String s1, String result) {
            if (!TextUtils.isEmpty(result)) {
                if (getActivity() != null) {
                    subsidyInfo = gson.fromJson(result, SubsidyInfoBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // unbind clears all bound views together, so one null check covers
                            // every label used below.
                            if (tvYfbaoBao == null) {
                                return;
                            }
                            tvYfbaoBao.setText(MoneyFormatUtils.formatAmount(subsidyInfo.forTheAccountSum));
                            tvYfbaoDzhMoney.setText(MoneyFormatUtils.formatAmount(subsidyInfo.haveAlreadySettledSum));
                            tvYfbaoAdd.setText(MoneyFormatUtils.formatAmount(subsidyInfo.toDay));
                            tvYfbaoYesterdayAdd.setText(MoneyFormatUtils.formatAmount(subsidyInfo.yesterDay));
                        }
                    });
                }
            }
        }

        /**
         * Failure path: hides the dialog and shows the server message as a toast.
         */
        @Override
        public void onResult2(String s, String msg) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), msg);
                }
            });
        }
    }

    private class SubsidyListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String s, String s1, String result) {
            if (!TextUtils.isEmpty(result)) {
                if (getActivity() != null) {
                    subsidyList = gson.fromJson(result, SubsidyListBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            if (scrollview == null) {
                                return;
                            }
                            // A first page replaces the adapter and scrolls to the top, so a new
                            // date filter never mixes with rows from an earlier filter; later
                            // pages are appended to the existing adapter.
                            if (pageNum == 1) {
                                scrollview.scrollTo(0, 0);
                                adapter = new PendingSubsidyAdapter(getContext(), ervYfbaoAccountDetail, subsidyList);
                                ervYfbaoAccountDetail.setAdapter(adapter);
                                subsidyList.list.size();
                            } else {
                                adapter.appendData(subsidyList);
                            }
                            // The group listener is set again after every response, on whichever
                            // adapter is current.
                            adapter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                                    IncomeManagerZhaoShangFragment.this.groupPosition = groupPosition;
                                    // A collapsed group is not expanded directly; the dialog is
                                    // shown and expandOrFetchDetail expands it once its detail is
                                    // available, while an expanded group is collapsed here.
                                    if (!groupExpanded) {
                                        showLoadingDialog();
                                        expandOrFetchDetail(groupPosition);
                                        return true;
                                    } else {
                                        ervYfbaoAccountDetail.collapseGroup(groupPosition);
                                        return false;
                                    }
                                }
                            });
                            // Runs only after a non-empty response, so a failed or empty load
                            // leaves pageNum unchanged and the same page is requested next time.
                            pageNum++;
                        }
                    });
                }
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String s, String msg) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), msg);
                }
            });
        }
    }

    /**
     * Parses the detail response into the group at groupPosition, then refreshes the list and
     * expands that group; once the stored detail has a non-empty orderNum, later taps expand it
     * without another request.
     */
    private class YfBaoDetailCallback implements ResultCallback {
        @Override
        public void onResultWithData(String s, String s1, String result) {
            if (!TextUtils.isEmpty(result) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (ervYfbaoAccountDetail == null) {
                            return;
                        }
                        adapter.getGroup(groupPosition).userYfBaoDetailVo = gson.fromJson(result, SubsidyListBean.getMoneyList.getBaoDetial.class);
                        adapter.notifyDataSetChanged();
                        ervYfbaoAccountDetail.expandGroup(groupPosition);
                    }
                });
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        /**
         * Failure only hides the dialog; the group stays collapsed and no message is shown.
         */
        @Override
        public void onResult2(String s, String s1) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the view, and the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, which is why the callbacks check for null views before
        // touching the UI.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_fm_begin_time, R.id.tv_fm_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fm_begin_time:
                // The second argument tells showDatePicker which end of the range the pick belongs
                // to.
                showDatePicker(tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, 1);
                break;
        }
    }

    // tag 0 picks the start date, any other value the end date
    private void showDatePicker(final TextView textView, final int tag) {
        final Calendar startCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1950. The picker range runs from
        // then to the current moment.
        startCalendar.set(1950, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        final Calendar selectDate = Calendar.getInstance();
        // The picker opens on today when the label is empty, otherwise on the label's yyyy-MM-dd
        // date; if parsing fails, selectDate keeps the current time.
        if (TextUtils.isEmpty(textView.getText())) {
            selectDate.setTime(new Date());
        } else {
            try {
                selectDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(textView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        com.bigkoo.pickerview.view.TimePickerView clockView = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The candidate starts from the committed dates and only the end being picked is
                // replaced, so the new date is checked against the other end's committed value.
                pickedEndDate = endDate;
                pickedStartDate = startDate;
                if (tag == 0) {
                    pickedStartDate = date;
                } else {
                    pickedEndDate = date;
                }
                // Order is checked only when both ends are set; if the committed start is later
                // than a newly picked end, a toast is shown and nothing is committed.
                if (pickedStartDate != null && pickedEndDate != null) {
                    if (StringUtils.isStartNotAfterEnd(pickedStartDate, pickedEndDate)) {
                        // On commit, the label, the date and its text are updated, pageNum goes
                        // back to 1 and the first page is fetched again with the new range.
                        textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (tag == 0) {
                            startDate = pickedStartDate;
                            startTimeText = textView.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            fetchSubsidyList();
                        } else {
                            endDate = pickedEndDate;
                            endTimeText = textView.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            fetchSubsidyList();
                        }
                    } else {
                        ToastUtils.showShortText(getContext(), "开始日期不能大于结束日期！");
                    }
                } else {
                    textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (tag == 0) {
                        startDate = date;
                        startTimeText = textView.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        fetchSubsidyList();
                    } else {
                        endDate = date;
                        endTimeText = textView.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        fetchSubsidyList();
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startCalendar, endCalendar).build();
        // Preselects the date derived above before the picker is shown.
        clockView.setDate(selectDate);
        clockView.show();
    }

    private class RefreshLoadListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Pull-down only calls springAttentionView.onFinishFreshAndLoad(), and no data is reloaded.
            springAttentionView.onFinishFreshAndLoad();
        }

        // loads the next page when the list has one
        @Override
        public void onLoadmore() {
            // Requests the page number left by the last successful response; the spring footer is
            // finished at once, and the loading dialog covers the wait for the response.
            if (subsidyList != null && subsidyList.hasNextPage) {
                showLoadingDialog();
                fetchSubsidyList();
                springAttentionView.onFinishFreshAndLoad();
            } else {
                springAttentionView.onFinishFreshAndLoad();
                ToastUtils.showShortText(getContext(), "没有更多了！");
            }
        }
    }
}
