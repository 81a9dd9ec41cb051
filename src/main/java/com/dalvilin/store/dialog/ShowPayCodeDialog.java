/*
 * Displays a payment code image in a plain Dialog styled with R.style.Dialog. The constructor sets
 * the layout. onCreate binds ivPayCode through ButterKnife. loadPayCode then has Glide load the
 * given code string into the image using the owning activity.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalvilin.store.R;

public class ShowPayCodeDialog extends Dialog {

    private Unbinder unbinder;

    @BindView(R.id.iv_pay_code)
    ImageView ivPayCode;

    private Activity activity;

    public ShowPayCodeDialog(Activity activity) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        initLayout();
    }

    private void initLayout(){
        setContentView(R.layout.integration_order_detail_pay_code_dialog);
    }

    /**
     * Null or empty codes are skipped. ivPayCode is only bound in onCreate, so the dialog must
     * have been created before this loads anything.
     */
    public void loadPayCode(String code){
        if (!TextUtils.isEmpty(code)){
            Glide.with(activity).load(code).into(ivPayCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here assigns ivPayCode through ShowPayCodeDialog_ViewBinding.
        unbinder = ButterKnife.bind(this);
    }
}
