/*
 * Lists users tied to a task, one row per UserInfoVos, with an avatar, name, a formatted
 * phone-based id and a level badge. Tapping a row opens a dialog offering to call that user's
 * phone. The type given to the constructor is fixed for the adapter's life, and bindExtra uses it
 * to fill in either a time, a sales amount or an address state. setUserInfos appends to the list
 * rather than replacing it, and the RecyclerView callbacks forward to createHolder and bindHolder.
 */
package com.dalvilin.store.adapter.renwu;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.renwu.FindUserTaskActivityInfoBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class UserInfoAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * Stays -1 when the constructor gets a null type. bindExtra then adds nothing beyond the
     * common fields.
     */
    private int type = -1;

    private String shopId;

    private ArrayList<FindUserTaskActivityInfoBean.UserInfoVos> userInfos = new ArrayList<>();

    public UserInfoAdapter(Activity activity, String type) {
        this.activity = activity;
        // The string is parsed once here. A non-numeric value makes Integer.valueOf throw, so the
        // adapter is never built.
        if (type != null) {
            this.type = Integer.valueOf(type);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_limit_detail_mission, parent, false));

        return holder;

    }

    public void bindHolder(ViewHolder holder, int position) {

        final FindUserTaskActivityInfoBean.UserInfoVos userInfo = userInfos.get(position);
        ImageUtils2.displayRoundImage(userInfo.accountImg, 10, 15,R.drawable.blank, holder.iconView);
        holder.nameView.setText(userInfo.userName);
        // The shown id is AccountUtils.formatAccount of the phone, while the dialog below uses the
        // raw phone.
        holder.idView.setText("ID: " + AccountUtils.formatAccount(userInfo.phone));
        // Levels 1 to 5 map to their badge. Any other level yields 0, and setBackgroundResource(0)
        // removes the background, so no badge shows.
        holder.typeView.setBackgroundResource(levelIcon(userInfo.level));

        holder.touchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling is wired to the negative button and cancelling to the positive one. Both
                // paths dismiss the dialog themselves.
                new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                        .setTitle("是否呼叫" + userInfo.phone + "?")
                        .setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                StringUtils.callPhone(activity, userInfo.phone, 0);
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // Runs after the common fields. Because type never changes, every row of one adapter takes
        // the same branch, so a recycled holder is overwritten the same way each time.
        bindExtra(type, holder, userInfo);
    }

    private void bindExtra(int type, ViewHolder holder, FindUserTaskActivityInfoBean.UserInfoVos userInfo) {
        // Type -1 leaves timeView, moneyView and rootLayout as the layout inflated them.
        if (type == -1) {

        } else if (type >= 1 && type <= 5) {
            // Types 1 to 5 show the user's time in timeView. Types 6 to 15, and any above 17, fall
            // through with nothing extra.
            holder.timeView.setText(userInfo.time);
        } else if (type == 16) {
            // toPlainString prints the amount without an exponent, e.g. a value of 1E+3 shows as
            // "1000".
            BigDecimal b = new BigDecimal(userInfo.amount);
            holder.moneyView.setText("销售业绩: ¥ " + b.toPlainString());
            // rootLayout is made visible only for type 16, so for every other type it keeps its
            // inflated visibility.
            holder.rootLayout.setVisibility(View.VISIBLE);
        } else if (type == 17) {
            // Type 17: a value of 1 means the address is complete and is shown grey; any other
            // value is shown red as incomplete.
            if (userInfo.completeAddres == 1) {
                holder.timeView.setText("已完善地址");
                holder.timeView.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.timeView.setText("尚未完善地址");
                holder.timeView.setTextColor(Color.parseColor("#f43e4e"));
            }
        }

    }

    /**
     * Appends rather than replaces, so each call adds rows after the existing ones, e.g. two calls
     * with 10 users give 20 rows. The shop id is overwritten by the latest call.
     */
    public void setUserInfos(ArrayList<FindUserTaskActivityInfoBean.UserInfoVos> userInfos, String shopId) {
        this.shopId = shopId;
        this.userInfos.addAll(userInfos);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    /**
     * Maps a level to its badge drawable. 0 is returned for anything outside 1 to 5.
     */
    private int levelIcon(int level) {
        switch (level) {
            case 1:
                return R.drawable.level1;
            case 2:
                return R.drawable.level2;
            case 3:
                return R.drawable.level3;
            case 4:
                return R.drawable.level4;
            case 5:
                return R.drawable.level5;
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public RelativeLayout touchLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView idView;
        public ImageView typeView;
        public RelativeLayout rootLayout;
        public TextView moneyView;

        /**
         * Each child is found once per holder. touchLayout is the tap target that opens the call
         * dialog.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            touchLayout = (RelativeLayout) itemView.findViewById(R.id.rltTouch);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            idView = (TextView) itemView.findViewById(R.id.tvId);
            typeView = (ImageView) itemView.findViewById(R.id.ivType);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rltRoot);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
