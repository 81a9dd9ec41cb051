/*
 * Shows a registration share card and offers to save a screenshot on long press. The card holds
 * the QR bitmap passed to setData, a circle-cropped head portrait loaded by Glide and the
 * nickname. The host must be a FirstRegisterActivity, since initData casts getActivity() to it for
 * headPortraitUrl, nickName and saveScreenshot. Views are bound through ButterKnife in
 * onCreateView and released in onDestroyView. initData must run between the two because it writes
 * to the bound views.
 */
package com.dalvilin.store.fragment.code;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.NewCodeActivity;
import com.dalvilin.store.activity.registactivity.FirstRegisterActivity;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.CircleCropTransform;

public class RegistShareCodeFrament extends MvpFragment {

    private Bitmap qrBitmap;

    private CodeBean codeBean;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ll_regist_send)
    LinearLayout llRegistSend;
    @BindView(R.id.share_send)
    LinearLayout shareSend;
    @BindView(R.id.rltbg)
    RelativeLayout rltbg;

    /**
     * Holds the binding created in onCreateView; a second unbind through it throws.
     */
    Unbinder unbinder;

    /**
     * Only stores the values; they reach the views when initData runs, so call this before then.
     */
    public void setData(Bitmap qrBitmap, CodeBean codeBean) {

        this.qrBitmap = qrBitmap;
        this.codeBean = codeBean;
    }

    @Override
    protected void initData() {
        ivCode.setImageBitmap(qrBitmap);
        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new CircleCropTransform(getActivity()));
        // The URL gets a fixed imageView2 query appended. Glide loads asynchronously, so ivIcon
        // may fill in after initData has returned.
        com.bumptech.glide.Glide.with(getContext()).load(((FirstRegisterActivity) getActivity()).headPortraitUrl + "?imageView2/1/w/467/h/467").apply(requestOptions).into(ivIcon);
        tvNickName.setText(((FirstRegisterActivity) getActivity()).nickName);

        rltbg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // As on the QR screen, the negative button labelled 确定 calls
                // FirstRegisterActivity.saveScreenshot, and the positive button labelled 取消 only
                // closes the dialog.
                new PublicDialog.PublicDialogBuilder(getActivity(), PublicDialog.STYLE_0).setTitle("是否保存图片")
                        .setNegativeTextColor(R.color.orange)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((FirstRegisterActivity) getActivity()).saveScreenshot();
                                ToastUtils.showShortText(getContext(), "图片保存成功");
                                dialog.dismiss();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                // false leaves the long click unconsumed.
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view the base class returns, so fragment_regist_share_code must hold
        // every bound ID, or ButterKnife throws.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder must be set here because onDestroyView unbinds through it.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0; the layout comes from getExtraLayoutId instead.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_regist_share_code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; every bound field is null after this call.
        unbinder.unbind();
    }
}
