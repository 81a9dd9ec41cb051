/*
 * Runs a three-level address picker. initData requests the province list, and each network
 * callback passes its reply to the handler as a Message whose what code picks the handling: 0 for
 * province, 1 for city, 2 for CountryBean lists, and 10 for an error text. The handler loads the
 * list into the shared AddressAdapter. A tap goes to AddressItemClickListener, which writes the
 * name into that level's header TextView and requests the next level by parentId. Selection ends
 * on a third-level tap or when a requested level comes back empty; the listener then gets the
 * header texts joined with no separator, and the dialog closes.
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
import com.dalvilin.store.bean.CountryBean;
import com.dalvilin.store.bean.ProvinceBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.List;

import okhttp3.FormBody.Builder;

public class AddressSelectDialog extends WidthDialog {
    /**
     * Header texts for the three levels. initData resets each to the placeholder 请选择, and their
     * concatenation forms the address passed to selectListener.
     */
    private TextView firstSelectText,secondSelectText,thirdSelectText;
    private RecyclerView recyclerView;
    private Button cancelButton;
    /**
     * One callback per level, reused for every request of that level, so the what code it sends
     * tells the handler which list type arrived.
     */
    private ProvinceCallback provinceCallback;
    private CityCallback cityCallback;
    private CountryCallback countryCallback;
    private AddressItemClickListener itemClickListener;
    /**
     * Shared by all three levels; each reply replaces its contents through setProvinces, setCities
     * or setCountries.
     */
    private AddressAdapter addressAdapter;
    /**
     * callback点击事件监听
     */
    private OnAddressSelectListener selectListener;

    /**
     * Created with no Looper argument, so handleMessage runs on the thread that constructs the
     * dialog. The callbacks send here so that list and view updates happen on that thread,
     * wherever the network reply arrives.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //--------------获取省列表--------------数据为空则上缀，否则展示下一级列表
                case 0:
                    List<ProvinceBean> provinceBeans = JsonUtils.parseList((String) msg.obj,ProvinceBean.class);
                    // An empty province list ends selection at once with an empty address:
                    // onSelected("") is called, then dismiss.
                    if(provinceBeans.size() == 0) {
                        if (selectListener != null) {
                            selectListener.onSelected("");
                        }
                        dismiss();
                    }else{
                        addressAdapter.setProvinces(provinceBeans);
                        // Scrolls back to the top because the new list replaces the previous
                        // level's items in the same RecyclerView.
                        recyclerView.smoothScrollToPosition(0);
                    }
                    break;
                //--------------获取市列表--------------
                case 1:
                    List<CityBean> cityBeans = JsonUtils.parseList((String) msg.obj,CityBean.class);
                    // No cities under the tapped province, so the address is just the province
                    // name held in firstSelectText.
                    if(cityBeans.size() == 0) {
                        if (selectListener != null) {
                            selectListener.onSelected(firstSelectText.getText().toString());
                        }
                        dismiss();
                    }else{
                        addressAdapter.setCities(cityBeans);
                        recyclerView.smoothScrollToPosition(0);
                    }
                    break;
                //--------------获取区列表--------------
                case 2:
                    List<CountryBean> countryBeans = JsonUtils.parseList((String) msg.obj,CountryBean.class);
                    addressAdapter.setCountries(countryBeans);
                    // No entries under the tapped city, so the address is province plus city; for
                    // example, "A" and "B" give "AB".
                    if(countryBeans.size() == 0) {
                        if (selectListener != null) {
                            selectListener.onSelected(firstSelectText.getText().toString()+secondSelectText.getText().toString());
                        }
                        dismiss();
                    }else{
                        addressAdapter.setCountries(countryBeans);
                        recyclerView.smoothScrollToPosition(0);
                    }
                    break;
                // Failure reported by any of the three callbacks. obj holds the server message,
                // shown as a toast, and the dialog stays at its current level.
                case 10:
                    ToastUtils.showShortText(getContext(),(String) msg.obj);
                    break;
            }
        }
    };


    public AddressSelectDialog(@NonNull Context ctx) {
        super(ctx);
    }

    public AddressSelectDialog(@NonNull Context ctx, @StyleRes int themeResId) {
        super(ctx, themeResId);
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        // The adapter must exist before the province reply reaches the handler, which writes into
        // it.
        addressAdapter = new AddressAdapter(ctx);
        firstSelectText = (TextView) contentView.findViewById(R.id.tvFirstSelect);
        secondSelectText = (TextView) contentView.findViewById(R.id.tvSecondSelect);
        thirdSelectText = (TextView) contentView.findViewById(R.id.tvThirdSelect);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rlvSelect);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        itemClickListener = new AddressItemClickListener();
        addressAdapter.setOnAddressSelectedListener(itemClickListener);
        recyclerView.setAdapter(addressAdapter);
    }


    /**
     * A null argument is ignored, which keeps any listener set earlier.
     */
    public void setOnSelectListener(OnAddressSelectListener selectListener){
        if(selectListener != null){
            this.selectListener = selectListener;
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_address_select;
    }

    @Override
    public void initData() {
        // The callbacks must exist before any request is made; the item click listener reuses
        // cityCallback and countryCallback for later levels.
        provinceCallback = new ProvinceCallback();
        cityCallback = new CityCallback();
        countryCallback = new CountryCallback();
        firstSelectText.setText("请选择");
        secondSelectText.setText("请选择");
        thirdSelectText.setText("请选择");
        // Starts the chain with an empty form body; the reply goes through ProvinceCallback to the
        // handler's case 0.
        ApiEndpoints.findProvince(new Builder().build(),provinceCallback);
    }

    /**
     * Forwards resData unparsed under what 0, because parsing happens in the handler; an error
     * message goes under what 10 instead.
     */
    private class ProvinceCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String resMsg, String resData) {
            Message message = new Message();
            message.what = 0;
            message.obj = resData;
            handler.sendMessage(message);
        }

        @Override
        public void onResult2(String code, String message) {
            Message message1 = new Message();
            message1.what = 10;
            message1.obj = message;
            handler.sendMessage(message1);
        }
    }

    private class CityCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String resMsg, String resData) {
            Message message = new Message();
            message.what = 1;
            message.obj = resData;
            handler.sendMessage(message);
        }

        @Override
        public void onResult2(String code, String message) {
            Message message1 = new Message();
            message1.what = 10;
            message1.obj = message;
            handler.sendMessage(message1);
        }
    }

    private class CountryCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String resMsg, String resData) {
            Message message = new Message();
            message.what = 2;
            message.obj = resData;
            handler.sendMessage(message);
        }

        @Override
        public void onResult2(String code, String message) {
            Message message1 = new Message();
            message1.what = 10;
            message1.obj = message;
            handler.sendMessage(message1);
        }
    }


    private class AddressItemClickListener implements AddressAdapter.OnAddressSelectedListener{
        @Override
        public void onClick(String address, long id, int type) {
            // type is the level of the tapped list. Levels 0 and 1 store the name and request the
            // next level, using the item's id as parentId; level 2 completes the address.
            switch (type){
                case 0:
                    firstSelectText.setText(address);
                    ApiEndpoints.findCity(new Builder().add("parentId",Long.toString(id)).build(),cityCallback);
                    break;
                case 1:
                    secondSelectText.setText(address);
                    ApiEndpoints.findCountry(new Builder().add("parentId",Long.toString(id)).build(),countryCallback);
                    break;
                case 2:
                    thirdSelectText.setText(address);
                    if(selectListener != null){
                        // For example, headers "A", "B" and "C" give "ABC", since no separator is
                        // added.
                        selectListener.onSelected(firstSelectText.getText().toString()+secondSelectText.getText().toString()+thirdSelectText.getText().toString());
                    }
                    dismiss();
                    break;
            }
        }
    }
    public interface OnAddressSelectListener{
        void onSelected(String address);
    }



}
