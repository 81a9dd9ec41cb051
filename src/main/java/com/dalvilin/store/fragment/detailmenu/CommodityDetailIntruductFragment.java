/*
 * Shows a product's detail images as a vertical stack of image rows inside a scrollable container,
 * with a back-to-top row that appears once the user has scrolled down. initData attaches the
 * scroll listener and posts the product id to the detail-image endpoint. RequestCallback parses
 * the reply into GoodsDetailBean items, then adds one inflated row per image URL on the UI thread.
 * Views are bound in onCreateView and released in onDestroyView, and productId must be set before
 * initData runs because it is sent as the request's form field.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.GoodsDetailBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class CommodityDetailIntruductFragment extends MvpFragment {

    private static final String TAG = "CommodityDetailIntruduc";
    @BindView(R.id.my_scrollView)
    ObServableScrollView myScrollView;
    @BindView(R.id.rl_goback_top)
    LinearLayout rlGobackTop;
    @BindView(R.id.top_btn)
    Button topBtn;
    Unbinder unbinder;
    /**
     * Must be assigned by the caller before initData, since loadData sends it as the productId
     * form field.
     */
    public String productId;
    @BindView(R.id.ll_commoditydetail_container)
    LinearLayout llCommoditydetailContainer;
    /**
     * Replaced wholesale by each successful reply on the callback thread and read afterwards
     * inside the posted UI runnable.
     */
    private List<GoodsDetailBean> goodsList = new ArrayList<>();
    private RequestCallback requestCallback = new RequestCallback();
    private ScrollListener scrollListener = new ScrollListener();

    public CommodityDetailIntruductFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0 while the layout this fragment shows comes from getExtraLayoutId.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_commoditydetail_intruduct;
    }

    @Override
    protected void initData() {
        // Uses the bound scroll view, so this must run after onCreateView has bound the views.
        myScrollView.setScrollViewListener(scrollListener);
        loadData();
    }

    private void loadData() {
        FormBody formBody = new FormBody.Builder().add("productId", productId).build();
        ApiEndpoints.findDetailImg(formBody, requestCallback);
    }

    private void addImage(String image) {
        LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_cdetail_introduct, null);  //实例化
        ImageView imageView = linearLayout.findViewById(R.id.iv_commodity_detail_introduct);
        // The fixed suffix is appended to each URL as it stands, so an image value of "a.jpg" is
        // requested as "a.jpg?imageView2/2/w/750".
        ImageUtils2.displayImage(getContext(), imageView, image + "?imageView2/2/w/750");
        // Rows are appended in call order, so images appear top to bottom in list order, and
        // nothing here removes earlier rows.
        llCommoditydetailContainer.addView(linearLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so onDestroyView can null the bound fields; each view creation binds
        // once and each view destruction unbinds once.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.top_btn)
    public void onViewClicked() {
        // Jumps straight to the top without animation.
        myScrollView.scrollTo(0, 0);
    }

    private class RequestCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String data) {

            // A null or empty data string, or a detached activity, leaves the container untouched.
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                goodsList = JsonUtils.parseList(data, GoodsDetailBean.class);
                // Views may only be changed on the UI thread, so building the image rows is posted
                // there; nothing is built if the fragment has been detached by then.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {return;}
                        // An empty parse result adds no rows.
                        if (goodsList.size() > 0) {
                            for (int i = 0; i < goodsList.size(); i++) {
                                addImage(goodsList.get(i).imgUrl);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String msg) {
            // The server message is shown as a short toast, posted to the UI thread, unless the
            // fragment has been detached by then.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {return;}
                    ToastUtils.showShortText(getContext(), msg);
                }
            });
        }

    }


    /**
     * Toggles the back-to-top row from the vertical offset alone; x and the old offsets play no
     * part.
     */
    private class ScrollListener implements ObServableScrollView.ScrollViewListener {
        @Override
        public void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Show the back-to-top button only once scrolled past 200px
                    if (y <= 200) {
                        // At exactly y = 200 the row stays hidden, while y = 201 shows it.
                        rlGobackTop.setVisibility(View.GONE);
                    } else {
                        rlGobackTop.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }
}
