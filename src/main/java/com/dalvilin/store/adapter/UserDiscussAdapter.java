/*
 * Shows a list of user reviews in a RecyclerView, replaced wholesale through setDiscusses. Each
 * row gets a masked nickname, text, a small avatar, an optional horizontal strip of pictures and a
 * star count. Tapping a picture opens ImageBrowseActivity with all of that review's URLs and the
 * tapped index.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.ImageBrowseActivity;
import com.dalvilin.store.bean.FindUserDiscussModleBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.widget.StarRateBar;
import com.taobao.accs.ACCSManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价适配器
 */
public class UserDiscussAdapter extends RecyclerView.Adapter {
    private List<FindUserDiscussModleBean> discusses = new ArrayList<>();
    private Activity activity;
    /**
     * Reassigned on each bind of a row with pictures, so it refers only to the latest picture
     * adapter made.
     */
    private EvaluatePictureAdapter imageAdapter;

     public UserDiscussAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears before copying, so earlier reviews are dropped and the caller's list itself is not
     * kept.
     */
    public void setDiscusses(List<FindUserDiscussModleBean> discusses) {
        this.discusses.clear();
        this.discusses.addAll(discusses);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DiscussViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return discusses.size();
    }

    public DiscussViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_goods_detail_evaluate, parent, false);
        return new DiscussViewHolder(view);
    }

    public void bindHolder(DiscussViewHolder holder, final int position) {
        FindUserDiscussModleBean bean = discusses.get(position);

        // Same masking as the product review list: "Alice" shows as "A**e", a one-character name
        // as it is, and a null or empty name as blank.
        if (!TextUtils.isEmpty(bean.nickName)) {
            String userName = bean.nickName;
            if (userName.length() <= 1) {
                holder.userName.setText(bean.nickName);
            } else {
                String first = userName.substring(0, 1);
                String last = userName.substring(userName.length()-1,userName.length());
                holder.userName.setText(first +"**"+ last);
            }
        } else {
            holder.userName.setText("");
        }
        // Set to empty rather than skipped, so a recycled row loses the previous review's text.
        if(!TextUtils.isEmpty(bean.content)){
            holder.content.setText(bean.content);
        } else {
            holder.content.setText("");
        }


        if (!TextUtils.isEmpty(bean.headPortraitUrl)) {
            // Appends a sizing query with w and h of 40; without a URL the default avatar drawable
            // is set.
            ImageUtils2.displayImage(activity, holder.userIcon, bean.headPortraitUrl+"?imageView2/1/w/40/h/40");
        } else {
            holder.userIcon.setImageResource(R.drawable.ease_default_avatar);
        }

        String s = bean.imgUrlList;
        // Null or empty hides the strip; otherwise a new adapter and a horizontal layout manager
        // are built for this row on each bind.
        if (s == null || "".equals(s)) {
            holder.pictureContainer.setVisibility(View.GONE);
        } else {
            holder.pictureContainer.setVisibility(View.VISIBLE);
            // The picture adapter, its layout manager and the browse launch use the static
            // ACCSManager.mContext, not the activity passed to the constructor.
            imageAdapter = new EvaluatePictureAdapter(ACCSManager.mContext);
                // 创建一个线性布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(ACCSManager.mContext);
                // 设置为横向布局
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 设置布局管理器
                holder.pictureList.setLayoutManager(layoutManager);
                // 设置默认条目动画
                holder.pictureList.setItemAnimator(new DefaultItemAnimator());
                // 设置适配器
                holder.pictureList.setAdapter(imageAdapter);

            // Comma-separated, so "a.jpg,b.jpg" gives two entries; the picture adapter itself gets
            // the raw string through setPictureUrls.
            final String[] split = s.split(",");

            final ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                urls.add(split[i]);
            }

            // The position handed to onPictureClick is the picture's index in this review,
            // shadowing the row position, and becomes the start index extra.
            imageAdapter.setOnPictureClickListener(new EvaluatePictureAdapter.OnPictureClickListener() {
                @Override
                public void onPictureClick(View view, int position) {
                    Intent intent = new Intent(ACCSManager.mContext, ImageBrowseActivity.class);
                    intent.putExtra("urls", urls);
                    intent.putExtra("position", position);
                    ACCSManager.mContext.startActivity(intent);
                }
            });
            imageAdapter.setPictureUrls(s);
        }

        // The review's type value is used as the number of stars.
        holder.starRate.setStarNum(bean.type);
    }

     class DiscussViewHolder extends RecyclerView.ViewHolder {
        ImageView userIcon, thumbOne, thumbTwo, thumbThree, thumbFour;
        TextView userName ;
        StarRateBar starRate;
        TextView content;
        LinearLayout pictureContainer;
        RecyclerView pictureList;
        TextView skuText;
        ImageView[] thumbs;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            pictureList = (RecyclerView) itemView.findViewById(R.id.mhl_evaluate);
            userIcon = (ImageView) itemView.findViewById(R.id.ivUserIcon);
            userName = (TextView) itemView.findViewById(R.id.tvUsername);
            starRate = (StarRateBar) itemView.findViewById(R.id.srb);
            content = (TextView) itemView.findViewById(R.id.tvDiscuss);
            pictureContainer = (LinearLayout) itemView.findViewById(R.id.ll_evaluate_picture);
            skuText = (TextView) itemView.findViewById(R.id.tv_evaluate_sku);
            thumbs = new ImageView[]{thumbOne, thumbTwo, thumbThree, thumbFour};
        }
    }

}
