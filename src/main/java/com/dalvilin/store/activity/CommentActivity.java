/*
 * Lets the user rate a purchased product on three star bars, write a comment and attach up to four
 * photos, then posts the review with the product, order-product and specification ids read from
 * the intent. Photos are picked one at a time through the image picker and kept in selectedImages;
 * a @Subscribe handler removes one by its position. On confirm, submitComment uploads a thumbnail
 * of each photo, gathers the returned URLs and only then sends the review. SubmitCallback hides
 * the loading dialog and, on success, posts a RefreshEvent and finishes with RESULT_OK.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.UpdatePictureAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.imageloader.PickerImageLoader;
import com.dalvilin.store.utils.FileUploader;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.StarBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论
 */
public class CommentActivity extends WYBaseActivity {
    @BindView(R.id.ll_recomment_camera)
    RelativeLayout ll_recomment_camera;
    @BindView(R.id.starb_recomment_ms)
    StarBar starbRecommentMs;
    @BindView(R.id.starb_recomment_wl)
    StarBar starbRecommentWl;
    @BindView(R.id.starb_recomment_service)
    StarBar starbRecommentService;
    @BindView(R.id.rlv_recomment_camera)
    RecyclerView rlvRecommentCamera;
    @BindView(R.id.et_recomment_advice)
    EditText etRecommentAdvice;
    private ImagePicker imagePicker;
    private UpdatePictureAdapter imageAdapter;
    /**
     * The latest picker result, replaced on each return from the picker.
     */
    private ArrayList<ImageItem> newlyPicked = new ArrayList<>();
    /**
     * Photos to be uploaded, cut to at most four in onActivityResult. The adapter is reset from
     * this list after each change.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String productSpecificationsId = "";
    private String productId = "";
    private String orderProductId = "";
    /**
     * URLs returned by the current batch's uploads, in the order their callbacks arrive.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private SubmitCallback submitCallback = new SubmitCallback();
    /**
     * Successes counted so far in the current batch. The success that finds it at size − 1 is the
     * last one.
     */
    private int uploadIndex = 0;
    /**
     * Batch number, bumped by each submission and each failure. Upload callbacks that hold an
     * older number return early. Because it is volatile, a bump made on one thread is seen by
     * callbacks on another.
     */
    private volatile int uploadBatch = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_recomment;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_recomment;
    }

    @Override
    protected void initData() {
        productId = getIntent().getStringExtra("productId");
        productSpecificationsId = getIntent().getStringExtra("productSpecificationsId");
        orderProductId = getIntent().getStringExtra("orderProductId");
        // Whole-star ratings, each starting at five.
        starbRecommentMs.setIntegerMark(true);
        starbRecommentWl.setIntegerMark(true);
        starbRecommentService.setIntegerMark(true);

        starbRecommentMs.setStarMark(5);
        starbRecommentWl.setStarMark(5);
        starbRecommentService.setStarMark(5);
        initPictureList();
    }

    private void initPictureList() {
        imageAdapter = new UpdatePictureAdapter(this);
        LinearLayoutManager linearLayoutGoodsDetails = new LinearLayoutManager(this);
        linearLayoutGoodsDetails.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvRecommentCamera.setLayoutManager(linearLayoutGoodsDetails);
        rlvRecommentCamera.setAdapter(imageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_recomment_Back, R.id.rl_recomment_confirm, R.id.ll_recomment_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recomment_confirm:
                if (StringUtils.isNotFastClick()) {
                    submitComment();
                }
                break;
            case R.id.rl_recomment_Back:
                finish();
                break;
            case R.id.ll_recomment_camera:
                // Four photos is the cap; at four the button only shows a toast.
                if (selectedImages.size() >= 4) {
                    ToastUtils.showShortText(this, "最多上传四张！");
                } else {
                    openImagePicker(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 先逐张上传图片，全部上传完成后再提交评价
     */
    private void submitComment() {
        // The dialog stays up until SubmitCallback or an upload failure hides it.
        showLoadingDialog();
        if (selectedImages.size() != 0) {
            uploadedUrls.clear();
            uploadIndex = 0;
            // Every callback of this submission captures this new number, so callbacks left over
            // from an earlier or failed submission return early.
            final int batch = ++uploadBatch;
            Iterator<ImageItem> it = selectedImages.iterator();
            while (it.hasNext()) {
                ImageItem imageItem = it.next();
                // The loop starts one upload per photo without waiting for the previous one to
                // finish.
                FileUploader.upload(ImageUtils2.createThumbnail(imageItem.path), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        if (batch != uploadBatch) {
                            return;
                        }
                        // Counting successes finds the last one. With 3 photos, uploadIndex goes
                        // 0→1 on the first success and 1→2 on the second. The third sees 2, which
                        // is not below 2, so it adds its URL, resets the counter and submits.
                        if (uploadIndex < (selectedImages.size() - 1)) {
                            uploadIndex++;
                            uploadedUrls.add(url);
                        } else {
                            uploadedUrls.add(url);
                            uploadIndex = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Joins the URLs with commas and no trailing comma: ["a","b"]
                                    // gives "a,b".
                                    String url2 = "";
                                    for (int i = 0; i < uploadedUrls.size(); i++) {
                                        url2 = url2 + ((i == 0) ? "" : ",") + uploadedUrls.get(i);
                                    }
                                    // Star marks are cast to int, which drops any fraction. The
                                    // first bar's mark is sent under the key "type".
                                    ApiEndpoints.insertProductDiscuss(new FormBody.Builder()
                                                    .add("productId", productId)
                                                    .add("orderProductId", orderProductId)
                                                    .add("productSpecificationsId", productSpecificationsId)
                                                    .add("type", Integer.toString((int) starbRecommentMs.getStarMark()))
                                                    .add("logisticsScore", Integer.toString((int) starbRecommentWl.getStarMark()))
                                                    .add("serviceScore", Integer.toString((int) starbRecommentService.getStarMark()))
                                                    .add("content", etRecommentAdvice.getText().toString())
                                                    .add("imgUrlList", url2)
                                                    .build(),
                                            submitCallback);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (batch != uploadBatch) {
                            return;
                        }
                        // Bumping the batch makes the remaining callbacks of this submission
                        // return early. One failure therefore abandons the whole submission, and
                        // the user must confirm again.
                        uploadBatch++;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                Toast.makeText(getBaseContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                uploadIndex = 0;
                            }
                        });
                    }
                });
            }
        } else {
            // Without photos the review is sent at once, with an empty imgUrlList.
            ApiEndpoints.insertProductDiscuss(new FormBody.Builder()
                            .add("productId", productId)
                            .add("orderProductId", orderProductId)
                            .add("productSpecificationsId", productSpecificationsId)
                            .add("type", Integer.toString((int) starbRecommentMs.getStarMark()))
                            .add("logisticsScore", Integer.toString((int) starbRecommentWl.getStarMark()))
                            .add("serviceScore", Integer.toString((int) starbRecommentService.getStarMark()))
                            .add("content", etRecommentAdvice.getText().toString())
                            .add("imgUrlList", "")
                            .build(),
                    submitCallback);
        }
    }

    public void openImagePicker(int requestCode) {
        // ImagePicker is obtained through getInstance, so it is reconfigured on every open: one
        // image per pick, camera offered, no cropping. The result returns with the given request
        // code.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 移除指定位置的图片
     */
    @Subscribe
    public void onEvent(String itemId) {
        // The event string is a list position, not an id: "1" removes the second photo. A
        // non-numeric string makes parseInt throw NumberFormatException.
        selectedImages.remove(Integer.parseInt(itemId));
        imageAdapter.setItems(selectedImages);
        // A removal leaves fewer than four photos, so the add button shows again.
        ll_recomment_camera.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled, the code this class passes to openImagePicker.
        if (requestCode == 0) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (newlyPicked != null) {
                    // Clears the previous picker result before it is replaced by the new one.
                    newlyPicked.clear();
                }
                newlyPicked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                selectedImages.addAll(newlyPicked);
                // Below four photos the add button stays visible. At four or more the list is cut
                // to four and the button is hidden.
                if (selectedImages.size() < 4) {
                    imageAdapter.setItems(selectedImages);
                    ll_recomment_camera.setVisibility(View.VISIBLE);
                } else {
                    // 只保留最后选中的四张
                    ArrayList<ImageItem> images = new ArrayList<>();
                    // Copies from the end backwards, which reverses the order: [a,b,c,d,e] becomes
                    // [e,d,c,b].
                    for (int x = 1; x <= 4; x++) {
                        images.add(selectedImages.get(selectedImages.size() - x));
                    }

                    selectedImages.clear();
                    selectedImages.addAll(images);
                    ll_recomment_camera.setVisibility(View.GONE);
                    imageAdapter.setItems(selectedImages);
                }
            } else {
                // Any other result code only shows a toast asking the user to try again.
                ToastUtils.showShortText(this, "图片获取失败,请重新点击获取!");
            }
        }
    }

    /**
     * Both outcomes switch to the UI thread and hide the loading dialog that submitComment opened.
     */
    private class SubmitCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), "评价成功");
                    // The RefreshEvent goes to any EventBus subscribers. RESULT_OK with an empty
                    // intent reports success to the activity that started this one.
                    EventBus.getDefault().post(new RefreshEvent());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // On failure the activity stays open with the server message shown, so the
                    // user can submit again.
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }
}
