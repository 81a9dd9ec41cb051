/*
 * Shows a QR bitmap handed in through setData together with the host activity's avatar, formatted
 * account ID and nickname, and offers to save a screenshot on long press. The host must be a
 * NewCodeActivity, because initData casts getActivity() to it to read avatarUrl, userAccount and
 * nickName and to call saveScreenshot. onCreateView binds the view fields through ButterKnife and
 * keeps the Unbinder. onDestroyView releases those fields after the base class has torn down the
 * view.
 */
package com.dalvilin.store.fragment.code;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.NewCodeActivity;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.ImageUtils2;

/**
 * 展示二维码
 */

public class CodeFragment extends MvpFragment {

    /**
     * Kept from onCreateView so onDestroyView can null the bound views; unbinding a second time
     * throws.
     */
    Unbinder unbinder;

    private Bitmap qrBitmap;

    private CodeBean codeBean;

    @BindView(R.id.tvNickName)
    TextView tvNickname;
    @BindView(R.id.tvUserName)
    TextView tvUsername;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.rltbg)
    RelativeLayout rltbg;

    /**
     * Only stores its arguments, so call it before initData runs; initData reads qrBitmap, and
     * setting it later does not refresh ivCode.
     */
    public void setData(Bitmap qrBitmap, CodeBean codeBean) {

        this.qrBitmap = qrBitmap;
        this.codeBean = codeBean;


    }

    @Override
    protected void initData() {
        // Writes to views bound in onCreateView, so this must run after binding; a null qrBitmap
        // leaves ivCode empty.
        ivCode.setImageBitmap(qrBitmap);
        // The avatar URL gets a fixed imageView2 query appended, and R.drawable.blank is passed
        // along with the other fixed arguments.
        ImageUtils2.displayRoundImage(((NewCodeActivity) getActivity()).avatarUrl + "?imageView2/1/w/108/h/108", 80, 15, R.drawable.blank, ivIcon);
        tvUsername.setText("ID:" + AccountUtils.formatAccount(((NewCodeActivity) getActivity()).userAccount));
        tvNickname.setText(((NewCodeActivity) getActivity()).nickName);
        rltbg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The negative button, labelled 确定, runs the save and the positive button,
                // labelled 取消, only closes; each button dismisses the dialog itself.
                new PublicDialog.PublicDialogBuilder(getActivity(), PublicDialog.STYLE_0).setTitle("是否保存图片")
                        .setNegativeTextColor(R.color.orange)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((NewCodeActivity) getActivity()).saveScreenshot();
                                ToastUtils.showShortText(getContext(), "图片保存成功");
                                dialog.dismiss();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, so fragment_code must contain every
        // bound ID or ButterKnife throws.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0; the fragment's own layout is supplied through getExtraLayoutId.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the base class finishes first; the bound fields are null from here
        // on and must not be touched.
        unbinder.unbind();
    }
}
