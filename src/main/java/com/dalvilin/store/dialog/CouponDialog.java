/*
 * Shows a dialog that lists the coupons fetched from the server and lets the user claim one.
 * Network callbacks never touch views directly. Each packs its outcome into a Message for the
 * handler field, which switches on msg.what: 0 carries a fetched JSON list, 1 a claimed row
 * position, 2 a failed fetch and 10 an error text to toast. initData starts the fetch, and
 * initViews looks up the views and installs the adapter; the handler dereferences those views and
 * the adapter, so they must be set before any message is handled.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.CouponAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.bean.CouponPageModleBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.List;

public class CouponDialog extends WidthDialog implements View.OnClickListener {

    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the dialog, and all view updates below run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The list arrives as the raw JSON string from CouponCallback and is parsed
                    // here. An empty list shows the same empty state as a failed fetch.
                    List<CouponPageModleBean> couponPageModleBeen = JsonUtils.parseList((String) msg.obj, CouponPageModleBean.class);
                    if (couponPageModleBeen.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setCoupons(couponPageModleBeen);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // arg1 holds the adapter position captured when the coupon was tapped, so only
                    // that row is marked.
                    adapter.markReceived(msg.arg1);
                    break;
                case 2:
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case 10:
                    // Shows the server's message when claiming a coupon fails.
                    ToastUtils.showShortText(getContext(), (String) msg.obj);
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.dialog_shopcar_coupon;
    }

    @Override
    public void initData() {
        // The reply goes to CouponCallback, which turns success into message 0 and failure into
        // message 2.
        ApiEndpoints.getCouponAvailable(new okhttp3.FormBody.Builder()
                        .add("accountId", "1")
                        .build()
                , new CouponCallback());
    }

    @Override
    public void initViews(View view, Context context) {
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        emptyView = (LinearLayout) view.findViewById(R.id.rl_not_attention);

        btnCancel.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvCoupon);

        setContentView(view);

        adapter = new CouponAdapter(context);
        adapter.setOnCouponClickListener(new CouponAdapter.CouponClickListener() {
            // position is final so the claim callbacks, which run after this method returns, can
            // still report which row was tapped.
            @Override
            public void onClick(long id, final int position) {
                //领取优惠券
                ApiEndpoints.insertUserCoupon(new okhttp3.FormBody.Builder()
                                .add("accountId", "1")
                                .add("couponId", Long.toString(id))
                                .build()
                        , new ResultCallback() {
                            @Override
                            public void onResultWithData(String code, String message, String data) {
                                // The claim's response data is ignored; success only needs the row
                                // position.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = position;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onResult2(String code, String message) {
                                // A failed claim leaves the row unchanged and only toasts the
                                // message.
                                Message msg = new Message();
                                msg.what = 10;
                                msg.obj = message;
                                handler.sendMessage(msg);
                            }
                        });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    private class CouponCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            // Only the data string is forwarded; code and message are dropped on success.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = data;
            handler.sendMessage(msg);
        }

        @Override
        public void onResult2(String code, String message) {
            // A failed fetch shows the empty view instead of a toast, so the user sees no list
            // rather than an error text.
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    public CouponDialog(@NonNull Context context) {
        super(context);
    }

    public CouponDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

}
