/*
 * Shows the user's team page. One request fills the team counts and sales, another fills the
 * superior's profile and an expandable list of subordinates, and each subordinate's own children
 * are loaded when its group is first expanded. initData shows the loading dialog and fires the two
 * top-level requests. TeamStatsCallback fills the count fields. PersonInfoCallback stores
 * superiorInfo, builds TeamExpandableAdapter over it and installs the group click listener. A tap
 * on a collapsed group goes through expandGroup, which reuses stored children or calls
 * loadChildList. ChildListCallback then saves the parsed children onto the group at groupPosition
 * and expands it.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.TeamExpandableAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.RecommendOtherPersonBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import okhttp3.FormBody;

/**
 * Registered under this route path, so other screens can open it by path instead of by class.
 */
@Route(path = "/mine/partner")
public class RecommendPersonActivity extends WYBaseActivity {

    @BindView(R.id.tv_recommend_yunfen)
    TextView tvRecommendYunfen;
    @BindView(R.id.tv_recommend_yunfu)
    TextView tvRecommendYunfu;
    @BindView(R.id.tv_recommend_job)
    TextView tvRecommendJob;
    @BindView(R.id.tv_recommend_orign)
    TextView tvRecommendOrign;
    @BindView(R.id.tv_recommend_city)
    TextView tvRecommendCity;
    @BindView(R.id.tv_recommend_sellall)
    TextView tvRecommendSellall;
    @BindView(R.id.tv_recommend_payall)
    TextView tvRecommendPayall;
    @BindView(R.id.tv_recommend_own)
    TextView tvRecommendOwn;
    @BindView(R.id.tv_recommend_jjown)
    TextView tvRecommendJjown;
    @BindView(R.id.iv_re_person_head)
    ImageView ivRePersonHead;
    @BindView(R.id.iv_re_person_name)
    TextView ivRePersonName;
    @BindView(R.id.tv_recommend_yj)
    TextView tvRecommendYj;
    @BindView(R.id.tv_recommend_yjall)
    TextView tvRecommendYjall;
    @BindView(R.id.iv_re_person_number)
    TextView ivRePersonNumber;
    @BindView(R.id.rv_recommend_list_num)
    TextView rvRecommendListNum;
    @BindView(R.id.rv_recommend_team_number)
    TextView rvRecommendTeamNumber;
    @BindView(R.id.rv_re_person_list)
    ExpandableListView rvRePersonList;
    @BindView(R.id.ll_share_person)
    LinearLayout llSharePerson;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.tv_youpin_num)
    TextView tvYoupinNum;
    @BindView(R.id.tv_youpin_count)
    TextView tvYoupinCount;
    @BindView(R.id.tv_youpin_today_num)
    TextView tvYoupinTodayNum;
    @BindView(R.id.tv_youpin_today_count)
    TextView tvYoupinTodayCount;
    @BindView(R.id.ll_share_name)
    LinearLayout mLlShareName;
    @BindView(R.id.iv_team_level)
    ImageView ivTeamLevel;
    @BindView(R.id.tv_team_level_name)
    TextView tvTeamLevelName;
    @BindView(R.id.v_share_line)
    View mVShareLine;
    /**
     * teamStats and superiorInfo stay null until their callbacks succeed. The click handler
     * ignores taps until superiorInfo is set. expandGroup and ChildListCallback dereference
     * superiorInfo, so they assume its response has arrived.
     */
    private RecommendOtherPersonBean teamStats;
    private RecommendOtherPersonBean superiorInfo;
    /**
     * One callback instance per request kind, reused for every request of that kind.
     */
    private TeamStatsCallback teamStatsCallback = new TeamStatsCallback();
    private ChildListCallback childListCallback = new ChildListCallback();
    private PersonInfoCallback personInfoCallback = new PersonInfoCallback();
    private TeamExpandableAdapter teamAdapter;
    /**
     * Index of the last tapped group. ChildListCallback reads it when its reply arrives, so a tap
     * on another group before then changes which group receives the children.
     */
    private int groupPosition;
    /**
     * Indexed by superiorLevel - 1, so levels 1 to 6 map to team1..team6; for example, level 3
     * reads index 2, team3. Any level outside 1..6 throws ArrayIndexOutOfBoundsException in
     * PersonInfoCallback.
     */
    private int[] teamLevelIcons = {R.drawable.team1, R.drawable.team2, R.drawable.team3,
            R.drawable.team4, R.drawable.team5, R.drawable.team6};

    @Override
    protected void initData() {
        showLoadingDialog();
        loadTeamStats();
        loadPartnerInfo();
        rvRePersonList.setFocusable(false);
        // The listener is set here only if an adapter already exists. PersonInfoCallback installs
        // the same handler after it creates the adapter.
        if (teamAdapter != null) {
            teamAdapter.setGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
                    // Returning true after starting an expansion marks the click as handled, so
                    // the list does not toggle the group itself; expandGroup or ChildListCallback
                    // expands it once children are ready. Collapsing returns false, so default
                    // handling runs too.
                    boolean isExpanded = parent.isGroupExpanded(position);
                    groupPosition = position;
                    if (!isExpanded) {
                        showLoadingDialog();
                        expandGroup(position);
                        return true;
                    } else {
                        rvRePersonList.collapseGroup(position);
                        return false;
                    }
                }
            });
        }

    }

    // Expands a group directly when its children are cached, otherwise loads them first
    private void expandGroup(int position) {
        RecommendOtherPersonBean.getGroupList groupData = superiorInfo.subordinate.get(position);
        // A null or empty child list triggers a fetch, so a subordinate with no children is
        // requested again on every tap.
        if (groupData.childdatas != null && groupData.childdatas.size() > 0) {
            teamAdapter.notifyDataSetChanged();
            rvRePersonList.expandGroup(position);
            hideLoadingDialog();
        } else {
            String accountId = groupData.accountId;
            // The loading dialog shown on the tap stays up until ChildListCallback hides it, on
            // success or failure.
            loadChildList(accountId);
        }

    }

    private void loadTeamStats() {
        ApiEndpoints.findSubordinateCount(new FormBody.Builder().build(), teamStatsCallback);
    }

    private void loadPartnerInfo() {
        ApiEndpoints.findPartnerInfo(new FormBody.Builder().build(), personInfoCallback);
    }

    private void loadChildList(String accountId) {
        // The tapped subordinate's accountId is the only parameter sent.
        ApiEndpoints.findSubordinate(new FormBody.Builder().add("accountId", accountId).build(),
                childListCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_share_person, R.id.rl_aboutmine_back, R.id.iv_re_person_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_person:
                // Offers to call the superior's mobile number. Does nothing until superiorInfo
                // is loaded.
                if (superiorInfo == null) break;
                new PublicDialog.PublicDialogBuilder(RecommendPersonActivity.this,PublicDialog.STYLE_0).setTitle("是否呼叫"
                        + superiorInfo.mobile +"?")
                        .setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringUtils.callPhone(RecommendPersonActivity.this, superiorInfo.mobile,
                                        1);
                                dialog.dismiss();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                break;
            case R.id.rl_aboutmine_back:
                finish();
                break;
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_recommend_person;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_recommend_person;
    }

    private class PersonInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String statusCode, String message, final String response) {
            if (!TextUtils.isEmpty(response)) {
                // Parsed on the callback's thread before the runnable is posted. Click handlers
                // and ChildListCallback read this field afterwards.
                superiorInfo = gson.fromJson(response, RecommendOtherPersonBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        rvRePersonList.addFooterView(new View(
                                RecommendPersonActivity.this));
                        rvRePersonList.setGroupIndicator(null);
                        // The adapter wraps superiorInfo itself. ChildListCallback changes its
                        // subordinate groups in place, so notifyDataSetChanged must follow each
                        // child load.
                        teamAdapter = new TeamExpandableAdapter(RecommendPersonActivity.this,
                                RecommendPersonActivity.this, rvRePersonList, superiorInfo);
                        rvRePersonList.setAdapter(teamAdapter);
                        // The head image loads only when a URL is present; otherwise
                        // ivRePersonHead keeps its layout image.
                        if (!TextUtils.isEmpty(superiorInfo.superiorHeadPortraitUrl)) {
                            ImageUtils2.displayRoundImage(superiorInfo.superiorHeadPortraitUrl + "?imageView2/1/w/90/h/90",
                                    8, 15, R.drawable.ic_main_page, ivRePersonHead);
                        }
                        ivRePersonName.setText(superiorInfo.superiorName);
                        ivTeamLevel.setBackgroundResource(teamLevelIcons[superiorInfo.superiorLevel - 1]);
                        tvTeamLevelName.setText(superiorInfo.superiorLevelName);
                        // The ID line shows the superior's mobile number as reformatted by
                        // AccountUtils.formatAccount.
                        ivRePersonNumber.setText("ID: "
                                + AccountUtils.formatAccount(superiorInfo.mobile));
                        // Sales and payment strings go straight from the response into the views
                        // with no formatting.
                        tvRecommendSellall.setText(superiorInfo.userValueAddedCardSales.totalSales);
                        tvRecommendPayall.setText(superiorInfo.userValueAddedCardSales.totalPayment);
                        tvRecommendOwn.setText(superiorInfo.userValueAddedCardSales.newDateSales);
                        tvRecommendJjown.setText(superiorInfo.userValueAddedCardSales.newDatePayment);
                        // The direct-subordinate count is the size of the subordinate list.
                        rvRecommendListNum.setText(String.valueOf(
                                superiorInfo.subordinate.size()));
                        // Same toggle logic as in initData. It is installed here because the
                        // adapter first exists in this reply.
                        teamAdapter.setGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int position, long id) {
                                boolean isExpanded = parent.isGroupExpanded(position);
                                groupPosition = position;
                                if (!isExpanded) {
                                    showLoadingDialog();
                                    expandGroup(position);
                                    return true;
                                } else {
                                    rvRePersonList.collapseGroup(position);
                                    return false;
                                }
                            }
                        });
                    }
                });


            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            RecommendPersonActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    private class ChildListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String statusCode, String message, final String response) {
            if (!TextUtils.isEmpty(response)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // groupPosition is read when this runnable runs, so the children go to the
                        // group tapped most recently.
                        RecommendOtherPersonBean.getGroupList groupData = superiorInfo.subordinate.get(groupPosition);
                        // Storing the parsed children on the group lets expandGroup skip the
                        // request on later taps.
                        groupData.childdatas = JsonUtils.parseList(response,
                                RecommendOtherPersonBean.getGroupList.TeamChildList.class);
                        teamAdapter.notifyDataSetChanged();
                        rvRePersonList.expandGroup(groupPosition);
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });

        }
    }

    private class TeamStatsCallback implements ResultCallback {

        @Override
        public void onResultWithData(String statusCode, String message, final String response) {
            if (!TextUtils.isEmpty(response)) {
                // teamStats is assigned on the callback's thread and read inside the posted
                // runnable.
                teamStats = gson.fromJson(response, RecommendOtherPersonBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The team total sums the five level counts; for example, counts of 2, 3,
                        // 1, 0 and 4 show 10 in rvRecommendTeamNumber.
                        int total = teamStats.yunFenCount + teamStats.yunFuCount + teamStats.causeCount
                                + teamStats.districtCount + teamStats.cityCount;
                        tvRecommendYunfen.setText(teamStats.yunFenCount + "");
                        tvRecommendYunfu.setText(teamStats.yunFuCount + "");
                        tvRecommendJob.setText(teamStats.causeCount + "");
                        tvRecommendOrign.setText(teamStats.districtCount + "");
                        tvRecommendCity.setText(teamStats.cityCount + "");
                        rvRecommendTeamNumber.setText(total + "");
                        // Only consumeMoney goes through MoneyFormatUtils; the youPin values are
                        // set exactly as returned.
                        tvRecommendYjall.setText(MoneyFormatUtils.formatAmount(teamStats.consumeMoney));
                        tvYoupinCount.setText(teamStats.youPinSalesMoney);
                        tvYoupinNum.setText(teamStats.youPinSalesCount);
                        tvYoupinTodayCount.setText(teamStats.newDateyouPinSalesMoney);
                        tvYoupinTodayNum.setText(teamStats.newDateYouPinSalesCount);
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
}
