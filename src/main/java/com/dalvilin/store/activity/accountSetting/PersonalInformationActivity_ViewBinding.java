/*
 * Wires the personal-information screen's views into its activity. The constructor looks up eight
 * display views in the given root and stores them in the activity's fields. It then attaches click
 * listeners to eight tappable views (the photo choices, the profile rows and back), and each
 * listener forwards to the activity's one-argument onViewClicked. Each tappable view is also kept
 * here so unbind can later detach its listener. Construction and unbind are meant to run once each
 * and in that order: unbind clears the activity's fields and the listeners, then drops the target,
 * so a second unbind throws.
 */
package com.dalvilin.store.activity.accountSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.view.CircleImageView;

/**
 * T lets the same binding serve the activity or any subclass of it.
 */
public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    protected T target;
    /**
     * Tappable views kept only so unbind can remove their listeners; none of them is read anywhere
     * else.
     */
    private View takePhotoView;
    private View photoListView;
    private View photoCancelView;
    private View personalIconView;
    private View nicknameView;
    private View sexView;
    private View birthdayView;
    private View backView;

    @UiThread
    public PersonalInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting the given description, if the
        // id is absent or the view is not of the given type. A layout missing any of these views
        // therefore fails here rather than at first use.
        target.ivPersonalIcon = Utils.findRequiredViewAsType(source, R.id.ivPersonalIcon, "field 'ivPersonalIcon'", CircleImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tvBrithday, "field 'tvBrithday'", TextView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
        target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'tvRegisterTime'", TextView.class);
        target.rltShowPhotoView = Utils.findRequiredViewAsType(source, R.id.rltShowPhotoView, "field 'rltShowPhotoView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTakePhoto, "method 'onViewClicked'");
        takePhotoView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread re-enables it, so a double tap triggers one call. The clicked view is passed on
        // so the handler can tell the eight views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPhotoList, "method 'onViewClicked'");
        photoListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPhotoCancel, "method 'onViewClicked'");
        photoCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPersonalIcon, "method 'onViewClicked'");
        personalIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltNickname, "method 'onViewClicked'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltSex, "method 'onViewClicked'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltBrithday, "method 'onViewClicked'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields lets the view hierarchy be released even while the
        // activity object lives on.
        target.ivPersonalIcon = null;
        target.tvUsername = null;
        target.tvNickname = null;
        target.tvSex = null;
        target.tvBrithday = null;
        target.tvID = null;
        target.tvRegisterTime = null;
        target.rltShowPhotoView = null;

        // Each listener is removed before its reference is dropped, because every anonymous
        // listener holds the target.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        photoListView.setOnClickListener(null);
        photoListView = null;
        photoCancelView.setOnClickListener(null);
        photoCancelView = null;
        personalIconView.setOnClickListener(null);
        personalIconView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Cleared last; this is what makes the guard above trip on a repeat call.
        this.target = null;
    }
}
