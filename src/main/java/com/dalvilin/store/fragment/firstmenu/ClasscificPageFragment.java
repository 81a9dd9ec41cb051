/*
 * Shows a two-pane category screen: a left list of first-level categories and, on the right, a
 * banner image plus the sub-categories of the selected entry. Setup fills the left list with
 * titles from a string array resource and then requests the first-level list. FirstListCallback
 * swaps in the server titles, sets menuState to 1 and requests the sub-categories of the first
 * entry, which GoodsCallback draws. menuState decides what a tap on the left list does: retry the
 * first-level request while it is 0, or load that entry's sub-categories once it is 1.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.SearchNewActivity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.adapter.CategoryFirstDirAdapter;
import com.dalvilin.store.adapter.CategoryFirstGoodsAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ClassificFirstBean;
import com.dalvilin.store.bean.ClassificGoodsBean;
import com.dalvilin.store.bean.GoodsCommodityBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一级页面——分类
 */

public class ClasscificPageFragment extends MvpFragment {

    @BindView(R.id.rvFirstDir)
    RecyclerView rvFirstDir;

    /**
     * These bound views are set to null by unbind in onDestroyView, so UI runnables that arrive
     * later must check them before use.
     */
    @BindView(R.id.iv_classific_ad)
    ImageView ivClassificAd;

    @BindView(R.id.mhl_classcific_recommend)
    RecyclerView mhlClasscificRecommend;

    private CategoryFirstGoodsAdapter recommendAdapter;
    CategoryFirstDirAdapter firstDirAdapter;
    /**
     * Replaced as a whole by FirstListCallback. Its order matches the titles handed to
     * firstDirAdapter, which is what lets the tap listener index it by adapter position.
     */
    private List<ClassificFirstBean> firstBeans = new ArrayList<>();
    /**
     * One list instance that is cleared, refilled and passed to recommendAdapter on each
     * sub-category result.
     */
    private List<GoodsCommodityBean.getSubList> subList = new ArrayList<>();
    private GoodsCommodityBean goodsCommodity;

