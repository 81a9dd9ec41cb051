/*
 * Shows a product's reviews in a paged, pull-to-refresh list with five filter tabs, whose counts
 * come from a separate summary request. initData sends the summary request and the first page
 * request, then installs the adapter and the refresh and load-more listener; each reply arrives in
 * a callback object that switches to the UI thread before touching views. Paging state is shared
 * between loadEvaluates and EvaluateCallback: pageNum goes out with every request and is advanced
 * only when a non-empty reply is applied, while evaluateRequestId lets the callback drop replies
 * to superseded requests. Tapping a tab resets pageNum, recolours the labels, scrolls to the top
 * and reloads. The share button opens a share panel with a product link, and the more button opens
 * a navigation popup.
 */
package com.dalvilin.store.fragment.zengzhiqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.adapter.GoodsEvaluateAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginPlaceholder;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.EvaluateBean;
import com.dalvilin.store.bean.ProductDiscussBean;
import com.dalvilin.store.libcommon.event.ChangeFragmentEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import org.greenrobot.eventbus.EventBus;

/**
 * Callers fill the public fields productId, shareTitle, shareImageUrl and optionally goodsId
 * before initData runs, because the requests and the share link read them directly.
 */
public class ZengZhiQuEvaluateFragment extends MvpFragment {

    @BindView(R.id.ctvAll)
    CheckedTextView ctvAll;
    @BindView(R.id.ctvGood)
    CheckedTextView ctvGood;
    @BindView(R.id.ctvMid)
    CheckedTextView ctvMid;
    @BindView(R.id.ctvBad)
    CheckedTextView ctvBad;
    @BindView(R.id.ctvPic)
    CheckedTextView ctvPic;
    @BindView(R.id.ctvAllNum)
    CheckedTextView ctvAllNum;
    @BindView(R.id.ctvGoodNum)
    CheckedTextView ctvGoodNum;
    @BindView(R.id.ctvMidNum)
    CheckedTextView ctvMidNum;
    @BindView(R.id.ctvBadNum)
    CheckedTextView ctvBadNum;
    @BindView(R.id.ctvPicNum)
    CheckedTextView ctvPicNum;
    @BindView(R.id.pl_commoditydetail_evaluate)
    PullLoadMoreRecyclerView plCommoditydetailEvaluate;
    @BindView(R.id.ll_actionbar_evaluate)
    LinearLayout llActionbarEvaluate;
    @BindView(R.id.rltAll)
    RelativeLayout rltAll;
    @BindView(R.id.rltGood)
    RelativeLayout rltGood;
    @BindView(R.id.rltMid)
    RelativeLayout rltMid;
    @BindView(R.id.rltBad)
    RelativeLayout rltBad;
    @BindView(R.id.rltPic)
    RelativeLayout rltPic;
    Unbinder unbinder;
    /**
     * Holds the last applied page reply; it is replaced on each accepted reply and is not merged
     * with earlier pages, since accumulation happens inside the adapter.
     */
    private EvaluateBean evaluateBean;
    // 评价统计集合
    private List<ProductDiscussBean> discussList = new ArrayList<>();
    /**
     * A single instance is reused for the summary request, unlike EvaluateCallback, which is
     * created per request so that each one carries its own request id.
     */
    private ZengZhiQuEvaluateFragment.DiscussCallback discussCallback = new ZengZhiQuEvaluateFragment.DiscussCallback();

    /**
     * One-based page to request next. It is reset to 1 by a refresh or a tab change and
     * incremented after a reply's page is shown, so after page 1 is shown a load-more asks for
     * page 2.
     */
    private int pageNum = 1;

    /** Id of the latest review request; replies carrying an older id are ignored. */
    private int evaluateRequestId;

    /**
     * Filter code sent as the "type" form field and used as the current-tab marker: "1" all, "2"
     * good, "3" mid, "4" bad, "5" pic, matching the tab handlers below. It must stay a numeric
     * string because onViewClicked parses it with Integer.parseInt.
     */
    private String evaluateType = "1";
    /**
     * Title and thumbnail URL used by the share button; both are read only when the share button
     * is tapped.
     */
    public String shareTitle;
    public String shareImageUrl;
    /**
     * Sent with both requests and put into the share link, so it must be set before initData runs.
     */
    public String productId;
    /**
     * The value -1 means no goods id is known, and the share link then carries an empty goodsId
     * parameter.
     */
    public long goodsId = -1;
    /**
     * Created in initRecyclerView; reply runnables call setEvaluates or appendEvaluates on it, so
     * it must exist before any reply is applied.
     */
    GoodsEvaluateAdapter evaluateAdapter;

