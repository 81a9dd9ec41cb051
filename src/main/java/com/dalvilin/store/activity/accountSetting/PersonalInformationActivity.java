/*
 * Shows the signed-in user's profile and lets the user edit the nickname, sex, birthday and
 * avatar. initData fetches the profile, and UserInfoCallback keeps it in userInfo as the baseline
 * while filling the text views. Edits change only the views and uploadedIconUrl. Nickname and sex
 * return from child activities under request codes 2 and 1, the birthday comes from a date picker,
 * and a gallery (0) or camera (1001) image is turned into a thumbnail and uploaded to produce
 * uploadedIconUrl. On back, handleBack compares the views with userInfo. If something changed and
 * the data is complete, it confirms with the user and posts updateUserInfo.
 */
package com.dalvilin.store.activity.accountSetting;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ModifyNickNameActivity;
import com.dalvilin.store.activity.ModifySexActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.imageloader.PickerImageLoader;
import com.dalvilin.store.libcommon.event.UserIconEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.permission.PermissionCallback;
import com.dalvilin.store.permission.PermissionManager;
import com.dalvilin.store.utils.CircleCropTransform;
import com.dalvilin.store.utils.FileUploader;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.view.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

public class PersonalInformationActivity extends WYBaseActivity {
    /**
     * The dialog is kept in a field so its button listeners can dismiss it.
     */
    private PublicDialog confirmDialog;
    @BindView(R.id.ivPersonalIcon)
    CircleImageView ivPersonalIcon;
    @BindView(R.id.rltShowPhotoView)
    RelativeLayout rltShowPhotoView;
    @BindView(R.id.tvBrithday)
    TextView tvBrithday;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvRegisterTime)
    TextView tvRegisterTime;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    /**
     * This holds the server avatar after loading and the new URL after an upload. It is compared
     * with userInfo.headPortraitUrl to detect an avatar change and is sent as headPortraitUrl.
     */
    private String uploadedIconUrl = "";
    /**
     * This flag is true from the start of an avatar upload until either upload callback runs, and
     * isInfoComplete refuses to save while it is set.
     */
    private boolean uploadingIcon = false;
    /**
     * userInfo stays null until a load with non-empty data succeeds, and while it is null
     * isInfoChanged reports no change and back simply finishes.
     */
    FindUserInfoBean userInfo = null;

    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            // An empty payload leaves userInfo null and the views untouched.
            if (!TextUtils.isEmpty(data)) {
                // Parsing uses the inherited gson before the switch to the UI thread, and only
                // view updates run inside the Runnable.
                PersonalInformationActivity.this.userInfo = PersonalInformationActivity.this.gson.fromJson(data, FindUserInfoBean.class);
                PersonalInformationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestOptions requestOptions = new RequestOptions().transform(new CircleCropTransform(PersonalInformationActivity.this.getBaseContext())).centerCrop();
                        com.bumptech.glide.Glide.with(PersonalInformationActivity.this.getBaseContext()).load(PersonalInformationActivity.this.userInfo.headPortraitUrl).apply(requestOptions).into(PersonalInformationActivity.this.ivPersonalIcon);
                        PersonalInformationActivity.this.tvID.setText(PersonalInformationActivity.this.userInfo.promoteCode);
                        PersonalInformationActivity.this.uploadedIconUrl = PersonalInformationActivity.this.userInfo.headPortraitUrl;
                        if (!(PersonalInformationActivity.this.userInfo.createTime == null || PersonalInformationActivity.this.userInfo.createTime.equals(""))) {
                            // Only the first ten characters of createTime are shown.
                            PersonalInformationActivity.this.tvRegisterTime.setText(PersonalInformationActivity.this.userInfo.createTime.substring(0, 10));
                        }
                        PersonalInformationActivity.this.tvUsername.setText(PersonalInformationActivity.this.userInfo.userAccount);
                        PersonalInformationActivity.this.tvNickname.setText(PersonalInformationActivity.this.userInfo.nickName);
                        // A sex value of 0 shows "女" and any other value shows "男". The upload and
                        // the sex screen map the text back using the same pair.
                        PersonalInformationActivity.this.tvSex.setText(PersonalInformationActivity.this.userInfo.sex == 0 ? "女" : "男");
                        // The birthday is normalised inside userInfo itself, null becoming "" and
                        // longer values cut to ten characters, so isInfoChanged sees no difference
                        // when the user has not touched it.
                        if (PersonalInformationActivity.this.userInfo.birthday == null) {
                            PersonalInformationActivity.this.userInfo.birthday = "";
                        } else if (PersonalInformationActivity.this.userInfo.birthday.length() > 10) {
                            PersonalInformationActivity.this.userInfo.birthday = PersonalInformationActivity.this.userInfo.birthday.substring(0, 10);
                        }
                        PersonalInformationActivity.this.tvBrithday.setText(PersonalInformationActivity.this.userInfo.birthday);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            PersonalInformationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed load only shows the message, and userInfo stays null.
                    ToastUtils.showShortText(PersonalInformationActivity.this.getBaseContext(), message);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ApiEndpoints.findUserInfo(new FormBody.Builder().build(), new UserInfoCallback());
        blockPhotoViewTouches();
    }

    private void blockPhotoViewTouches() {
        // The photo chooser overlay swallows touches so views behind it stay inactive
        this.rltShowPhotoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay.
                return true;
            }
        });
    }

    @TargetApi(23)
    private void requestCameraPermission() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                PersonalInformationActivity.this.takePhoto();
            }

            @Override
            public void onDenied(String deniedPermission) {
            }
        });
    }

    @OnClick({R.id.tvTakePhoto, R.id.tvPhotoList, R.id.tvPhotoCancel, R.id.rltPersonalIcon, R.id.rltNickname, R.id.rltSex, R.id.rltBrithday, R.id.rltBack})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rltBack:
                handleBack();
                return;
            case R.id.tvPhotoList:
                openPhotoList();
                return;
            case R.id.tvTakePhoto:
                requestCameraPermission();
                return;
            case R.id.rltBrithday:
                showBirthdayPicker();
                return;
            case R.id.rltNickname:
                intent = new Intent(this, ModifyNickNameActivity.class);
                // The current nickname is passed in, and the edited value comes back under request
                // code 2.
                intent.putExtra("nickName", this.tvNickname.getText().toString());
                startActivityForResult(intent, 2);
                return;
            case R.id.rltPersonalIcon:
                // The overlay holds the take-photo, photo-list and cancel options, and
                // onActivityResult hides it again after any result.
                this.rltShowPhotoView.setVisibility(View.VISIBLE);
                return;
            case R.id.rltSex:
                intent = new Intent(this, ModifySexActivity.class);
                // "男" is sent as 1 and anything else as 0, and the choice comes back under request
                // code 1.
                intent.putExtra("sex", this.tvSex.getText().toString().equals("男") ? 1 : 0);
                startActivityForResult(intent, 1);
                return;
            case R.id.tvPhotoCancel:
                this.rltShowPhotoView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Checks the avatar, then the birthday, then the nickname, then the sex, and returns true at
     * the first difference. For sex, only 1 shown as "女" or 0 shown as "男" counts. A stored value
     * of 2 is displayed as "男" but never reports a change.
     */
    private boolean isInfoChanged() {
        if (this.userInfo == null) {
            return false;
        }
        if (!this.userInfo.headPortraitUrl.equals(this.uploadedIconUrl)) {
            return true;
        }
        if (!this.userInfo.birthday.equals(this.tvBrithday.getText().toString())) {
            return true;
        }
        if (!this.userInfo.nickName.equals(this.tvNickname.getText().toString())) {
            return true;
        }
        String sex = this.tvSex.getText().toString();
        if ((this.userInfo.sex == 1 && sex.equals("女")) || (this.userInfo.sex == 0 && sex.equals("男"))) {
            return true;
        }
        return false;
    }

    private void handleBack() {
        // There are three outcomes. Unchanged data finishes the screen, changed and complete data
        // asks for confirmation, and changed but incomplete data shows a toast and stays open.
        if (isInfoChanged()) {
            if (isInfoComplete()) {
                // The button wired as positive only dismisses the dialog, and the one wired as
                // negative sends the update.
                this.confirmDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0).setTitle("是否上传信息？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersonalInformationActivity.this.confirmDialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersonalInformationActivity.this.confirmDialog.dismiss();
                        // Sex is sent as "1" for "男" and "0" otherwise, and the birthday is sent
                        // as the yyyy-MM-dd text from the view.
                        ApiEndpoints.updateUserInfo(new FormBody.Builder().add("accountId", "1").add("headPortraitUrl", PersonalInformationActivity.this.uploadedIconUrl).add("nickName", PersonalInformationActivity.this.tvNickname.getText().toString()).add("sex", PersonalInformationActivity.this.tvSex.getText().toString().equals("男") ? "1" : "0").add("birthday", PersonalInformationActivity.this.tvBrithday.getText().toString()).build(), new ResultCallback() {
                            @Override
                            public void onResultWithData(String code, String message, String data) {
                                // On success, the code posts UserIconEvent on the default EventBus
                                // and saves the avatar URL for the share screen's QR code. It then
                                // finishes without switching to the UI thread.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UserIconEvent());
                                SharedPrefs.putString("headPortraitUrl", PersonalInformationActivity.this.uploadedIconUrl);
                                PersonalInformationActivity.this.finish();
                            }

                            @Override
                            public void onResult2(String code, final String message) {
                                // A failure also finishes the screen after the toast, so the edits
                                // are not kept.
                                PersonalInformationActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PersonalInformationActivity.this, message, Toast.LENGTH_SHORT).show();
                                        PersonalInformationActivity.this.finish();
                                    }
                                });
                            }
                        });
                    }
                }).create();
                this.confirmDialog.show();
                return;
            }
            Toast.makeText(this, "信息不完整无法上传", Toast.LENGTH_SHORT).show();
            return;
        }
        finish();
    }

    private void openPhotoList() {
        // ImagePicker is a shared instance, so these settings replace any set elsewhere before the
        // grid opens. They allow a single image, with no camera tile and no cropping.
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), 0);
    }

    private void takePhoto() {
        // The photo path is not returned here. onActivityResult reads it back from ImagePicker
        // under "takeImageFile".
        com.lzy.imagepicker.ImagePicker.getInstance().takePicture(this, 1001);
    }

    private void showBirthdayPicker() {
        // The selectable range runs from the start of 1950 (Calendar months count from 0) up to
        // the current moment.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        Calendar selectedDate = Calendar.getInstance();
        // An empty birthday preselects today. A parse failure also leaves selectedDate at the
        // current time, because Calendar.getInstance already set it.
        if (TextUtils.isEmpty(this.tvBrithday.getText())) {
            selectedDate.setTime(new Date());
        } else {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(this.tvBrithday.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written in the same yyyy-MM-dd form that is parsed above and
                // compared in isInfoChanged.
                PersonalInformationActivity.this.tvBrithday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, endDate).build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * Empty birthday, nickname or sex fail without a message. An upload in progress or a missing
     * avatar fails with a toast. When it passes, an empty username is filled with a placeholder as
     * a side effect.
     */
    private boolean isInfoComplete() {
        if (TextUtils.isEmpty(this.tvBrithday.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(this.tvNickname.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(this.tvSex.getText().toString())) {
            return false;
        }
        if (this.uploadingIcon) {
            Toast.makeText(this, "头像正在上传", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(this.uploadedIconUrl)) {
            Toast.makeText(this, "头像未上传", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (TextUtils.isEmpty(this.tvUsername.getText().toString())) {
                this.tvUsername.setText("匿名");
            }
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The overlay is hidden for every result, including the nickname and sex screens.
        this.rltShowPhotoView.setVisibility(View.GONE);
        if (requestCode == 1001) {
            final String takePhotoPath = com.lzy.imagepicker.ImagePicker.getString(this, "takeImageFile", "");
            // An empty stored path means no photo was taken, so nothing is previewed or uploaded.
            if (!takePhotoPath.isEmpty()) {
                // Adds the new photo file to the device gallery.
                com.lzy.imagepicker.ImagePicker.galleryAddPic(this, new File(takePhotoPath));
                // The flag is raised before the upload, and both upload callbacks clear it.
                this.uploadingIcon = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestOptions requestOptions = new RequestOptions().transform(new CircleCropTransform(PersonalInformationActivity.this.getBaseContext())).centerCrop();
                        // The preview and the upload each call createThumbnail on the captured
                        // path, and the thumbnail file is what gets uploaded.
                        com.bumptech.glide.Glide.with(PersonalInformationActivity.this.getBaseContext()).load(ImageUtils2.createThumbnail(takePhotoPath)).apply(requestOptions).into(PersonalInformationActivity.this.ivPersonalIcon);
                    }
                });
                FileUploader.upload(new File(ImageUtils2.createThumbnail(takePhotoPath)), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        PersonalInformationActivity.this.uploadingIcon = false;
                        PersonalInformationActivity.this.uploadedIconUrl = url;
                    }

                    @Override
                    public void onFailure() {
                        PersonalInformationActivity.this.uploadingIcon = false;
                        Toast.makeText(PersonalInformationActivity.this.getBaseContext(), "图片上传失败请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            switch (requestCode) {
                case 0:
                    // Set before resultCode is checked, the flag is cleared again below when no
                    // selection came back.
                    this.uploadingIcon = true;
                    // Only resultCode 1004 is taken as a returned selection. Any other code clears
                    // the flag and asks the user to pick again.
                    if (resultCode == 1004) {
                        // Only the first item is used, which matches the select limit of 1.
                        final ArrayList<com.lzy.imagepicker.bean.ImageItem> items = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra("extra_result_items");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RequestOptions requestOptions = new RequestOptions().transform(new CircleCropTransform(PersonalInformationActivity.this.getBaseContext())).centerCrop();
                                // The preview shows the original image, while the upload below
                                // sends its thumbnail.
                                com.bumptech.glide.Glide.with(PersonalInformationActivity.this.getBaseContext()).load(items.get(0).path).apply(requestOptions).into(PersonalInformationActivity.this.ivPersonalIcon);
                            }
                        });
                        FileUploader.upload(new File(ImageUtils2.createThumbnail(items.get(0).path)), new FileUploader.UploadCallback() {
                            @Override
                            public void onSuccess(final String url) {
                                PersonalInformationActivity.this.uploadingIcon = false;
                                PersonalInformationActivity.this.uploadedIconUrl = url;
                            }

                            @Override
                            public void onFailure() {
                                PersonalInformationActivity.this.uploadingIcon = false;
                                Toast.makeText(PersonalInformationActivity.this.getBaseContext(), "图片上传失败请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    this.uploadingIcon = false;
                    ToastUtils.showShortText(this, "图片获取失败,请重新点击获取!");
                    return;
                case 1:
                    // A missing "sex" extra defaults to 1, shown as "男".
                    this.tvSex.setText(data.getIntExtra("sex", 1) == 1 ? "男" : "女");
                    return;
                case 2:
                    this.tvNickname.setText(data.getStringExtra("nickName"));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same change check as the on-screen back control.
        handleBack();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_personal_information;
    }
}
