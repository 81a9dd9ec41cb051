/*
 * Shows the user's type "1" coupons in a pull-to-refresh list, loading pages of ten from
 * findUserCouponList and flagging each coupon as usable or selected against the hosting
 * CouponActivity's amount and couponId. initData wires SpringView to RefreshListener, builds the
 * adapter and requests page 1; RefreshListener asks for the first or next page; RequestCallback
 * parses each reply into pageBean, flags its items and appends them. pageBean is the shared paging
 * state: null means nothing has been parsed since start or the last refresh, and its hasNextPage
 * and nextPage drive load-more. When the host's amount is not -1, tapping a coupon stores its id
 * and money on CouponActivity and finishes it with result code 1. The fragment must be hosted by
 * CouponActivity, since getActivity() is cast to it throughout.
 */
package com.dalvilin.store.fragment.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CouponActivity;
import com.dalvilin.store.activity.OrderConfirmActivity;
import com.dalvilin.store.adapter.CouponAdapter3;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.CouponPageBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

public class UsefulCouponFragment extends MvpFragment {
    @BindView(R.id.rcvCouponList)
    RecyclerView rcvCouponList;
    @BindView(R.id.springView)
    SpringView springView;// 刷新控件

    @BindView(R.id.rltTips)
    RelativeLayout rltTips;// 提示

    private CouponAdapter3 adapter;

    /**
     * Paging state of the last parsed reply; while null, the next reply takes the selection branch
     * and load-more asks for page 1.
     */
    private CouponPageBean pageBean;

    /**
     * One instance serves the first request, refresh and load-more, so every reply for this list
     * is parsed the same way.
     */
    private RequestCallback requestCallback;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * The layout must contain rcvCouponList, springView and rltTips, because the view binding
     * looks each one up as required.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {
        // Created before the request below, which needs it as its callback.
        requestCallback = new RequestCallback();

        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new RefreshListener());

        adapter = new CouponAdapter3(getContext());
        // With amount -1 no selection listener is set and no type 3 coupon is marked unusable, so
        // the list is view-only.
        if (((CouponActivity) getActivity()).amount != -1)
            adapter.setOnCouponSelectListener(new ItemClickListener());

        rcvCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCouponList.setAdapter(adapter);

        // Request for page 1; pageBean is still null here, so its reply goes through the selection
        // branch of RequestCallback.
        ApiEndpoints.findUserCouponList(new FormBody
                .Builder().add("accountId", "1")
                .add("pageNum", "1")
                .add("type", "1")
                .add("pageSize", "10").build(), requestCallback);
    }

    private class ItemClickListener implements CouponAdapter3.OnCouponSelectListener {

        @Override
        public void onClick(long couponId, double money) {
            // The intent only carries result data back through setResult; nothing starts
            // OrderConfirmActivity here.
            Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
            ((CouponActivity) getActivity()).money = money;
            ((CouponActivity) getActivity()).couponId = couponId;
            // The extras repeat the values just stored on CouponActivity: "id" as a long and
            // "money" as a double.
            intent.putExtra("id", couponId);
            intent.putExtra("money", money);
            // Result code 1 is set before finish() so the caller gets it together with the intent.
            getActivity().setResult(1, intent);
            getActivity().finish();
        }
    }

    /**
     * onRefresh() empties the adapter and asks for page 1. onLoadmore() asks for page 1 when
     * nothing has been parsed yet, asks for nextPage while hasNextPage is true, and otherwise
     * only shows a toast.
     */
    private class RefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Emptying the adapter and nulling pageBean makes the page 1 reply replace the list
            // and re-mark the selected coupon instead of appending.
            adapter.clear();
            pageBean = null;
            ApiEndpoints.findUserCouponList(new FormBody
                    .Builder().add("accountId", "1")
                    .add("pageNum", "1")
                    .add("type", "1")
                    .add("pageSize", "10").build(), requestCallback);
        }

        @Override
        public void onLoadmore() {
            // pageBean stays null after a failed first request or an empty reply, so load-more
            // retries page 1.
            if(pageBean == null){
                ApiEndpoints.findUserCouponList(new FormBody
                        .Builder().add("accountId", "1")
                        .add("pageNum", "1")
                        .add("type", "1")
                        .add("pageSize", "10").build(), requestCallback);

            }else if(pageBean.hasNextPage) {
                // For example, after page 1 with nextPage 2 this asks for page 2; its reply
                // overwrites pageBean, so the next load-more uses the new nextPage.
                ApiEndpoints.findUserCouponList(new FormBody
                        .Builder().add("accountId", "1")
                        .add("type", "1")
                        .add("pageNum", Integer.toString(pageBean.nextPage))
                        .add("pageSize", "10").build(), requestCallback);
            }else {
                // No request is made here, so the footer animation has to be stopped by hand.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShortText(getContext(), "没有下一页了");
                    }
                });
            }
        }
    }

    private class RequestCallback implements ResultCallback {

        @Override
        public void onResultWithData(String result, String message, final String data) {
            // A detached fragment returns before touching views, leaving the refresh animation
            // running.
            if (getActivity() == null) return;

            // An empty data string leaves the list and the tips untouched.
            if (!TextUtils.isEmpty(data)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        // Only the first page after start or refresh is compared with the host's
                        // couponId; later pages keep isSelected as parsed.
                        if(pageBean == null) {
                            pageBean = gson.fromJson(data, CouponPageBean.class);
                            for(int i=0; i<pageBean.list.size(); i++){
                                pageBean.list.get(i).useful = true;
                                // For example, if the host holds couponId 42, the item with id 42
                                // is selected and the host's money becomes its couponQuota; every
                                // other item is unselected.
                                if(pageBean.list.get(i).couponId == ((CouponActivity) getActivity()).couponId){
                                    ((CouponActivity) getActivity()).money = pageBean.list.get(i).couponQuota;
                                    pageBean.list.get(i).isSelected = true;
                                }else{
                                    pageBean.list.get(i).isSelected = false;
                                }

                                // a type 3 coupon whose minimum exceeds the order amount cannot be used
                                if(pageBean.list.get(i).type == 3){
                                    // For example, amount 80 and amountMinus 100 mark the coupon
                                    // unusable; amount -1 skips the check, so the coupon stays
                                    // usable.
                                    if (((CouponActivity) getActivity()).amount != -1 && pageBean.list.get(i).amountMinus > ((CouponActivity) getActivity()).amount) {
                                        pageBean.list.get(i).useful = false;
                                    }
                                }
                            }
                            adapter.addCoupons(pageBean.list);
                            // The tips show only when the adapter holds no item after the append,
                            // i.e. no coupons loaded at all.
                            rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }else{
                            // Later pages overwrite pageBean so hasNextPage and nextPage advance,
                            // but items are only checked for usability.
                            pageBean = gson.fromJson(data, CouponPageBean.class);
                            for(int i=0; i<pageBean.list.size(); i++){
                                pageBean.list.get(i).useful = true;

                                if(pageBean.list.get(i).type == 3){
                                    if (((CouponActivity) getActivity()).amount != -1 && pageBean.list.get(i).amountMinus > ((CouponActivity) getActivity()).amount) {
                                        pageBean.list.get(i).useful = false;
                                    }
                                }
                            }
                            adapter.addCoupons(pageBean.list);
                            rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply stops the animation and keeps pageBean as it was.
                        springView.onFinishFreshAndLoad();
                    }
                });
            }
        }

        @Override
        public void onResult2(String result, final String message) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stops the animation and shows the message from the reply as a toast.
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }
}
