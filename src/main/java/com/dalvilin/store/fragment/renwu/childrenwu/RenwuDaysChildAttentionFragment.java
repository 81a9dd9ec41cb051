/*
 * Shows the daily-task section for newly followed stores. initData sets up a vertical list, posts
 * a form request with type 2 to findNewMerchantDailyActivity and shows a loading dialog. A
 * successful reply is parsed into FindNewMerchantDailyBean on the UI thread. Its banner list is
 * broadcast over EventBus, and its attention list fills at most four rows or is replaced by an
 * empty-state text. View fields exist only between onCreateView and onDestroyView, so the reply
 * handlers check the host activity and a bound field before touching views. The more link opens
 * the store list with type 3.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuDaysStoreListActivity;
import com.dalvilin.store.adapter.renwu.child.RenwuAttentionAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.bean.renwu.RenwuBannerListEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 每日任务的子Fragment（关注最新）
 */

public class RenwuDaysChildAttentionFragment extends MvpFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; calling unbind in onDestroyView nulls the three
     * bound view fields, and the reply handler checks for that.
     */
    Unbinder unbinder;
    @BindView(R.id.rlvAttention)
    RecyclerView rlvAttention;
    /**
     * Empty-state text, made visible only when the reply carries an empty attention list.
     */
    @BindView(R.id.tvEmtryAttention)
    TextView tvEmtryAttention;
    @BindView(R.id.rltAttentionTitleRoot)
    RelativeLayout rltAttentionTitleRoot;

    /**
     * Created in initRecyclerView, which initData runs before sending the request, so the reply
     * handler finds it set.
     */
    private RenwuAttentionAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.include_renwu_days_attention;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView has built the view, so the lookups by id can find the
        // list, empty text, header and more link in it.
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
        initRecyclerView();
        // Sends 2 as the form field type; the reply feeds both the banner event and the attention
        // list.
        requestList(2);
        showLoadingDialog();
    }

    private void initRecyclerView() {
        adapter = new RenwuAttentionAdapter(getActivity());
        // Nested scrolling is off, so the list does not take part in a scrolling parent's
        // nested-scroll handling.
        rlvAttention.setNestedScrollingEnabled(false);
        rlvAttention.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_dddddd));
        rlvAttention.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvAttention.setAdapter(adapter);
    }

    @OnClick(R.id.tvAttentionMore)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        // The extra type is 3 here; the good-review fragment sends 1 to the same activity.
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    private void requestList(int number) {

        // The int is sent as text, so 2 becomes the form field type=2.
        FormBody requestBody = new FormBody.Builder().add("type", number + "").build();

        ApiEndpoints.findNewMerchantDailyActivity(requestBody, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String json) {

                // The reply can arrive after the user has left; with no live activity there is no
                // UI thread to post to and no views to update.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        FindNewMerchantDailyBean findNewMerchantDailyBean = gson.fromJson(json, FindNewMerchantDailyBean.class);
                        // A banner event is posted on every handled reply, with an empty list when
                        // the field is null, so subscribers get an update either way.
                        if (findNewMerchantDailyBean.merchantDailyBannerVos != null) {
                            EventBus.getDefault().post(new RenwuBannerListEvent(findNewMerchantDailyBean.merchantDailyBannerVos));
                        } else {
                            EventBus.getDefault().post(new RenwuBannerListEvent(new ArrayList<>()));
                        }

                        // Once the view is destroyed the bound fields are null and nothing else is updated.
                        if (rlvAttention == null) {
                            return;
                        }

                        // A null attention list leaves the list and header as they were.
                        if (findNewMerchantDailyBean.attention != null) {

                            // Example: 7 items come back, so items 0 to 3 are copied into a new
                            // list and the other three are dropped.
                            if (findNewMerchantDailyBean.attention.size() > 4) { // 最多显示4条

                                ArrayList attentions = new ArrayList<>();

                                for (int i = 0; i < 4; i++) {

                                    attentions.add(findNewMerchantDailyBean.attention.get(i));
                                    // After the last pass the adapter holds those four items.
                                    adapter.setItems(attentions);
                                }
                            } else {
                                // Zero items: the header and list are hidden and the empty-state
                                // text takes their place.
                                if (findNewMerchantDailyBean.attention.size() == 0) {
                                    rltAttentionTitleRoot.setVisibility(View.GONE);
                                    rlvAttention.setVisibility(View.GONE);
                                    tvEmtryAttention.setVisibility(View.VISIBLE);
                                } else {
                                    // One to four items: the header is shown and the whole list
                                    // goes to the adapter.
                                    rltAttentionTitleRoot.setVisibility(View.VISIBLE);
                                    adapter.setItems(findNewMerchantDailyBean.attention);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {

                // Failure path: the same activity check, then the dialog is dismissed and the
                // server message is shown as a toast.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showRepeated(getActivity(), message);
                    }
                });

            }

        });
    }

}
