/*
 * Connects FastRegisterActivity's view fields and sends clicks on ten views to its onViewClicked.
 * Five clickable views are stored in fields. Five others, the back, scan, login, deal text and
 * privacy text views, get only a listener and no field. The constructor fails if any ID is missing
 * from source. unbind nulls the twenty fields, detaches all ten listeners, and throws if run
 * twice.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

public class FastRegisterActivity_ViewBinding<T extends FastRegisterActivity> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null is the marker a second unbind
     * call checks.
     */
    protected T target;

    /**
     * One saved view per click listener, ten in total, so unbind can detach each listener even for
     * views the activity has no field for.
     */
    private View viewCbRegiterDeal;

    private View viewBtnDel;

    private View viewTvRegiterDeal;

    private View viewTvGetPhoneCode;

    private View viewRlRegisterBack;

    private View viewTvLoginClickConfirm;

    private View viewTvRegiterPrivacy;

    private View viewRlPhoneDel;

    private View viewRlRegisterScan;

    private View viewTvRegisterLogin;

    @UiThread public FastRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The user name and code inputs are bound by type only, with no click handling.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mEtUserName'",
            EditText.class);
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'",
            EditText.class);
        // Clickable views with a field are found first, then cast to the declared type; a wrong
        // widget type in the layout throws here with the field name in its message.
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode' and method 'onViewClicked'");
        target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode'", TextView.class);
        viewTvGetPhoneCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_click_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_login_click_confirm, "field 'mTvConfirm'", TextView.class);
        viewTvLoginClickConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clicks on this CheckBox reach onViewClicked after Android has already toggled its
        // checked state.
        view = Utils.findRequiredView(source, R.id.cb_regiter_deal, "field 'mCbRegisterDeal' and method 'onViewClicked'");
        target.mCbRegisterDeal = Utils.castView(view, R.id.cb_regiter_deal, "field 'mCbRegisterDeal'", CheckBox.class);
        viewCbRegiterDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRegisterTuijian = Utils.findRequiredViewAsType(source, R.id.et_register_tuijian, "field 'etRegisterTuijian'",
            EditText.class);
        target.ivLoginType = Utils.findRequiredViewAsType(source, R.id.iv_login_type, "field 'ivLoginType'",
            ImageView.class);
        target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'",
            TextView.class);
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'",
            TextView.class);
        target.tvRegisterTip = Utils.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tvRegisterTip'",
            TextView.class);
        // The btnDel ID is stored in a field named mBtnShareCodeDel, so the names in the layout
        // and in the activity differ.
        view = Utils.findRequiredView(source, R.id.btnDel, "field 'mBtnShareCodeDel' and method 'onViewClicked'");
        target.mBtnShareCodeDel = Utils.castView(view, R.id.btnDel, "field 'mBtnShareCodeDel'", Button.class);
        viewBtnDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlPersonInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'mLlPersonInfo'",
            LinearLayout.class);
        // The profile display views are typed lookups with no listeners; they stay bound until
        // unbind.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'",
            TextView.class);
        target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'",
            TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_phone_del, "field 'mRlPhoneDel' and method 'onViewClicked'");
        target.mRlPhoneDel = Utils.castView(view, R.id.rl_phone_del, "field 'mRlPhoneDel'", RelativeLayout.class);
        viewRlPhoneDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mScrollView is cast to the app's own ObServableScrollView, so the layout must use that
        // class for this ID.
        target.mScrollView =
            Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObServableScrollView.class);
        // Bound as a plain View with no cast, so any view type in the layout fits this field.
        target.mVSharePersonLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVSharePersonLine'");
        // Views bound only for their click method are looked up but never assigned to the target;
        // the activity sees them only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_register_back, "method 'onViewClicked'");
        viewRlRegisterBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_register_scan, "method 'onViewClicked'");
        viewRlRegisterScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_login, "method 'onViewClicked'");
        viewTvRegisterLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regiter_deal, "method 'onViewClicked'");
        viewTvRegiterDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last listener set, ending the ten registered clicks; each uses the
        // debouncing listener like the rest.
        view = Utils.findRequiredView(source, R.id.tv_regiter_privacy, "method 'onViewClicked'");
        viewTvRegiterPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every field before detaching listeners; the listeners are reached through the saved
     * views because five of them have no target field.
     */
    @Override @CallSuper public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // already-nulled saved views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUserName = null;
        target.mEtPhoneCode = null;
        target.mTvGetPhoneCode = null;
        target.mTvConfirm = null;
        target.mCbRegisterDeal = null;
        target.etRegisterTuijian = null;
        target.ivLoginType = null;
        target.tvLoginType = null;
        target.tvLoginName = null;
        target.tvRegisterTip = null;
        target.mBtnShareCodeDel = null;
        target.mLlPersonInfo = null;
        target.ivIcon = null;
        target.tvAccountName = null;
        target.tvAccountId = null;
        target.ivLevel = null;
        target.tvLevel = null;
        target.mRlPhoneDel = null;
        target.mScrollView = null;
        target.mVSharePersonLine = null;

        // Each listener is removed before its saved reference is dropped; reversing the two steps
        // would call setOnClickListener on null.
        viewTvGetPhoneCode.setOnClickListener(null);
        viewTvGetPhoneCode = null;
        viewTvLoginClickConfirm.setOnClickListener(null);
        viewTvLoginClickConfirm = null;
        viewCbRegiterDeal.setOnClickListener(null);
        viewCbRegiterDeal = null;
        viewBtnDel.setOnClickListener(null);
        viewBtnDel = null;
        viewRlPhoneDel.setOnClickListener(null);
        viewRlPhoneDel = null;
        viewRlRegisterBack.setOnClickListener(null);
        viewRlRegisterBack = null;
        viewRlRegisterScan.setOnClickListener(null);
        viewRlRegisterScan = null;
        viewTvRegisterLogin.setOnClickListener(null);
        viewTvRegisterLogin = null;
        viewTvRegiterDeal.setOnClickListener(null);
        viewTvRegiterDeal = null;
        viewTvRegiterPrivacy.setOnClickListener(null);
        viewTvRegiterPrivacy = null;

        // Clearing the target last marks this binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
