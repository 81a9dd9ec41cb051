/*
 * Lists service tags in a width-constrained dialog and announces its life on the default EventBus.
 * initViews posts the plain string "DialogShow". Each of the three close paths posts
 * "DialogDismiss" before dismissing, so String subscribers can track whether the dialog is up. The
 * three-argument constructor sets the list's layout manager and adapter and passes the caller's
 * tags to the adapter.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ServiceTagAdapter;
import com.dalvilin.store.base.WidthDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ServiceListDialog extends WidthDialog {

    private RecyclerView recyclerView;
    private ServiceTagAdapter adapter;

    public ServiceListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Uses recyclerView, which only initViews assigns. The view lookup must therefore have run by
     * the time this body executes, or the first call throws.
     */
    public ServiceListDialog(@NonNull Context context, @StyleRes int themeResId, ArrayList<String> arrayList) {
        super(context, themeResId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ServiceTagAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setTags(arrayList);
    }

    @Override
    public void initViews(View rootView, Context mContext) {
        // Posted while the views are being set up, which may come before the dialog is actually on
        // screen.
        EventBus.getDefault().post("DialogShow");
        RelativeLayout rl_parameter = rootView.findViewById(R.id.rl_parameter);
        Button btnComfrim = rootView.findViewById(R.id.btnComfrim);
        Button btnCancel = rootView.findViewById(R.id.btnCancel);
        recyclerView = rootView.findViewById(R.id.rlv_base_service);
        // Only these three clicks post "DialogDismiss". Closing by any other route sends no event.
        btnComfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("DialogDismiss");
                ServiceListDialog.this.dismiss();
            }
        });
        rl_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("DialogDismiss");
                ServiceListDialog.this.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("DialogDismiss");
                ServiceListDialog.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_store_man_song;
    }

    @Override
    public void initData() {

    }
}
