/*
 * Shows the daily-task section of stores with good reviews. initData sets up a vertical list,
 * sends type 5 to findNewMerchantDailyActivity and shows a loading dialog. A successful reply is
 * handled on the UI thread: the dialog is dismissed, and if the view still exists the goodDiscuss
 * list fills at most four rows or is replaced by an empty-state text. Failures show the server
 * message as a toast, and the more link opens the store list with type 1.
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
import com.dalvilin.store.adapter.renwu.child.GoodCommitAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 每日任务的子Fragment（店铺好评）
 *
 */

public class RenwuDaysChildGoodCommitFragment extends MvpFragment {


    /**
     * Set in onCreateView; unbind in onDestroyView nulls the bound fields, and the reply handler
     * checks for that.
     */
    Unbinder unbinder;
    @BindView(R.id.rlvGoodCommit)
    RecyclerView rlvGoodCommit;
    @BindView(R.id.tvEmtryGoodCommit)
    TextView tvEmtryGoodCommit;
    @BindView(R.id.rltGoodCommitRoot)
    RelativeLayout rltGoodCommitRoot;

    /**
     * Created in initRecyclerView before the request is sent, so the reply finds it set.
     */
    private GoodCommitAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.include_renwu_days_good_commit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView lets the lookups find the list, empty text, header and
        // more link in the built view.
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
        // Sends 5 as the form field type; only the goodDiscuss list is read from the reply.
        requestList(5);
        showLoadingDialog();
    }

    private void initRecyclerView() {
        adapter = new GoodCommitAdapter(getActivity());
        rlvGoodCommit.setNestedScrollingEnabled(false);
        rlvGoodCommit.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_dddddd));
        rlvGoodCommit.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommit.setAdapter(adapter);
    }


    private void requestList(int number) {
        // The int is sent as text, so 5 becomes the form field type=5.
        FormBody requestBody = new FormBody.Builder().add("type", number + "").build();

        ApiEndpoints.findNewMerchantDailyActivity(requestBody, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String json) {

                // The reply can come after the host activity is gone; then nothing is posted.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the view check, so the dialog closes even when the view
                        // has been torn down.
                        hideLoadingDialog();
                        // Null once onDestroyView has unbound the view; the reply is then dropped
                        // without parsing.
                        if (rltGoodCommitRoot == null) {
                            return;
                        }
                        FindNewMerchantDailyBean findNewMerchantDailyBean = gson.fromJson(json, FindNewMerchantDailyBean.class);
                        // A null goodDiscuss list leaves the section untouched.
                        if (findNewMerchantDailyBean.goodDiscuss != null) {
                            // Example: 6 reviews come back, so reviews 0 to 3 are copied and the
                            // last two are dropped.
                            if (findNewMerchantDailyBean.goodDiscuss.size() > 4) { // 最多显示4条

                                ArrayList arrayList = new ArrayList<>();

                                for (int i = 0; i < 4; i++) {

                                    arrayList.add(findNewMerchantDailyBean.goodDiscuss.get(i));
                                    adapter.setItems(arrayList);
                                }
                            } else {
                                // No reviews: the header and list are hidden and the empty text is
                                // shown.
                                if (findNewMerchantDailyBean.goodDiscuss.size()==0) {
                                    rltGoodCommitRoot.setVisibility(View.GONE);
                                    rlvGoodCommit.setVisibility(View.GONE);
                                    tvEmtryGoodCommit.setVisibility(View.VISIBLE);
                                } else {
                                    // One to four reviews: the header is shown and the whole list
                                    // goes to the adapter.
                                    rltGoodCommitRoot.setVisibility(View.VISIBLE);
                                    adapter.setItems(findNewMerchantDailyBean.goodDiscuss);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {

                // Failure path: the same activity check, then the dialog is dismissed and the
                // message is shown as a toast.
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

    @OnClick(R.id.tvGoodCommitMore)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        // Opens the store list with type 1; the attention section sends 3.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

}
