/*
 * Feedback screen where the user picks a feedback type from a three-column grid, types a
 * description and attaches up to four images, one pick at a time, before submitting. Submit first
 * validates the type and text. With no images it posts the form at once; otherwise it uploads each
 * pending image in turn through FileUploader and posts the form once the last URL arrives. The
 * form goes to ApiEndpoints.saveUserMsgType, whose reply returns through FeedbackCallback on the
 * UI thread. pendingImages is shared by the picker result, the EventBus removal handler, the photo
 * strip adapter and the upload chain.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dalvilin.store.adapter.FeedbackAdapter;
import com.dalvilin.store.adapter.UpdatePictureAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.imageloader.PickerImageLoader;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FileUploader;
import com.dalvilin.store.utils.ImageUtils2;

import java.io.File;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class FeedBackActivity extends WYBaseActivity {

    @BindView(R.id.rl_feedback_back)
    RelativeLayout rlFeedbackBack;
    @BindView(R.id.rlv_feedback_content)
    RecyclerView rlvFeedbackContent;
    @BindView(R.id.et_fb_content)
    EditText etFbContent;
    @BindView(R.id.ll_fb_camera)
    LinearLayout llFbCamera;
    @BindView(R.id.rl_fb_confirm)
    RelativeLayout rlFbConfirm;
    @BindView(R.id.rlv_feedback_camera)
    RecyclerView rlvFeedbackCamera;
    @BindView(R.id.rl_fb_tip_confirm)
    RelativeLayout rlFbTipConfirm;


    /**
     * typeAdapter.selectedPosition serves two purposes: validateInput treats -1 as no choice, and
     * its decimal string is the "type" value sent to the server.
     */
    private FeedbackAdapter typeAdapter;
    private UpdatePictureAdapter photoAdapter;

    private ImagePicker imagePicker;
    //选中的图片
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    //待上传的图片
    private ArrayList<ImageItem> pendingImages = new ArrayList<>();

    /**
     * One callback instance is reused for every submit, with or without images.
     */
    private FeedbackCallback callback = new FeedbackCallback();
    //当前上传的图片索引
    private int uploadIndex = 0;
    /**
     * Both replies are posted to the UI thread because they hide the dialog and show toasts. A
     * reply with data counts as success and closes the screen. onResult2 only hides the dialog and
     * shows the server's desc text, leaving the form filled in for another try.
     */
    private class FeedbackCallback implements ResultCallback{
        @Override
        public void onResultWithData(String statusCode, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(FeedBackActivity.this,"反馈成功！");
                    finish();

                }
            });
        }

        @Override
        public void onResult2(String statusCode, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), desc);
                }
            });
        }
    }

    @Override
    protected void initData() {

        initTypeList();
        initPictureList();

        // Both submit buttons run the same submit code. The watcher only swaps which one is
        // visible: rlFbTipConfirm while the text is non-empty, rlFbConfirm once it is cleared.
        etFbContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0){
                    rlFbConfirm.setVisibility(View.GONE);
                    rlFbTipConfirm.setVisibility(View.VISIBLE);
                } else {
                    rlFbConfirm.setVisibility(View.VISIBLE);
                    rlFbTipConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //保存用户反馈的消息
    private void saveUserMsgType(String msgType, String msg, String imgUrl) {

        // imgUrl is the comma-joined URL list, or an empty string when no image was attached; the
        // reply lands in the shared callback.
        ApiEndpoints.saveUserMsgType(
                new FormBody.Builder()
                        .add("accountId", "1")
                        .add("type", msgType)
                        .add("msg", msg)
                        .add("imgUrl", imgUrl)
                        .build()
                , callback
        );
    }

    private void initTypeList() {

        typeAdapter = new FeedbackAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        rlvFeedbackContent.setLayoutManager(gridLayoutManager);
        rlvFeedbackContent.setAdapter(typeAdapter);

        typeAdapter.initDefaultItems();
        typeAdapter.setOnItemClickListener(new FeedbackAdapter.FeedbackItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        });

    }

    private void initPictureList() {

        photoAdapter = new UpdatePictureAdapter(this);
        // A horizontal strip that is redrawn from pendingImages each time setItems is called.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rlvFeedbackCamera.setLayoutManager(manager);
        rlvFeedbackCamera.setAdapter(photoAdapter);
    }


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_feedback;
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the activity's window, so binding has to run after
        // super.onCreate, once the content view exists.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_feedback_back, R.id.ll_fb_camera, R.id.rl_fb_confirm, R.id.rl_fb_tip_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback_back:
                finish();
                break;
            case R.id.ll_fb_camera:

                // Each pick returns a single image (see openImagePicker), so refusing at four caps
                // pendingImages at four. With 3 pending, one more pick is allowed; with 4, the
                // toast is shown instead.
                if (pendingImages.size() >= 4 ) {
                    ToastUtils.showShortText(this, "最多上传四种图片");
                    return ;
                } else{
                    openImagePicker(0);
                }
                break;
            case R.id.rl_fb_confirm://提交点击
            case R.id.rl_fb_tip_confirm:
                // A validation failure shows its own toast and stops the submit here.
                if (!validateInput()) break;
                if (pendingImages.size() > 0) {
                    // uploading stops a second chain from starting while one runs; it is cleared
                    // only on the last success or on a failure.
                    if (uploading) break;
                    uploading = true;
                    uploadImages();
                } else {
                    showLoadingDialog();
                    // With no images the form goes out at once with an empty imgUrl.
                    saveUserMsgType(String.valueOf(typeAdapter.selectedPosition), etFbContent.getText().toString().trim(), "");
                }
                break;
        }
    }

    //已上传图片的url，逗号分隔
    StringBuilder uploadedUrls = new StringBuilder();
    //图片是否正在上传
    private boolean uploading = false;


    private void uploadImages() {
        // Reads the image at uploadIndex, which starts at 0 and only advances in onSuccess, so it
        // stays below pendingImages.size(). The file uploaded is the one at the path
        // createThumbnail returns, not the picked path itself.
        final String path = pendingImages.get(uploadIndex).path;
        File file = new File(ImageUtils2.createThumbnail(path));
        FileUploader.upload(file, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // Images upload one at a time. Each success either moves to the next index and
                // calls uploadImages again, or, on the last image, sends the feedback. Every
                // URL gets a trailing comma, so for 2 images the buffer is "u1,u2," before
                // trimming.
                if (uploadIndex < pendingImages.size() - 1) {
                    uploadIndex++;
                    uploadedUrls.append(url);
                    uploadedUrls.append(",");
                    uploadImages();
                } else {
                    uploadedUrls.append(url);
                    uploadedUrls.append(",");
                    String str = uploadedUrls.toString();
                    // Dropping the last character removes the trailing comma, so "u1,u2," becomes
                    // "u1,u2".
                    String uploadUrls = !TextUtils.isEmpty(str) ? str.substring(0, str.length() - 1) : str;

                    saveUserMsgType(String.valueOf(typeAdapter.selectedPosition), etFbContent.getText().toString().trim(), uploadUrls);
                    // The index and buffer are reset after the last success (and after a failure),
                    // so a later submit starts again from the first pending image with an empty
                    // URL list.
                    uploadIndex = 0;
                    uploadedUrls.setLength(0);
                    uploading = false;
                }

            }

            @Override
            public void onFailure() {
                // A failure abandons the whole chain: URLs of images already uploaded are
                // discarded, and the next submit uploads every pending image again from index 0.
                uploading = false;
                uploadIndex = 0;
                uploadedUrls.setLength(0);
                Toast.makeText(getBaseContext(),
                        "图片上传失败请重试",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean validateInput() {
        if(typeAdapter.selectedPosition == -1){
            ToastUtils.showShortText(this,"请选择反馈类型！");
            return false;
        }

        // The text is trimmed first, so input made only of spaces counts as empty.
        if(TextUtils.isEmpty(etFbContent.getText().toString().trim())){
            ToastUtils.showShortText(this,"请简述功能反馈原因，帮助我们更好解决您的问题！");
            return false;
        }

        return true;
    }

    public void openImagePicker(int requestCode) {
        // ImagePicker is a shared singleton, so its settings are applied again on every open:
        // camera tile shown, single mode, one image, no crop.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The request code given here is the one onActivityResult checks; the only caller passes
        // 0.
        startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // Clearing the old selection list leaves pendingImages untouched, since addAll
                // copied its elements earlier. The new result is then appended, so picks
                // accumulate across opens.
                if (selectedImages != null) selectedImages.clear();
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                pendingImages.addAll(selectedImages);
                photoAdapter.setItems(pendingImages);

            } else {
                ToastUtils.showShortText(this,"图片获取失败,请重新点击获取!");
            }
        }
    }

    @Subscribe
    public void onEvent(String position) {
        // position arrives as a decimal string, and parseInt yields an int, so remove(int) deletes
        // by index, not by value. A non-numeric string throws NumberFormatException, and an index
        // outside the list throws IndexOutOfBoundsException.
        pendingImages.remove(Integer.parseInt(position));
        photoAdapter.setItems(pendingImages);
    }


}
