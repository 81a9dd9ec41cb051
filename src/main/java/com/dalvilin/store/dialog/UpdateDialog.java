/*
 * Drives an in-app update screen on top of the breakpoints download library. setDownloadData
 * supplies the file and version details, which initData shows. The start/stop toggle starts or
 * pauses the download. getEventMessage reacts to the library's events on the main thread: it moves
 * the progress bar, shows toasts, and on completion hands the APK to the system installer, but
 * only if the APK carries this app's package name and signatures. Back presses and outside touches
 * are ignored, so the cancel button (shown only when forceUpdate is 2) is the only way to close
 * it.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.base.FullScreenDialog;
import com.dalvilin.store.bean.DownloadInfo;
import com.dalvilin.store.bean.UpdateBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.UpdateProgressBar;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateDialog extends FullScreenDialog {


    private static final String TAG = "UpdateDialog";


    /**
     * Computed once when the class loads. Finished APKs are looked up here by downloadInfo's file
     * name.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";


    private TextView versionNameView;
    private TextView versionSizeView;
    private CheckedTextView startStopCheckBox;
    private LinearLayout seekBarContainer;
    private UpdateProgressBar progressBar;
    private RelativeLayout updateInfoContainer;
    private TextView updateInfoView;
    private Button cancelButton;

    private DownloadInfo downloadInfo;
    private UpdateBean updateBean;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Both clickable views share DownloadClickListener, which tells them apart by view id.
     */
    @Override
    public void initViews(View rootView, Context mContext) {
        versionNameView = (TextView) rootView.findViewById(R.id.tvVersionName);
        versionSizeView = (TextView) rootView.findViewById(R.id.tvVersionSize);
        startStopCheckBox = (CheckedTextView) rootView.findViewById(R.id.ctvStartOrStop);
        startStopCheckBox.setOnClickListener(new DownloadClickListener());

        seekBarContainer = (LinearLayout) rootView.findViewById(R.id.lltSeekBarContainer);
        progressBar = (UpdateProgressBar) rootView.findViewById(R.id.progressBar);

        updateInfoContainer = (RelativeLayout) rootView.findViewById(R.id.rltUpdateInfoList);
        updateInfoView = (TextView) rootView.findViewById(R.id.tvUpdateInfoList);

        cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new DownloadClickListener());


        updateInfoView.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar.setMax(100);


        // Widens the indicator bounds by 5 px beyond its natural width.
        Drawable drawableIndication = ContextCompat.getDrawable(mContext, R.drawable.update_indication_msg);
        drawableIndication.setBounds(new Rect(0, 0, drawableIndication.getIntrinsicWidth() + 5, drawableIndication.getIntrinsicHeight()));
        progressBar.setmDrawableIndicator(drawableIndication);

        // The bar starts at 10 with an offset of 10. Later progress events only apply values above
        // 10, so the bar never moves back below this start.
        progressBar.setProgress(10);
        progressBar.setOffset(10);
    }

    /**
     * Reads updateBean, so setDownloadData must have run first or this throws
     * NullPointerException.
     */
    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        versionSizeView.setText("版本大小：" + updateBean.fileSize + "M");
        updateInfoView.setText(updateBean.versionDescribe);
        // forceUpdate 2 lets the user skip. Any other value hides cancel, leaving no way out of
        // the dialog.
        if (updateBean.forceUpdate == 2) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setDownloadData(DownloadInfo downloadInfo, UpdateBean updateBean) {
        this.downloadInfo = downloadInfo;
        this.updateBean = updateBean;
    }


    // event types: 4 started, 5 progress, 6 finished, 7 failed, 8 paused
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(com.androidkun.breakpoints.event.EventMessage message) {
        // Called only while this object is registered on an EventBus. Every branch first checks
        // that an owner activity exists and is neither finishing nor destroyed before touching
        // views or starting anything.
        switch (message.getType()) {
            case 4:
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed())
                    ToastUtils.showShortText(getContext(), "开始下载");
                break;
            case 5:
                com.androidkun.breakpoints.event.DownloadData progressInfo = (com.androidkun.breakpoints.event.DownloadData) message.getObject();
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed())
                    if (progressInfo.getProgress() > 10)
                        progressBar.setProgress(progressInfo.getProgress());
                break;
            case 6:
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                    ToastUtils.showShortText(getContext(), "下载完成");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Installing is skipped silently when the file fails the package or signature
                    // check.
                    File file = new File(DOWNLOAD_DIR + downloadInfo.getFileName());
                    if (!isSignedBySameKey(getOwnerActivity(), file)) {
                        break;
                    }
                    Uri uri;
                    // API 24 and above get a content Uri through the app's FileProvider plus a
                    // read grant. Older releases get a plain file Uri.
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(getOwnerActivity(), "com.dalvilin.store.fileprovider", file);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    }

                    // Starting only when some activity resolves the intent avoids
                    // ActivityNotFoundException on devices with no installer.
                    List<ResolveInfo> list = getOwnerActivity().getPackageManager().queryIntentActivities(intent, 0);
                    if (list.size() > 0) {

                        getOwnerActivity().startActivity(intent);

                    }

                }
                break;
            case 7:
                // Failure switches back to the update-info panel and unchecks the toggle, so the
                // next tap restarts the download.
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                    ToastUtils.showShortText(getContext(), "下载失败");
                    seekBarContainer.setVisibility(View.GONE);
                    updateInfoContainer.setVisibility(View.VISIBLE);
                    startStopCheckBox.setChecked(false);
                }
                break;
            case 8:
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed())
                    ToastUtils.showShortText(getContext(), "下载暂停");
                break;
        }

    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and its signature array equals the installed one element by element. A missing
     * installed package also gives false.
     */
    private boolean isSignedBySameKey(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    /**
     * Empty on purpose, so the back key cannot close the update screen.
     */
    @Override
    public void onBackPressed() {
    }


    private class DownloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ctvStartOrStop:
                    // Checked means a download is running, so this tap pauses it and shows the
                    // info panel. Unchecked starts or resumes the download with the saved URL,
                    // path, file name and thread count, and shows the progress panel.
                    if (startStopCheckBox.isChecked()) {
                        startStopCheckBox.setChecked(false);
                        downloadInfo.setDownState("暂停");
                        com.androidkun.breakpoints.utils.DownloadUtils.pauseDownLoad(getContext(), downloadInfo.getUrl());
                        seekBarContainer.setVisibility(View.GONE);
                        updateInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        startStopCheckBox.setChecked(true);
                        downloadInfo.setDownState("开始");
                        com.androidkun.breakpoints.utils.DownloadUtils.downLoad(getContext(), downloadInfo.getUrl(), downloadInfo.getSavePath(), downloadInfo.getFileName(), downloadInfo.getThreadCount());
                        seekBarContainer.setVisibility(View.VISIBLE);
                        updateInfoContainer.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btnCancel:
                    dismiss();
                    break;

            }
        }
    }
}
