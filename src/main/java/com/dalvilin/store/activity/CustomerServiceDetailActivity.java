/*
 * Shows one after-sales request. The order product id from the launching intent is posted to
 * findUserApplyReturnDetail at start and again on each pull-to-refresh. The shared RequestCallback
 * then fills the text views and up to four thumbnails on the UI thread. The URLs it keeps in
 * previewUrls are what a tapped picture hands to ImageBrowseActivity, along with that picture's
 * index. Destroying the screen posts the string "updateCustomerService" on the default EventBus.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CustomerServiceDetailBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.widget.MainPageHeaderView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class CustomerServiceDetailActivity extends WYBaseActivity {

    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.ivPic4)
    ImageView ivPic4;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.et_exchange_company)
    TextView etExchangeCompany;
    @BindView(R.id.et_exchange_number)
    TextView etExchangeNumber;

    /**
     * Holds the four picture views in display order, so URL index i always maps to pics[i].
     */
    ImageView[] pics;

    /**
     * Read from the intent in initData and reused by every refresh, so all requests ask for the
     * same product.
     */
    String orderProductId = "";
    /**
     * One callback instance serves both the first load and every refresh.
     */
    RequestCallback requestCallback = new RequestCallback();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_customer_service_detail;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_customer_service_detaill;
    }


    @Override
    protected void initData() {
        // Built here rather than at field initialisation, because at that point the bound view
        // fields are still null.
        pics = new ImageView[]{ivPic1, ivPic2, ivPic3, ivPic4};
        springView.setHeader(new MainPageHeaderView(this));
        Intent getIntent = getIntent();
        orderProductId = getIntent.getStringExtra("orderProductId");
        // The first load runs without a pull gesture; the callback still calls
        // onFinishFreshAndLoad, which is harmless when no refresh is showing.
        ApiEndpoints.findUserApplyReturnDetail(new FormBody.Builder().add("orderProductId", orderProductId).build(), requestCallback);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same request, and the callback hides every thumbnail
                // before showing the new ones, so repeated refreshes do not pile up pictures.
                ApiEndpoints.findUserApplyReturnDetail(new FormBody.Builder().add("orderProductId", orderProductId).build(), requestCallback);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @OnClick({R.id.rltBack})
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and @OnClick handlers through
        // CustomerServiceDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    String[] imgUrls = null;
    /**
     * Holds only the URLs that were actually shown, at most four, so the position passed on a tap
     * always indexes the URL of a visible picture.
     */
    ArrayList<String> previewUrls = new ArrayList<>();

    /**
     * Each picture opens ImageBrowseActivity with the whole previewUrls list and its own index
     * from 0 to 3; for example, tapping ivPic3 starts the browser at the third URL.
     */
    @OnClick({R.id.ivPic1, R.id.ivPic2, R.id.ivPic3, R.id.ivPic4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPic1:
                Intent intent1 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent1.putExtra("urls", previewUrls);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.ivPic2:
                Intent intent2 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent2.putExtra("urls", previewUrls);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.ivPic3:
                Intent intent3 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent3.putExtra("urls", previewUrls);
                intent3.putExtra("position", 2);
                startActivity(intent3);
                break;
            case R.id.ivPic4:
                Intent intent4 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent4.putExtra("urls", previewUrls);
                intent4.putExtra("position", 3);

                startActivity(intent4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not the detail loaded.
        EventBus.getDefault().post("updateCustomerService");
    }

    /**
     * Both methods switch to the UI thread before touching views, and each first stops the
     * SpringView refresh indicator.
     */
    private class RequestCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    if (!TextUtils.isEmpty(data)) {
                        // gson is inherited from the base activity.
                        CustomerServiceDetailBean bean = gson.fromJson(data, CustomerServiceDetailBean.class);
                        tvService.setText(bean.service);
                        tvYuanyin.setText(bean.reason);
                        tvInstruction.setText(bean.instruction);

                        // An empty company or number shows the fixed placeholder text instead of a
                        // blank field.
                        if (!"".equals(bean.expressCompany))
                            etExchangeCompany.setText(bean.expressCompany);
                        else
                            etExchangeCompany.setText("无");
                        if (!"".equals(bean.courierNumber))
                            etExchangeNumber.setText(bean.courierNumber);
                        else
                            etExchangeNumber.setText("无");

                        // imgListurl is comma-separated: for example, "a,b,c" gives three URLs,
                        // while an empty string splits into one empty element, which the check
                        // below treats as no pictures.
                        imgUrls = bean.imgListurl.split(",");
                        previewUrls.clear();
                        // All four views are hidden first, so pictures from an earlier load do not
                        // linger when the new list is shorter.
                        for (int i = 0; i < 4; i++) {
                            pics[i].setVisibility(View.GONE);
                        }
                        // show at most four pictures, loaded as 160x160 thumbnails
                        if (!imgUrls[0].equals("")) {
                            // Lists longer than four are cut to the first four: six URLs show pics
                            // 0 to 3, and previewUrls gets four entries.
                            if (imgUrls.length > 4) {
                                for (int i = 0; i < 4; i++) {
                                    previewUrls.add(imgUrls[i]);
                                    pics[i].setVisibility(View.VISIBLE);
                                    ImageUtils2.displayImage(getBaseContext(),pics[i], imgUrls[i] + "?imageView2/1/w/160/h/160");
                                }
                            } else {
                                for (int i = 0; i < imgUrls.length; i++) {
                                    previewUrls.add(imgUrls[i]);
                                    pics[i].setVisibility(View.VISIBLE);
                                    ImageUtils2.displayImage(getBaseContext(),pics[i], imgUrls[i] + "?imageView2/1/w/160/h/160");
                                }
                            }
                        }
                    } else {
                        // An empty payload leaves the earlier content in place and only shows a
                        // short toast.
                        ToastUtils.showShortText(getBaseContext(), "没有数据哦");
                    }
                }
            });

        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }


}
