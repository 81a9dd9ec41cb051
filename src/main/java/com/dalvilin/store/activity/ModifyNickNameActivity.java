/*
 * Edits a nickname received as the "nickName" intent extra. initData pre-fills the field and
 * remembers the original value; the save button returns the entered name only if it is non-empty
 * and passes isValidNickName. The back button and system back both return the original value.
 * Every return uses result code 1 and puts the name into the same intent's "nickName" extra.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNickNameActivity extends WYBaseActivity {

    @BindView(R.id.etNickName)
    EditText etNickName;

    /**
     * Holds the nickname passed in. It stays null when none is given, and then both back paths
     * return it as null.
     */
    private String nickName;

    @Override
    protected void initData() {
        // With a missing or empty extra the field stays blank and nickName stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("nickName"))){
            etNickName.setText(getIntent().getStringExtra("nickName"));
            // Places the cursor after the pre-filled text.
            etNickName.setSelection(etNickName.getText().length());
            //记录初始化数据
            nickName = getIntent().getStringExtra("nickName");
        }
    }
    /**
     * 正则表达式校验昵称
     */
    private boolean isValidNickName(String name) {
        // Matches one or more characters, each a Latin letter, digit, underscore, hyphen or CJK
        // ideograph from U+4E00 to U+9FA5: "abc_1" passes, "a b" fails on the space, and "" fails
        // because + needs at least one character.
        String regex = "^[a-zA-Z0-9_\\-\\u4e00-\\u9fa5]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_modify_nickname;
    }
    @OnClick({R.id.rltBack, R.id.rltClean, R.id.tvDecise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                // Returns the original name with result code 1.
                setResult(1, getIntent().putExtra("nickName", nickName));
                finish();
                break;
            case R.id.rltClean:
                etNickName.setText("");
                break;
            case R.id.tvDecise://保存修改的昵称
                // Empty input gets the "还没有设置昵称哦" toast and the screen stays open.
                if (!TextUtils.isEmpty(etNickName.getText().toString())) {
                    if (etNickName.getText().toString().length()<1){
                        ToastUtils.showShortText(this, "昵称长度不能少于一位");
                    }else {
                        if (isValidNickName(etNickName.getText().toString())){
                            // The result code is the same as on the back paths, so only the value
                            // of the extra shows whether the name was changed.
                            setResult(1, getIntent().putExtra("nickName", etNickName.getText().toString()));
                            finish();
                        }else {
                            ToastUtils.showShortText(this, "昵称1-20个字符，可由中英文，数字“_”、“—”组成");
                        }
                    }
                }else {
                    ToastUtils.showShortText(this, "还没有设置昵称哦");
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Mirrors the rltBack branch, so system back also returns the original name instead of
        // simply closing.
        setResult(1, getIntent().putExtra("nickName", nickName));
        finish();
    }
}
