/*
 * Collects a courier company and tracking number for a return and submits them through
 * orderReturnSendGoods. The full constructor stores the order data, prefills any known company
 * name and number, then calls setupListeners, which requests the company list and wires the
 * controls. The list reply is parsed into companies and bound to companyRecycler on the Activity's
 * UI thread. Tapping a row records its index in selectedPosition and hides the list. Confirm
 * validates both fields and sends either the chosen row's expressCode or the sysExpressId passed
 * in; the reply dismisses the dialog and posts RefreshEvent on success.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ExchangeContentAdapter;
import com.dalvilin.store.adapter.ExpressCompanyAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.bean.ExpressCompanyBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody.Builder;

public class ExpressCompanyDialog extends WidthDialog {
    private RelativeLayout companyDropdown;
    private TextView companyText,cancelView,confirmView;
    private LinearLayout companyLayout;
    private RecyclerView companyRecycler;
    private EditText numberEdit;
    private ImageView arrowImage;
    private ExpressCompanyAdapter2 companyAdapter;
    private PopupWindow popupWindow;
    /**
     * Replaced wholesale by the list reply; selectedPosition indexes into it.
     */
    private List<ExpressCompanyBean> companies = new ArrayList<>();
    private int offset = 0;
    private int selectedPosition = -1;//列表中选中的快递公司位置，-1为未选择
    private boolean expanded = false;//下拉列表是否展开

    private String orderId,sysExpressId,expressNo,companyName,orderReturnDetailId;

    /**
     * Used for the adapter, toasts and runOnUiThread. Only the full constructor sets it, and
     * setupListeners relies on it.
     */
    private Activity activity;

    public ExpressCompanyDialog(@NonNull Context cxt) {
        super(cxt);
    }

    public ExpressCompanyDialog(@NonNull Context ctx, @StyleRes int themeResId) {
        super(ctx, themeResId);
    }

    /**
     * The views from initViews must already exist here, because the prefill and setupListeners
     * touch them. A null or empty name or number leaves that field as the layout had it.
     */
    public ExpressCompanyDialog(@NonNull Context ctx, @StyleRes int themeResId, String orderId, String sysExpressId, String expressNo,String companyName, String orderReturnDetailId,Activity activity) {
        super(ctx, themeResId);
        this.activity = activity;
        this.orderId = orderId;
        this.sysExpressId = sysExpressId;
        this.expressNo = expressNo;
        this.companyName = companyName;
        this.orderReturnDetailId = orderReturnDetailId;
        if(this.companyName != null && !"".equals(this.companyName)){
            companyText.setText(this.companyName);
        }
        if(this.expressNo != null && !"".equals(this.expressNo)){
            numberEdit.setText(this.expressNo);
        }
        // Only this constructor calls setupListeners, so only dialogs built this way request the
        // company list and wire their controls.
        setupListeners();
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        companyDropdown = (RelativeLayout) contentView.findViewById(R.id.rl_company);
        companyText = (TextView) contentView.findViewById(R.id.tv_company);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancle);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        companyLayout = (LinearLayout) contentView.findViewById(R.id.ll_company);
        arrowImage = (ImageView) contentView.findViewById(R.id.iv_company);
        numberEdit = (EditText) contentView.findViewById(R.id.et_number);
        companyRecycler = (RecyclerView) contentView.findViewById(R.id.rlv_company);
        com.zhy.autolayout.utils.AutoUtils.auto(contentView);
    }

    public void setupListeners(){
        /*需初始化物流公司数据-----------从服务器获取供选择的物流公司列表*/
        companyAdapter = new ExpressCompanyAdapter2(activity);
        // Asynchronous: the reply arrives in CompanyListCallback, which binds the list later.
        ApiEndpoints.findExpressCompany(new Builder().build(),new CompanyListCallback());
        // Each tap on companyLayout flips the dropdown; a second tap hides what the first one
        // showed.
        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expanded tracks whether companyDropdown is shown.
                if(expanded){
                    expanded = false;
                    companyDropdown.setVisibility(View.GONE);
                }else{
                    expanded = true;
                    companyDropdown.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validateInput()){
                    return;
                }
                //未在列表中选择时，使用传入的快递公司
                if(selectedPosition == -1){
                    submitExpress(sysExpressId,numberEdit.getText().toString().trim());
                }else{
                    // For example, tapping row 2 sets selectedPosition to 2, so that row's
                    // expressCode replaces the sysExpressId passed in.
                    submitExpress(companies.get(selectedPosition).expressCode,numberEdit.getText().toString().trim());
                }
            }
        });

        // The adapter reuses ExchangeContentAdapter's click interface. A tap hides the dropdown,
        // keeps expanded in step with it, and shows the row's text in companyText.
        companyAdapter.setOnExpressClickListener(new ExchangeContentAdapter.ExchangeItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String content) {
                companyDropdown.setVisibility(View.GONE);
                expanded = false;
                selectedPosition = position;
                companyText.setText(content);
            }
        });
    }

    /**
     * Checks the company first, then the number, showing a toast for the first empty one;
     * whitespace-only input counts as empty. A prefilled companyName passes the first check
     * without any list tap.
     */
    private boolean validateInput(){
        if("".equals(companyText.getText().toString().trim())){
            ToastUtils.showShortText(activity,"请选择快递公司！");
            return false;
        }
        if("".equals(numberEdit.getText().toString().trim())){
            ToastUtils.showShortText(activity,"请填写快递单号！");
            return false;
        }
        return true;
    }


    /**
     * The parameter shadows the field sysExpressId, so the value sent is the one chosen by the
     * confirm handler rather than always the stored one.
     */
    private void submitExpress(String sysExpressId,String expressNo){
        ApiEndpoints.orderReturnSendGoods(new Builder()
                .add("orderReturnDetailId",orderReturnDetailId)
                .add("sysExpressId",sysExpressId)
                .add("expressNo",expressNo)
                .build(),new SubmitCallback());
    }





    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_return_detail;
    }

    @Override
    public void initData() {

    }

    private class CompanyListCallback implements ResultCallback{
        @Override
        public void onResultWithData(String resCode, String resMsg, String resData) {
            // Parsed on the callback's own thread; only the view updates are moved to the UI
            // thread.
            companies = JsonUtils.parseList(resData,ExpressCompanyBean.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The layout manager and adapter are attached only once data arrives, so the
                    // list stays blank until then.
                    companyRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    companyRecycler.setAdapter(companyAdapter);
                    companyAdapter.setData(companies);
                }
            });

        }

        @Override
        public void onResult2(String code, String message) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity,message);
                }
            });

        }
    }

    private class SubmitCallback implements ResultCallback{
        @Override
        public void onResultWithData(String resCode, String resMsg, String resData) {
            // Success posts RefreshEvent so subscribers can reload, then shows a toast and closes.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshEvent());
                    ToastUtils.showShortText(activity,"提交成功！");
                    dismiss();
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            // Failure also closes the dialog after showing the server message, so the dialog must
            // be opened again to retry.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity,message);
                    dismiss();
                }
            });

        }
    }

}
