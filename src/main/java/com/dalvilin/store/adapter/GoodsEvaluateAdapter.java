/*
 * Shows product reviews in a RecyclerView. Each row gets a star count, avatar, masked user name,
 * date, text, SKU titles, an optional shop reply and an optional horizontal strip of review
 * pictures. setEvaluates replaces the list and appendEvaluates adds a page, both with a full
 * refresh. Tapping a picture opens ImageBrowseActivity with every URL of that review and the
 * tapped index.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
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
import com.dalvilin.store.bean.EvaluateBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.widget.StarRateBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价适配器
 */
public class GoodsEvaluateAdapter extends RecyclerView.Adapter {
    private List<EvaluateBean.getGoods> evaluates = new ArrayList<>();
    private Context context;
    /**
     * Reassigned on each bind of a row with pictures, so it refers only to the adapter built most
     * recently; each row's RecyclerView holds its own.
     */
    private EvaluatePictureAdapter imageAdapter;

     public GoodsEvaluateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the beans into the adapter's own list, so later changes to the caller's list don't
     * show until another call.
     */
    public void setEvaluates(List<EvaluateBean.getGoods> evaluates) {
        this.evaluates.clear();
        this.evaluates.addAll(evaluates);
        notifyDataSetChanged();
    }

    public void appendEvaluates(List<EvaluateBean.getGoods> evaluates) {
        this.evaluates.addAll(evaluates);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return evaluates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EvaluateViewHolder) holder, position);
    }

    public EvaluateViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_evaluates, parent, false);
        return new EvaluateViewHolder(view);
    }

    public void bindHolder(EvaluateViewHolder holder, final int position) {
        // The review's type value is used as the number of stars.
        holder.starRate.setStarNum(evaluates.get(position).type);

        if (!TextUtils.isEmpty(evaluates.get(position).userIcon)) {
            // Appends a sizing query with w and h of 90 to the avatar URL; an empty URL falls back
            // to the default avatar drawable.
            ImageUtils2.displayImage(context, holder.userIcon, evaluates.get(position).userIcon+"?imageView2/1/w/90/h/90");
        } else {
            holder.userIcon.setImageResource(R.drawable.ease_default_avatar);
        }

        String s = evaluates.get(position).imgUrlList;
        if (!TextUtils.isEmpty(evaluates.get(position).userName)) {
            String userName = evaluates.get(position).userName;
            // Names longer than one character are masked to first and last with two asterisks
            // between: "Alice" becomes "A**e" and "Al" becomes "A**l". A single character is shown
            // unchanged.
            if (userName.length() <= 1) {
                holder.userName.setText(evaluates.get(position).userName);
            } else {
                String first = userName.substring(0, 1);
                String last = userName.substring(userName.length()-1,userName.length());
                holder.userName.setText(first +"**"+ last);
            }
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous name.
            holder.userName.setText("");
        }
        holder.createTime.setText(evaluates.get(position).createTime);
        holder.content.setText(evaluates.get(position).content);
        // The two titles are joined with no separator, so "Red" and "XL" show as "RedXL".
        holder.skuText.setText(evaluates.get(position).specialParameterDetailVo.titleOne +evaluates.get(position).specialParameterDetailVo.titleTwo);

        // The reply line must be hidden when empty, or a recycled row would keep an earlier reply.
        if (!TextUtils.isEmpty(evaluates.get(position).discussReply)) {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText("店家回复:  "+evaluates.get(position).discussReply);
        } else {
            holder.replyText.setVisibility(View.GONE);
        }

        // A null or empty list string hides the picture strip; anything else sets up a fresh
        // horizontal list for this row.
        if (s == null || "".equals(s)) {
            holder.pictureContainer.setVisibility(View.GONE);
        } else {
            holder.pictureContainer.setVisibility(View.VISIBLE);
            imageAdapter = new EvaluatePictureAdapter(context);

                // 创建一个线性布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                // 设置为横向布局
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 设置布局管理器
                holder.pictureList.setLayoutManager(layoutManager);

                // 设置默认条目动画
                holder.pictureList.setItemAnimator(new DefaultItemAnimator());

                // 设置适配器
                holder.pictureList.setAdapter(imageAdapter);

            // Splits the comma-separated string, so "a.jpg,b.jpg" gives two URLs. String.split
            // drops trailing empty entries, so "a.jpg," gives one.
            final String[] split = s.split(",");

            final ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                urls.add(split[i]);
            }

            // The listener's position is the picture index within this review, shadowing the row
            // position. It is sent as the start index alongside the full URL list.
            imageAdapter.setOnPictureClickListener(new EvaluatePictureAdapter.OnPictureClickListener() {
                @Override
                public void onPictureClick(View view, int position) {
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    intent.putExtra("urls", urls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            // The picture adapter gets the raw comma-separated string, not the split list.
            imageAdapter.setPictureUrls(s);
        }
    }

     class EvaluateViewHolder extends RecyclerView.ViewHolder {
        ImageView userIcon;
        TextView userName;
        TextView createTime;
        StarRateBar starRate;
        TextView content;
        LinearLayout pictureContainer;
        RecyclerView pictureList;
        TextView skuText, replyText;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            userIcon = (ImageView) itemView.findViewById(R.id.ivUserIcon);
            userName = (TextView) itemView.findViewById(R.id.tvUsername);
            createTime = (TextView) itemView.findViewById(R.id.tvUserData);
            starRate = (StarRateBar) itemView.findViewById(R.id.star_evaluate);
            content = (TextView) itemView.findViewById(R.id.tvUserEvaluate);
            pictureContainer = (LinearLayout) itemView.findViewById(R.id.ll_evaluate_picture);
            pictureList = (RecyclerView) itemView.findViewById(R.id.mhl_evaluate);
            skuText = (TextView) itemView.findViewById(R.id.tvGoodsEvaluateSku);
            replyText = (TextView) itemView.findViewById(R.id.tvShopEvaluateReplay);
        }
    }

}
