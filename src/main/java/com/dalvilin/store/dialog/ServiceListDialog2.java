/*
 * Shows a service list in rlv_base_service, backed by a ServiceAdapter built from a content
 * string. The confirm button, cancel button and rl_parameter layout each close it. The string
 * "DialogShow" is posted on the default EventBus while the views are built, and "DialogDismiss"
 * just before each of those three closes.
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
import com.dalvilin.store.adapter.ServiceAdapter;
import com.dalvilin.store.base.WidthDialog;

import org.greenrobot.eventbus.EventBus;

public class ServiceListDialog2 extends WidthDialog {
    private RecyclerView recyclerView;
    private ServiceAdapter adapter;
    /**
     * This form never creates an adapter, so its list stays empty.
     */
    public ServiceListDialog2(@NonNull Context cxt) {
        super(cxt);
    }

    /**
     * recyclerView is found in initViews, which must have run before this body. The adapter is
     * attached here because only this constructor receives the content it is built from.
     */
    public ServiceListDialog2(@NonNull Context ctx, @StyleRes int themeResId, String content) {
        super(ctx, themeResId);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new ServiceAdapter(ctx,content);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        // Posted as the views are built, and paired with the "DialogDismiss" posts on the three
        // close paths below.
        EventBus.getDefault().post("DialogShow");
        RelativeLayout rl = (RelativeLayout)contentView.findViewById(R.id.rl_parameter);
        Button comfrim = (Button)contentView.findViewById(R.id.btnComfrim);
        Button cancle = (Button)contentView.findViewById(R.id.btnCancel);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rlv_base_service);
        comfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wired close path posts before dismissing. Closing by the back key or any
                // other route skips the post.
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_service_new;
    }

    @Override
    public void initData() {

    }


}
