/*
 * Lets the user choose between two mutually exclusive checked text views, starting from the
 * integer "sex" extra of the launching intent, and sends the choice back to the caller. Row clicks
 * only move the check mark through setSex. Both the back row and the system back key put 1 into
 * the same intent when the male box is checked, otherwise 0, then finish with result code 1.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;

public class ModifySexActivity extends WYBaseActivity {

    @BindView(R.id.ctvMale)
    CheckedTextView ctvMale;
    @BindView(R.id.ctvFemale)
    CheckedTextView ctvFemale;

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so the female box starts checked.
        int sex = getIntent().getIntExtra("sex", 0);
        setSex(sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills ctvMale and ctvFemale, which setSex and both back paths dereference.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, R.id.rltMale, R.id.rltFemale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltMale:
                setSex(1);
                break;
            case R.id.rltFemale:
                setSex(0);
                break;
            case R.id.rltBack:
                Intent intent = getIntent();
                // Only ctvMale is read, so an unchecked male box yields 0, even if neither box was
                // ever checked.
                intent.putExtra("sex", ctvMale.isChecked() ? 1 : 0);
                setResult(1, intent);
                finish();
                break;
        }
    }

    // 0 为女，1 为男
    private void setSex(int sex) {
        // Any value other than 0 or 1 leaves both boxes exactly as they were.
        switch (sex) {
            case 0:
                ctvMale.setChecked(false);
                ctvFemale.setChecked(true);
                break;
            case 1:
                ctvMale.setChecked(true);
                ctvFemale.setChecked(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the rltBack branch, so the system back key also returns the choice with result
        // code 1 instead of a cancelled result.
        getIntent().putExtra("sex", ctvMale.isChecked() ? 1 : 0);
        setResult(1, getIntent());
        finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_modify_sex;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_modify_sex;
    }
}
