/*
 * Fetches after-sale information for one product and shows its packing list and service text in a
 * single text view. initData sends productId to the after-sale endpoint with an anonymous
 * callback. That callback parses the reply on the UI thread and writes both fields, separated by a
 * line break, into tvTitle. Error messages become a short toast. Views are bound in onCreateView
 * and cleared in onDestroyView.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.AfterSaleBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

public class ComodityDetailSellFragment extends MvpFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;

    public ComodityDetailSellFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_commoditydetail_sell;
    }

    @Override
    protected void initData() {
        // productId, declared further down, must be assigned before this runs since it is the only
        // form field sent.
        FormBody formBody = new FormBody.Builder().add("productId", productId).build();
        ApiEndpoints.afterSale(formBody, new ResultCallback() {
            @Override
            public void onResultWithData(String status, String msg, final String data) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens on the UI thread here, unlike the other detail tabs; a
                        // null result, as Gson returns for empty input, leaves the text unchanged.
                        AfterSaleBean afterSaleBean = gson.fromJson(data, AfterSaleBean.class);
                        if (afterSaleBean == null) {
                            return;
                        }
                        // For packingList "Box" and afterService "Warranty" the view shows two
                        // lines, Box then Warranty; a null field is printed as the text null by
                        // string concatenation.
                        tvTitle.setText(afterSaleBean.packingList + "\n" + afterSaleBean.afterService);
                    }
                });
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
        });
    }

    public String productId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvTitle; unbinding twice throws, so this pairs with the single bind in
        // onCreateView.
        unbinder.unbind();
    }

}
