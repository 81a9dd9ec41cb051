/*
 * Shows award amounts and a paged list of award records, filtered by a start and end date picked
 * by the user. initData sends the summary request and the first list request together. Each list
 * request makes a fresh AwardListCallback that remembers the page it asked for, and only the
 * callback stored last may change the list, so replies to replaced requests are dropped. Picking a
 * date resets paging to page 1 and reloads, while load-more asks for pageNum, which each accepted
 * reply sets to its page plus one. Callbacks post their view updates to the UI thread.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.IncomeAwardAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ManageAwardListBean;
import com.dalvilin.store.bean.ManagerAwardLogBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

public class IncomeManagerAwardFragment extends MvpFragment {

    @BindView(R.id.tv_yfbao_money)
    TextView tvYfbaoMoney;
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;//今日奖励
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;//昨日奖励
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.erv_yfbao_account_detail)
    RecyclerView ervYfbaoAccountDetail;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;

    Unbinder unbinder;

    /**
     * Next page the list will ask for. It starts at 1, goes back to 1 when a date is accepted, and
     * becomes the answered page plus one after each accepted list reply.
     */
    private int pageNum = 1;

    /**
     * Rebuilt on every page-1 reply and appended to for later pages; pageNum only passes 1 after a
     * page-1 reply, so the adapter exists by then.
     */
    private IncomeAwardAdapter awardListAdapter;
    /**
     * Last accepted list reply; load-more reads its hasNextPage.
     */
    private ManageAwardListBean awardListBean;
    private ManagerAwardLogBean awardLogBean;

    /**
     * The log callback is a single instance shared by every log request. The list field holds the
     * callback of the latest list request.
     */
    private AwardLogCallback awardLogCallback = new AwardLogCallback();
    private AwardListCallback awardListCallback = new AwardListCallback();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_award_income;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new PullRefreshListener());
        // One dialog covers both requests, and each success or failure callback that reaches the
        // UI thread hides it.
        showLoadingDialog();
        requestAwardList();
        requestAwardLog();
        // The list never scrolls by itself, so scrolling and load-more are left to the views
        // around it.
        ervYfbaoAccountDetail.setLayoutManager(new LinearLayoutManager(getContext()) {
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Sends the date range and page, ten records per page; an unpicked date goes as an empty
     * string. Replacing awardListCallback before the call makes every earlier list request stale,
     * and the new callback captures the current pageNum.
     */
    private void requestAwardList() {
        FormBody body = new FormBody.Builder()
                .add("startTime",startTime)
                .add("endTime",endTime)
                .add("pageNum",String.valueOf(pageNum))
                .add("pageSize","10")
                .build();
        awardListCallback = new AwardListCallback();
        ApiEndpoints.manageAwardLog(body,awardListCallback);
    }

    /**
     * Sends an empty form to the summary endpoint, answered through the one shared
     * awardLogCallback.
     */
    private void requestAwardLog() {
        FormBody body = new FormBody.Builder()
                .build();
        ApiEndpoints.manageAward(body,awardLogCallback);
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
        // Paired with the bind in onCreateView; the generated binding throws if unbind runs a
        // second time.
        unbinder.unbind();
    }

    /**
     * Both date labels open the same picker: type 0 edits the start date, 1 the end date.
     */
    @OnClick({R.id.tv_fm_begin_time, R.id.tv_fm_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fm_begin_time:
                showDatePicker(tvFmBeginTime,0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime,1);
                break;
        }
    }

    /**
     * Accepted start date in yyyy-MM-dd text, as sent to the server.
     */
    private String startTime = "";
    /**
     * Accepted start date kept for the order check; null until picked, and a null end skips that
     * check.
     */
    private Date startDate = null;
    private String endTime = "";
    private Date endDate = null;
    /**
     * Scratch values for one pick: the accepted dates with the new choice swapped in.
     */
    private Date selectedStartDate = null;
    private Date selectedEndDate = null;

    private void showDatePicker(final TextView dateView, final int type) {
        Calendar startDate = Calendar.getInstance();
        // Choices run from the start of 1950 (Calendar month 0 is January) up to now.
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();

        endDate.setTime(new Date());

        final Calendar selectedDate = Calendar.getInstance();

        // The picker opens on the label's date; an empty label, or text that does not parse as
        // yyyy-MM-dd, leaves it on today.
        if (TextUtils.isEmpty(dateView.getText())) {
            selectedDate.setTime(new Date());
        }else {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateView.getText().toString());
                selectedDate.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Begins from the accepted dates so the check sees the range as it would be after
                // this pick.
                selectedStartDate = IncomeManagerAwardFragment.this.startDate;
                selectedEndDate = IncomeManagerAwardFragment.this.endDate;

                if (type == 0) {
                    selectedStartDate = date;
                }else {
                    selectedEndDate = date;
                }

                // The order check needs both ends. With an accepted end and a new start,
                // StringUtils.isStartNotAfterEnd must pass; otherwise only the toast shows and the
                // label, dates and list stay as they were.
                if (selectedStartDate != null && selectedEndDate != null) {
                    if (StringUtils.isStartNotAfterEnd(selectedStartDate,selectedEndDate)) {
                        //开始时间早于结束时间  允许选择
                        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        // An accepted pick stores both the Date and its text, then reloads from
                        // page 1 so the list restarts under the new range.
                        if (type == 0) {
                            //选择开始时间
                            IncomeManagerAwardFragment.this.startDate = selectedStartDate;
                            startTime = dateView.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            requestAwardList();
                        } else {
                            //选择结束时间
                            IncomeManagerAwardFragment.this.endDate = selectedEndDate;
                            endTime = dateView.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            requestAwardList();
                        }
                    } else {
                        //开始时间晚于结束时间
                        ToastUtils.showShortText(getContext(),"开始日期不能大于结束日期！");
                    }
                } else {
                    //开始时间和结束时间其中之一为空 直接允许选择
                    dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    // With one end still empty there is nothing to compare, so the pick is
                    // accepted the same way.
                    if (type == 0) {
                        //选择开始时间
                        IncomeManagerAwardFragment.this.startDate = date;
                        startTime = dateView.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        requestAwardList();
                    } else {
                        //选择结束时间
                        IncomeManagerAwardFragment.this.endDate = date;
                        endTime = dateView.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        requestAwardList();
                    }
                }
            }
        }).setType(new boolean[]{true,true,true,false,false,false})
                .setRangDate(startDate,endDate)
                .build();

        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * Pull-down only closes the spring animation and reloads nothing; pull-up loads the next page.
     */
    private class PullRefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            springAttentionView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            // Before any list reply awardListBean is null, so load-more reports no more pages.
            // Otherwise pageNum already points past the last page received.
            if (awardListBean != null && awardListBean.hasNextPage) {
                showLoadingDialog();
                springAttentionView.onFinishFreshAndLoad();
                requestAwardList();
            } else {
                springAttentionView.onFinishFreshAndLoad();
                ToastUtils.showShortText(getContext(),"没有更多了！");
            }
        }
    }

    /**
     * Fills the three amount labels from the summary reply; it makes no staleness check.
     */
    private class AwardLogCallback implements ResultCallback{

        @Override
        public void onResult2(String code, final String msg) {
            // Once the fragment is detached there is no activity to post to, so the reply is
            // dropped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(),msg);
                }
            });
        }

        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (TextUtils.isEmpty(data) || getActivity() == null) {
                return;
            }
            // Parsed before posting, so only the label updates run on the UI thread.
            awardLogBean = gson.fromJson(data,ManagerAwardLogBean.class);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    tvYfbaoBao.setText(MoneyFormatUtils.formatAmount(awardLogBean.toDayAward));
                    tvYfbaoDzhMoney.setText(MoneyFormatUtils.formatAmount(awardLogBean.award));
                    tvYfbaoAdd.setText(MoneyFormatUtils.formatAmount(awardLogBean.yesterDayAward));
                }
            });
        }
    }

    /**
     * One instance per list request, so comparing it with awardListCallback tells whether its
     * reply is still wanted.
     */
    private class AwardListCallback implements ResultCallback{

        // Page this request asked for, captured when the request is built.
        private final int requestPage = pageNum;

        @Override
        public void onResult2(String code, final String msg) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failures are shown whether or not this request is still the latest.
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(),msg);
                }
            });
        }

        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (TextUtils.isEmpty(data) || getActivity() == null) {
                return;
            }
            final ManageAwardListBean bean = gson.fromJson(data,ManageAwardListBean.class);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A response to a request that a later one has replaced is dropped.
                    if (awardListCallback != AwardListCallback.this) {
                        return;
                    }
                    awardListBean = bean;
                    hideLoadingDialog();
                    // A page-1 reply gets a new adapter, so records from an earlier date range go
                    // away; later pages append.
                    if (requestPage == 1) {
                        awardListAdapter = new IncomeAwardAdapter(getContext());
                        ervYfbaoAccountDetail.setAdapter(awardListAdapter);
                        awardListAdapter.replaceAwards(awardListBean.list);
                    } else {
                        awardListAdapter.appendAwards(awardListBean.list);
                    }
                    // Example: a page-1 reply sets pageNum to 2, load-more then asks for page 2,
                    // and that reply sets 3.
                    pageNum = requestPage + 1;
                }
            });
        }
    }
}
