/*
 * Shows the merchant feedback section. initData requests the suggestion text from
 * appFindUserSuggest. A successful reply is parsed into MessageFeedbackBean on the UI thread, and
 * its context field is rendered as HTML into tvTips. A failed request shows the server message as
 * a toast, and the feedback button opens MessagePageV3Activity with toPage 3.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.MessageFeedbackBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;

/**
 * 每日任务的子Fragment（商家意见反馈）
 *
 */

public class RenwuDaysChildFeedbackFragment extends MvpFragment {


    /**
     * Bound in onCreateView and unbound in onDestroyView, which nulls tvTips.
     */
    Unbinder unbinder;
    @BindView(R.id.tvTips)
    TextView tvTips;


    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.include_renwu_days_feedback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initData() {
        // Sends the request without a loading dialog, unlike the two list sections.
        requestFeedback();
    }

    /**
     * Wired by the view binding class, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.btnFeedback)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), MessagePageV3Activity.class);
        intent.putExtra("toPage", 3);
        startActivity(intent);
    }


    private void requestFeedback() {

        ApiEndpoints.appFindUserSuggest(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String json) {

                // Drops the reply when the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null tvTips means the view was destroyed after the request went out,
                        // so the reply is ignored.
                        if (tvTips == null) {
                            return;
                        }
                        MessageFeedbackBean messageFeedbackBean = gson.fromJson(json, MessageFeedbackBean.class);
                        // The context text is parsed as HTML, so tags in it become formatting
                        // rather than literal text.
                        tvTips.setText(Html.fromHtml(messageFeedbackBean.context));

                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {

                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server message and leaves the tips text unchanged.
                        ToastUtils.showRepeated(getActivity(), message);
                    }
                });

            }

        });
    }


}
