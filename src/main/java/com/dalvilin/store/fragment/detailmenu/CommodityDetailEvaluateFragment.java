/*
 * Shows a product's reviews inside the detail screen, with per-filter counts, paged lists, sharing
 * and a menu popup. initData requests the counts once and the first page of the current filter,
 * then wires pull-to-refresh and load-more to further loadEvaluates calls. The five filter rows
 * change evaluateType, reset pageNum to 1, recolor their labels and reload. pageNum and
 * evaluateType are read when a request is built, captured by its EvaluateCallback, and compared
 * again on the UI thread, so only a reply for the current filter and page reaches the adapter;
 * that reply then advances pageNum. productId, goodsId, shareTitle and shareImageUrl are public
 * and are read when requests and share links are built, so they must be set before initData runs.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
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
import com.umeng.socialize.utils.Log;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 商品评论界面
 */
public class CommodityDetailEvaluateFragment extends MvpFragment {


    /**
     * Action bar container; its measured height is used to place the menu popup.
     */
    @BindView(R.id.ll_actionbar_evaluate)
    LinearLayout llActionbarEvaluate;
    @BindView(R.id.pl_commoditydetail_evaluate)
    PullLoadMoreRecyclerView plCommoditydetailEvaluate;

    Unbinder unbinder;

    /**
     * Each filter has a label and a count view. The selected pair is drawn orange and the others
     * gray; the counts are filled by DiscussCallback.
     */
    @BindView(R.id.ctvAll)
    CheckedTextView ctvAll;
    @BindView(R.id.ctvAllNum)
    CheckedTextView ctvAllNum;
    @BindView(R.id.ctvGood)
    CheckedTextView ctvGood;
    @BindView(R.id.ctvGoodNum)
    CheckedTextView ctvGoodNum;
    @BindView(R.id.ctvMid)
    CheckedTextView ctvMid;
    @BindView(R.id.ctvMidNum)
    CheckedTextView ctvMidNum;
    @BindView(R.id.ctvBad)
    CheckedTextView ctvBad;
    @BindView(R.id.ctvBadNum)
    CheckedTextView ctvBadNum;
    @BindView(R.id.ctvPic)
    CheckedTextView ctvPic;
    @BindView(R.id.ctvPicNum)
    CheckedTextView ctvPicNum;
    /**
     * Clickable rows for the five filters, handled in onViewClicked as types 1 to 5.
     */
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

    /**
     * The last accepted page reply; only its list and hasNextPage are read.
     */
    private EvaluateBean evaluateBean;
    /**
     * Recreated on every showMorePopup call; each menu item's handler dismisses the popup through
     * this field.
     */
    private PopupWindow popWindow;
    /**
     * Created in initRecyclerView; it is replaced wholesale on page 1 and appended to on later
     * pages.
     */
    GoodsEvaluateAdapter adapter;
    /**
     * Replaced by each counts reply; only its first element is read.
     */
    private List<ProductDiscussBean> discussList = new ArrayList<>();

    /**
     * Each review request gets its own callback, which remembers the filter and page it asked for.
     */
    private EvaluateCallback evaluateCallback;
    /**
     * One shared instance is enough because the counts are requested only once, from initData.
     */
    private DiscussCallback discussCallback = new DiscussCallback();
    /**
     * 评价页数
     */
    private int pageNum = 1;

    /**
     * 评论类型 1 全部， 2 好评， 3 中评， 4 差评， 5 有图
     */
    private String evaluateType = "1";

    /**
     * 商品ID
     */
    public String productId;


    /**
     * -1 marks an unknown goods id; the share link then sends an empty goodsId value.
     */
    public long goodsId = -1;

    /**
     * Read at share time as the link title.
     */
    public String shareTitle;//分享标题

    /**
     * Read at share time to build the link thumbnail.
     */
    public String shareImageUrl;//分享图片链接

    /**
     * Starts both requests before the adapter exists. The adapter is touched only inside UI-thread
     * runnables posted by the callbacks.
     */
    @Override
    protected void initData() {
        loadDiscussCount();
        loadEvaluates(evaluateType);

        initRecyclerView();

        // Refresh resets pageNum to 1, so the accepted reply replaces the list. Load more keeps
        // pageNum, which the previous accepted reply already advanced.
        plCommoditydetailEvaluate.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadEvaluates(evaluateType);
            }

