/*
 * Lists a product's specification entries as name and value text rows in a scrolling container.
 * initData posts the product id to the specifications endpoint. RequestCallback parses the reply
 * into CommodityDetailNumBean items off the UI thread, then inflates one row per item into
 * llCdDetail on the UI thread. Errors arrive through onResult2 and are shown as a short toast.
 * productId must be set before initData, and views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.CommodityDetailNumBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class CommodityDetailNumFragment extends MvpFragment {

    @BindView(R.id.my_scrollView)
    ScrollView myScrollView;

    Unbinder unbinder;
    private RequestCallback requestCallback = new RequestCallback();
    /**
     * Reassigned by each successful reply; the posted runnable reads whichever list is current
     * when it runs.
     */
    private List<CommodityDetailNumBean> numList = new ArrayList<>();
    public String productId;
    @BindView(R.id.ll_cd_detail)
    LinearLayout llCdDetail;

    public CommodityDetailNumFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_commoditydetail_num;
    }


    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // productId is the only form field sent, so it must be assigned before initData.
        FormBody formBody = new FormBody.Builder().add("productId",productId).build();
        ApiEndpoints.chooseSpecifications(formBody, requestCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void addRow(String name, String value) {
        // Each row is inflated fresh; for example, an entry with name "Weight" and value "1kg"
        // becomes one row showing those two texts side by side.
        LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_commodity_num, null);  //实例化
        TextView tv_wr_areaname = linearLayout.findViewById(R.id.tv_wr_areaname);
        TextView tv_wr_xbc_woman = linearLayout.findViewById(R.id.tv_wr_xbc_woman);
        tv_wr_areaname.setText(name);
        tv_wr_xbc_woman.setText(value);
        // Rows are appended, so a further reply adds to the existing rows rather than replacing
        // them.
        llCdDetail.addView(linearLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; unbinding twice throws, so this pairs with the single bind in
        // onCreateView.
        unbinder.unbind();
    }

    private class RequestCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String data) {

            // Null or empty data skips parsing and leaves both the list and the rows unchanged.
            if (!TextUtils.isEmpty(data)) {
                numList = JsonUtils.parseList(data, CommodityDetailNumBean.class);
                Activity activity = getActivity();
                // Returning here drops the parsed list unseen when the fragment is no longer
                // attached.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty parse result adds no rows.
                        if (numList.size() > 0) {
                            for (int i = 0; i < numList.size(); i++) {
                                String name = numList.get(i).name;
                                String value = numList.get(i).value;
                                addRow(name, value);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String msg) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getContext(), msg);
                }
            });
        }

    }
}
