/*
 * Builds a page of five short lists (attention, shared products, shared shops, good reviews and
 * picture reviews) plus a highlighted feedback tip, all filled from one
 * findNewMerchantDailyActivity request with type 1. initData sets up every RecyclerView with its
 * adapter, then loadData fetches. On success the response is parsed on the UI thread and the
 * banner list is posted on the default EventBus. Each list is then cut to four items or switched
 * to its empty-state text. The More buttons and the feedback button open other activities with
 * type or page extras, and views are bound in onCreateView and unbound in onDestroyView.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.dalvilin.store.activity.renwu.RenwuDaysStoreListActivity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.adapter.renwu.child.GoodCommitAdapter;
import com.dalvilin.store.adapter.renwu.child.RenwuAttentionAdapter;
import com.dalvilin.store.adapter.renwu.child.ShareAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.bean.renwu.RenwuBannerListEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class RenwuDaysChildMainFragment extends MvpFragment {

    private static final String LOG_TAG = "YunFuRenwuDaysChildMain";


    @BindView(R.id.rlvAttention)
    RecyclerView rlvAttention;
    @BindView(R.id.tvEmtryAttention)
    TextView tvEmtryAttention;

    @BindView(R.id.rlvShareProduct)
    RecyclerView rlvShareProduct;
    @BindView(R.id.tvEmtryShareProduct)
    TextView tvEmtryShareProduct;

    @BindView(R.id.rlvShareShop)
    RecyclerView rlvShareShop;
    @BindView(R.id.tvEmtryShareShop)
    TextView tvEmtryShareShop;

    @BindView(R.id.rlvGoodCommit)
    RecyclerView rlvGoodCommit;
    @BindView(R.id.tvEmtryGoodCommit)
    TextView tvEmtryGoodCommit;

    @BindView(R.id.rlvGoodCommitWithPicture)
    RecyclerView rlvGoodCommitWithPicture;
    @BindView(R.id.tvEmtryGoodCommitWithPic)
    TextView tvEmtryGoodCommitWithPic;
    @BindView(R.id.tvTips)
    TextView tvTips;

    /**
     * One adapter per list; each is created in its setup method and refilled by loadData.
     */
    private RenwuAttentionAdapter attentionAdapter;
    private ShareAdapter shareProductAdapter;
    private ShareAdapter shareShopAdapter;
    private GoodCommitAdapter goodCommitAdapter;
    /**
     * The picture-review list uses a second GoodCommitAdapter instance, the same adapter class as
     * the plain review list.
     */
    private GoodCommitAdapter goodCommitWithPictureAdapter;

    @Override
    protected int getContentLayoutId() {
        // No content layout is returned; fragment_renwu_days_time is supplied through
        // getExtraLayoutId.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_renwu_days_time;
    }

    @Override
    protected void initData() {
        // The tip and every list are set up before loadData, so all adapters exist by the time the
        // response is applied.
        setupTips();
        setupAttentionList();
        setupShareProductList();
        setupShareShopList();
        setupGoodCommitList();
        setupGoodCommitWithPictureList();
        // Sends type 1 as the form field; RenwuDaysChildGoodCommitWithPictureFragment calls the
        // same endpoint with 6.
        loadData(1);
    }

    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice throws.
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
        // Unbinding sets the bound view fields to null, which is why loadData checks getView
        // before touching the lists.
        unbinder.unbind();
    }

    /**
     * One handler for six views, picked by the clicked view's id.
     */
    @OnClick({R.id.tvAttentionMore, R.id.tvShareProductMore, R.id.tvShareShopMore, R.id.tvGoodCommitMore, R.id.tvGoodCommitWithPictureMore, R.id.btnFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFeedback:
                // Feedback opens the message page with toPage 3.
                Intent intent = new Intent(getActivity(), MessagePageV3Activity.class);
                intent.putExtra("toPage", 3);
                startActivity(intent);
                break;
            case R.id.tvAttentionMore:
                // All More links open RenwuDaysStoreListActivity and differ only in the type
                // extra: attention 3, shared products 5, shared shops 4, good reviews 1, picture
                // reviews 2.
                Intent intent1 = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intent1.putExtra("type", 3);
                startActivity(intent1);
                break;
            case R.id.tvShareProductMore:
                Intent intent2 = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intent2.putExtra("type", 5);
                startActivity(intent2);
                break;
            case R.id.tvShareShopMore:
                Intent intent3 = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intent3.putExtra("type", 4);
                startActivity(intent3);
                break;
            case R.id.tvGoodCommitMore:
                Intent intent4 = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intent4.putExtra("type", 1);
                startActivity(intent4);
                break;
            case R.id.tvGoodCommitWithPictureMore:
                Intent intent5 = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intent5.putExtra("type", 2);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }


    private void setupTips() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("现在提交反馈意见还有机会获得5～50消费值哦～");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5041"));
        // Offsets are char indexes with an exclusive end: 14 to 21 covers characters 14 through
        // 20, the reward text 5～50消费值, drawn in #ff5041. Editing the sentence means recounting
        // both offsets.
        spannableStringBuilder.setSpan(colorSpan, 14, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannableStringBuilder);
    }

    private void setupAttentionList() {

        attentionAdapter = new RenwuAttentionAdapter(getActivity());

        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        rlvAttention.setNestedScrollingEnabled(false);
        // All five lists in this fragment use the same divider settings with color_666666.
        rlvAttention.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_666666));
        rlvAttention.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvAttention.setAdapter(attentionAdapter);
    }

    private void setupShareProductList() {

        shareProductAdapter = new ShareAdapter(getActivity());

        rlvShareProduct.setNestedScrollingEnabled(false);
        rlvShareProduct.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_666666));
        rlvShareProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvShareProduct.setAdapter(shareProductAdapter);
    }

    private void setupShareShopList() {

        shareShopAdapter = new ShareAdapter(getActivity());

        rlvShareShop.setNestedScrollingEnabled(false);
        rlvShareShop.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_666666));
        rlvShareShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvShareShop.setAdapter(shareShopAdapter);
    }

    private void setupGoodCommitList() {

        goodCommitAdapter = new GoodCommitAdapter(getActivity());

        rlvGoodCommit.setNestedScrollingEnabled(false);
        rlvGoodCommit.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_666666));
        rlvGoodCommit.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommit.setAdapter(goodCommitAdapter);
    }

    private void setupGoodCommitWithPictureList() {

        // A separate GoodCommitAdapter instance, so the two review lists hold their items
        // independently.
        goodCommitWithPictureAdapter = new GoodCommitAdapter(getActivity());

        rlvGoodCommitWithPicture.setNestedScrollingEnabled(false);
        rlvGoodCommitWithPicture.addItemDecoration(new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_666666));
        rlvGoodCommitWithPicture.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommitWithPicture.setAdapter(goodCommitWithPictureAdapter);

    }

    /**
     * Sends one request and spreads its response across the banner event and the five lists; both
     * callbacks check the activity and post their work to the UI thread.
     */
    private void loadData(int type) {

        ApiEndpoints.findNewMerchantDailyActivity(new FormBody.Builder()
                .add("type", "" + type)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // UI work is posted only when the activity exists and is neither destroyed nor
                // finishing.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);

                            // 轮播图
                            if (bean.merchantDailyBannerVos != null) {
                                // Banner data goes out through EventBus rather than to a view
                                // here, so it is posted before the view check and reaches
                                // subscribers even after this fragment's view is gone.
                                EventBus.getDefault().post(new RenwuBannerListEvent(bean.merchantDailyBannerVos));
                            } else {
                                // A missing banner list is posted as an empty list, so subscribers
                                // get a list object in both branches.
                                EventBus.getDefault().post(new RenwuBannerListEvent(new ArrayList<>()));
                            }

                            // getView is null once the view is destroyed, and the bound fields
                            // would then be null as well, so all list updates stop here.
                            if (getView() == null) {
                                return;
                            }

                            // 关注，每个列表最多展示前4条
                            if (bean.attention != null) {
                                // Example: 6 attention entries fill a new list with indexes 0 to
                                // 3, and the last setItems in the loop leaves those four in the
                                // adapter.
                                if (bean.attention.size() > 4) {
                                    ArrayList<FindNewMerchantDailyBean.AttentionVo> attentionlist = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        attentionlist.add(bean.attention.get(i));
                                        attentionAdapter.setItems(attentionlist);
                                    }
                                } else if (bean.attention.size() == 0) {
                                    // An empty list hides the list and shows the empty-state text;
                                    // a null list leaves both as they are.
                                    rlvAttention.setVisibility(View.GONE);
                                    tvEmtryAttention.setVisibility(View.VISIBLE);
                                } else {
                                    // One to four entries are passed through unchanged.
                                    attentionAdapter.setItems(bean.attention);
                                }
                            }

                            // 分享商品
                            if (bean.shareProduct != null) {
                                if (bean.shareProduct.size() > 4) {
                                    // The same four-item cap as attention, built in an untyped
                                    // ArrayList.
                                    ArrayList shareProductList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        shareProductList.add(bean.shareProduct.get(i));
                                        shareProductAdapter.setItems(shareProductList);
                                    }
                                } else if (bean.shareProduct.size() == 0) {
                                    // No shared products: the list is hidden and its empty-state
                                    // text shown.
                                    rlvShareProduct.setVisibility(View.GONE);
                                    tvEmtryShareProduct.setVisibility(View.VISIBLE);
                                } else {
                                    shareProductAdapter.setItems(bean.shareProduct);
                                }
                            }

                            // 分享店铺
                            if (bean.shareMerchant != null) {
                                // Shared shops follow the same rule: more than 4 are cut to the
                                // first four, 0 shows the empty text, 1 to 4 show all.
                                if (bean.shareMerchant.size() > 4) {
                                    ArrayList shareMerchantList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        shareMerchantList.add(bean.shareMerchant.get(i));
                                        shareShopAdapter.setItems(shareMerchantList);
                                    }
                                } else if (bean.shareMerchant.size() == 0) {
                                    rlvShareShop.setVisibility(View.GONE);
                                    tvEmtryShareShop.setVisibility(View.VISIBLE);
                                } else {
                                    shareShopAdapter.setItems(bean.shareMerchant);
                                }
                            }

                            // 好评
                            if (bean.goodDiscuss != null) {
                                if (bean.goodDiscuss != null) {
                                    // Good reviews follow the same cap and empty-state rule as the
                                    // lists above.
                                    if (bean.goodDiscuss.size() > 4) {
                                        ArrayList goodCommitList = new ArrayList<>();
                                        for (int i = 0; i < 4; i++) {
                                            goodCommitList.add(bean.goodDiscuss.get(i));
                                            goodCommitAdapter.setItems(goodCommitList);
                                        }
                                    } else if (bean.goodDiscuss.size() == 0) {
                                        rlvGoodCommit.setVisibility(View.GONE);
                                        tvEmtryGoodCommit.setVisibility(View.VISIBLE);
                                    } else {
                                        goodCommitAdapter.setItems(bean.goodDiscuss);
                                    }
                                }
                            }

                            // 带图好评
                            if (bean.discussPicture != null) {
                                if (bean.discussPicture != null) {
                                    // Picture reviews use the same cap; this layout has no
                                    // separate header container to hide when the list is empty.
                                    if (bean.discussPicture.size() > 4) {
                                        ArrayList goodCommitWithPictureList = new ArrayList<>();
                                        for (int i = 0; i < 4; i++) {
                                            goodCommitWithPictureList.add(bean.discussPicture.get(i));
                                            goodCommitWithPictureAdapter.setItems(goodCommitWithPictureList);
                                        }
                                    } else if (bean.discussPicture.size() == 0) {
                                        rlvGoodCommitWithPicture.setVisibility(View.GONE);
                                        tvEmtryGoodCommitWithPic.setVisibility(View.VISIBLE);
                                    } else {
                                        goodCommitWithPictureAdapter.setItems(bean.discussPicture);
                                    }
                                }
                            }

                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, String message) {
                // Failure only toasts the server message and leaves every list as it was; this
                // fragment shows no loading dialog, so none is hidden.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showRepeated(getActivity(), message);
                        }
                    });
                }
            }
        });
    }
}
