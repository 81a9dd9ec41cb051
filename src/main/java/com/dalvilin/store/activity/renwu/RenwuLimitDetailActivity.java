/*
 * Shows a limited-time task, chosen by the taskId extra, and lets the user claim its reward.
 * initData reads taskId and builds the progress adapter, whose action posts receiveTaskReward; it
 * then calls load, which requests findUserTaskActivityInfo. Both requests use the inner Callback,
 * told apart by its detail flag. The detail reply fills the title, the instructions and the
 * progress rows. The reward reply toasts its message and calls load again, so the rows show the
 * state after the claim.
 */
package com.dalvilin.store.activity.renwu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.renwu.TaskProgressAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.renwu.FindUserTaskActivityInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.google.gson.Gson;

import okhttp3.FormBody;

/**
 * 限时任务详情 (extra taskId): the task, its conditions with the user's progress, and the reward
 * to collect once they are met.
 */
public class RenwuLimitDetailActivity extends WYBaseActivity {
    /**
     * Read once in initData before the adapter is built and before load, since both requests and
     * the adapter use it.
     */
    private String taskId;
    private TaskProgressAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_renwu_limit_detail;
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new TaskProgressAdapter(this, taskId, new TaskProgressAdapter.OnTaskActionListener() {
            @Override
            public void onAction() {
                ApiEndpoints.receiveTaskReward(new FormBody.Builder().add("taskId", taskId).build(), new Callback(false));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_tasks);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        ApiEndpoints.findUserTaskActivityInfo(new FormBody.Builder().add("taskId", taskId).build(), new Callback(true));
    }

    /** Shows the task (detail) or toasts the reward result and reloads. Errors are toasted. */
    private class Callback implements ResultCallback {
        /**
         * true for the task-detail request, false for the reward claim; it chooses how a
         * successful reply is handled.
         */
        private final boolean detail;

        Callback(boolean detail) {
            this.detail = detail;
        }

        @Override
        public void onResultWithData(String code, final String msg, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!detail) {
                        ToastUtils.showShortText(RenwuLimitDetailActivity.this, msg);
                        // Reloading after a claim fetches the detail again, which then takes the
                        // detail branch.
                        load();
                        return;
                    }
                    // Only the detail reply is parsed; its data must be the task JSON.
                    FindUserTaskActivityInfoBean bean = new Gson().fromJson(data, FindUserTaskActivityInfoBean.class);
                    ((TextView) findViewById(R.id.tv_title)).setText(bean.activityName);
                    ((TextView) findViewById(R.id.tv_info)).setText(bean.activityInstructions);
                    // When taskProgres is absent, the adapter keeps its earlier rows instead of
                    // being emptied.
                    if (bean.taskProgres != null) {
                        adapter.setTasks(bean.taskProgres);
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Errors from either request only toast; a failed claim triggers no reload.
                    ToastUtils.showShortText(RenwuLimitDetailActivity.this, msg);
                }
            });
        }
    }
}
