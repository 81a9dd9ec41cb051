/*
 * Walks the user through a two-level province-then-city choice and reports the chosen text through
 * SelectCallback. initData resets the three labels and requests provinces. The result callbacks
 * post their JSON or error text to messageHandler, which fills AddressAdapter. Picking a province
 * in the adapter triggers a city request, and picking a city reports the joined names and
 * dismisses. An empty list at either level also reports and dismisses, so the dialog never stays
 * open with nothing to choose.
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
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.AddressAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.bean.CityBean;
import com.dalvilin.store.bean.ProvinceBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.List;

import okhttp3.FormBody;

public class CitySelectDialog extends WidthDialog {

    private TextView firstSelectView;
    private TextView secondSelectView;
    private TextView thirdSelectView;
    private RecyclerView selectList;
    private Button cancelButton;

    private ItemClickListener itemClickListener ;
    private ProvinceResponseHandler provinceHandler;
    private CityResponseHandler cityHandler;
    private DistrictResponseHandler districtHandler;

    private AddressAdapter adapter;

    private SelectCallback selectCallback;


    public CitySelectDialog(@NonNull Context context) {
        super(context);
    }

    public CitySelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds the adapter before binding views so it can be attached to the list. The item listener
     * routes each tap by its level.
     */
    @Override
    public void initViews(View rootView, Context mContext) {
        adapter = new AddressAdapter(mContext);
        firstSelectView = (TextView)rootView.findViewById(R.id.tvFirstSelect);
        secondSelectView = (TextView)rootView.findViewById(R.id.tvSecondSelect);
        thirdSelectView = (TextView)rootView.findViewById(R.id.tvThirdSelect);
        selectList = (RecyclerView)rootView.findViewById(R.id.rlvSelect);
        cancelButton = (Button)rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectDialog.this.dismiss();
            }
        });

        selectList.setLayoutManager(new LinearLayoutManager(mContext));
        itemClickListener = new ItemClickListener();
        adapter.setOnAddressSelectedListener(itemClickListener);
        selectList.setAdapter(adapter);

    }

    /**
     * Creates the response handlers before the first request so a province response always finds
     * one. The province request posts an empty form.
     */
    @Override
    public void initData() {
        provinceHandler = new ProvinceResponseHandler();
        cityHandler = new CityResponseHandler();
        districtHandler = new DistrictResponseHandler();
        firstSelectView.setText("请选择");
        secondSelectView.setText("请选择");
        thirdSelectView.setText("请选择");
        ApiEndpoints.findProvince(new FormBody.Builder().build(), provinceHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_city_select;
    }

    /**
     * A null callback is ignored, so any callback set before it stays in place.
     */
    public void setSelectCallback(SelectCallback callback){
        if (callback == null){
            return;
        }
        this.selectCallback = callback;
    }


    /**
     * Runs on the thread that constructed the dialog, since Handler() binds to that thread's
     * looper. Network callbacks hand results here instead of touching views directly. what 0
     * carries province JSON, what 1 carries city JSON and what 10 carries an error message to
     * toast.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    final List<ProvinceBean> provinces = JsonUtils.parseList((String)msg.obj,ProvinceBean.class);
                    // No provinces means nothing can be picked, so an empty address is reported
                    // and the dialog closes.
                    if(provinces.size()==0){
                        if(selectCallback!=null){
                            selectCallback.onSelected("");
                        }
                        CitySelectDialog.this.dismiss();

                    }else{
                    adapter.setProvinces(provinces);
                    }
                    break;
                case 1:
                    List<CityBean> cityBeans = JsonUtils.parseList((String)msg.obj,CityBean.class);
                    // No cities under the chosen province reports just the province name taken
                    // from the first label.
                    if (cityBeans.size() == 0) {
                        if (selectCallback != null) {
                            selectCallback.onSelected(firstSelectView.getText().toString());
                        }
                        CitySelectDialog.this.dismiss();
                    }else {
                        adapter.setCities(cityBeans);
                    }
                    break;
                case 10:
                    ToastUtils.showShortText(CitySelectDialog.this.getContext(), (String) msg.obj);
                    break;
            }
        }
    };



    /**
     * Level 0 is a province tap: it shows the name and requests that province's cities using its
     * id as parentId. Level 1 is a city tap: it reports province text plus city text with no
     * separator, so "A" and "B" become "AB", then closes. Other levels are ignored.
     */
    private class ItemClickListener implements AddressAdapter.OnAddressSelectedListener{
        @Override
        public void onClick(String text, long id, int level) {
            switch (level){
                case 0:
                    firstSelectView.setText(text);
                    ApiEndpoints.findCity(new FormBody.Builder().add("parentId",Long.toString(id)).build(), cityHandler);
                    break;
                case 1:
                    secondSelectView.setText(text);
                    if(selectCallback!=null){
                        selectCallback.onSelected(firstSelectView.getText().toString()
                                +secondSelectView.getText().toString()
                        );
                    }
                    CitySelectDialog.this.dismiss();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns the province request's success and failure into messages 0 and 10 for messageHandler.
     */
    private class ProvinceResponseHandler implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String json) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = json;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onResult2(String code, String message) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = message;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Turns the city request's success and failure into messages 1 and 10.
     */
    private class CityResponseHandler implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String json) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = json;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onResult2(String code, String message) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = message;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Posts district JSON as message 2 and failures as message 10.
     */
    private class DistrictResponseHandler implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String json) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = json;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onResult2(String code, String message) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = message;
            messageHandler.sendMessage(msg);
        }
    }


    /**
     * Receives the final address text. It is empty when no provinces came back.
     */
    public interface SelectCallback{
        void onSelected(String address);
    }
}
