/*
 * Shows the detail of one merchant task, chosen by an integer type from 1 to 5 that arrives in the
 * launching intent together with merchant and activity ids. initData reads the extras and fills
 * the tip lines, and onResume calls loadData on each return to the foreground. loadData sends one
 * form request per type: findMerchantGoodStar for 1, findMerchantGoodStarPicture for 2,
 * findMerchantAttention for 3 and findMerchantActivityShare for 4 and 5. Each success callback
 * parses the JSON body on the main thread, fills the logo, name and fan count, and calls
 * showButtons to wire the buttons for the current type. For types 3 to 5 showButtons reads
 * activityShare, so the loader must store the response before calling it. claimReward posts a
 * claim and then calls loadData again, which rebuilds the buttons from fresh data.
 */
package com.dalvilin.store.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.MyOrderActivtity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.renwu.DiscussHistoryAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.renwu.GoodStartBean;
import com.dalvilin.store.bean.renwu.RenwuMerchantActivityShareBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;

import okhttp3.FormBody;

/**
 * View fields are filled by ButterKnife in onCreate, while the plain fields hold intent extras and
 * the last parsed response, which the asynchronous callbacks read later.
 */
public class RenwuDaysDetailActionActivtiy extends WYBaseActivity {
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.rltList)
    RecyclerView rltList;
    @BindView(R.id.btnLeft)
    Button btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnBig)
    Button btnBig;
    @BindView(R.id.rltRoot)
    RelativeLayout rltRoot;
    //活动的id
    private String activityId;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.tvTips3)
    TextView tvTips3;
    @BindView(R.id.tvTips4)
    TextView tvTips4;
    /**
     * Created in initData and shared by types 1 and 2; showButtons attaches it to the list and the
     * two list loaders replace its items.
     */
    private DiscussHistoryAdapter adapter;
    //店面id
    private String shopId;
    /**
     * Task type read from the intent, 0 when absent; it selects the loader, the tip lines and the
     * button layout, and callbacks read this field rather than a captured copy.
     */
    private int type;
    /**
     * End-time text shown in tips 3 to 5, replaced by a fixed text when the extra is missing.
     */
    private String time;
    /**
     * Read from the "yunfubao" extra; initData substitutes "0" when the extra is absent.
     */
    private String yunfubao;
    /**
     * Null until a type 3, 4 or 5 response has been parsed; showButtons reads its attention and
     * hasGet values for those types.
     */
    private RenwuMerchantActivityShareBean activityShare;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_renwu_detail_action;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_renwu_detail_action;
    }

    @Override
    protected void initData() {
        // Both ids are sent with each request and passed on to launched screens.
        activityId = getIntent().getStringExtra("activityId");
        adapter = new DiscussHistoryAdapter(this);
        // The shop id comes from the extra key "shoreId" and is sent as merchantId in every
        // request.
        shopId = getIntent().getStringExtra("shoreId");
        // With the default 0 no case in loadData, showTips or showButtons matches, so no request
        // is sent and the tips keep their layout state.
        type = getIntent().getIntExtra("type", 0);
        time = getIntent().getStringExtra("time");
        yunfubao = getIntent().getStringExtra("yunfubao");
        // Falls back to "0" so the field is never null after initData.
        if(yunfubao==null){
            yunfubao="0";
        }
        // Without a "time" extra the tips for types 3 to 5 show this fixed text after the end-time
        // label.
        if (time == null) {
            time = "永久有效";
        }
        // Tips depend only on the intent, so they are set once here, while the data is reloaded in
        // onResume.
        showTips(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the claim and attention state after the user comes
        // back from the order list, the share screen or the store page.
        loadData(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and hooks up onViewClicked;
        // every view access below depends on it.
        ButterKnife.bind(this);
    }

    /**
     * 按Type请求对应的数据
     */
    private void loadData(int type) {
        // Types 1 and 2 pass their number to the loader so the shared callback body picks the
        // matching list; values outside 1 to 5 send nothing.
        switch (type) {
            case 1:
                loadDiscussHistory(shopId, 1, activityId);
                break;
            case 2:
                loadDiscussPictures(shopId, 2, activityId);
                break;
            case 3:
                loadShopAttention();
                break;
            case 4:
                loadDetailByType(4);
                break;
            case 5:
                loadDetailByType(5);
                break;
        }
    }

    private void loadDetailByType(final int type) {
        // The type goes as a decimal string, so type 4 is sent as "4", alongside the merchant and
        // activity ids.
        ApiEndpoints.findMerchantActivityShare(new FormBody.Builder()
                .add("type", type + "")
                .add("merchantId", shopId)
                .add("activityId", activityId)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String resultCode, String message, final String body) {
                // Drops the response when the activity is finishing or destroyed, so no views of a
                // closed screen are touched.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                // UI work is moved to the main thread with runOnUiThread before any view is
                // changed.
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored in the field rather than a local because showButtons reads hasGet
                        // from it.
                        activityShare = gson.fromJson(body, RenwuMerchantActivityShareBean.class);
                        ImageUtils2.displayRoundImage(activityShare.merchantDailyInfoVo.merchantLogo, 10, 15, R.drawable.blank, ivIcon);
                        tvName.setText(activityShare.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + activityShare.merchantDailyInfoVo.fans);
                        // Passes the field type, which equals this method's parameter because
                        // loadData only calls it with 4 or 5 for the matching type.
                        showButtons(RenwuDaysDetailActionActivtiy.this.type);
                    }
                });

            }

            // This callback only shows the message as a toast; showButtons is not called, so the
            // buttons keep whatever state they had before.
            @Override
            public void onResult2(String resultCode, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });

            }
        });

    }

    /**
     * 请求关注店铺活动的信息
     */
    private void loadShopAttention() {
        // Unlike the share request, this body carries no type field, only the merchant and
        // activity ids.
        ApiEndpoints.findMerchantAttention(new FormBody.Builder()
                .add("merchantId", shopId)
                .add("activityId", activityId)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String resultCode, String message, final String body) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed into the same bean type as the share response so that showButtons
                        // case 3 can read attention from it.
                        activityShare = gson.fromJson(body, RenwuMerchantActivityShareBean.class);
                        ImageUtils2.displayRoundImage(activityShare.merchantDailyInfoVo.merchantLogo, 10, 15, R.drawable.blank, ivIcon);
                        tvName.setText(activityShare.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + activityShare.merchantDailyInfoVo.fans);
                        showButtons(RenwuDaysDetailActionActivtiy.this.type);
                    }
                });

            }

            @Override
            public void onResult2(String resultCode, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });

            }
        });

    }

    /**
     * 显示tips
     */
    private void showTips(int type) {
        // Tip lines are chosen by type alone; tvTips1 is hidden for each type from 1 to 5, and
        // other values leave all four views as laid out.
        switch (type) {
            case 1:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.VISIBLE);
                tvTips2.setText("• 每个好评仅可获得一次");
                tvTips3.setVisibility(View.GONE);
                tvTips4.setVisibility(View.VISIBLE);
                tvTips4.setText("• 只有近180天内的评价才能获得，超期不能获得");
                break;
            case 2:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.VISIBLE);
                tvTips2.setText("• 每个好评+晒图仅可获得一次");
                tvTips3.setVisibility(View.GONE);
                tvTips4.setVisibility(View.GONE);
                break;
            case 3:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips3.setVisibility(View.VISIBLE);
                tvTips4.setVisibility(View.VISIBLE);

                // For example, a launch without a "time" extra shows the end-time label followed
                // by the fallback text set in initData.
                tvTips3.setText("• 结束时间：" + time);
                tvTips4.setText("• 请点击去关注按钮进入店铺首页关注店铺即可");
                break;
            case 4:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips3.setVisibility(View.VISIBLE);
                tvTips4.setVisibility(View.VISIBLE);

                tvTips3.setText("• 结束时间：" + time);
                tvTips4.setText("• 请点击去分享按钮选择要分享的方式，然后返回示例商城APP点击领取按钮即可");
                break;
            // Types 4 and 5 show the same tips.
            case 5:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips3.setVisibility(View.VISIBLE);
                tvTips4.setVisibility(View.VISIBLE);
                tvTips3.setText("• 结束时间：" + time);
                tvTips4.setText("• 请点击去分享按钮选择要分享的方式，然后返回示例商城APP点击领取按钮即可");
                break;
        }
    }

    /**
     * 选择显示的Button
     */
    private void showButtons(int type) {
        // Called from every loader's success path, so it runs after each load and replaces the
        // click listeners every time.
        switch (type) {
            case 1:
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                // For type 1 the list view is shown. The loader shows or hides rltRoot
                // separately, depending on whether reviews came back.
                rltList.setVisibility(View.VISIBLE);
                // A new layout manager is created and the adapter is set again on each call, since
                // this runs after every load.
                rltList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                rltList.setAdapter(adapter);
                btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The claim type goes as a string matching the button's task type ("1",
                        // "2", "4" or "5"). claimReward reloads once the claim response has
                        // arrived.
                        claimReward(shopId, "1");
                    }
                });
                // The right button opens the order list with orderType 4 for types 1 and 2.
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_pingjia);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去评价
                        Intent intent = new Intent(getBaseContext(), MyOrderActivtity.class);
                        intent.putExtra("orderType", 4);
                        startActivity(intent);
                    }
                });
                break;
            // Same layout as type 1, except that the claim is sent with type "2".
            case 2:
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                rltList.setVisibility(View.VISIBLE);
                rltList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                rltList.setAdapter(adapter);
                btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimReward(shopId, "2");
                    }
                });
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_pingjia);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), MyOrderActivtity.class);
                        intent.putExtra("orderType", 4);
                        startActivity(intent);
                    }
                });
                //去评价
                break;
            // Type 3 hides the list area and the two small buttons, leaving only the big button.
            case 3:
                rltRoot.setVisibility(View.GONE);
                btnBig.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
                // Only attention 2 gives the big button a listener that opens the store page;
                // other values only change its image.
                if (activityShare.attention == 2) {
                    btnBig.setBackgroundResource(R.drawable.renwu_detail_action_attent);
                    btnBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                            intent.putExtra("merchantId", shopId);
                            startActivity(intent);
                        }
                    });
                } else {
                    btnBig.setBackgroundResource(R.drawable.renwu_detail_action_attented);
                }
                break;
            // Type 4 hides the list area and the big button; the left button state follows hasGet
            // from the last share response.
            case 4:
                rltRoot.setVisibility(View.GONE);
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                // Only hasGet 2 turns the left button into a claim button. Any other value shows
                // the claimed image and clears the left button's listener.
                if (activityShare.hasGet == 2) {
                    btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            claimReward(shopId, "4");
                        }
                    });
                } else {
                    btnLeft.setBackgroundResource(R.drawable.renwu_detail_action_geted);
                    btnLeft.setOnClickListener(null);
                }
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_share);
                btnRight.setText("去分享");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share screen receives the shop id as storeId and the task type as
                        // the string "4".
                        Intent intent = new Intent(getBaseContext(), RenwuShareActivity.class);
                        intent.putExtra("storeId",shopId);
                        intent.putExtra("type","4");
                        startActivity(intent);
                    }
                });
                //去分享
                break;
            // Type 5 applies the same hasGet rule to the left button with claim type "5"; its
            // right button opens the store page with merchantId.
            case 5:
                rltRoot.setVisibility(View.GONE);
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                if (activityShare.hasGet == 2) {
                    btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            claimReward(shopId, "5");
                        }
                    });
                } else {
                    btnLeft.setBackgroundResource(R.drawable.renwu_detail_action_geted);
                    btnLeft.setOnClickListener(null);
                }
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_share);
                btnRight.setText("去分享");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                        intent.putExtra("merchantId",shopId);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * 点击领取
     */
    private void claimReward(String mechantId, String type) {
        //点击领取
        ApiEndpoints.clickToGetPrize(new FormBody.Builder().add("merchantId", mechantId).add("type", type).build(), new ResultCallback() {
            // The body is not read: a fixed toast text is shown and the task is reloaded so the
            // left button reflects the new hasGet value.
            @Override
            public void onResultWithData(String resultCode, String message, String body) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), "亲，没有可领取的奖励哦");
                        // Reloads with the field type, not the claim type string, so the full
                        // screen state is rebuilt from a fresh response.
                        loadData(RenwuDaysDetailActionActivtiy.this.type);
                    }
                });


            }

            // The server message is shown and the task is reloaded as well, so both callbacks end
            // in a fresh load.
            @Override
            public void onResult2(String resultCode, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                        loadData(RenwuDaysDetailActionActivtiy.this.type);
                    }
                });

            }
        });

    }

    /**
     * 获取好评记录
     */
    private void loadDiscussHistory(String merchantId, final int type, String activityId) {
        // Only merchantId and activityId are sent; the type parameter stays local and is captured
        // for the callback.
        ApiEndpoints.findMerchantGoodStar(new FormBody.Builder().add("merchantId", merchantId).add("activityId", activityId).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String resultCode, final String message, final String body) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Called before parsing; for types 1 and 2 showButtons does not read
                        // activityShare, so the order is harmless here.
                        showButtons(RenwuDaysDetailActionActivtiy.this.type);
                        GoodStartBean bean = gson.fromJson(body, GoodStartBean.class);
                        // loadDiscussHistory is only called with type 1, so this takes the
                        // productDiscussHistoryVos branch.
                        if (type == 1) {
                            // Requires the list for this type to be present in the body, even when
                            // empty; for example 3 records fill the adapter and show rltRoot,
                            // while 0 records hide rltRoot and leave the adapter's earlier items.
                            if (bean.productDiscussHistoryVos.size() != 0) {
                                adapter.setItems(bean.productDiscussHistoryVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        } else if (type == 2) {
                            if (bean.productDiscussPictureVos.size() != 0) {
                                adapter.setItems(bean.productDiscussPictureVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        }
                        // The header values come from merchantDailyInfoVo in the same response, so
                        // the body must include it.
                        ImageUtils2.displayRoundImage(bean.merchantDailyInfoVo.merchantLogo, 10, 15, R.drawable.blank, ivIcon);
                        tvName.setText(bean.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + bean.merchantDailyInfoVo.fans);

                    }
                });

            }

            @Override
            public void onResult2(String resultCode, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });

            }
        });
    }

    /**
     * 获取好评晒图记录
     */
    private void loadDiscussPictures(String merchantId, final int type, String activityId) {
        // Same callback body as loadDiscussHistory; loadData calls this with type 2, which selects
        // the productDiscussPictureVos branch.
        ApiEndpoints.findMerchantGoodStarPicture(new FormBody.Builder().add("merchantId", merchantId).add("activityId", activityId).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String resultCode, final String message, final String body) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Wires the buttons for the current field type before the list is filled.
                        showButtons(RenwuDaysDetailActionActivtiy.this.type);
                        GoodStartBean bean = gson.fromJson(body, GoodStartBean.class);
                        if (type == 1) {
                            if (bean.productDiscussHistoryVos.size() != 0) {
                                adapter.setItems(bean.productDiscussHistoryVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        } else if (type == 2) {
                            // An empty picture list hides rltRoot; a non-empty one replaces the
                            // adapter items and shows it.
                            if (bean.productDiscussPictureVos.size() != 0) {
                                adapter.setItems(bean.productDiscussPictureVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        }
                        // Fills the logo, name and fan count from merchantDailyInfoVo, as the
                        // other loaders do.
                        ImageUtils2.displayRoundImage(bean.merchantDailyInfoVo.merchantLogo, 10, 15, R.drawable.blank, ivIcon);
                        tvName.setText(bean.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + bean.merchantDailyInfoVo.fans);

                    }
                });

            }

            @Override
            public void onResult2(String resultCode, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                RenwuDaysDetailActionActivtiy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });

            }
        });
    }

    /**
     * Handles the back area, the share icon and the logo; ButterKnife connects these ids in
     * onCreate.
     */
    @OnClick({R.id.rltBack, R.id.ivShare, R.id.ivIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivShare:
                Intent intent = new Intent(getBaseContext(), RenwuShareActivity.class);
                intent.putExtra("storeId",shopId);
                // The numeric type is sent as a string, so type 5 passes "5" to the share screen,
                // matching what the type 4 share button sends for 4.
                intent.putExtra("type",type+"");
                startActivity(intent);
                break;
            case R.id.ivIcon:
                // Tapping the logo opens the store page with the same shop id used for the
                // requests.
                Intent intentre = new Intent(getBaseContext(), StoreActivity.class);
                intentre.putExtra("merchantId", shopId);
                startActivity(intentre);
                break;
        }
    }
}
