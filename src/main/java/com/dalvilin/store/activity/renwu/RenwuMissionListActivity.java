/*
 * Shows a paged list of users for one task, chosen by the taskId and taskType intent extras,
 * together with the same share card as the task center. initData reads the extras, sets up the
 * RecyclerView and the SpringView footer, and requests page 1. It also fetches the QR code and the
 * user info. Each page response replaces taskBean, and its hasNextPage and nextPage decide what
 * the next pull-up loads. Every path through a page request stops the SpringView spinner, and
 * sharing waits until userInfo has been parsed.
 */
package com.dalvilin.store.activity.renwu;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.renwu.UserInfoAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.bean.renwu.FindUserTaskBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.QrCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 任务列表
 */
public class RenwuMissionListActivity extends WYBaseActivity {


    @BindView(R.id.tvShareName)
    TextView tvShareName;
    @BindView(R.id.tvShareInfo)
    TextView tvShareInfo;
    @BindView(R.id.ivShareCord)
    ImageView ivShareCord;
    @BindView(R.id.ivShareIcon)
    ImageView ivShareIcon;
    @BindView(R.id.scrollRoot)
    NestedScrollView scrollRoot;
    @BindView(R.id.rootList)
    RecyclerView rootList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.lltRoot)
    LinearLayout lltRoot;
    private UserInfoAdapter adapter;
    /**
     * Holds the latest page response. It is null before the first page arrives and after a
     * response that parses to null; in that case a pull-up only stops the spinner.
     */
    private FindUserTaskBean taskBean;
    /**
     * Both come from the intent and are sent with every page request; the adapter also receives
     * taskType when it is built.
     */
    private String taskId, taskType;
    private FindUserInfoBean userInfo;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_renwu_mission_list;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_renwu_mission_list;
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        taskType = getIntent().getStringExtra("taskType");
        adapter = new UserInfoAdapter(this, taskType);
        rootList.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        rootList.setAdapter(adapter);

        // Only a footer is set, so pulling up at the bottom of the list is the only gesture that
        // pages.
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new LoadMoreListener());
        // Paging starts at 1, and later page numbers come from the response's nextPage instead of
        // a local counter.
        loadTaskPage(taskType, taskId, 1);
        ApiEndpoints.findUserQrCodeGenerate(new FormBody.Builder().build(), new MissionShareCodeCallback());
        ApiEndpoints.findUserInfo(new FormBody.Builder().build(), new MissionUserInfoCallback());


    }

    private class LoadMoreListener implements SpringView.OnFreshListener {

        /**
         * For example, after page 1 returns with hasNextPage true and nextPage 2, a pull-up
         * requests page 2. With hasNextPage false, the spinner stops and a toast says there is no
         * next page.
         */
        @Override
        public void onLoadmore() {//上拉加载更多
            if (taskBean != null) {
                if (taskBean.hasNextPage) {
                    loadTaskPage(taskType, taskId, taskBean.nextPage);
                } else {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getBaseContext(), "没有下一页了");
                }
            } else {
                springView.onFinishFreshAndLoad();
            }
        }

        @Override
        public void onRefresh() {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivShare:
                if (userInfo != null)
                    shareScreenshot();
                else
                    ToastUtils.showShortText(getBaseContext(), "获取信息失败，请稍后重试");
                break;
        }
    }

    /**
     * 网络加载分页数据
     *
     * @param taskType 任务类型
     * @param taskId   任务活动
     * @param pageNum  第几页
     */
    private void loadTaskPage(String taskType, final String taskId, int pageNum) {
        // Sends taskType, taskId and pageNum as form fields, with pageNum converted to text by
        // concatenation, so 2 becomes "2". taskId is final so the callback can pass it to the
        // adapter.
        ApiEndpoints.findTaskUserInfo(new FormBody.Builder()
                .add("taskType", taskType)
                .add("taskId", taskId)
                .add("pageNum", pageNum + "").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String s, String s1, final String data) {
                // Late responses are ignored once the activity is finishing or destroyed, so they
                // never reach views that are gone.
                if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The footer is released before parsing, so the spinner stops whatever
                            // the parse gives.
                            springView.onFinishFreshAndLoad();//刷新停止
                            taskBean = gson.fromJson(data, FindUserTaskBean.class);
                            // A null parse result leaves the adapter's rows untouched but still
                            // replaces taskBean.
                            if (taskBean != null)
                                adapter.setUserInfos(taskBean.userInfoVos, taskId);
                            // The lltRoot placeholder is shown only while the adapter holds no
                            // items after this response.
                            if (adapter.getItemCount() == 0)
                                lltRoot.setVisibility(View.VISIBLE);
                            else
                                lltRoot.setVisibility(View.GONE);
                        }
                    });

            }

            @Override
            public void onResult2(String s, final String s1) {
                if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure, taskBean keeps its previous value, so the next pull-up
                            // asks for the same nextPage again.
                            springView.onFinishFreshAndLoad();//刷新停止
                            ToastUtils.showShortText(getBaseContext(), s1);
                        }
                    });

            }
        });
    }


    /**
     * 分享截图
     */
    private void shareScreenshot() {
        // Captures scrollRoot, which includes the share card, and offers it to the two listed
        // share targets.
        UMImage image = new UMImage(this, ImageUtils.captureView(scrollRoot, 2));//分享图片
        new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();

    }

    /**
     * 用户分享码
     */
    private class MissionShareCodeCallback implements ResultCallback {
        /**
         * Only the first CodeBean's qrcode is drawn, with the logo drawable passed to the
         * generator; a null or empty list leaves the image unchanged.
         */
        @Override
        public void onResultWithData(String s, String s1, final String data) {
            if (!isFinishing())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> list = JsonUtils.parseList(data, CodeBean.class);
                        if (list == null || list.size() == 0) return;
                        ivShareCord.setImageBitmap(QrCodeUtil.createQrCode(RenwuMissionListActivity.this, list.get(0).qrcode, BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
                    }
                });

        }

        @Override
        public void onResult2(String s, final String s1) {
            if (!isFinishing())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), s1);
                    }
                });
        }
    }

    /**
     * 用户信息
     */
    private class MissionUserInfoCallback implements ResultCallback {
        /**
         * Returns early when the parse gives null, so userInfo stays null and the share click
         * keeps showing the retry toast.
         */
        @Override
        public void onResultWithData(String s, String s1, final String data) {
            if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userInfo = gson.fromJson(data, FindUserInfoBean.class);
                        if (userInfo == null) return;
                        tvShareName.setText(userInfo.nickName);
                        tvShareInfo.setText("最豪华福利！免费拿保时捷、iPhoneX，快来看看~乐购坊惊喜不断只等你来！");
                        ImageUtils2.displayRoundImage(userInfo.headPortraitUrl, 10, 15, R.drawable.blank, ivShareIcon);
                    }
                });

        }

        @Override
        public void onResult2(String s, final String s1) {
            // Errors only show the second argument as a toast, and userInfo is not changed.
            if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), s1);
                    }
                });

        }
    }
}
