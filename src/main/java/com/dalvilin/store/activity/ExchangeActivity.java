/*
 * Collects a return or exchange request for one order product: a service and a reason picked from
 * server lists, a typed explanation, an express company, a tracking number and up to four images.
 * initData reads the intent extras and starts three requests whose callbacks fill serviceList,
 * reasonList and expressCompanies, and the click handlers read those lists later. On confirm,
 * checkInput validates the text fields, uploadImages uploads the images one after another and
 * joins their URLs, and submitApply posts the form, whose success callback closes the screen.
 * Images enter cameraImages through onActivityResult and leave through the String event handled by
 * onEvent.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ExchangeContentAdapter;
import com.dalvilin.store.adapter.UpdatePictureAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ExchangeContentBean;
import com.dalvilin.store.bean.ExpressCompanyBean;
import com.dalvilin.store.dialog.ExchangeReasonDialog;
import com.dalvilin.store.dialog.ExchangeServiceDialog2;
import com.dalvilin.store.dialog.ExchangeServiceListDialog;
import com.dalvilin.store.imageloader.PickerImageLoader;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FileUploader;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ExchangeActivity extends WYBaseActivity {
    private static final String TAG = "ExchangeActivity";

    @BindView(R.id.et_exchange_apply)
    TextView etExchangeApply;
    @BindView(R.id.ll_exchange_apply)
    LinearLayout llExchangeApply;
    @BindView(R.id.et_exchange_reason)
    TextView etExchangeReason;
    @BindView(R.id.ll_exchange_reason)
    LinearLayout llExchangeReason;
    @BindView(R.id.tv_exchange_money)
    TextView tvExchangeMoney;
    @BindView(R.id.ll_exchange_money)
    LinearLayout llExchangeMoney;
    @BindView(R.id.et_exchange_content)
    EditText etExchangeContent;
    @BindView(R.id.ll_exchange_camera)
    LinearLayout llExchangeCamera;
    @BindView(R.id.rl_fb_confirm)
    RelativeLayout rlFbConfirm;
    @BindView(R.id.rl_exchange_Back)
    RelativeLayout rlExchangeBack;
    @BindView(R.id.rlv_exchange_camera)
    RecyclerView rlvExchangeCamera;
    @BindView(R.id.et_exchange_company)
    TextView etExchangeCompany;
    @BindView(R.id.ll_exchange_company)
    LinearLayout llExchangeCompany;
    @BindView(R.id.et_exchange_number)
    EditText etExchangeNumber;
    @BindView(R.id.ll_exchange_number)
    LinearLayout llExchangeNumber;
    @BindView(R.id.rltCamera)
    RelativeLayout rltCamera;
    // 用来选择图片
    private ImagePicker imagePicker;
    // 用来放选择器选择好的图片
    private UpdatePictureAdapter cameraAdapter;
    /**
     * Holds only the latest picker result; it is replaced on every result and then appended to
     * cameraImages.
     */
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();

    private ExchangeServiceListDialog pickerDialog;
    /**
     * Images to be uploaded, in upload order; onActivityResult caps it at four, onEvent removes
     * from it, and uploadImages reads it by uploadIndex.
     */
    private ArrayList<ImageItem> cameraImages = new ArrayList<>();
    /**
     * Replaced whole by ExpressCompanyCallback; the company picker maps its chosen option index
     * straight back into this list, so both must keep the same order.
     */
    private List<ExpressCompanyBean> expressCompanies = new ArrayList<>();
    private ExpressCompanyCallback expressCompanyCallback = new ExpressCompanyCallback();
    private ServiceCallback serviceCallback = new ServiceCallback();
    private SubmitCallback submitCallback = new SubmitCallback();
    private ReasonCallback reasonCallback = new ReasonCallback();
    private ExchangeServiceDialog2 serviceDialog;
    private ExchangeReasonDialog reasonDialog;
    /**
     * Replaced by ServiceCallback and then trimmed by type and productType; submitApply sends the
     * title at selectedServiceIndex.
     */
    private List<ExchangeContentBean> serviceList = new ArrayList<>();
    private List<ExchangeContentBean> reasonList = new ArrayList<>();
    private String orderProductId = "0";
    private int type = 4;
    private int productType = 1;
    /**
     * Position last chosen in each dialog; it is passed back to the adapter to mark the current
     * row and is the index submitApply reads.
     */
    private int selectedServiceIndex = 0;
    private int selectedReasonIndex = 0;
    private int defaultIndex = -1;

    @Override
    protected void initData() {
        // A missing "type" extra gives 4 and a missing "productType" gives 0; together they decide
        // how ServiceCallback trims serviceList.
        orderProductId = getIntent().getStringExtra("orderProductId");
        type = getIntent().getIntExtra("type", 4);
        productType = getIntent().getIntExtra("productType", 0);
        // These two fields are not focusable, so their text comes only from the dialogs.
        etExchangeApply.setFocusable(false);
        etExchangeReason.setFocusable(false);
        initPictureList();
        // The three requests run independently; a dialog or picker opened before its response
        // arrives finds an empty list and shows no items.
        loadExchangeContent("1");
        loadExchangeContent("2");
        loadExpressCompanies();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers through
        // ExchangeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_exchange;
    }

    @OnClick({R.id.ll_exchange_apply, R.id.ll_exchange_reason, R.id.ll_exchange_money
            , R.id.ll_exchange_camera, R.id.rl_fb_confirm, R.id.ll_exchange_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_exchange_apply:
                // A new dialog is built on each click and given the text view it fills; items and
                // the listener are set only once the list has loaded.
                serviceDialog = new ExchangeServiceDialog2(this, etExchangeApply, R.style.Dialog);
                serviceDialog.showFromActivity(this);
                if (serviceList.size() > 0) {
                    serviceDialog.adapter.setItems(serviceList, selectedServiceIndex);
                    serviceDialog.adapter.setOnItemClickListener(new ExchangeContentAdapter.ExchangeItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String title) {
                            // Storing the position makes submitApply send this row's title and
                            // makes the next dialog mark it as selected.
                            selectedServiceIndex = position;
                            serviceDialog.infoView.setText(title);
                            serviceDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_exchange_reason:
                reasonDialog = new ExchangeReasonDialog(this, etExchangeReason, R.style.Dialog);
                reasonDialog.showFromActivity(this);
                if (reasonList.size() > 0) {
                    reasonDialog.reasonAdapter.setItems(reasonList, selectedReasonIndex);
                    reasonDialog.reasonAdapter.setOnItemClickListener(new ExchangeContentAdapter.ExchangeItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String title) {
                            selectedReasonIndex = position;
                            reasonDialog.reasonView.setText(title);
                            reasonDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_exchange_camera:
                // With four images the picker is not opened; request code 0 is the one
                // onActivityResult accepts.
                if (cameraImages.size() >= 4) {
                    ToastUtils.showShortText(this, "最多上传四张！");
                } else {
                    openImagePicker(0);
                }
                break;
            case R.id.ll_exchange_company:
                // Names are added in expressCompanies order, so options1 in the listener indexes
                // the same company.
                ArrayList<String> companyNames = new ArrayList<>();
                for (ExpressCompanyBean item : expressCompanies) {
                    companyNames.add(item.expressName);
                }
                if (expressCompanies.size() > 0) {
                    com.bigkoo.pickerview.view.OptionsPickerView pvCustomOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Only the name is shown; submitApply later sends whatever text this
                            // field holds.
                            etExchangeCompany.setText(expressCompanies.get(options1).expressName);
                        }
                    }).setTitleText("快递公司选择").setContentTextSize(20).setDividerColor(-3355444).setSelectOptions(0).isCenterLabel(false).build();
                    pvCustomOptions.setPicker(companyNames);
                    pvCustomOptions.show();
                } else {
                    ToastUtils.showShortText(this, "暂时没有快递公司");
                }
                break;
            case R.id.rl_fb_confirm:
                // uploadImages starts asynchronous work, so the loading dialog is hidden later by
                // the upload failure handler or by SubmitCallback.
                if (checkInput()) {
                    uploadImages();
                    showLoadingDialog();
                }
                break;
        }
    }

    /**
     * Upload progress shared by the recursive uploadImages calls. Both values are reset after the
     * last upload succeeds or after a failure, so the next confirm uploads the current images
     * from the start.
     */
    private int uploadIndex = 0;
    private StringBuilder imageUrlBuilder = new StringBuilder();

    /**
     * Uploads one image per call and calls itself from onSuccess for the next. With three images,
     * index 0, 1 and 2 go up in turn, the builder becomes "a,b,c," and submitApply gets "a,b,c".
     */
    private void uploadImages() {
        if (cameraImages.size() > 0) {

            // A thumbnail made from the image path is uploaded, not the picked file itself.
            FileUploader.upload(new File(ImageUtils2.createThumbnail(cameraImages.get(uploadIndex).path)), new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    uploadIndex++;
                    imageUrlBuilder.append(url);
                    imageUrlBuilder.append(",");
                    if (uploadIndex < cameraImages.size()) {
                        // 还没传完，继续上传
                        uploadImages();
                    } else {
                        // 传完了，开始提交信息
                        String imageUrls = imageUrlBuilder.toString();
                        if (!TextUtils.isEmpty(imageUrls)) {
                            // Drops the trailing comma left by the last append.
                            imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
                            submitApply(imageUrls);
                        }
                        // Reset after submitting so a later confirm starts again from the first
                        // image.
                        uploadIndex = 0;
                        imageUrlBuilder.setLength(0);
                    }
                }

                @Override
                public void onFailure() {
                    // A failed upload resets progress and hides the loading dialog without
                    // submitting, so the user can confirm again.
                    uploadIndex = 0;
                    imageUrlBuilder.setLength(0);
                    hideLoadingDialog();
                }
            });
        } else {
            // With no images the form is submitted at once; the empty string makes submitApply
            // leave out imgListUrl.
            submitApply("");
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast; images and
     * the money field are not checked.
     */
    private boolean checkInput() {
        String exchangeApply = etExchangeApply.getText().toString().trim();
        String exchangeReason = etExchangeReason.getText().toString().trim();
        String exchangeContent = etExchangeContent.getText().toString().trim();
        String exchangeCompany = etExchangeCompany.getText().toString().trim();
        String exchangeNumber = etExchangeNumber.getText().toString().trim();
        if (StringUtils.isEmpty(exchangeApply)) {
            ToastUtils.showShortText(this, "请选择申请服务");
            return false;
        }
        if (StringUtils.isEmpty(exchangeReason)) {
            ToastUtils.showShortText(this, "请选择退货原因");
            return false;
        }
        if (StringUtils.isEmpty(exchangeContent)) {
            ToastUtils.showShortText(this, "请填写退货说明");
            return false;
        }
        if (StringUtils.isEmpty(exchangeCompany)) {
            ToastUtils.showShortText(this, "请选择快递公司");
            return false;
        }
        if (StringUtils.isEmpty(exchangeNumber)) {
            ToastUtils.showShortText(this, "请选择快递单号");
            return false;
        }
        return true;
    }

    /**
     * 初始化下方显示已选图片的recyclerView
     */
    private void initPictureList() {
        cameraAdapter = new UpdatePictureAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Selected images are shown in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvExchangeCamera.setLayoutManager(linearLayoutManager);
        rlvExchangeCamera.setAdapter(cameraAdapter);
    }

    /**
     * 打开选择器
     */
    public void openImagePicker(int code) {
        // ImagePicker is one shared instance, so it is reconfigured on every open: single mode,
        // one image per pick, camera shown and no cropping.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());     //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, code);  //打开图片选择
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, used by openImagePicker, is handled here.
        if (requestCode == 0) {
            // 1004：图片选择器返回了选中的图片
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // The picker returns the chosen items under "extra_result_items".
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                cameraImages.addAll(pickedImages);
                // Below four images the add row stays visible; at four or more the list is cut to
                // four and the add row is hidden.
                if (cameraImages.size() < 4) {
                    cameraAdapter.setItems(cameraImages);
                    rltCamera.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<ImageItem> myCameraImages = new ArrayList<>();
                    // Takes the last four from the end, so the order is reversed: [A,B,C,D,E]
                    // becomes [E,D,C,B].
                    for (int i = 1; i <= 4; i++) {
                        myCameraImages.add(cameraImages.get(cameraImages.size() - i));
                    }
                    cameraImages.clear();
                    cameraImages.addAll(myCameraImages);
                    rltCamera.setVisibility(View.GONE);
                    cameraAdapter.setItems(cameraImages);
                }
            } else {
                // Any other result code, such as leaving the picker without choosing, shows this
                // toast.
                ToastUtils.showShortText(this, "图片获取失败,请重新点击获取!");
            }
        }
    }

    @OnClick(R.id.rl_exchange_Back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives the position of an image to remove as a String; after removal there are fewer than
     * four images, so the add row is shown again.
     */
    @Subscribe
    public void onEvent(String pos) {
        int position = Integer.parseInt(pos);
        cameraImages.remove(position);
        cameraAdapter.setItems(cameraImages);
        rltCamera.setVisibility(View.VISIBLE);
    }

    /**
     * Each callback class posts its toasts with runOnUiThread, so they run on the main thread
     * whatever thread delivers the result.
     */
    private class ExpressCompanyCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String resultData) {
            expressCompanies = JsonUtils.parseList(resultData, ExpressCompanyBean.class);
        }

        @Override
        public void onResult2(String status, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    private class ServiceCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String resultData) {
            if (!TextUtils.isEmpty(resultData)) {
                serviceList = JsonUtils.parseList(resultData, ExchangeContentBean.class);
                // Trims serviceList for this order. For cases 3 and 4, and case 2 with productType
                // 1, remove(0) then remove(1) takes out the first and third items: [S0,S1,S2,S3]
                // becomes [S1,S3]. Case 1 with another productType removes the second and third
                // items, giving [S0,S3]. Case 1 with productType 1 empties the list, and other
                // values keep it whole. Each removing branch needs at least three items.
                switch (type) {
                    case 1:
                        if (productType == 1) {
                            serviceList.clear();
                        } else {
                            serviceList.remove(1);
                            serviceList.remove(1);
                        }
                        break;
                    case 2:
                        if (productType == 1) {
                            serviceList.remove(0);
                            serviceList.remove(1);
                        }
                        break;
                    case 3:
                        serviceList.remove(0);
                        serviceList.remove(1);
                        break;
                    case 4:
                        serviceList.remove(0);
                        serviceList.remove(1);
                        break;
                }
            }

        }

        @Override
        public void onResult2(String status, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    private class ReasonCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String resultData) {
            if (!TextUtils.isEmpty(resultData)) {
                // The list is replaced only when data arrived, so an empty response keeps the
                // previous reasons.
                reasonList = JsonUtils.parseList(resultData, ExchangeContentBean.class);
            }

        }

        @Override
        public void onResult2(String status, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    private class SubmitCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String resultData) {
            // On success the toast and the dialog hide run on the main thread, then the screen
            // closes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), "申请退换成功");
                    hideLoadingDialog();
                }
            });
            finish();
        }

        @Override
        public void onResult2(String status, String msg) {
            // On failure the form stays open with its input, so the user can confirm again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Both branches post the same fields, except that imgListUrl is sent only when at least one
     * URL was collected; service and reason are the titles at the selected indexes.
     */
    private void submitApply(String imageUrls) {
        // 如果imageUrls不为空，做整个action，否则做不带imageUrls的action
        if (!TextUtils.isEmpty(imageUrls)) {
            ApiEndpoints.insertApplyReturn(new FormBody.Builder()
                    .add("orderProductId", orderProductId)
                    .add("service", serviceList.get(selectedServiceIndex).title)
                    .add("reason", reasonList.get(selectedReasonIndex).title)
                    .add("instruction", etExchangeContent.getText().toString().trim())
                    .add("imgListUrl", imageUrls)
                    .add("expressCompany", etExchangeCompany.getText().toString().trim())
                    .add("courierNumber", etExchangeNumber.getText().toString().trim())
                    .build(), submitCallback);
        } else {
            ApiEndpoints.insertApplyReturn(new FormBody.Builder()
                    .add("orderProductId", orderProductId)
                    .add("service", serviceList.get(selectedServiceIndex).title)
                    .add("reason", reasonList.get(selectedReasonIndex).title)
                    .add("instruction", etExchangeContent.getText().toString().trim())
                    .add("expressCompany", etExchangeCompany.getText().toString().trim())
                    .add("courierNumber", etExchangeNumber.getText().toString().trim())
                    .build(), submitCallback);
        }
    }

    /**
     * This parameter is the label kind, "1" for services and "2" for reasons, and hides the type
     * field inside this method; any other value builds a body but sends nothing.
     */
    private void loadExchangeContent(String type) {
        // type, 1;type,2
        FormBody body = new FormBody.Builder().add("type", type).build();
        if (type.equals("1")) {
            ApiEndpoints.findSysLabel(body, serviceCallback);
        } else if (type.equals("2")) {
            ApiEndpoints.findSysLabel(body, reasonCallback);
        }
    }

    private void loadExpressCompanies() {
        // The company list request carries no form fields.
        FormBody body = new FormBody.Builder().build();
        ApiEndpoints.findExpressCompany(body, expressCompanyCallback);
    }
}
