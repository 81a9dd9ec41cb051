/*
 * Lets the user type a discount-goods query and opens DiscountActivity with it. initData prefills
 * the box from the caller's extra, handles the keyboard search key, and shows the clear icon only
 * while there is text. Clicks arrive through the ButterKnife binding at onViewClicked, which
 * closes the screen, clears the text, starts the search, or opens a popup menu. Some of the
 * popup's entries first check login.
 */
package com.dalvilin.store.activity.discount;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;

/**
 * Search entry screen for discount goods. The query is handed to DiscountActivity through the
 * "discountText" extra, with the shop's "merchantId" this screen was opened with.
 */
public class DiscountSearchActivity extends WYBaseActivity {


    /**
     * Replaced each time the menu opens; the item listeners read this field, so they dismiss
     * whichever popup is current.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.tvPersonalInformation)
    TextView tvPersonalInformation;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Read only in initData to prefill the search box.
     */
    private String discountText;

    @Override
    protected void initData() {
        // Null and empty both mean there is nothing to prefill; the box then starts empty and the
        // clear icon keeps whatever visibility the layout gives it.
        discountText = getIntent().getStringExtra("discountText");
        if (discountText != null && !"".equals(discountText)) {
            // The text watcher is attached only after this setText, so it does not fire for the
            // prefill; the clear icon is therefore shown here by hand.
            ivDelete.setVisibility(View.VISIBLE);
            etSearch.setText(discountText);
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled. Returning true consumes it, while
                // false for any other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text must be non-empty: "  " trims to "" and only shows the
                    // toast, while " shoes " is sent as "shoes".
                    if (!etSearch.getText().toString().trim().equals("")) {
                        Intent intent = new Intent(DiscountSearchActivity.this, DiscountActivity.class);
                        intent.putExtra("discountText", etSearch.getText().toString().trim());
                        intent.putExtra("merchantId", getIntent().getStringExtra("merchantId"));
                        startActivity(intent);
                        // finish() removes this screen, so going back from the results skips it.
                        finish();
                    } else {
                        Toast.makeText(DiscountSearchActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    }


                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clear done by iv_delete, so the icon hides
                // itself as soon as the box becomes empty.
                if (StringUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData dereferences etSearch and ivDelete, so these fields must already be bound when
        // it runs.
        ButterKnife.bind(this);

    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * A single handler for four ids; the binding class forwards each click here and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.rltBack, R.id.ivMessage, R.id.iv_delete,R.id.rl_click_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivMessage:
                showMenuPopup(view);
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.rl_click_search:
                // This path sends the trimmed text without the empty check the keyboard action
                // makes. It also leaves this screen on the back stack.
                Intent intent = new Intent(this, DiscountActivity.class);
                intent.putExtra("discountText", etSearch.getText().toString().trim());
                intent.putExtra("merchantId", getIntent().getStringExtra("merchantId"));
                startActivity(intent);
                break;
        }
    }

    /**
     * 弹出个人消息菜单框
     */
    private void showMenuPopup(View v) {
        // Inflated with a null parent, so the root's layout params are ignored; the popup is sized
        // by the WRAP_CONTENT values passed below.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The focusable flag in the constructor and INPUT_METHOD_NEEDED let the popup take key
        // focus and interact with the soft keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Returning false passes every touch on to the popup's normal handling, so this
        // interceptor does not change dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //获取这个组件在屏幕中的全局坐标
        int[] location = new int[2];
        // location receives the anchor view's x and y on screen.
        v.getLocationOnScreen(location);
        //这一行代码可以实现点击其他地方，popupWindow自动消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(v);//以v为基准向下偏移图标功能列表
        LinearLayout ll_newmeaasge = (android.widget.LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);//新的消息
        LinearLayout ll_firstpage = (android.widget.LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);//首页
        LinearLayout ll_search = (android.widget.LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);//搜索
        LinearLayout ll_attention = (android.widget.LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);//我的关注
        LinearLayout ll_browse = (android.widget.LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);//浏览记录
        // Items that need an account check LoginManager.isLoggedIn() first and otherwise hand off
        // to NavigationUtils.login. This message item leaves the popup open in both cases.
        ll_newmeaasge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(DiscountSearchActivity.this, NewCenterActivity.class));
                } else {
                    NavigationUtils.login(activity);
                }

            }
        });
        // Home and search need no login; each starts its screen and then dismisses the popup.
        ll_firstpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DiscountSearchActivity.this, MainPageHeadV3Activity.class));
                popupWindow.dismiss();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(DiscountSearchActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });
        // Attention and browse records dismiss the popup only after a logged-in start; the login
        // branch leaves it showing.
        ll_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(DiscountSearchActivity.this, AttentionProductActivity.class);

                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }

            }
        });
        ll_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {

                    Intent intent = new Intent(DiscountSearchActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
    }

    @Override
    protected int getExtraLayoutId() {

        // Layout used for this screen; getContentLayoutId above returns 0 instead.
        return R.layout.activity_discount_search;

    }
}
