/*
 * Shows a merchant's summary page: header values come from Intent extras, ratings come from a
 * network call, and a button follows or unfollows the merchant. initData reads the extras, fills
 * the header views and starts loadStoreBrief, whose BriefCallback parses the JSON reply and writes
 * the rating texts on the main thread. The follow button chooses attendMerchant or
 * unattendMerchant from its current checked state; on success each changes the fan count by one,
 * sets the button and posts the shared attentionParams object on the default EventBus. A popup
 * opened from rlttip offers navigation to other screens, some only for logged-in users.
 */
package com.dalvilin.store.activity.v2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.MerchantInfoParameteV2Bean;
import com.dalvilin.store.bean.StoreBrifBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class StoreBrifActivity extends WYBaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so any code reading these
     * fields depends on it having run.
     */
    @BindView(R.id.iv_store_brif_shaomiao)
    ImageView ivStoreBrifShaomiao;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_store_brif_icon)
    ImageView ivStoreBrifIcon;
    @BindView(R.id.rv_store_brif_title)
    TextView rvStoreBrifTitle;
    @BindView(R.id.rl_store_brif_title)
    RelativeLayout rlStoreBrifTitle;
    @BindView(R.id.rv_store_brif_fens)
    TextView rvStoreBrifFens;
    @BindView(R.id.btn_isatteniton)
    CheckedTextView btnIsatteniton;
    @BindView(R.id.tv_store_brif_goodrate)
    TextView tvStoreBrifGoodrate;
    @BindView(R.id.tv_store_brif_descript)
    TextView tvStoreBrifDescript;
    @BindView(R.id.tv_store_brif_service)
    TextView tvStoreBrifService;
    @BindView(R.id.tv_store_brif_wuliu)
    TextView tvStoreBrifWuliu;
    /**
     * Decimal text from the "countAttention" extra, rewritten after each successful follow or
     * unfollow so the shown count and the posted count are the same string.
     */
    private String attentionCount;
    private String attentionFlag;
    /**
     * Sent as the only form field of every request this screen makes.
     */
    private String merchantId;
    private String merchantLogo;
    private String merchantName;
    /**
     * Written on the callback's thread and then read inside the Runnable posted to the main
     * thread.
     */
    private StoreBrifBean briefBean;
    /**
     * A single instance serves every introduction request from this activity.
     */
    private StoreBrifActivity.BriefCallback briefCallback = new StoreBrifActivity.BriefCallback();
    /**
     * One object reused for every EventBus post, so subscribers receive the same instance each
     * time with countAttention and merchantFans overwritten.
     */
    MerchantInfoParameteV2Bean attentionParams = new MerchantInfoParameteV2Bean();
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_store_brif;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_store_brif;
    }

    @Override
    protected void initData() {
        // Each extra is null if the caller did not supply it; the later parseInt of attentionCount
        // needs a whole-number string such as "12".
        merchantId = getIntent().getStringExtra("merchantId");
        merchantLogo = getIntent().getStringExtra("merchantLogo");
        merchantName = getIntent().getStringExtra("merchantName");
        attentionCount = getIntent().getStringExtra("countAttention");
        attentionFlag = getIntent().getStringExtra("merchantFans");
        ImageUtils2.displayImage(this,ivStoreBrifIcon,merchantLogo);
        rvStoreBrifTitle.setText(merchantName);
        // The label reads "fan count:"; a missing extra shows as the text null.
        rvStoreBrifFens.setText("粉丝数："+attentionCount);
        // Only the exact text "true" counts as following; calling equals on the literal means a
        // null extra gives unchecked instead of throwing.
        btnIsatteniton.setChecked("true".equals(attentionFlag));
        tvStoreName.setText(merchantName);

        // Runs after the header is filled, so the Intent values are on screen while the ratings
        // load.
        loadStoreBrief();

    }

    private void loadStoreBrief() {
        //请求网络
        FormBody.Builder parameter = new FormBody.Builder().add("merchantId",merchantId);
        // The reply goes to briefCallback, which may run off the main thread and therefore posts
        // its view updates.
        ApiEndpoints.findMerchantIntroduction(parameter.build(), briefCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and registers onViewClicked for the four ids listed on it.
        ButterKnife.bind(this);


    }

    /**
     * One handler for four ids; the branch is chosen by view.getId().
     */
    @OnClick({R.id.rltBack, R.id.iv_store_brif_shaomiao, R.id.btn_isatteniton, R.id.rlttip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.iv_store_brif_shaomiao:

                break;
            case R.id.btn_isatteniton:
                // The click does not flip the checked state here; checked means currently
                // following, so a tap unfollows, and the button changes only when the server
                // reports success.
                if(btnIsatteniton.isChecked()){
                    unattendMerchant();
                }else{
                    attendMerchant();
                }
                break;
            case R.id.rlttip:

                showPopupMenu(view);

                break;
        }
    }

    //弹出菜单
    private PopupWindow popupWindow;
    /**
     * Builds a new PopupWindow and its view on every call; the listeners below read the
     * popupWindow field, which then holds the newest window.
     */
    private void showPopupMenu(View view) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        // The last argument makes the window focusable, so it takes key events such as back and,
        // with a background set, closes on a touch outside it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        int popupHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;
        int height = view.getHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A background drawable is set so the window reacts to outside touches on platform
        // versions that need one for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] + view.getHeight());
        popupWindow.showAsDropDown(view);

        LinearLayout btn1 = popView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout btn2 = popView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout btn3 = popView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout btn4 = popView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout btn5 = popView.findViewById(R.id.ll_goodsdetial_brow);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to NewCenterActivity and the popup closes; others are sent to
                // login and the popup stays open.
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(StoreBrifActivity.this, NewCenterActivity.class));
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent's component is built from the base context but is started through
                // this activity, and this entry leaves the popup open.
                Intent intent4 = new Intent(getBaseContext(), MainPageHeadV3Activity.class);
                startActivity(intent4);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreBrifActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as the first entry, here leading to AttentionProductActivity.
                if (LoginManager.getInstance().isLoggedIn()){
                    Intent intent = new Intent(StoreBrifActivity.this, AttentionProductActivity.class);

                    startActivity(intent);
                    popupWindow.dismiss();
                }else {
                    NavigationUtils.login(activity);
                }
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()){
                    Intent intent = new Intent(StoreBrifActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                }else {
                    NavigationUtils.login(activity);
                }
            }
        });
    }

    //请求添加关注网络的请求
    private void attendMerchant() {
        // The callback methods may arrive off the main thread, so both post their work with
        // runOnUiThread.
        FormBody.Builder parameters = new FormBody.Builder().add("merchantId",merchantId);
        ApiEndpoints.attendMerchant(parameters.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String s1, String s2, String s3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(StoreBrifActivity.this,"添加关注成功");
                        // Example: "12" becomes "13"; parseInt throws NumberFormatException if the
                        // count extra was missing or not a whole number.
                        int count = Integer.parseInt(attentionCount);
                        attentionCount = String.valueOf(count+1);
                        rvStoreBrifFens.setText("粉丝数："+attentionCount);
                        btnIsatteniton.setChecked(true);
                        // Subscribers receive the updated count as text together with merchantFans
                        // set to true.
                        attentionParams.countAttention = StoreBrifActivity.this.attentionCount;
                        attentionParams.merchantFans = true;
                        EventBus.getDefault().post(attentionParams);
                    }
                });

            }

            @Override
            public void onResult2(String s1, final String s2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(StoreBrifActivity.this,s2);
                    }
                });

            }
        });
    }

    //请求取消关注网络的请求
    private void unattendMerchant() {
        // Mirrors attendMerchant with the opposite effect; the button and count change only after
        // a successful reply.
        FormBody.Builder parameters = new FormBody.Builder().add("merchantId",merchantId);
        ApiEndpoints.unattendMerchant(parameters.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String s1, String s2, String s3) {

                runOnUiThread(new Runnable()            {
                    @Override
                    public void run() {
                        btnIsatteniton.setChecked(false);
                        int count = Integer.parseInt(attentionCount);
                        // Example: "5" becomes "4"; nothing bounds it below, so "0" becomes "-1".
                        attentionCount = String.valueOf(count-1);
                        rvStoreBrifFens.setText("粉丝数："+attentionCount);

                        ToastUtils.showShortText(StoreBrifActivity.this,"取消关注成功");

                        attentionParams.countAttention = StoreBrifActivity.this.attentionCount;
                        attentionParams.merchantFans = false;
                        EventBus.getDefault().post(attentionParams);

                    }
                });

            }

            @Override
            public void onResult2(String s1, final String s2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(StoreBrifActivity.this,s2);
                    }
                });
            }
        });
    }

    private class BriefCallback implements ResultCallback{

        @Override
        public void onResultWithData(String s1, String s2, String s3) {
            // Parses s3 with the activity's gson instance on the callback's thread; only the view
            // updates are posted to the main thread.
            briefBean = gson.fromJson(s3,StoreBrifBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // goodRate must be numeric text; for example "98.5" is shown as "98.50%",
                    // since %% prints a literal percent sign, and the decimal separator follows
                    // the default locale.
                    float goodrate = Float.valueOf(briefBean.goodRate);
                    tvStoreBrifGoodrate.setText(String.format("%.2f%%",goodrate));
                    // The suffix "  高于同行90%" ("higher than 90% of peers") is fixed text and does
                    // not come from the reply.
                    tvStoreBrifDescript.setText(briefBean.merchantScore + "  高于同行90%");
                    tvStoreBrifService.setText(briefBean.serviceScore + "  高于同行90%");
                    tvStoreBrifWuliu.setText(briefBean.logisticsScore + "  高于同行90%");
                }
            });
        }

        @Override
        public void onResult2(String s1, final String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(StoreBrifActivity.this,s2);
                }
            });
        }
    }

}