    /**
     * Both requests are sent before the adapter is created. The reply runnables go through
     * runOnUiThread, and the adapter is set by the time they use it as long as they run after
     * initData finishes on the UI thread.
     */
    @Override
    protected void initData() {
        //加载评价统计数据
        loadDiscussSummary();
        //加载评价
        loadEvaluates(evaluateType);
        initRecyclerView();
        plCommoditydetailEvaluate.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                pageNum = 1;
                loadEvaluates(evaluateType);
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the current pageNum, which the last accepted reply already
                // advanced, so the next unseen page is fetched.
                loadEvaluates(evaluateType);
            }
        });
    }

    /**
     * Fetches the per-category review counts once; the reply fills the number labels under the
     * tabs and is not reloaded when the tab changes.
     */
    private void loadDiscussSummary() {
        ApiEndpoints.findProductDiscussParameter(new FormBody.Builder()
                .add("productId", productId).build(), discussCallback);
    }

    private void loadEvaluates(String evaluateType) {
        // Pre-incrementing evaluateRequestId makes this request the newest one, so any reply still
        // pending from an earlier request (a previous tab or page) is ignored by its callback.
        // Pages hold 10 reviews each.
        ApiEndpoints.findNewProductDiscuss(new FormBody.Builder()
                .add("productId", productId).add("type", evaluateType)
                .add("pageNum", String.valueOf(pageNum)).add("pageSize", "10").build(), new EvaluateCallback(++evaluateRequestId));
    }

    /**
     * Sets up a vertical linear list with a divider decoration on the inner RecyclerView.
     */
    private void initRecyclerView() {
        evaluateAdapter = new GoodsEvaluateAdapter(getContext());
        plCommoditydetailEvaluate.setAdapter(evaluateAdapter);
        plCommoditydetailEvaluate.setLinearLayout();
        plCommoditydetailEvaluate.getRecyclerView().addItemDecoration(
                new ListDividerItemDecoration(getContext(), 0, "2"));
    }


    /**
     * Receives a page of reviews. With empty data the list is not updated, and pageNum stays where it
     * was.
     */
    private class EvaluateCallback implements ResultCallback {
        /**
         * Id given at request time and compared with evaluateRequestId on the UI thread; a
         * mismatch means a newer request has been sent since.
         */
        private final int requestId;

        EvaluateCallback(int requestId) {
            this.requestId = requestId;
        }

        /**
         * Ends the refresh or load-more spinner only when this reply belongs to the newest
         * request, so a stale failure cannot stop the spinner of a request still in flight. It
         * returns without effect once the fragment has no activity.
         */
        private void completeLoading() {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (requestId == evaluateRequestId) {
                        plCommoditydetailEvaluate.setPullLoadMoreCompleted();
                    }
                }
            });
        }

        @Override
        public void onResultWithData(String status, String msg, String data) {
            // An empty data string goes to completeLoading, which only stops the spinner; the
            // adapter, hasNextPage state and pageNum are left untouched.
            if (!TextUtils.isEmpty(data)) {
                // Parsing happens on the calling thread, before the switch to the UI thread; the
                // id check is done later inside the runnable, so a stale reply is still parsed and
                // then discarded.
                final EvaluateBean bean = gson.fromJson(data, EvaluateBean.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the UI thread, the same thread that bumps
                            // evaluateRequestId in the tab handlers and listeners, so a tab change
                            // made between this reply's arrival and this runnable still causes the
                            // reply to be dropped.
                            if (requestId != evaluateRequestId) {
                                return;
                            }
                            evaluateBean = bean;
                            // pageNum here is the page that was requested, because nothing else
                            // changes it while this request is the newest: 1 replaces the list
                            // (first load, refresh or tab change), anything higher appends.
                            if (pageNum == 1) {
                                evaluateAdapter.setEvaluates(evaluateBean.list);
                            } else if (pageNum > 1) {
                                evaluateAdapter.appendEvaluates(evaluateBean.list);
                            }
                            // hasNextPage switches push-to-load on or off, so after the last page
                            // the list stops offering load-more.
                            if (evaluateBean.hasNextPage) {
                                plCommoditydetailEvaluate.setPushRefreshEnable(true);
                            } else {
                                plCommoditydetailEvaluate.setPushRefreshEnable(false);
                            }
                            plCommoditydetailEvaluate.setPullLoadMoreCompleted();
                            // Advanced only after the page is shown; for example, after page 3 is
                            // shown, pageNum becomes 4 and the next load-more asks for page 4.
                            pageNum++;
                        }
                    });
                }
            } else {
                completeLoading();
            }
        }

        @Override
        public void onResult2(final String status, final String msg) {
            // On failure the spinner is stopped first, under the same request-id rule, and the
            // server message is then shown as a short toast; unlike the spinner, the toast is
            // shown for stale requests too.
            completeLoading();
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getContext(), msg);
                }
            });
        }
    }


    /**
     * Fills the five count labels from the summary reply; it does not check request ids because
     * only one summary request is sent.
     */
    private class DiscussCallback implements ResultCallback {
        @Override
        public void onResultWithData(String status, String msg, String result) {
            if (!TextUtils.isEmpty(result)) {
                // The parsed list replaces the field on the calling thread; the UI runnable then
                // reads the first element only.
                discussList = JsonUtils.parseList(result,
                        ProductDiscussBean.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The counts are taken from element 0 of the list and are set as text,
                            // so they appear as the server sent them.
                            ctvAllNum.setText(discussList.get(0).allComment);
                            ctvGoodNum.setText(discussList.get(0).goodComment);
                            ctvMidNum.setText(discussList.get(0).midComment);
                            ctvBadNum.setText(discussList.get(0).badComment);
                            ctvPicNum.setText(discussList.get(0).photoComment);
                        }
                    });
                }
            }
        }

        /**
         * A failed summary request leaves the count labels as they were and only shows the server
         * message.
         */
        @Override
        public void onResult2(final String status, final String msg) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getContext(), msg);
                }
            });
        }
    }

    /**
     * Layout resource handed to MvpFragment; the list and tab views bound above must exist in the
     * view tree that super.onCreateView builds from these layouts.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_commoditydetail_evaluate;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_fragment_evaluate;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView so the inflated tree exists; the Unbinder is kept
        // so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are cleared, so a reply runnable that arrives after
        // the view is destroyed must not touch them.
        unbinder.unbind();
    }



    /**
     * One handler for the share, more, back and five tab buttons. Each tab branch runs only when
     * its code differs from evaluateType, so tapping the active tab does nothing.
     */
    @OnClick({R.id.btnMore2, R.id.btnShare2, R.id.rltAll, R.id.rltGood, R.id.rltMid, R.id.rltBad, R.id.rltPic, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMore2:
                showMorePopup(view);
                break;
            case R.id.btnShare2:
                // The thumbnail is loaded from shareImageUrl and set to PNG compression before
                // being attached to the web link.
                UMImage thumb = new UMImage(getContext(), shareImageUrl);
                thumb.compressFormat = Bitmap.CompressFormat.PNG;
                // The link carries goodsId (empty when it is -1) and productId, and also a
                // promotecode parameter only when one is saved in SharedPrefs; for example,
                // goodsId 42 and productId "P7" with no saved code give
                // "...goodsId=42&productId=P7".
                UMWeb web = new UMWeb("http://m.store.example/goods/detail?goodsId=" + (goodsId == -1 ? "" : String.valueOf(goodsId))
                        + "&productId=" + productId + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                web.setTitle(shareTitle);//标题
                web.setThumb(thumb);  //缩略图
                //内容
                web.setDescription(randomShareText());
                // The share panel lists only the WEIXIN and WEIXIN_CIRCLE targets, and its outcome
                // is reported to shareListener.
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.rltBack:
                // Posts a ChangeFragmentEvent of type 1, back to the goods page. This handler does not close
                // anything itself.
                EventBus.getDefault().post(new ChangeFragmentEvent(1, ""));
                break;
            case R.id.rltAll:
                // Each tab branch follows the same order: reset pageNum so the reply replaces the
                // list, colour the chosen tab and its count orange and the others dark gray, store
                // the new code, scroll up, then send the request, which also marks older pending
                // replies as stale.
                if (Integer.parseInt(evaluateType) != 1) {
                    pageNum = 1;
                    ctvAll.setTextColor(getResources().getColor(R.color.orange));
                    ctvAllNum.setTextColor(getResources().getColor(R.color.orange));
                    ctvGood.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGoodNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMid.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMidNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBad.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBadNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPic.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPicNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    evaluateType = "1";
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
            case R.id.rltGood:
                if (Integer.parseInt(evaluateType) != 2) {
                    pageNum = 1;
                    ctvAll.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvAllNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGood.setTextColor(getResources().getColor(R.color.orange));
                    ctvGoodNum.setTextColor(getResources().getColor(R.color.orange));
                    ctvMid.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMidNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBad.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBadNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPic.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPicNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    evaluateType = "2";
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
            case R.id.rltMid:
                if (Integer.parseInt(evaluateType) != 3) {
                    pageNum = 1;
                    // Here the code is stored before the colours are changed instead of after;
                    // because the request is sent last in either case, the order has no effect on
                    // what is loaded.
                    evaluateType = "3";
                    ctvAll.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvAllNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGood.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGoodNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMid.setTextColor(getResources().getColor(R.color.orange));
                    ctvMidNum.setTextColor(getResources().getColor(R.color.orange));
                    ctvBad.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBadNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPic.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPicNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
            case R.id.rltBad:
                if (Integer.parseInt(evaluateType) != 4) {
                    pageNum = 1;
                    evaluateType = "4";
                    ctvAll.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvAllNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGood.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGoodNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMid.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMidNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBad.setTextColor(getResources().getColor(R.color.orange));
                    ctvBadNum.setTextColor(getResources().getColor(R.color.orange));
                    ctvPic.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPicNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
            case R.id.rltPic:
                if (Integer.parseInt(evaluateType) != 5) {
                    pageNum = 1;
                    evaluateType = "5";
                    ctvAll.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvAllNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGood.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvGoodNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMid.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvMidNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBad.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvBadNum.setTextColor(getResources().getColor(R.color.dep_gray));
                    ctvPic.setTextColor(getResources().getColor(R.color.orange));
                    ctvPicNum.setTextColor(getResources().getColor(R.color.orange));
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
        }
    }

    /**
     * Picks one of ten fixed share descriptions at random for the share link.
     */
    private String randomShareText() {
        String ret = "";
        // Math.random() is in [0, 1), so the product is in [1, 11) and the cast yields 1 to 10,
        // which means every case is reachable and ret is never left empty; for example, 0.37 gives
        // 4.7 and then 4.
        int k = (int) ((Math.random() * 10) + 1);
        switch (k) {
            case 1:
                ret = "戳进来，99%的人都在买它";
                break;
            case 2:
                ret = "我在好物集发现了一个不错的商品，赶快来看看吧。";
                break;
            case 3:
                ret = "精品好货，限时抢";
                break;
            case 4:
                ret = "先领券再下单，准没错";
                break;
            case 5:
                ret = "买手亲测,闭眼收货";
                break;
            case 6:
                ret = "新人1288元红包来了，扫码开启财富吧！";
                break;
            case 7:
                ret = "现在不买，后悔到哭";
                break;
            case 8:
                ret = "白富美之选，高富帅最爱，这个商品不看太可惜了！";
                break;
            case 9:
                ret = "这个价格也是没shei了，赶紧来抢吧！";
                break;
            case 10:
                ret = "今季必备神器，不买一个都不好意思跟朋友打招呼";
                break;
        }
        return ret;
    }

    /**
     * Holds the popup last opened by showMorePopup so that the item click handlers can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * anchor is the tapped "more" button, and the popup is anchored to it. A new PopupWindow is
     * made on each tap and replaces the stored one.
     */
    private void showMorePopup(View anchor) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_goods_detail, null);
        // The final true makes the popup focusable, and the input-method settings let it share the
        // screen with a soft keyboard.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Returning false lets every touch reach the popup's own views unchanged.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Vertical offset for the popup; for example, a 1920-pixel display with a 120-pixel action
        // bar gives 960 - 240 - 50 = 670, which is passed as -670 below.
        int height = (getActivity().getWindowManager().getDefaultDisplay().getHeight()) / 2 - (2 * llActionbarEvaluate.getHeight()) - 50;
        // An empty background drawable is set because PopupWindow applies outside-touch dismissal
        // only when a background is present.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup is placed on the right side, offset upward by the computed height, and is then
        // also anchored below the tapped button.
        popupWindow.showAtLocation(anchor, Gravity.RIGHT, 0, -height);
        popupWindow.showAsDropDown(anchor);

        LinearLayout ll_goodsdetial_new = (LinearLayout) view.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) view.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) view.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) view.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) view.findViewById(R.id.ll_goodsdetial_brow);
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewCenterActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a LoginPlaceholder event and then finishes the host activity; the popup is
                // dismissed as the last step.
                EventBus.getDefault().post(new LoginPlaceholder());
                getActivity().finish();
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SearchActivity.class);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AttentionProductActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BrowseRecordActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Reports the share outcome: success and failure show a toast naming the platform, while start
     * and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform name is logged and then shown in the success toast.
            Log.d("plat", "platform" + platform);
            Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(),platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error message is logged only when a Throwable is supplied; the failure toast is
            // shown in either case.
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
