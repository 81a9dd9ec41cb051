/*
 * Drives a product detail page as a RecyclerView with four fixed rows: product info with an image
 * and video carousel, reviews and store, detail pictures, and recommendations. getItemViewType
 * returns the position, so each row has its own layout and holder, and bindHolder casts safely by
 * position. Binding the info and review rows copies their views into adapter fields. EventBus
 * handlers and the favorite callbacks later update those fields, so they only work after those
 * rows have been bound. Detail pictures and recommendations are fetched on the first bind of their
 * rows and cached in fields. Network callbacks make every view change through
 * activity.runOnUiThread.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.MyJZVideoPlayerStandard;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.HuanXinSharedprefrenceUtil;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CommodityGoodsBrowseActivity;
import com.dalvilin.store.activity.discount.DiscountActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.NewRecommendAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.CommodityDetailPictureBean;
import com.dalvilin.store.bean.CommodityDetailRecommondV2Bean;
import com.dalvilin.store.bean.MerchantInfoParameteV2Bean;
import com.dalvilin.store.bean.ProuductInfoBean;
import com.dalvilin.store.dialog.ParameterDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.dialog.ShopCarModifyDialog;
import com.dalvilin.store.dialog.ServiceListDialog2;
import com.dalvilin.store.libcommon.event.ChangeFragmentEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.ui.ChatActivity;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.widget.CountDownTimerTool.ActivityCountDownTimer;
import com.dalvilin.store.widget.RollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//商品详情页面适配器
@SuppressLint("WrongConstant")
public class GoodsDetailAdapter extends RecyclerView.Adapter<GoodsDetailAdapter.BaseViewHolder> {

    /**
     * The type constants equal the row positions 0 to 3, because getItemViewType returns the
     * position unchanged and getItemCount is fixed at 4.
     */
    private static final int VIEW_TYPE_INFO = 0;
    private static final int VIEW_TYPE_EVALUATE = 1;
    private static final int VIEW_TYPE_DETAIL = 2;
    private static final int VIEW_TYPE_RECOMMEND = 3;
    /**
     * Favorite label of the info row. It is captured in bindHolder and rewritten by the add,
     * cancel and status callbacks, so it stays null until row 0 has been bound.
     */
    private TextView collectText;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is delegated so that bindHolder can also be called directly. It switches on
        // position, which is the same value as the view type.
        bindHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolderForType, which returns null for any view type other than the
        // four constants.
        return createHolderForType(parent, viewType);
    }

    private Activity activity;
    private String productId, shareTitle;
    /**
     * Indicator dots shared with the current RollViewPager. createDots refills this list, so it
     * must run before a new pager is built from it.
     */
    private List<View> dotViews = new ArrayList<>();
    // 商品的轮播图数组
    private ArrayList<String> pictureUrls = new ArrayList<>();
    private LinearLayout viewPagerLayout;
    private LinearLayout dotsLayout;
    /**
     * pointsText and pointsLayout are assigned while row 0 is bound, and showPointsHint relies on
     * them already being set.
     */
    private TextView chooseStyleText, notChooseStyleText, pointsText;
    public RollViewPager bannerView;
    private LinearLayout pointsLayout, activityLayout;
    private CheckedTextView collectCheckBox;
    private TextView attentionCountText, activityCostText, costText, beanText, pointsExchangeText, addressText,
            styleText;
    private TextView productNameText;
    private TextView deductionText;
    private MyJZVideoPlayerStandard videoPlayer;
    private ImageView videoStopIcon, videoPlayIcon;
    /**
     * -1 means there is no exclusive activity. bindHolder uses this value to choose between the
     * price interval and the exclusive parameter price, and it also changes the strike-through
     * rule for the DOWN activity type.
     */
    private long specialActivityId = -1;
    /**
     * These are compared with yunFuFridayActivityVo.activityType in bindHolder. Type 1 is also
     * handled there, but as a literal.
     */
    private static final int DOWN = 2, MAN = 3, SPECIAL = 4;
    /**
     * Source for every row. bindHolder reads its nested objects and lists directly without null
     * checks, so it must be fully populated before the first bind.
     */
    private ProuductInfoBean productInfo;
    private Gson gson = new Gson();
    /**
     * The favorite callbacks are created once and reused for every add and cancel request. Each
     * one writes to collectCheckBox and collectText.
     */
    private AddAttentionCallback addAttentionCallback = new AddAttentionCallback();
    private CancelAttentionCallback cancelAttentionCallback = new CancelAttentionCallback();
    /**
     * Stays null until the first detail-picture response is parsed. bindHolder treats null as "not
     * loaded yet" and sends a request.
     */
    private ArrayList<CommodityDetailPictureBean> detailPictures;
    /**
     * Stays null until the recommendation response is parsed on the UI thread. Until then, every
     * bind of row 3 starts a new request.
     */
    private CommodityDetailRecommondV2Bean recommendBean;
    /**
     * Receives the favorite status requested by loadCollectStatus each time row 0 is bound.
     */
    private FavoriteStatusCallback collectStatusCallback = new FavoriteStatusCallback();
    private boolean isDetailLoaded = false;

    /**
     * Only stores state. No request is sent here; loading starts when rows are bound.
     */
    public GoodsDetailAdapter(Activity activity, String productId, String shareTitle, long specialActivityId,
                              ProuductInfoBean productInfo) {
        super();
        this.activity = activity;
        this.productId = productId;
        this.shareTitle = shareTitle;
        this.specialActivityId = specialActivityId;
        this.productInfo = productInfo;
    }

    /**
     * Rebinds all four rows. Row 0 rebuilds its carousel and asks for the favorite status again.
     * Rows 2 and 3 skip their requests once their data is cached.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout that matches the view type and wraps it in the matching holder. Because
     * the types equal the positions 0 to 3, the default branch is not reached for this adapter's
     * own rows.
     */
    public BaseViewHolder createHolderForType(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_INFO:
                View view = LayoutInflater.from(activity).inflate(R.layout.item_goods_detail, parent, false);
                holder = new GoodsInfoViewHolder(view);
                break;
            case VIEW_TYPE_EVALUATE:
                view = LayoutInflater.from(activity).inflate(R.layout.item_goods_evaluate, parent, false);
                holder = new EvaluateViewHolder(view);
                break;
            case VIEW_TYPE_DETAIL:
                view = LayoutInflater.from(activity).inflate(R.layout.item_commodity_detail_goods_mode_detail_root_v2,
                        parent, false);
                holder = new DetailViewHolder(view);
                break;
            case VIEW_TYPE_RECOMMEND:
                view = LayoutInflater.from(activity).inflate(R.layout.item_commodity_detail_goods_mode_recommod_root_v2,
                        parent, false);
                holder = new RecommendViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    // 用于显示赠送积分多少
    private void showPointsHint(String points) {
        // Makes the points row visible and shows the given value in red inside a fixed sentence.
        // It needs pointsLayout and pointsText to have been captured from row 0.
        pointsLayout.setVisibility(View.VISIBLE);
        String str = "购买赠送 <font color = #ff5041>" + points + "</font> 积分";
        // Html.fromHtml turns the font tag into a colored span, so only the points value is red.
        pointsText.setText(Html.fromHtml(str));
    }

    @Subscribe
    public void onEvent(String pos) {
        if ("videostart".equals(pos)) {
            videoStopIcon.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
        } else if ("videoend".equals(pos)) {
            videoStopIcon.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        } else if (pos.contains("RollViewPager")) {
            // The trailing digits of the event string are read as the page index, and only "0"
            // counts as the first page. The first page shows the play icon only when the product
            // has a video, because that page doubles as the video cover.
            String newpos = pos.replaceAll("^.*?(\\d*)$", "$1");
            // Trace: "RollViewPager0" yields "0" and shows the icon when a video exists.
            // "RollViewPager10" yields "10" and hides it. A string without trailing digits yields
            // "" and also hides it.
            if ("0".equals(newpos) && !"".equals(productInfo.video)) {
                videoPlayIcon.setVisibility(View.VISIBLE);
            } else {
                videoPlayIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关注数变化时更新显示
     */
    @Subscribe
    public void onAttentionEvent(MerchantInfoParameteV2Bean mBean) {
        // Shows the event's countAttention in the store attention counter captured while row 1 was
        // bound.
        attentionCountText.setText(mBean.countAttention);
    }


    /**
     * Joins the two style titles with one space only when both are non-empty. For example, "Red"
     * and "XL" give "Red XL", while "Red" and "" give "Red".
     */
    private String contact(String a, String b) {
        if (StringUtils.isEmpty(a) || StringUtils.isEmpty(b)) {
            return a + b;
        } else {
            return a + " " + b;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on the data. Rows with nothing to show hide
        // their content instead of being removed.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives each row its own view type, so a holder built for
        // one row is never bound to another.
        return position;
    }

    /**
     * Each case casts the holder to the class that createHolderForType built for the same value,
     * which is valid only because the type equals the position.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        switch (position) {

            // The info row captures many of its views into adapter fields. EventBus handlers,
            // favorite callbacks and showPointsHint depend on these fields, so this case must run
            // before they do.
            case VIEW_TYPE_INFO:
                final GoodsInfoViewHolder goodsInfoViewHolder = (GoodsInfoViewHolder) holder;

                // 商品轮播图
                viewPagerLayout = goodsInfoViewHolder.viewPagerLayout;
                // dotsLayout must be captured before createDots, which clears it and fills it with
                // one dot per picture URL.
                dotsLayout = goodsInfoViewHolder.dotsLayout;
                // The stop icon and player are kept in fields so that onEvent and the click
                // handlers below can switch them after this bind returns.
                videoStopIcon = goodsInfoViewHolder.videoStopIcon;
                videoPlayer = goodsInfoViewHolder.videoPlayer;
                // 没有视频时隐藏播放按钮

                videoPlayIcon = goodsInfoViewHolder.showVideoIcon;

                // The carousel and dots are built only when there is at least one product image.
                // With an empty list, viewPagerLayout keeps whatever it already contained.
                if (productInfo.productImg.size() > 0) {
                    // The list is cleared before being refilled, so a rebind replaces the URLs
                    // instead of appending duplicates.
                    pictureUrls.clear();
                    pictureUrls.addAll(productInfo.productImg);

                    // A non-empty video string turns the first carousel page into a video cover.
                    // The player gets the video URL, and its thumbnail is loaded through Glide
                    // from the first image.
                    if (!"".equals(productInfo.video)) {
                        videoPlayer.setUp(productInfo.video, 0,
                                new Object[] { "" });
                        com.bumptech.glide.Glide.with(activity).load(pictureUrls.get(0)).into(videoPlayer.thumbImageView);
                        // These orientation settings are static fields of JZVideoPlayer, so they
                        // apply to every player in the process, not just this one.
                        cn.jzvd.JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
                        cn.jzvd.JZVideoPlayer.NORMAL_ORIENTATION = 1;
                        goodsInfoViewHolder.showVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        goodsInfoViewHolder.showVideoIcon.setVisibility(View.GONE);
                    }

                    // The dots must exist before the pager is built because RollViewPager receives
                    // dotViews in its constructor. Each image gets one dot.
                    createDots();
                    // A new pager is built on every bind of row 0. Its click listener reads
                    // productInfo when clicked, not at build time.
                    bannerView = new RollViewPager(activity, dotViews,
                            new RollViewPager.OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // 商品详情轮播图点击事件
                                    if (productInfo.productImg != null) {
                                        // Page 0 plays the video inline when the product has one.
                                        // Any other page, or page 0 without a video, opens the
                                        // full-screen browser at that index.
                                        if (position == 0 && !"".equals(productInfo.video)) {
                                            //点击视频
                                            EventBus.getDefault().post("videostart");
                                            videoPlayer.setVisibility(View.VISIBLE);
                                            videoStopIcon.setVisibility(View.VISIBLE);
                                            videoPlayer.startVideo();
                                        } else {
                                            // A failure while building or starting the browse
                                            // intent is logged instead of crashing the click.
                                            try {

                                                Intent intent = new Intent(activity,
                                                        CommodityGoodsBrowseActivity.class);
                                                // The index is sent as a String extra together with
                                                // the full image list. The receiving activity must
                                                // read it as a String.
                                                intent.putExtra("position", String.valueOf(position));
                                                intent.putStringArrayListExtra("urls", productInfo.productImg);
                                                activity.startActivity(intent);
                                            } catch (Exception e) {
                                                LogUtils.error("获取轮播图链接时异常:" + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            });
                    // Scale type and titles are set before setImageUrls and refreshAdapter, so the
                    // pager draws its pages with these settings.
                    bannerView.setImageScaleType(ScaleType.FIT_XY);
                    bannerView.setTitleTexts(null, null);
                    bannerView.setImageUrls(pictureUrls);

                    bannerView.refreshAdapter();

                    // Removing the old views first keeps a rebind from stacking a second pager
                    // inside the layout.
                    viewPagerLayout.removeAllViews();
                    viewPagerLayout.addView(bannerView);
                }

                deductionText = goodsInfoViewHolder.deductionText;
                productNameText = goodsInfoViewHolder.goodsInfoText;
                activityCostText = goodsInfoViewHolder.activityCostText;
                costText = goodsInfoViewHolder.costText;
                beanText = goodsInfoViewHolder.beanText;
                pointsExchangeText = goodsInfoViewHolder.exchangePointsText;
                // The exchange-points text is hidden on every bind and is not shown anywhere else
                // in this adapter.
                pointsExchangeText.setVisibility(View.GONE);
                addressText = goodsInfoViewHolder.addressText;
                styleText = goodsInfoViewHolder.styleText;
                // baseServe is a list split on "|". The text before the full-width colon of
                // entries 1 to 3 fills service1Text to service3Text. A fourth entry only makes
                // service4Text visible, and any further entries are ignored. For example,
                // "A：x|B：y" shows "A" and "B".
                if (StringUtils.isEmpty(productInfo.baseServe)) {
                    goodsInfoViewHolder.baseServiceLayout.setVisibility(View.GONE);
                } else {
                    goodsInfoViewHolder.baseServiceLayout.setVisibility(View.VISIBLE);
                    //基础服务
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    goodsInfoViewHolder.baseServiceList.setLayoutManager(linearLayoutManager);
                    // The tag adapter receives the whole unsplit baseServe string and handles its
                    // own parsing.
                    ServiceTagAdapter serviceTagAdapter = new ServiceTagAdapter(activity);
                    goodsInfoViewHolder.baseServiceList.setAdapter(serviceTagAdapter);
                    serviceTagAdapter.setServiceText(productInfo.baseServe);

                    // The bracket class matches a literal pipe, which would otherwise mean
                    // alternation in a regular expression.
                    String[] split = productInfo.baseServe.split("[|]");
                    for (int i = 0; i < split.length; i++) {
                        switch (i) {
                            case 0:
                                goodsInfoViewHolder.service1Text.setVisibility(View.VISIBLE);
                                String string1 = split[0];
                                // An entry without a full-width colon splits into one element, so
                                // s1[0] shows the whole entry.
                                String[] s1 = string1.split("[：]");
                                goodsInfoViewHolder.service1Text.setText(s1[0]);
                                break;
                            case 1:
                                goodsInfoViewHolder.service2Text.setVisibility(View.VISIBLE);
                                String string2 = split[1];
                                String[] s2 = string2.split("[：]");
                                goodsInfoViewHolder.service2Text.setText(s2[0]);
                                break;
                            case 2:
                                goodsInfoViewHolder.service3Text.setVisibility(View.VISIBLE);
                                String string3 = split[2];
                                String[] s3 = string3.split("[：]");
                                goodsInfoViewHolder.service3Text.setText(s3[0]);
                                break;
                            case 3:
                                // The fourth service view keeps its layout text. Only its
                                // visibility changes.
                                goodsInfoViewHolder.service4Text.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                }
                //满减活动
                if (productInfo.titles.size() > 0) {
                    // Shows the first full-reduction title and the total count. With three titles,
                    // the counter reads "3个活动".
                    goodsInfoViewHolder.mansongLayout.setVisibility(View.VISIBLE);
                    goodsInfoViewHolder.mansongText.setText(productInfo.titles.get(0));
                    goodsInfoViewHolder.activityNumText.setText(String.valueOf(productInfo.titles.size()) + "个活动");
                } else {
                    goodsInfoViewHolder.mansongLayout.setVisibility(View.GONE);
                }


                // The exclusive-benefit title is shown only when it is non-empty. Otherwise it is
                // hidden, so a rebind clears the previous state.
                if (!StringUtils.isEmpty(productInfo.yfbActivitTitle)) {
                    goodsInfoViewHolder.yunfubaoTitleText.setVisibility(View.VISIBLE);
                    goodsInfoViewHolder.yunfubaoTitleText.setText(productInfo.yfbActivitTitle);
                } else {
                    goodsInfoViewHolder.yunfubaoTitleText.setVisibility(View.GONE);
                }
                // The shipping text is a fixed string and does not come from productInfo.
                goodsInfoViewHolder.sendText.setText("快递：部分包邮");
                productNameText.setText(productInfo.productName);
                chooseStyleText = goodsInfoViewHolder.chooseStyleText;
                notChooseStyleText = goodsInfoViewHolder.notChooseStyleText;
                pointsText = goodsInfoViewHolder.guaranteeNumText;
                pointsLayout = goodsInfoViewHolder.exchangeChainLayout;
                activityLayout = goodsInfoViewHolder.activityBackground;
                goodsInfoViewHolder.shipmentText.setVisibility(View.VISIBLE);

                // Without an exclusive activity, the price interval is shown and the style label
                // stays empty. With one, the style comes from the two titles and the price comes
                // from the exclusive parameter.
                if (specialActivityId == -1) {
                    // 如果不是专享活动
                    chooseStyleText.setVisibility(View.GONE);
                    notChooseStyleText.setVisibility(View.VISIBLE);
                    // The "¥ " prefix is added only for DOWN and SPECIAL. Other activity types
                    // show newPriceInterval exactly as received.
                    if (DOWN == productInfo.yunFuFridayActivityVo.activityType
                            || SPECIAL == productInfo.yunFuFridayActivityVo.activityType) {
                        activityCostText.setText("¥ " + productInfo.newPriceInterval);
                    } else {
                        activityCostText.setText(productInfo.newPriceInterval);
                    }
                    styleText.setText("");
                } else {
                    // The exclusive case shows the chosen style instead of the "not chosen"
                    // prompt.
                    chooseStyleText.setVisibility(View.VISIBLE);
                    notChooseStyleText.setVisibility(View.GONE);

                    // contact drops the separator when a title is missing, so a single title shows
                    // without a stray space.
                    styleText.setText(contact(productInfo.specialParameterDetailVo.titleOne,
                            productInfo.specialParameterDetailVo.titleTwo));

                    // activityPrice is used only when it is non-null, non-empty and above zero.
                    // For example, "0" falls back to price. A non-numeric string makes
                    // Double.parseDouble throw NumberFormatException.
                    if (productInfo.specialParameterDetailVo.activityPrice != null
                            && !"".equals(productInfo.specialParameterDetailVo.activityPrice)) {
                        if (Double.parseDouble(productInfo.specialParameterDetailVo.activityPrice) > 0) {
                            activityCostText.setText(MoneyFormatUtils.formatAmount(productInfo.specialParameterDetailVo.activityPrice));
                        } else {
                            activityCostText.setText(MoneyFormatUtils.formatAmount(productInfo.specialParameterDetailVo.price));
                        }
                    } else {
                        activityCostText.setText(MoneyFormatUtils.formatAmount(productInfo.specialParameterDetailVo.price));
                    }
                }

                // The activity block appears only when the Friday activity has a non-empty
                // activityPrice. Types 1, DOWN and MAN start the countdown between the start and
                // end times. Any other type strikes the price, hides shipment and shows the ended
                // text.
                if (productInfo.yunFuFridayActivityVo.activityPrice != null
                        && !"".equals(productInfo.yunFuFridayActivityVo.activityPrice)) {
                    activityLayout.setVisibility(View.VISIBLE);
                    // The countdown receives the inner time text and the activity layout along
                    // with the start and end times, so the timer can update both views itself.
                    if (1 == productInfo.yunFuFridayActivityVo.activityType) {

                        goodsInfoViewHolder.countDownTimer.setVisibility(View.VISIBLE);
                        goodsInfoViewHolder.countDownTimer.setTimeRange(goodsInfoViewHolder.innerTimeText,
                                productInfo.yunFuFridayActivityVo.activityStartTime,
                                productInfo.yunFuFridayActivityVo.activityEndTime, activityLayout);

                    } else if (DOWN == productInfo.yunFuFridayActivityVo.activityType) {
                        // DOWN additionally hides the points deduction row and the shipment text,
                        // then runs the same countdown as type 1.
                        goodsInfoViewHolder.deductionLayout.setVisibility(View.GONE);
                        goodsInfoViewHolder.shipmentText.setVisibility(View.GONE);

                        goodsInfoViewHolder.countDownTimer.setVisibility(View.VISIBLE);
                        goodsInfoViewHolder.countDownTimer.setTimeRange(goodsInfoViewHolder.innerTimeText,
                                productInfo.yunFuFridayActivityVo.activityStartTime,
                                productInfo.yunFuFridayActivityVo.activityEndTime, activityLayout);

                        // Only the strike-through flag is removed or added; the other flags stay.
                        // Only DOWN, with an exclusive id and a non-empty activityPrice, leaves
                        // the price unstruck.
                        if (specialActivityId != -1) {
                            if (!"".equals(productInfo.specialParameterDetailVo.activityPrice)) {
                                // AND with the inverted flag clears only the strike-through bit
                                // and keeps the other paint flags.
                                activityCostText.getPaint().setFlags(activityCostText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                activityCostText.getPaint().setFlags(activityCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        } else {
                            activityCostText.getPaint().setFlags(activityCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                    } else if (MAN == productInfo.yunFuFridayActivityVo.activityType) {
                        // MAN runs the countdown just like type 1 and does not change the price
                        // styling.
                        goodsInfoViewHolder.countDownTimer.setVisibility(View.VISIBLE);
                        goodsInfoViewHolder.countDownTimer.setTimeRange(goodsInfoViewHolder.innerTimeText,
                                productInfo.yunFuFridayActivityVo.activityStartTime,
                                productInfo.yunFuFridayActivityVo.activityEndTime, activityLayout);
                    } else {
                        // Types outside 1, DOWN and MAN are treated as ended: price struck,
                        // shipment hidden, countdown hidden, and the fixed ended text shown
                        // instead.
                        activityCostText.getPaint().setFlags(activityCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        goodsInfoViewHolder.shipmentText.setVisibility(View.GONE);
                        goodsInfoViewHolder.innerTimeText.setText("已售罄：活动结束");
                        goodsInfoViewHolder.countDownTimer.setVisibility(View.GONE);
                    }
                    // The activity price and stock are filled for every activity type once the
                    // block is visible, including the ended case.
                    goodsInfoViewHolder.innerActivityPriceText
                            .setText(MoneyFormatUtils.formatAmount(productInfo.yunFuFridayActivityVo.activityPrice));
                    // Inventory goes through DecimalFormat("0") and back through Integer.parseInt,
                    // which rounds it to a whole number. For example, 49.6 shows as 50.
                    goodsInfoViewHolder.innerStockText.setText(
                            "活动库存：" + String.valueOf(Integer.parseInt(
                                    new DecimalFormat("0").format(productInfo.yunFuFridayActivityVo.inventory))));
                    // Sold share in percent. Example: allCount 200 and inventory 50 give 100 * 150
                    // / 200 = 75, so the bar shows 75. The counts are doubles, so the division is
                    // fractional before DecimalFormat("0") rounds it to a whole number.
                    double probress = productInfo.yunFuFridayActivityVo.allCount == 0 ? 0
                            : 100 * (productInfo.yunFuFridayActivityVo.allCount
                            - productInfo.yunFuFridayActivityVo.inventory) / productInfo.yunFuFridayActivityVo.allCount;
                    // The rounded percentage goes straight to the progress bar. A zero allCount
                    // gives 0 instead of dividing by zero.
                    goodsInfoViewHolder.progressBar
                            .setProgress(Integer.parseInt(new DecimalFormat("0").format(probress)));
                } else {
                    activityLayout.setVisibility(View.GONE);
                }

                // This must stay below the assignments of pointsText and pointsLayout above.
                // Otherwise showPointsHint would write to views from an earlier bind or to null.
                showPointsHint(productInfo.yunFuBaoInterval);

                // 积分最高可抵扣金额
                deductionText.setText(Html.fromHtml("使用积分最高可抵扣<font color=\"#ff5041\"> "
                        + MoneyFormatUtils.formatAmount(productInfo.orderYunFuValue) + " </font>元"));

                // The original-price view is hidden on every bind. beanText then shows monthCount.
                costText.setVisibility(View.GONE);
                beanText.setText(productInfo.monthCount);
                addressText.setText(productInfo.address);

                // Opens the cart dialog for choosing a style. Which first argument show2 receives
                // depends on whether the exclusive activityPrice is a positive number.
                goodsInfoViewHolder.styleLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Each click builds a new dialog with the share title as its product tag.
                        // Nothing is reused between clicks.
                        ShopCarModifyDialog shopCarModifyDialog = new ShopCarModifyDialog(activity,
                                R.style.ActionSheetDialogStyle);
                        shopCarModifyDialog.setProductTag(shareTitle);
                        // This is the same positive-activityPrice test used for the displayed
                        // price above. When it passes, show2 gets null instead of orderYunFuValue.
                        if (productInfo.specialParameterDetailVo.activityPrice != null
                                && !"".equals(productInfo.specialParameterDetailVo.activityPrice)
                                && Double.parseDouble(productInfo.specialParameterDetailVo.activityPrice) > 0) {
                            // Uses the first product image, or none when productImg is empty.
                            shopCarModifyDialog.show2(null, productInfo.productId, productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "",
                                    productInfo.specialParameterDetailVo.id, productInfo.priceInterval);
                        } else {
                            // Without a positive exclusive price, the points deduction value
                            // orderYunFuValue is passed together with the product, first image,
                            // parameter id and price interval.
                            shopCarModifyDialog.show2(productInfo.orderYunFuValue, productInfo.productId,
                                    productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "", productInfo.specialParameterDetailVo.id,
                                    productInfo.priceInterval);
                        }

                        // The dialog is shown only after show2 has configured it.
                        shopCarModifyDialog.showFromActivity(activity);
                    }
                });
                // Starts the video the same way as a click on carousel page 0. It posts
                // "videostart" so that onEvent reveals the player and stop icon.
                goodsInfoViewHolder.showVideoIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post("videostart");
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoStopIcon.setVisibility(View.VISIBLE);
                        videoPlayer.startVideo();
                    }
                });
                // Stopping posts "videoend", hides the player, ends playback through
                // onAutoCompletion and moves the carousel back to page 0.
                videoStopIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post("videoend");
                        videoPlayer.setVisibility(View.GONE);
                        // onAutoCompletion is called so the player treats playback as finished
                        // instead of just being hidden while it keeps playing.
                        videoPlayer.onAutoCompletion();
                        // Returning to page 0 makes the carousel send its page event, so onEvent
                        // can show the play icon again.
                        bannerView.setCurrentItem(0);
                    }
                });

                // Opens the discount list for this product's merchant.
                goodsInfoViewHolder.mansongLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, DiscountActivity.class);
                        // The merchant id comes from merchantBaseInfo, the same source used by the
                        // store and chat buttons in row 1.
                        intent.putExtra("merchantId", productInfo.merchantBaseInfo.merchantId);
                        activity.startActivity(intent);
                    }
                });

                activityLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The service dialog receives the raw baseServe string, just like the tag adapter
                // above.
                goodsInfoViewHolder.baseServiceLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ServiceListDialog2(activity, R.style.ActionSheetDialogStyle, productInfo.baseServe)
                                .showFromActivity(activity);
                    }
                });
                // The parameter dialog is shown first, and its adapter receives the parameter list
                // afterwards.
                goodsInfoViewHolder.parameterLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ParameterDialog parameterDialog = new ParameterDialog(activity, R.style.ActionSheetDialogStyle);
                        parameterDialog.showFromActivity(activity);
                        // Reads the dialog's public adapter field directly, so the field must
                        // already exist by the time showFromActivity returns.
                        parameterDialog.adapter.setData(productInfo.productParameterList);
                    }
                });
                // These two are captured before loadCollectStatus runs, because its callback
                // writes to them.
                collectCheckBox = goodsInfoViewHolder.saveCheckBox;
                collectText = goodsInfoViewHolder.collectText;

                // The favorite status is requested on every bind of row 0, and its result
                // overwrites the checkbox and label.
                loadCollectStatus();
                // CheckedTextView does not toggle itself on click, so the state is flipped here
                // right away. The add or cancel callback then confirms it or reverts it.
                goodsInfoViewHolder.saveCheckBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Login state is refreshed before being read, so a login completed in
                        // another screen is seen on this click.
                        LoginManager.refreshLoginState();
                        if (LoginManager.isLoggedIn()) {
                            // Checked means already a favorite, so the click cancels it. Unchecked
                            // means the click adds it.
                            if (goodsInfoViewHolder.saveCheckBox.isChecked()) {
                                goodsInfoViewHolder.saveCheckBox.setChecked(false);
                                cancelAttention();
                            } else {
                                goodsInfoViewHolder.saveCheckBox.setChecked(true);
                                addAttention();
                            }
                        } else {
                            // A logged-out click opens login and leaves the checkbox unchanged.
                            NavigationUtils.login(activity);
                        }
                    }
                });
                break;

            case VIEW_TYPE_EVALUATE:

                // Fills the review summary, the review list, the new-product strip and the store
                // panel, and wires the contact and store buttons.
                final EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) holder;
                // 1、评价。
                evaluateViewHolder.evaluateNumText.setText("(" + productInfo.discussCount + ")");

                // discussCount is compared as a string. When it is "0", the rate shows 100%
                // instead of goodRate.
                if ("0".equals(productInfo.discussCount)) {
                    evaluateViewHolder.goodRateText.setText("100%");
                } else {
                    // goodRate is shown as received, with a percent sign appended.
                    evaluateViewHolder.goodRateText.setText(productInfo.goodRate + "%");
                }

                // 点击进入评价页面
                evaluateViewHolder.goodsEvaluateLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // Posts ChangeFragmentEvent(0, "") on the default bus. This adapter does
                        // not handle that event itself.
                        ChangeFragmentEvent jumpEvent =
                                new ChangeFragmentEvent(0, "");
                        EventBus.getDefault().post(jumpEvent);
                    }
                });

                // 点击进入评价页面
                evaluateViewHolder.allButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The "all" button posts the same event as tapping the review header, so
                        // both lead to the same place.
                        ChangeFragmentEvent jumpEvent =
                                new ChangeFragmentEvent(0, "");
                        EventBus.getDefault().post(jumpEvent);
                    }
                });
                //联系商家
                evaluateViewHolder.relatedGoodsButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        // The hotline title and the dial button use afterTel when it is non-empty.
                        // Otherwise they use tel without its first three characters, so "ABC123"
                        // becomes "123".
                        String telPhone = productInfo.merchantBaseInfo.tel;

                        // The dialog offers online chat as the positive button, a phone call as
                        // the negative button, and a close action that only dismisses it.
                        new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                .setTitle(new StringBuilder().append(" 商家客服热线\n").append("".equals(productInfo.merchantBaseInfo.afterTel) ?
                                        productInfo.merchantBaseInfo.tel.substring(3) : productInfo.merchantBaseInfo.afterTel).toString())
                                .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LoginManager.refreshLoginState();
                                        if (LoginManager.isLoggedIn()) {

                                            // The chat identity is saved under the same shortened
                                            // tel that becomes the userId extra below. The two
                                            // values must stay built the same way.
                                            HuanXinSharedprefrenceUtil.saveInfo("" + productInfo.merchantBaseInfo.tel.substring(3),
                                                    productInfo.merchantBaseInfo.merchantName, productInfo.merchantBaseInfo.img);
                                            Intent intent = new Intent(activity, ChatActivity.class);
                                            intent.putExtra("merchantId", productInfo.merchantBaseInfo.merchantId);

                                            intent.putExtra("flag", "0");
                                            intent.putExtra("title", productInfo.productName);
                                            intent.putExtra("shopName", productInfo.merchantBaseInfo.merchantName);
                                            intent.putExtra("productid", productInfo.productId);
                                            // The userId passed to ChatActivity matches the key
                                            // saved through HuanXinSharedprefrenceUtil just above.
                                            intent.putExtra("userId", "" + productInfo.merchantBaseInfo.tel.substring(3));
                                            activity.startActivity(intent);
                                        } else {
                                            NavigationUtils.login(activity);
                                        }
                                    }
                                })
                                .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Dials the same number that the dialog title displays.
                                        StringUtils.callPhone(activity, "".equals(productInfo.merchantBaseInfo.afterTel) ?
                                                productInfo.merchantBaseInfo.tel.substring(3) : productInfo.merchantBaseInfo.afterTel, 0);

                                    }
                                })
                                .setCloseListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                })
                                .create().show();
                    }
                });
                //进入店铺
                evaluateViewHolder.enterShopButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Opens the merchant's store page by merchantId.
                        Intent intent = new Intent(activity, StoreActivity.class);
                        intent.putExtra("merchantId", productInfo.merchantBaseInfo.merchantId);
                        activity.startActivity(intent);
                    }
                });

                // With reviews, the content is shown through a new adapter. With none, the empty
                // layout is shown instead. Both layouts are set, so a rebind switches cleanly.
                if (productInfo.productDiscussVoList.size() > 0) {
                    evaluateViewHolder.contentLayout.setVisibility(View.VISIBLE);
                    evaluateViewHolder.emptyLayout.setVisibility(View.GONE);
                    EvaluateAdapter evaluateAdapter = new EvaluateAdapter(activity);
                    // Vertical scrolling is turned off so the nested review list does not scroll
                    // inside the outer RecyclerView. The outer list does all the scrolling.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // A new adapter and layout manager are attached on every bind, replacing the
                    // previous ones.
                    evaluateViewHolder.evaluateList.setLayoutManager(linearLayoutManager);
                    evaluateViewHolder.evaluateList.setAdapter(evaluateAdapter);
                    evaluateAdapter.replaceItems(productInfo.productDiscussVoList);
                } else {
                    evaluateViewHolder.contentLayout.setVisibility(View.GONE);
                    evaluateViewHolder.emptyLayout.setVisibility(View.VISIBLE);

                }


                // The new-goods section is only hidden when the list is empty. The count and
                // adapter below are set either way.
                if (productInfo.productDetailNewInfoVoList.size() <= 0) {
                    evaluateViewHolder.newGoodsLayout.setVisibility(View.GONE);
                }
                //新产品推荐
                evaluateViewHolder.recommendNumText
                        .setText("(" + String.valueOf(productInfo.productDetailNewInfoVoList.size()) + ")");
                // The new-product strip scrolls horizontally inside the row.
                NewRecommendAdapter newRecommendAdapter = new NewRecommendAdapter(activity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                evaluateViewHolder.recommendList.setLayoutManager(linearLayoutManager);
                evaluateViewHolder.recommendList.setAdapter(newRecommendAdapter);
                newRecommendAdapter.setItems(productInfo.productDetailNewInfoVoList);
                //提供店铺评价
                ImageUtils2.displayRoundImage(productInfo.merchantBaseInfo.img, 8,
                        15, R.drawable.blank, evaluateViewHolder.storeIcon);
                // Fills the store panel from merchantBaseInfo. The counts are converted with
                // String.valueOf, while the ratings are set as received.
                evaluateViewHolder.storeNameText.setText(productInfo.merchantBaseInfo.merchantName);
                evaluateViewHolder.allNumText.setText(String.valueOf(productInfo.merchantBaseInfo.productCount));
                evaluateViewHolder.newNumText
                        .setText(String.valueOf(productInfo.merchantBaseInfo.newProductCount));
                // Captured for onAttentionEvent, which later overwrites this counter.
                attentionCountText = evaluateViewHolder.attentionNumText;
                attentionCountText
                        .setText(String.valueOf(productInfo.merchantBaseInfo.attentionCount));
                // The three rating texts are set directly from merchantBaseInfo, without
                // formatting.
                evaluateViewHolder.descriptNumText
                        .setText(productInfo.merchantBaseInfo.productDescribe);

                evaluateViewHolder.serviceNumText
                        .setText(productInfo.merchantBaseInfo.serviceQuality);
                evaluateViewHolder.logisticsText
                        .setText(productInfo.merchantBaseInfo.logisticsService);
                break;
            case VIEW_TYPE_DETAIL:
                // The adapter is attached and the request is sent only while nothing is cached.
                // detailPictures stays null until the response arrives, so a bind before then
                // sends another request.
                if (detailPictures == null) {
                    DetailPictureAdapter detailPictureAdapter = new DetailPictureAdapter(activity);
                    DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                    detailViewHolder.imageList.setLayoutManager(new LinearLayoutManager(activity));
                    detailViewHolder.imageList.setAdapter(detailPictureAdapter);
                    // Callbacks may arrive on a background thread. Parsing happens there, and only
                    // the adapter update is posted to the UI thread.
                    loadDetailPictures(new ResultCallback() {
                        @Override
                        public void onResultWithData(String flag, String msg, String data) {
                            // Parsing happens before the hop to the UI thread. The field is set
                            // before addPictures runs.
                            detailPictures = JsonUtils.parseList(data,
                                    CommodityDetailPictureBean.class);
                            // The adapter captured at bind time receives the pictures, so it must
                            // be the one still attached to the holder's list.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    detailPictureAdapter.addPictures(detailPictures);
                                }
                            });
                        }

                        @Override
                        public void onResult2(String flag, final String msg) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(activity, msg);
                                }
                            });
                        }
                    });
                }
                break;
            case VIEW_TYPE_RECOMMEND:

                // Recommendations are loaded once, like the detail pictures. The loading layout in
                // the holder is hidden when the request finishes, whether it succeeds or fails.
                if (recommendBean == null) {
                    RecommendGroupAdapter recommendGroupAdapter = new RecommendGroupAdapter(activity);
                    RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                    recommendViewHolder.imageList.setLayoutManager(new LinearLayoutManager(activity));
                    recommendViewHolder.imageList.setAdapter(recommendGroupAdapter);
                    // Unlike the detail row, the JSON is parsed inside the UI runnable, so
                    // recommendBean is set on the UI thread.
                    loadRecommend(new ResultCallback() {
                        @Override
                        public void onResultWithData(String flag, String msg, String data) {
                            // The holder captured from bindHolder is cast again inside the
                            // runnable so its loading views can be changed.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                                    recommendViewHolder.loadingLayout.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // A new Gson instance is created here, separate from the
                                    // adapter's gson field.
                                    recommendBean = gson.fromJson(data, CommodityDetailRecommondV2Bean.class);
                                    recommendGroupAdapter.setData(recommendBean);
                                }
                            });
                        }

                        @Override
                        public void onResult2(String flag, final String msg) {
                            // On failure, the loading layout is hidden, a toast shows the server
                            // message, and the loading text is changed. recommendBean stays null,
                            // so the next bind retries.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                                    recommendViewHolder.loadingLayout.setVisibility(View.GONE);
                                    ToastUtils.showShortText(activity, msg);
                                    // The fixed failure text goes into loadingText, which belongs
                                    // to the same holder as the loading layout hidden above.
                                    recommendViewHolder.loadingText.setText("加载失败");
                                }
                            });
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts ACTION_CALL with a tel: URI built from telPhone. Unlike the dialog's dial button, it
     * uses telPhone rather than afterTel or tel.
     */
    private void callMerchant() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly, so the app needs the CALL_PHONE permission for
        // this to succeed.
        Uri data = Uri.parse("tel:" + productInfo.merchantBaseInfo.telPhone);
        intent.setData(data);
        activity.startActivity(intent);
    }

    // 用于创建商品详情页area的轮播圆点。
    private void createDots() {
        // Both the list and the layout are cleared first, so a rebind rebuilds the dots from
        // scratch. For example, three URLs give three dots, and only the first one is red.
        dotViews.clear();
        dotsLayout.removeAllViews();
        for (int i = 0; i < pictureUrls.size(); i++) {
            View dotView = new View(activity);
            // The first dot starts red to match the carousel's initial page. The other dots start
            // white.
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.red_dot);
            } else {
                dotView.setBackgroundResource(R.drawable.white_dot);
            }
            // LayoutParams takes pixels, so each dot is 15 by 15 px with 15 px on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(15, 0, 15, 0);
            dotsLayout.addView(dotView, params);
            dotViews.add(dotView);
        }
    }

    /**
     * Asks whether the product is already a favorite. FavoriteStatusCallback applies the answer to
     * the checkbox and label.
     */
    private void loadCollectStatus() {
        ApiEndpoints.checkProductAttention(
                new okhttp3.FormBody.Builder().add("productId", productId).build(), collectStatusCallback);
    }

    public void addAttention() {
        ApiEndpoints.attendProduct(
                new okhttp3.FormBody.Builder().add("productId", productId).build(), addAttentionCallback);
    }

    private void cancelAttention() {
        // The cancel request sends the product under "productIds", while the other requests use
        // "productId".
        ApiEndpoints.unattendProduct(
                new okhttp3.FormBody.Builder().add("productIds", productId).build(), cancelAttentionCallback);
    }

    private void loadDetailPictures(ResultCallback callback) {
        // With a null callback, no request is sent.
        if (callback != null) {
            ApiEndpoints.findProductDetailImg(
                    new okhttp3.FormBody.Builder().add("productId", productId).build(), callback);
        }
    }

    private void loadRecommend(ResultCallback callback) {
        if (callback != null) {
            ApiEndpoints.findRecommendProduct(
                    new okhttp3.FormBody.Builder().add("productId", productId).build(), callback);
        }
    }

    /**
     * Replaces productInfo with the parsed response. Its UI runnable is empty, so the views change
     * only at the next bind.
     */
    private class ProductInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String flag, String msg, String data) {
            // Parsing runs before the UI hop, so productInfo is replaced on the callback's thread.
            productInfo = gson.fromJson(data, ProuductInfoBean.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onResult2(String flag, String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

    /**
     * Confirms or reverts the optimistic check made by the favorite click.
     */
    private class AddAttentionCallback implements ResultCallback {

        @Override
        public void onResultWithData(String flag, String msg, String data) {
            // On success, the checkbox is set again and the label changes to the collected text,
            // so the state matches even if a status response changed it in between.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collectCheckBox.setChecked(true);

                    collectText.setText("已收藏");
                    ToastUtils.showShortText(activity, "加入关注成功！");
                }
            });
        }

        /**
         * On failure, the checkbox returns to unchecked and the server message is shown. The label
         * keeps its previous text.
         */
        @Override
        public void onResult2(String flag, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collectCheckBox.setChecked(false);
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

    /**
     * Mirror of AddAttentionCallback: success clears the check and restores the label, and failure
     * sets the check back.
     */
    private class CancelAttentionCallback implements ResultCallback {

        @Override
        public void onResultWithData(String flag, String msg, String data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collectCheckBox.setChecked(false);
                    collectText.setText("收藏");
                    ToastUtils.showShortText(activity, "取消关注成功");
                }
            });
        }

        /**
         * A failed cancel re-checks the box because the product is still a favorite, and shows the
         * server's message.
         */
        @Override
        public void onResult2(String flag, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collectCheckBox.setChecked(true);
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

    /**
     * Applies the server's favorite status to the checkbox and label of row 0.
     */
    private class FavoriteStatusCallback implements ResultCallback {

        @Override
        public void onResultWithData(String flag, String msg, final String data) {
            // Empty data leaves the views untouched. Any non-empty value other than "true" counts
            // as not collected.
            if (!TextUtils.isEmpty(data)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The comparison is on the exact string "true", so values such as "TRUE"
                        // or "1" count as not collected.
                        if ("true".equals(data)) {
                            collectText.setText("已收藏");
                            collectCheckBox.setChecked(true);
                        } else {
                            collectText.setText("收藏");
                            collectCheckBox.setChecked(false);
                        }
                    }
                });
            }
        }

        /**
         * A failed status check shows the product as not collected, but the label keeps its
         * previous text.
         */
        @Override
        public void onResult2(String flag, String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collectCheckBox.setChecked(false);
                }
            });
        }
    }

    /**
     * Common base so one adapter type can hold all four row holders. Construction scales the item
     * view with AutoLayout before the subclass looks up its views.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize scales the root view. Each subclass then calls AutoUtils.auto
            // after finding its child views.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

    // 商品详情评价
    class EvaluateViewHolder extends BaseViewHolder {

        private RelativeLayout evaluateRow;// 评价模块
        private RecyclerView evaluateList;// 评价list
        private Button allButton, relatedGoodsButton, enterShopButton;
        private RecyclerView recommendList;// 推荐列表list

        private LinearLayout goodsEvaluateLayout, contentLayout, emptyLayout;
        private TextView evaluateNumText, goodRateText, storeNameText, allNumText, newNumText,
                attentionNumText, // 关注数
                descriptNumText, serviceNumText,
                logisticsText, recommendNumText;
        private ImageView storeIcon, descriptIcon, serviceIcon, logisticsIcon;
        private RelativeLayout newGoodsLayout;

        /**
         * Looks up all review, store and recommendation views once, so bindHolder can fill them
         * without further lookups.
         */
        public EvaluateViewHolder(View itemView) {
            super(itemView);
            //初始化界面
            goodsEvaluateLayout = itemView.findViewById(R.id.ll_goods_evaluate);
            evaluateRow = (RelativeLayout) itemView.findViewById(R.id.rl_goodsevaluate);
            newGoodsLayout = itemView.findViewById(R.id.new_goods_list);
            evaluateNumText = (TextView) itemView.findViewById(R.id.tvGoodsEvaluateNum);
            goodRateText = (TextView) itemView.findViewById(R.id.tvGoodsEvaluateRate);
            evaluateList = (RecyclerView) itemView.findViewById(R.id.edfv);
            allButton = (Button) itemView.findViewById(R.id.btnAll);

            storeIcon = (ImageView) itemView.findViewById(R.id.ivStoreIcon);
            storeNameText = (TextView) itemView.findViewById(R.id.tvStoreName);
            allNumText = (TextView) itemView.findViewById(R.id.tv_goodsevaluate_all_num);
            newNumText = (TextView) itemView.findViewById(R.id.tv_goodsevaluate_new_num);
            attentionNumText = (TextView) itemView.findViewById(R.id.tv_goodsevaluate_attention_num);
            descriptNumText = (TextView) itemView.findViewById(R.id.tv_goods_descript_num);
            descriptIcon = (ImageView) itemView.findViewById(R.id.iv_goods_descript_num);
            serviceNumText = (TextView) itemView.findViewById(R.id.tv_goodsevaluate_servicenum);
            serviceIcon = (ImageView) itemView.findViewById(R.id.iv_goodsevaluate_servicenum);
            logisticsText = (TextView) itemView.findViewById(R.id.tv_goodsevaluate_wuliu);
            logisticsIcon = (ImageView) itemView.findViewById(R.id.iv_goodsevaluate_wuliu);
            relatedGoodsButton = (Button) itemView.findViewById(R.id.btn_relact_goods);
            enterShopButton = (Button) itemView.findViewById(R.id.btn_enter_shop);
            recommendNumText = (TextView) itemView.findViewById(R.id.tvGoodsRecommendNum);
            recommendList = (RecyclerView) itemView.findViewById(R.id.edfv_recommend);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluate_content);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluate_empty);
            // 交给 AutoLayout 适配 view 尺寸
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    // 商品详情页
    class GoodsInfoViewHolder extends BaseViewHolder {

        // 以下是活动的标签相关
        private LinearLayout deductionLayout;// 积分抵扣
        /**
         * Text for the maximum points deduction. It is copied to the adapter's deductionText field
         * when row 0 is bound.
         */
        private TextView deductionText;
        private LinearLayout mansongLayout;// 满送
        private TextView mansongText, activityNumText;// 满送标签内容//查看活动数
        private RecyclerView baseServiceList;//基础服务
        private TextView yunfubaoTitleText;//云付包专享
        private RelativeLayout parameterLayout, styleLayout, baseServiceLayout;
        private TextView notChooseStyleText, chooseStyleText, collectText, sendText, guaranteeNumText,
                goodsInfoText;
        /**
         * CheckedTextView holding the favorite state. The adapter sets it manually in the click
         * handler and in the callbacks.
         */
        private CheckedTextView saveCheckBox;// 是否收藏
        private TextView activityCostText;// 活动价格
        private TextView costText;
        private TextView beanText;
        private TextView service1Text, service2Text, service3Text, service4Text, shipmentText;
        private TextView styleText;// 商品参数--尺码
        private LinearLayout viewPagerLayout;// 商品轮播图
        private LinearLayout dotsLayout;
        private LinearLayout exchangeChainLayout;// 兑联积分
        private TextView exchangePointsText;// 兑联积分的数值
        private TextView addressText;// 商品产地
        private ImageView showVideoIcon, videoStopIcon;
        /**
         * Countdown widget. bindHolder passes it innerTimeText, the start and end times and
         * activityBackground through setTimeRange.
         */
        private ActivityCountDownTimer countDownTimer;
        private MyJZVideoPlayerStandard videoPlayer;
        private LinearLayout activityBackground;
        private TextView innerActivityPriceText, innerTimeText, innerStockText;
        private ProgressBar progressBar;

        /**
         * Finds every info-row view once. Some lookups rely on the generic findViewById instead of
         * an explicit cast.
         */
        public GoodsInfoViewHolder(View itemView) {
            super(itemView);
            //云付包
            deductionLayout = (LinearLayout) itemView.findViewById(R.id.ll_dikou);
            yunfubaoTitleText = itemView.findViewById(R.id.tv_yunfubao_title);
            deductionText = (TextView) itemView.findViewById(R.id.tv_dikou);
            //基础服务说明

            baseServiceList = itemView.findViewById(R.id.rlv_base_service);
            mansongText = (TextView) itemView.findViewById(R.id.tv_mansong);//满减活动
            mansongLayout = (LinearLayout) itemView.findViewById(R.id.ll_mansong);
            activityNumText = (TextView) itemView.findViewById(R.id.tv_activity_num);
            showVideoIcon = itemView.findViewById(R.id.iv_showvideo);
            videoStopIcon = itemView.findViewById(R.id.iv_video_stop);
            videoPlayer = (MyJZVideoPlayerStandard) itemView.findViewById(R.id.jz_video);

            shipmentText = itemView.findViewById(R.id.tv_fh);
            service1Text = itemView.findViewById(R.id.tv_service1);
            service2Text = itemView.findViewById(R.id.tv_service2);
            service3Text = itemView.findViewById(R.id.tv_service3);
            service4Text = itemView.findViewById(R.id.tv_service4);

            countDownTimer = itemView.findViewById(R.id.acounttimer);
            activityBackground = itemView.findViewById(R.id.ll_fgma_bac);
            innerActivityPriceText = itemView.findViewById(R.id.tv_inner_activity_price);
            innerTimeText = itemView.findViewById(R.id.tv_inner_time);
            innerStockText = itemView.findViewById(R.id.tv_inner_kc);
            progressBar = itemView.findViewById(R.id.pb_progressbar);
            notChooseStyleText = itemView.findViewById(R.id.tv_not_choose_goods_style);
            chooseStyleText = itemView.findViewById(R.id.tv_choose_goods_style);
            baseServiceLayout = itemView.findViewById(R.id.ll_base_service);
            collectText = itemView.findViewById(R.id.rv_shouchang);
            styleLayout = (RelativeLayout) itemView.findViewById(R.id.rltStyle);
            goodsInfoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            viewPagerLayout = (LinearLayout) itemView.findViewById(R.id.ll_commodity_viewpager);
            dotsLayout = (LinearLayout) itemView.findViewById(R.id.ll_commodity_detail_dots);
            //是否收藏该产品
            saveCheckBox = itemView.findViewById(R.id.ctv_save);
            //活动价格
            activityCostText = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            costText = (TextView) itemView.findViewById(R.id.tvGoodsCost);
            beanText = (TextView) itemView.findViewById(R.id.tvBean);
            exchangePointsText = (TextView) itemView.findViewById(R.id.tvDuiLianJiFen);
            addressText = (TextView) itemView.findViewById(R.id.tvAddress);
            parameterLayout = (RelativeLayout) itemView.findViewById(R.id.rlParameter);

            guaranteeNumText = (TextView) itemView.findViewById(R.id.tv_bao_num);
            styleText = (TextView) itemView.findViewById(R.id.tvStyle);
            // 商品配送方式
            sendText = (TextView) itemView.findViewById(R.id.rvSend);
            // 兑联积分
            exchangeChainLayout = (LinearLayout) itemView.findViewById(R.id.ll_exchange_chain);
            // 交给 AutoLayout 适配 view 尺寸
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    //商品详情
    class DetailViewHolder extends BaseViewHolder {
        /**
         * List for the detail pictures. bindHolder gives it a layout manager and adapter only on
         * the bind that starts the request.
         */
        RecyclerView imageList;

        /**
         * Finds the image list and scales its views. The adapter is attached later in bindHolder.
         */
        public DetailViewHolder(View itemView) {
            super(itemView);
            imageList = itemView.findViewById(R.id.rlvImageList);
            // 交给 AutoLayout 适配 view 尺寸
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    //推荐
    class RecommendViewHolder extends BaseViewHolder {

        /**
         * imageList receives the recommendation groups. loadingLayout is hidden when the request
         * ends, and loadingText shows the failure message.
         */
        RecyclerView imageList;
        TextView loadingText;
        RelativeLayout loadingLayout;

        /**
         * Finds the loading views and the list so the recommendation callbacks can switch them
         * from the UI thread.
         */
        public RecommendViewHolder(View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.tvMsg);
            loadingLayout = itemView.findViewById(R.id.rltloading);
            imageList = itemView.findViewById(R.id.rlvImageList);
            // 交给 AutoLayout 适配 view 尺寸
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
