/*
 * Shows the avatar and name of a third-party account passed in the launching Intent, and lets the
 * user either register a new account or bind a phone number to it. initData reads the extras into
 * fields and fills the views, so the views must already be bound by ButterKnife. onViewClicked
 * then forwards the saved openId, thirdPartId and thirdPartType to the chosen next screen. The
 * screen closes on its back button or when the String event "loginsuccess" is delivered.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.login.BindPhoneActivity;
import com.dalvilin.store.activity.login.FastRegisterActivity;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.utils.ImageUtils2;

import org.greenrobot.eventbus.Subscribe;

public class UnitLoginActivity extends WYBaseActivity {

    @BindView(R.id.rl_unit_login_register)
    RelativeLayout rlUnitLoginRegister;
    @BindView(R.id.rl_unit_login_confirm)
    RelativeLayout rlUnitLoginConfirm;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.tv_unit_login_name)
    TextView tvUnitLoginName;
    @BindView(R.id.iv_unit_login_Icon)
    ImageView ivUnitLoginIcon;

    /**
     * Copied from the Intent in initData and read again in onViewClicked, so the click handlers
     * rely on initData having run first.
     */
    private String thirdPartName;
    private String openId;
    private int thirdPartId;
    private String thirdPartType;

    @Override
    protected void initData() {
        String hearUrl = getIntent().getStringExtra("hearUrl");
        thirdPartName = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openId");
        // An absent extra leaves thirdPartId at 0, and that 0 is then forwarded unchanged.
        thirdPartId = getIntent().getIntExtra("thirdPartId", 0);
        thirdPartType = getIntent().getStringExtra("thirdPartType");
        // String concatenation turns a missing hearUrl into the text "null" followed by the query,
        // so the image load then gets an invalid address.
        String url = hearUrl + "?imageView2/1/w/155/h/155";
        ImageUtils2.displayImage(this, ivUnitLoginIcon, url);
        tvUnitLoginName.setText(thirdPartName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_unit_login_register, R.id.rltBack, R.id.rl_unit_login_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_unit_login_register:

                Intent intent = new Intent(this, FastRegisterActivity.class);
                intent.putExtra("openId", openId);
                intent.putExtra("thirdPartId", thirdPartId);
                intent.putExtra("thirdPartType",thirdPartType);
                // Only the register path forwards the name; the bind path below sends a "type"
                // flag instead.
                intent.putExtra("thirdPartName",thirdPartName);
                this.startActivity(intent);
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.rl_unit_login_confirm:
                Intent intent1 = new Intent(this, BindPhoneActivity.class);
                intent1.putExtra("openId", openId);
                intent1.putExtra("thirdPartId", thirdPartId);
                intent1.putExtra("thirdPartType", thirdPartType);
                intent1.putExtra("type","0");//代表绑定手机号
                this.startActivity(intent1);
                break;
        }
    }

    @Subscribe
    public void onEvent(String info) {
        // Comparing from the constant makes a null event harmless; every other string is ignored.
        if ("loginsuccess".equals(info)) {
            finish();
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_unit_login;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_unit_login;
    }
}
