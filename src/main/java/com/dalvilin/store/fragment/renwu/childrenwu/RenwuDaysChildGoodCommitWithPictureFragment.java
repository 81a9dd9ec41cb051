/*
 * Shows up to four picture reviews in a vertical list, fetched from findNewMerchantDailyActivity
 * with type 6. initData sets up the RecyclerView, starts the request and shows a loading dialog.
 * The success or failure callback moves to the UI thread and hides the dialog. It then fills the
 * adapter, shows an empty-state text, or toasts the server message. View fields are bound in
 * onCreateView and cleared in onDestroyView, so a response that arrives later checks for a null
 * view first, and the More link opens the store list activity with type 2.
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
import com.dalvilin.store.adapter.renwu.child.GoodCommitWithPictureAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysChildGoodCommitWithPictureFragment extends MvpFragment {
    // 带图好评
    @BindView(R.id.rlvGoodCommitWithPicture)
    RecyclerView rlvGoodCommitWithPicture;
    @BindView(R.id.tvEmtryGoodCommitWithPic)
    TextView tvEmtryGoodCommitWithPic;
    /**
     * Created once in setupRecyclerView; each successful response replaces its items through
     * setItems.
     */
    private GoodCommitWithPictureAdapter adapter;
    @BindView(R.id.rltGoodCommitWithPic)
    RelativeLayout rltGoodCommitWithPic;

    @Override
    protected int getContentLayoutId() {
        // No content layout is returned here; the layout resource comes from getExtraLayoutId
        // instead.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.include_renwu_days_good_commit_with_picture;
    }

    @Override
    protected void initData() {

        setupRecyclerView();
        loadGoodCommitWithPictures(6);

        // The dialog is hidden in whichever callback runs, as long as the activity is still alive
        // at that point.
        showLoadingDialog();
    }

    private void setupRecyclerView() {

        adapter = new GoodCommitWithPictureAdapter(getActivity());

        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        rlvGoodCommitWithPicture.setNestedScrollingEnabled(false);
        rlvGoodCommitWithPicture.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_dddddd));
        rlvGoodCommitWithPicture.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommitWithPicture.setAdapter(adapter);
    }

    private void loadGoodCommitWithPictures(int type) {
        ApiEndpoints.findNewMerchantDailyActivity(new FormBody.Builder()
                .add("type", "" + type)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // UI work is posted with runOnUiThread, and only when the activity exists and is
                // neither destroyed nor finishing.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);

                            hideLoadingDialog();
                            // onDestroyView unbinds, which sets this field to null; a response
                            // that lands after that stops here, with the dialog already hidden.
                            if (rlvGoodCommitWithPicture == null) {
                                return;
                            }
                            // 带图好评
                            if (bean.discussPicture != null) {
                                // 最多展示前4条
                                if (bean.discussPicture.size() > 4) {
                                    // Example: 7 reviews returned give a new list holding indexes
                                    // 0 to 3, and after the last pass of the loop the adapter
                                    // holds those four.
                                    ArrayList goodCommitWithPicturesList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        goodCommitWithPicturesList.add(bean.discussPicture.get(i));
                                        adapter.setItems(goodCommitWithPicturesList);
                                    }
                                } else if (bean.discussPicture.size() == 0) {
                                    // An empty list hides both the header container and the list
                                    // and shows the empty-state text instead; a null list leaves
                                    // all three untouched.
                                    rltGoodCommitWithPic.setVisibility(View.GONE);
                                    rlvGoodCommitWithPicture.setVisibility(View.GONE);
                                    tvEmtryGoodCommitWithPic.setVisibility(View.VISIBLE);
                                } else {
                                    // One to four reviews are shown in full, and the header
                                    // container is made visible.
                                    rltGoodCommitWithPic.setVisibility(View.VISIBLE);
                                    adapter.setItems(bean.discussPicture);
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, String message) {
                // Failure path: after the same activity check, the dialog is hidden and the server
                // message is toasted on the UI thread.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showRepeated(getActivity(), message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice throws, so it must be
     * released once per created view.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding works on the view returned by the base class, so the bound fields are only
        // non-null after this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which pending network callbacks check
        // before touching the UI.
        unbinder.unbind();
    }

    @OnClick(R.id.tvGoodCommitWithPictureMore)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        // The type extra 2 matches the one used by the picture-review More link in
        // RenwuDaysChildMainFragment.
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