    /**
     * One callback instance of each kind, reused for every request of that kind.
     */
    private GoodsCallback goodsCallback = new GoodsCallback();
    private FirstListCallback firstListCallback = new FirstListCallback();

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_fragment_classcific_page;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_classcific_page;
    }

    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the superclass, so the layouts from
        // getContentLayoutId and getExtraLayoutId must contain every bound id.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. EventBus rejects registering a subscriber
        // that is already registered, so each recreated view depends on the previous one having
        // unregistered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * There is no threadMode, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(ClassificGoodsBean bean) {
        // Opens the category list screen for the id carried by the posted bean.
        NavigationUtils.navigate(getContext(), NavigationUtils.TYPE_CATEGORY_LIST, bean.id);
    }

    // 一级目录还是二级商品的状态
    private int menuState = 0;

    /**
     * The order matters. The adapter must exist before showFirstDirTitles calls setItems. The
     * loading dialog is shown before the request. The sub-category callbacks, an error or an empty
     * first-level result hide it.
     */
    @Override
    protected void initData() {
        initFirstDir();

        initRecommend();

        showFirstDirTitles();

        showLoadingDialog();

        loadFirstCategories();
    }

    @OnClick({R.id.lltForMessage, R.id.lltForSearch})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.lltForMessage:
                // The message page needs a signed-in user and otherwise starts the login flow.
                // Search opens for anyone.
                if (LoginManager.getInstance().isLoggedIn())
                    startActivity(new Intent(getContext(), MessagePageV3Activity.class));
                else
                    NavigationUtils.login(getActivity());
                break;
            case R.id.lltForSearch:
                startActivity(new Intent(getContext(), SearchNewActivity.class));
                break;
        }
    }

    // 初始化一级目录
    private void initFirstDir() {
        firstDirAdapter = new CategoryFirstDirAdapter(getContext(), 0);
        rvFirstDir.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFirstDir.setAdapter(firstDirAdapter);

        if (firstDirAdapter != null) {
            firstDirAdapter.setOnItemClickListener(new CategoryFirstDirAdapter.OnFirstDirClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // While menuState is 0, the left list still holds resource titles with no ids,
                    // so a tap retries the first-level request behind the loading dialog. Once it
                    // is 1, the position indexes firstBeans. For example, tapping position 2 of
                    // server titles [A, B, C] sends C's id as sysCategoryId.
                    if (menuState == 0) {
                        showLoadingDialog();
                        loadFirstCategories();
                    } else {
                        // No loading dialog is shown for these taps, but GoodsCallback still hides
                        // it.
                        loadSubCategories(Long.toString(firstBeans.get(position).id));
                    }
                }
            });

        }
    }

    private void initRecommend() {
        recommendAdapter = new CategoryFirstGoodsAdapter(getContext());
        mhlClasscificRecommend.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mhlClasscificRecommend.addItemDecoration(
                new ListDividerItemDecoration(getActivity(), 0,
                        57, Color.parseColor("#ffffff")));

        mhlClasscificRecommend.setNestedScrollingEnabled(false);
        mhlClasscificRecommend.setAdapter(recommendAdapter);


    }

    private void showFirstDirTitles() {
        // Copies the resource array into a list for setItems. menuState is reset to 0 because
        // these titles have no matching firstBeans entries.
        final String[] titles = getContext().getResources().getStringArray(R.array.classcific_first);
        final List<String> items = new ArrayList<>();
        for (String s : titles) items.add(s);

        menuState = 0;
        firstDirAdapter.setItems(items);
    }

    // 二级分类返回数据
    private class GoodsCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (!TextUtils.isEmpty(data)) {
                // Parsed on the callback's thread and stored in the field before the UI runnable
                // reads it.
                goodsCommodity = gson.fromJson(data, GoodsCommodityBean.class);
                if (getActivity() != null) {
                    hideLoadingDialog();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may already be destroyed and unbound when this runs. In
                            // that case nothing is drawn.
                            if (ivClassificAd == null) return;

                            // Only the first banner is shown, with a fixed query string appended
                            // to its URL. With no banners, the image is hidden.
                            if (goodsCommodity.categoryBannerVo.size() > 0) {
                                ivClassificAd.setVisibility(View.VISIBLE);
                                ImageUtils2.displayImage(getContext(), ivClassificAd,
                                        goodsCommodity.categoryBannerVo.get(0).imgUrl+"?imageView2/1/w/580/h/160");
                            } else {
                                ivClassificAd.setVisibility(View.GONE);
                            }

                            // An empty sub-category list leaves the entries already on screen in
                            // place rather than clearing them.
                            if (goodsCommodity.sysCategorySubVo.size() > 0) {
                                subList.clear();
                                subList.addAll(goodsCommodity.sysCategorySubVo);
                                recommendAdapter.setSubCategories(subList);
                            }
                        }
                    });
                }
            } else if (getActivity() != null) {
                // Empty data still ends the loading state.
                hideLoadingDialog();
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            // 接口报错回调
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the server message is shown as a toast and the banner is
                        // hidden. The sub-category list keeps its current contents.
                        ToastUtils.showShortText(getContext(), msg);
                        if (ivClassificAd != null) ivClassificAd.setVisibility(View.GONE);
                        hideLoadingDialog();
                    }
                });
            }
        }
    }

    // 一级接口返回数据
    private class FirstListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (!TextUtils.isEmpty(data)) {
                // firstBeans is replaced here, before the UI runnable is posted, so by the time
                // menuState turns 1, taps index the new list.
                firstBeans = JsonUtils.parseList(data, ClassificFirstBean.class);

                // 更新用户界面以显示获取的分类结果列表
                final List<String> items = new ArrayList<>();

                for (int i = 0; i < firstBeans.size(); i++) {
                    items.add(firstBeans.get(i).title);
                }

                // If the parsed list is empty, the resource titles and menuState 0 stay in place,
                // so the next tap retries the request.
                if (items.size() > 0) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                firstDirAdapter.setItems(items);
                                menuState = 1;

                                // Selects the first entry automatically. GoodsCallback hides the
                                // loading dialog shown before the first-level request.
                                loadSubCategories(Long.toString(firstBeans.get(0).id));
                            }
                        });
                    }
                } else if (getActivity() != null) {
                    hideLoadingDialog();
                }
            } else if (getActivity() != null) {
                hideLoadingDialog();
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            // 接口报错回调
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // menuState stays 0, so a later tap on the left list retries this request.
                        ToastUtils.showShortText(getContext(), msg);
                        hideLoadingDialog();
                    }
                });
            }
        }
    }

    // 加载一级分类
    private void loadFirstCategories() {
        // 定义请求参数
        FormBody requestBody = new FormBody.Builder()
                .build();
        // The first-level request sends an empty form body.
        ApiEndpoints.findAppCategory(requestBody, firstListCallback);
    }

    // 加载二级分类信息
    private void loadSubCategories(String firstMenuId) {
        // 定义请求参数
        FormBody requestBody = new FormBody.Builder()
                .add("sysCategoryId", firstMenuId)
                .build();
        // sysCategoryId carries the first-level id as a decimal string, for example id 12 becomes
        // "12".
        ApiEndpoints.findCategorySubInfo(requestBody, goodsCallback);
    }
}