            @Override
            public void onLoadMore() {
                loadEvaluates(evaluateType);
            }
        });
    }

    /**
     * 加载评论统计信息
     */
    private void loadDiscussCount() {
        // Sends only productId; the reply sets all five filter counts.
        ApiEndpoints.findProductDiscussParameter(new FormBody.Builder()
                .add("productId", productId)
                .build(), discussCallback);
    }

    /**
     * 加载商品评论
     */
    private void loadEvaluates(String type) {
        // A fresh callback captures the type and the current pageNum, so a late reply can be
        // matched against the state at request time. For example, after page 1 is accepted pageNum
        // is 2, and load more asks for page 2 with 10 items.
        evaluateCallback = new EvaluateCallback(type, pageNum);
        ApiEndpoints.findNewProductDiscuss(new FormBody.Builder()
                .add("productId", productId)
                .add("type", type)
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", "10")
                .build(), evaluateCallback);
    }

    /**
     * Sets up a vertical linear list with a divider decoration and the review adapter.
     */
    private void initRecyclerView() {
        adapter = new GoodsEvaluateAdapter(getContext());
        plCommoditydetailEvaluate.setAdapter(adapter);
        plCommoditydetailEvaluate.setLinearLayout();
        plCommoditydetailEvaluate.getRecyclerView().addItemDecoration(
                new ListDividerItemDecoration(getContext(), 0, "2"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding must use that returned view, or the @BindView
        // fields stay null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields after the base view teardown.
        unbinder.unbind();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_fragment_evaluate;
    }

    /**
     * 友盟回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Start of a share needs no handling.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Logs the platform and toasts a success message naming it.
            Log.d("plat", "platform" + platform);
            Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        //分享失败时的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Always toasts the failure; the cause is logged only when a throwable is supplied.
            Toast.makeText(getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * One handler serves share, menu, back and the five filter rows. A filter row does nothing
     * when its type is already current, so tapping the active filter never reloads.
     */
    @OnClick({R.id.btnShare2, R.id.btnMore2, R.id.rltGood, R.id.rltAll, R.id.rltBad, R.id.rltMid, R.id.rltPic,
            R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnShare2://分享

                // The thumbnail is loaded from shareImageUrl and compressed as PNG.
                UMImage thumb = new UMImage(getContext(), shareImageUrl);
                thumb.compressFormat = Bitmap.CompressFormat.PNG;

                // The goodsId value is left empty when goodsId is -1, and a promotecode parameter
                // is added only when one is stored. For example, with goodsId -1, productId "p"
                // and no stored code, the query is goodsId=&productId=p.
                UMWeb web = new UMWeb("http://m.shop.example/goods/detail?goodsId=" + (goodsId == -1 ? "" : String.valueOf(goodsId)) + "&" + "productId=" + productId + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                web.setTitle(shareTitle);//标题
                web.setThumb(thumb);  //缩略图
                // One of ten fixed descriptions is picked at random.
                String description = getShareDescription();
                web.setDescription(description);//描述
                // The share sheet offers only the two WEIXIN targets, and results go to
                // shareListener.
                new ShareAction(getActivity()).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.btnMore2:
                // The popup is anchored to the pressed menu button.
                showMorePopup(view);
                break;
            case R.id.rltBack:
                // pageNum is reset before posting a ChangeFragmentEvent for the containing screen.
                pageNum = 1;
                EventBus.getDefault().post(new ChangeFragmentEvent(1, ""));
                break;
            case R.id.rltGood:
                // evaluateType only ever holds "1" to "5" as set by these cases, so parseInt
                // cannot fail here.
                if (Integer.parseInt(evaluateType) == 2) {

                } else {
                    // Resetting to page 1 makes the accepted reply replace the list instead of
                    // appending to it.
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

                    // The type is changed before loadEvaluates so that the new callback and the
                    // stale-reply check both see "2".
                    evaluateType = "2";
                    // Scrolls to the top so the replaced list starts at its first item.
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
            // Same steps as the other filters, selecting type "1" (all).
            case R.id.rltAll:
                if (Integer.parseInt(evaluateType) == 1) {

                } else {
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
            // Same steps, selecting type "3".
            case R.id.rltMid:
                if (Integer.parseInt(evaluateType) == 3) {

                } else {
                    pageNum = 1;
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

                    evaluateType = "3";
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }

                break;
            // Same steps, selecting type "4".
            case R.id.rltBad:
                if (Integer.parseInt(evaluateType) == 4) {

                } else {
                    pageNum = 1;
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

                    evaluateType = "4";
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
            // Same steps, selecting type "5" (with pictures).
            case R.id.rltPic:
                if (Integer.parseInt(evaluateType) == 5) {

                } else {
                    pageNum = 1;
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

                    evaluateType = "5";
                    plCommoditydetailEvaluate.scrollToTop();
                    loadEvaluates(evaluateType);
                }
                break;
        }
    }

    /**
     * 随机选取一条分享描述
     */
    private String getShareDescription() {
        // Math.random() lies in [0, 1), so the value lies in [1, 11) and truncates to 1 through
        // 10, and the default branch is never taken. For example, 0.37 gives 4.7, which truncates
        // to 4.
        int random = (int) (Math.random() * 10 + 1);
        String content;
        switch (random) {
            case 1:
                content = "戳进来，99%的人都在买它";
                break;
            case 2:
                content = "我在好货铺发现了一个不错的商品，赶快来看看吧。";
                break;
            case 3:
                content = "精品好货，限时抢";
                break;
            case 4:
                content = "先领券再下单，准没错";
                break;
            case 5:
                content = "买手亲测,闭眼收货";
                break;
            case 6:
                content = "新人1288元红包来了，扫码开启财富吧！";
                break;
            case 7:
                content = "现在不买，后悔到哭";
                break;
            case 8:
                content = "白富美之选，高富帅最爱，这个商品不看太可惜了！";
                break;
            case 9:
                content = "这个价格也是没shei了，赶紧来抢吧！";
                break;
            case 10:
                content = "今季必备神器，不买一个都不好意思跟朋友打招呼";
                break;
            default:
                content = "";
        }

        return content;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_commoditydetail_evaluate;
    }

    /**
     * 显示更多的按钮PopupWindow
     */
    private void showMorePopup(final View v) {
        // The menu layout is inflated again on every call, with no parent.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_goods_detail, null);
        // 初始化弹窗，最后一个参数 true表示获取焦点
        popWindow = new PopupWindow(contentView, -2, -2, true);
        popWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Returning false lets every touch pass through to normal popup handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 获得屏幕的高
        WindowManager manager = getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        // The height is read in pixels from the default display.
        int height = display.getHeight();
        // Half the screen height minus twice the action bar height minus 50. For example, 1920 / 2
        // - 96 * 2 - 50 = 718, which is passed negated as the y offset.
        int xpos = height / 2 - (llActionbarEvaluate.getHeight() * 2) - 50;
        // 设置PopupWindow弹出窗体的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow
        popWindow.showAtLocation(v, Gravity.RIGHT, 0, -xpos);

        popWindow.showAsDropDown(v);

        // Each of the five menu items starts or leaves a screen and then dismisses the popup.
        LinearLayout ll_goodsdetial_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);

        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);

        //点击消息
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NewCenterActivity.class));
                popWindow.dismiss();
            }
        });

        //点击首页
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a LoginPlaceholder event, then finishes the hosting activity.
                EventBus.getDefault().post(new LoginPlaceholder());
                getActivity().finish();
                popWindow.dismiss();
            }
        });

        //点击搜索
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigateTo is the base class helper for starting the search screen.
                navigateTo(SearchActivity.class);
                popWindow.dismiss();
            }
        });

        //点击关注
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AttentionProductActivity.class);
                startActivity(intent);
                popWindow.dismiss();
            }
        });

        //点击我的足迹
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BrowseRecordActivity.class);
                startActivity(intent);
                popWindow.dismiss();
            }
        });

    }

    /**
     * Handles the counts reply. Empty data is ignored, and the parsed list's first element fills
     * the five count labels on the UI thread.
     */
    private class DiscussCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            discussList = JsonUtils.parseList(data, ProductDiscussBean.class);
            // A null activity means the fragment is detached, so the labels are not updated.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ctvAllNum.setText(discussList.get(0).allComment);
                        ctvGoodNum.setText(discussList.get(0).goodComment);
                        ctvMidNum.setText(discussList.get(0).midComment);
                        ctvBadNum.setText(discussList.get(0).badComment);
                        ctvPicNum.setText(discussList.get(0).photoComment);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        }
    }

    /**
     * Remembers the filter type and page of the one request it was created for.
     */
    private class EvaluateCallback implements ResultCallback {
        private final String type;
        private final int page;

        EvaluateCallback(String type, int page) {
            this.type = type;
            this.page = page;
        }

        @Override
        public void onResultWithData(String code, String message, String data) {
            // Even an empty reply must end the pull or load animation, or the list would keep
            // showing its spinner.
            if (TextUtils.isEmpty(data)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            plCommoditydetailEvaluate.setPullLoadMoreCompleted();
                        }
                    });
                }
                return;
            }
            // Parsed on the calling thread; only the UI update is posted.
            final EvaluateBean bean = gson.fromJson(data, EvaluateBean.class);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a filter or page that is no longer current is dropped.
                        if (page != pageNum || !type.equals(evaluateType)) {
                            return;
                        }
                        // Example: the Good filter is chosen while an All page 2 reply is in
                        // flight, setting pageNum to 1 and the type to "2"; the old reply has page
                        // 2 and type "1" and is dropped. Likewise, with two overlapping refreshes,
                        // the first accepted reply moves pageNum to 2 and the second, for page 1,
                        // is dropped.
                        evaluateBean = bean;
                        // Page 1 replaces the adapter contents; any later page is appended.
                        if (pageNum == 1) {
                            adapter.setEvaluates(evaluateBean.list);
                        } else if (pageNum > 1) {
                            adapter.appendEvaluates(evaluateBean.list);
                        }
                        // Push-to-load-more stays enabled only while the server reports another
                        // page.
                        if (evaluateBean.hasNextPage) {
                            plCommoditydetailEvaluate.setPushRefreshEnable(true);
                        } else {
                            plCommoditydetailEvaluate.setPushRefreshEnable(false);
                        }
                        plCommoditydetailEvaluate.setPullLoadMoreCompleted();
                        // Advanced only after an accepted reply, so the next load more requests
                        // the following page.
                        pageNum++;
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getContext(), message);
                        plCommoditydetailEvaluate.setPullLoadMoreCompleted();
                    }
                });
            }
        }
    }
}
