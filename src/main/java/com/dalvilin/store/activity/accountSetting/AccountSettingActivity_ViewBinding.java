/*
 * Connects AccountSettingActivity to its layout. The constructor looks up seven display views and
 * writes them into the activity's fields. It then attaches a debouncing click listener to each of
 * thirteen row views, and every listener forwards to target.onViewClicked. Each clickable view is
 * kept in a field so unbind can later detach its listener. unbind clears the activity's view
 * fields and all listeners, then drops target, so a second call throws IllegalStateException.
 */
package com.dalvilin.store.activity.accountSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.view.CircleImageView;

public class AccountSettingActivity_ViewBinding<T extends AccountSettingActivity> implements Unbinder {
    /**
     * The activity whose fields are written. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are kept only so unbind can remove their listeners. They are not read
     * anywhere else.
     */
    private View viewConnectAccount;
    private View viewHelpCenter;
    private View viewAddressManager;
    private View viewAuthentication;
    private View viewAccountInfo;
    private View viewAccountSecure;
    private View viewVersion;
    private View viewClearLocalData;
    private View viewQuit;
    private View viewBack;
    private View viewCard;
    private View viewAccountBind;
    private View viewMyShareUrl;

    /**
     * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field or
     * method when an id is missing from the layout or has the wrong type. A layout without any of
     * these ids therefore fails here.
     */
    @UiThread
    public AccountSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable lookup. The per-view fields below keep each result.
        View view;
        target.tvAccountSettingSize = Utils.findRequiredViewAsType(source, R.id.tv_accountsetting_size, "field 'tvAccountSettingSize'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.ivPersonalIcon = Utils.findRequiredViewAsType(source, R.id.ivPersonalIcon, "field 'ivPersonalIcon'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
        target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tvConnectType, "field 'tvConnectType'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it
        // on the next main-thread post. A quick second tap on any row, even a different one, is
        // dropped.
        view = Utils.findRequiredView(source, R.id.rltConnectAccount, "method 'onViewClicked'");
        viewConnectAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltHelpCenter, "method 'onViewClicked'");
        viewHelpCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltAddressManager, "method 'onViewClicked'");
        viewAddressManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltAuthentication, "method 'onViewClicked'");
        viewAuthentication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltAccountInfo, "method 'onViewClicked'");
        viewAccountInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltAccountSecure, "method 'onViewClicked'");
        viewAccountSecure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The version row is bound like the others, but onViewClicked has no case for its id.
        view = Utils.findRequiredView(source, R.id.rltVersion, "method 'onViewClicked'");
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltClearLocalData, "method 'onViewClicked'");
        viewClearLocalData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQuit, "method 'onViewClicked'");
        viewQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltCard, "method 'onViewClicked'");
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_account_bind, "method 'onViewClicked'");
        viewAccountBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltMyShareUrl, "method 'onViewClicked'");
        viewMyShareUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once. Subclasses overriding it are expected to call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the view fields lets the activity drop its references to the layout's views.
        target.tvAccountSettingSize = null;
        target.tvRealName = null;
        target.ivPersonalIcon = null;
        target.tvNickname = null;
        target.ivLevel = null;
        target.tvConnectType = null;
        target.tvVersion = null;

        // Each listener is detached before the field is cleared, because the listeners hold a
        // reference to target.
        viewConnectAccount.setOnClickListener(null);
        viewConnectAccount = null;
        viewHelpCenter.setOnClickListener(null);
        viewHelpCenter = null;
        viewAddressManager.setOnClickListener(null);
        viewAddressManager = null;
        viewAuthentication.setOnClickListener(null);
        viewAuthentication = null;
        viewAccountInfo.setOnClickListener(null);
        viewAccountInfo = null;
        viewAccountSecure.setOnClickListener(null);
        viewAccountSecure = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewClearLocalData.setOnClickListener(null);
        viewClearLocalData = null;
        viewQuit.setOnClickListener(null);
        viewQuit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewAccountBind.setOnClickListener(null);
        viewAccountBind = null;
        viewMyShareUrl.setOnClickListener(null);
        viewMyShareUrl = null;

        // Cleared last, so a second unbind hits the check at the top instead of dereferencing the
        // now-null view fields.
        this.target = null;
    }
}
