/*
 * Collects an after-sales return or exchange request for one order product and submits it.
 * initData reads the order extras and starts two requests: one fills returnTypes with the allowed
 * request types, the other fills reasonList with reason labels, and the click handler shows both
 * lists in ExchangeReasonDialog pickers. Picked images collect in cameraImages through
 * onActivityResult and are removed through the EventBus String event. On confirm, validateInput
 * checks type, reason and remark; uploadImages then uploads thumbnails one at a time, joins the
 * returned paths with commas and hands them to submitExchange, whose callback records the outcome
 * and closes the screen through finishWithResult.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ExchangeContentAdapter;
import com.dalvilin.store.adapter.UpdatePictureAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ExchangeBean;
import com.dalvilin.store.bean.ExchangeContentBean;
import com.dalvilin.store.dialog.ExchangeReasonDialog;
import com.dalvilin.store.imageloader.PickerImageLoader;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FileUploader;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeNewActivity extends WYBaseActivity {

    private static final String logTag = "AcmeExchangeNewActivity";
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
    /*退换货标示*/
    private String returnsType;
    /*平台接入*/
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.ll_pt_jieru)
    LinearLayout llPtJieru;
    @BindView(R.id.et_exchange_content)
    EditText etExchangeContent;
    @BindView(R.id.ll_exchange_camera)
    LinearLayout llExchangeCamera;
    @BindView(R.id.rlv_exchange_camera)
    RecyclerView rlvExchangeCamera;
    @BindView(R.id.rl_fb_confirm)
    RelativeLayout rlFbConfirm;
    private ExchangeReasonDialog reasonDialog;
    private ExchangeReasonDialog applyDialog;
    private String orderNo;
    private String unusedNote;
    /**
     * Text of the chosen reason, checked by validateInput; submitExchange sends
     * reasonList.get(reasonIndex).title rather than this string.
     */
    private String selectedReason;
    /*选择的的 拍照图片*/
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();
    /*所有拍照图片*/
    private ArrayList<ImageItem> cameraImages = new ArrayList<>();
    @BindView(R.id.rlt_exchange_camera)
    RelativeLayout rlt_exchange_camera;
    private UpdatePictureAdapter cameraAdapter;
    //图片限制选择器
    private ImagePicker imagePicker;
    private int sevenDayReturn;
    /**
     * Both callbacks are created once and reused for every request of their kind.
     */
    private ApplySubmitCallback applyCallback = new ApplySubmitCallback();
    private ReasonLoadCallback reasonCallback = new ReasonLoadCallback();
    /**
     * Replaced as a whole by ReasonLoadCallback when it gets non-empty data; while it is still
     * empty, the reason dialog opens with no items and no click listener.
     */
    private List<ExchangeContentBean> reasonList = new ArrayList<>();
    /**
     * Overwritten from the launching intent in initData; sent both to the request-type lookup and
     * with the final submission.
     */
    private String orderProductId = "0";
    /**
     * -1 means no reason picked yet. uploadImages stops while it is -1, which keeps submitExchange
     * from calling reasonList.get with that index.
     */
    private int reasonIndex = -1;
    @BindView(R.id.viewTips)
    View viewTips;
    /**
     * Position of the selected type in returnTypes; starting at 0 makes the first loaded type the
     * preselected one.
     */
    private int applyIndex = 0;
    /**
     * Sent back to the caller as requestStatus, 1 after a successful submission and 0 otherwise.
     */
    private boolean applySucceeded;
    /**
     * Shows or hides llPtJieru, whose checkbox decides the platformType sent with the request.
     */
    private boolean thirdJoin = false;
    private List<ExchangeContentBean> returnTypes = new ArrayList<>();
    @BindView(R.id.ll_down_arrow)
    LinearLayout mLlExchangeApplyArrow;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_exchange_new;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {


        // Reads the extras that describe the order product; a missing "isThirdJoin" extra counts
        // as false.
        orderProductId = getIntent().getStringExtra("orderProductId");
        orderNo = getIntent().getStringExtra("order_no");
        sevenDayReturn = getIntent().getIntExtra("sevenDayTuihuo",0);
        thirdJoin = getIntent().getBooleanExtra("isThirdJoin", false);
        llPtJieru.setVisibility(thirdJoin ? View.VISIBLE : View.GONE);
        // Both fields only display picker results; taps are handled by the enclosing
        // ll_exchange_apply and ll_exchange_reason layouts.
        etExchangeApply.setFocusable(false);
        etExchangeReason.setFocusable(false);
        loadReturnTypes();

        // Opens the loading dialog, which ReasonLoadCallback closes on either outcome.
        loadReasons("2");

        /*初始化图片列表*/
        initCameraList();

    }

    @OnClick({R.id.ll_exchange_apply, R.id.ll_exchange_reason, R.id.ll_exchange_money, R.id.ll_exchange_camera, R.id.rl_fb_confirm, R.id.viewTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_exchange_apply:
                // The arrow is made visible only after at least two request types have loaded.
                // While it is hidden there is nothing to choose, so the tap is ignored.
                if (mLlExchangeApplyArrow.getVisibility() == View.GONE) {
                    return;
                }
                // No target view is passed, so the listener below writes the chosen title into
                // etExchangeApply itself.
                applyDialog = new ExchangeReasonDialog(ExchangeNewActivity.this, null, R.style.Dialog);
                applyDialog.showFromActivity(ExchangeNewActivity.this);
                applyDialog.reasonAdapter.setItems(returnTypes, applyIndex);
                applyDialog.reasonAdapter.setOnItemClickListener(new ExchangeContentAdapter.ExchangeItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String str) {
                        applyIndex = position;
                        // Stores the type code of the clicked entry. refreshTypeLabels then
                        // rewrites the captions and the reason prompt for the new type title.
                        returnsType = returnTypes.get(position).type;
                        etExchangeApply.setText(str);
                        applyDialog.dismiss();
                        refreshTypeLabels();
                    }
                });
                break;
            case R.id.ll_exchange_reason:
                // etExchangeReason is passed as the dialog's reasonView, so the item listener
                // writes the chosen reason text into it.
                reasonDialog = new ExchangeReasonDialog(ExchangeNewActivity.this, etExchangeReason, R.style.Dialog);
                reasonDialog.showFromActivity(ExchangeNewActivity.this);
                if (reasonList.size()>0){
                    reasonDialog.reasonAdapter.setItems(reasonList, reasonIndex);
                    reasonDialog.reasonAdapter.setOnItemClickListener(new ExchangeContentAdapter.ExchangeItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String str) {
                            reasonIndex = position;
                            reasonDialog.reasonView.setText(str);
                            selectedReason = str;
                            reasonDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_exchange_camera:
                // At four images the picker is not opened at all; onActivityResult also trims the
                // list if it ever goes past four.
                if (cameraImages.size() >= 4) {
                    ToastUtils.showShortText(this, "最多上传四张！");
                } else {
                    // Request code 0 is the one onActivityResult checks for.
                    openImagePicker(0);
                }
                break;
            case R.id.rl_fb_confirm:
                // Type, reason and remark are checked before any upload starts; uploadImages then
                // checks reasonIndex again.
                if (!validateInput()) {
                    return;
                }
                uploadImages();
                break;
            case R.id.viewTips:
                // Hides the tips overlay that the callbacks show for result code 11010.
                viewTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据申请类型刷新说明和原因文案
     */
    private void refreshTypeLabels() {
        // Builds the captions from the current type title: for a title X, the description caption
        // becomes X followed by text_description, the reason caption becomes X followed by
        // text_reason, and the reason field shows text_after_sales_reason formatted with X.
        String strApply = etExchangeApply.getText().toString();
        mTvDescription.setText(strApply + getString(R.string.text_description));
        mTvReason.setText(strApply + getString(R.string.text_reason));
        etExchangeReason.setText(String.format(getString(R.string.text_after_sales_reason), strApply));
    }

    private void loadReturnTypes() {
        ApiEndpoints.findUserReturns(new FormBody.Builder().add("orderProductId", orderProductId).build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String resultCode, String msg, final String data) {
                        // Skips the UI update when the activity is already closing or destroyed.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ExchangeBean exchangeBean = gson.fromJson(data, ExchangeBean.class);
                                    // Appends to the list, so each call of this method adds the
                                    // server's types to any already held.
                                    returnTypes.addAll(exchangeBean.return_types);
                                    // With fewer than two types the first one is fixed and the
                                    // arrow stays hidden, so the picker is disabled. With two or
                                    // more, the entry at applyIndex (0 at first) is preselected
                                    // and the arrow is shown.
                                    if (exchangeBean.return_types.size() < 2){
                                        returnsType = returnTypes.get(0).type;
                                        etExchangeApply.setText(returnTypes.get(0).title);
                                    } else {
                                        returnsType = returnTypes.get(applyIndex).type;
                                        etExchangeApply.setText(returnTypes.get(applyIndex).title);
                                        mLlExchangeApplyArrow.setVisibility(View.VISIBLE);
                                    }
                                    refreshTypeLabels();
                                    LogUtils.debug(logTag, "Aftersale:" + data);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onResult2(String resultCode, final String msg) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(ExchangeNewActivity.this, msg);
                            }
                        });
                    }
                });
    }

    /**
     * Upload progress shared across the chained uploadImages calls. uploadIndex points at the next
     * image to send, and uploadedUrls collects each returned path followed by a comma. Both are
     * reset after the last image or on failure, so a later confirm starts from the first image.
     */
    private int uploadIndex = 0;
    private StringBuilder uploadedUrls = new StringBuilder();

    /**
     * 上传图片
     */
    private void uploadImages() {
        if (reasonIndex == -1) {
            ToastUtils.showShortText(getBaseContext(), "请选择退款原因");
            return;
        }
        // Called again for every image in the chain; the dialog is closed by the submit callback
        // or by an upload failure.
        showLoadingDialog();
        if (cameraImages.size() > 0) {
            // Uploads a thumbnail made from the image at uploadIndex rather than the original
            // file.
            FileUploader.upload(new File(ImageUtils2.createThumbnail(cameraImages.get(uploadIndex).path)), new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(String imgPath) {
                    uploadIndex++;
                    uploadedUrls.append(imgPath);
                    uploadedUrls.append(",");
                    // Each success starts the next upload by calling uploadImages again. For three
                    // images, the third success leaves uploadIndex at 3 and uploadedUrls as
                    // "a,b,c,". The trailing comma is cut to give "a,b,c" for submitExchange.
                    if (uploadIndex < cameraImages.size()) {
                        uploadImages();
                    } else {
                        String imgUrls = uploadedUrls.toString();
                        if (!TextUtils.isEmpty(imgUrls)) {
                            imgUrls = imgUrls.substring(0, imgUrls.length() - 1);
                            submitExchange(imgUrls);
                        }
                        uploadIndex = 0;
                        uploadedUrls.setLength(0);
                    }
                }

                @Override
                public void onFailure() {
                    // A failed upload drops the paths already collected and only closes the
                    // loading dialog, so the user can tap confirm again.
                    uploadIndex = 0;
                    uploadedUrls.setLength(0);
                    hideLoadingDialog();
                }
            });
        } else {
            // Without images the request goes out at once with an empty imgUrl.
            submitExchange("");
        }
    }


    /*校验输入信息*/
    private boolean validateInput() {
        // Checks run in a fixed order (type, then reason, then remark), and only the first missing
        // item is reported.
        if (StringUtils.isEmpty(returnsType)) {
            ToastUtils.showShortText(this, "请选择申请类型");
            return false;
        }
        if (StringUtils.isEmpty(selectedReason)) {
            ToastUtils.showShortText(this, "请选择" + etExchangeApply.getText().toString() + "原因");
            return false;
        }

        // The remark is trimmed, so text made only of spaces counts as empty.
        if (StringUtils.isEmpty(etExchangeContent.getText().toString().trim())) {
            ToastUtils.showShortText(this, "请输入" + etExchangeApply.getText().toString() + "说明");
            return false;
        }
        return true;
    }

    /**
     * 初始化已选图片列表
     */
    private void initCameraList() {
        cameraAdapter = new UpdatePictureAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The chosen images are shown in a horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvExchangeCamera.setLayoutManager(linearLayoutManager);
        rlvExchangeCamera.setAdapter(cameraAdapter);
    }

    /**
     * The shared ImagePicker instance is reconfigured on every open for single, uncropped
     * selection with a camera option. Each pick therefore adds at most one image.
     */
    public void openImagePicker(int requestCode) {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 0 (the image picker) is handled here.
        if (requestCode == 0) {//图片选择结果
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                cameraImages.addAll(pickedImages);
                // Under four images the add control stays visible. At four or more, only the last
                // four are kept and the add control is hidden. The loop collects them newest
                // first, so A,B,C,D becomes D,C,B,A.
                if (cameraImages.size() < 4) {
                    cameraAdapter.setItems(cameraImages);
                    rlt_exchange_camera.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<ImageItem> tempList = new ArrayList<>();
                    for (int i = 1; i <= 4; i++) {
                        tempList.add(cameraImages.get(cameraImages.size() - i));
                    }
                    cameraImages.clear();
                    cameraImages.addAll(tempList);
                    rlt_exchange_camera.setVisibility(View.GONE);
                    cameraAdapter.setItems(cameraImages);

                }
            } else {
                // Any other result, including a cancelled picker, shows the retry toast.
                ToastUtils.showShortText(this, "图片获取失败,请重新点击获取!");
            }
        }
    }

    /**
     * The String event carries the list index of the image to remove. Removing one always brings
     * the list below four, so the add control is shown again.
     */
    @Subscribe
    public void onEvent(final String position) {
        cameraImages.remove(Integer.parseInt(position));
        cameraAdapter.setItems(cameraImages);
        rlt_exchange_camera.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_exchange_Back)
    public void onViewClicked() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Always returns RESULT_OK; the caller tells success from cancellation only by the
     * requestStatus extra.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("requestStatus", applySucceeded ? 1 : 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void submitExchange(String imgUrls) {
        // The log line reads reasonList.get(reasonIndex), so it relies on the reasonIndex check in
        // uploadImages just like the form below.
        Log.d(logTag, "loadExchangeInfo: orderProductId" + orderProductId + " returnsType:" + returnsType + " remark:" + etExchangeContent.getText().toString().trim() + " returnReason:" + reasonList.get(reasonIndex).title + " platformType:" + (cbSelectAll.isChecked() ? "2" : "1"));
        String orderNo;
        // A null or empty order number is sent as an empty string, so the form never gets a null
        // order_no.
        if (TextUtils.isEmpty(this.orderNo)) {
            orderNo = "";
        } else {
            orderNo = this.orderNo;
        }
            ApiEndpoints.applyOrderReturns(new FormBody.Builder()
                    .add("orderProductId", orderProductId)
                    .add("returnsType", returnsType)
                    .add("order_no", orderNo)
                    .add("imgUrl", imgUrls)
                    .add("remark", etExchangeContent.getText().toString().trim())
                    .add("returnReason", reasonList.get(reasonIndex).title)
                    .add("platformType", cbSelectAll.isChecked() ? "2" : "1")
                    .build(), applyCallback);
    }

    /**
     * Success marks the request as done, posts a RefreshEvent for other subscribers, and closes
     * the screen with requestStatus 1.
     */
    private class ApplySubmitCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resultCode, String msg, String data) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applySucceeded = true;
                    ToastUtils.showShortText(getBaseContext(), "申请成功");
                    hideLoadingDialog();
                    EventBus.getDefault().post(new RefreshEvent());
                    finishWithResult();
                }
            });
        }

        @Override
        public void onResult2(final String resultCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applySucceeded = false;
                    hideLoadingDialog();
                    // Result code 11010 shows the tips overlay instead of a toast; any other
                    // failure shows the server message.
                    if (resultCode.equals("11010")) {
                        viewTips.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                }
            });
        }
    }

    private void loadReasons(String type) {
        showLoadingDialog();
        ApiEndpoints.findSysLabel(new FormBody.Builder().add("type", type).build(), reasonCallback);
    }

    /**
     * Handles the reason-label request. The loading dialog is closed on the UI thread, while
     * reasonList is replaced only when the response carries data.
     */
    private class ReasonLoadCallback implements ResultCallback {

        @Override
        public void onResultWithData(String resultCode, String msg, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
            if (!TextUtils.isEmpty(data)) {
                reasonList = JsonUtils.parseList(data, ExchangeContentBean.class);
            }
        }

        @Override
        public void onResult2(final String resultCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (resultCode.equals("11010")) {
                        viewTips.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                }
            });
        }
    }
}
