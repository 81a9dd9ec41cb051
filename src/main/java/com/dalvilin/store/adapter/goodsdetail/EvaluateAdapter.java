/*
 * Renders product reviews. Each row shows a masked reviewer name, the review text, an avatar, an
 * optional horizontal strip of review photos, a SKU line and a star rating. replaceItems swaps the
 * whole list. onBindViewHolder fills a recycled row from one review and resets each view when its
 * field is empty, so no value from an earlier review stays on screen. When a review has photos,
 * the row gets a new picture adapter, and tapping a photo opens ImageBrowseActivity with all of
 * that review's photo URLs and the tapped index.
 */
package com.dalvilin.store.adapter.goodsdetail;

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
import com.dalvilin.store.adapter.EvaluatePictureAdapter;
import com.dalvilin.store.bean.ProuductInfoBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.widget.StarRateBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.EvaluateViewHolder>{

    private List<ProuductInfoBean.getDiscussVo> items = new ArrayList<>();
    private Activity activity;

    /**
     * Overwritten on each bind of a row that has photos, so it refers only to the most recently
     * bound photo adapter; each row's RecyclerView holds its own instance through setAdapter.
     */
    private EvaluatePictureAdapter imageAdapter;

    public EvaluateAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until the next replaceItems.
     */
    public void replaceItems(List<ProuductInfoBean.getDiscussVo> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EvaluateAdapter.EvaluateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateAdapter.EvaluateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_detail_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(final EvaluateAdapter.EvaluateViewHolder holder, int position) {
        ProuductInfoBean.getDiscussVo itemData = items.get(position);
        if (!TextUtils.isEmpty(itemData.userName)){
            String userName = itemData.userName;
            // Masks the reviewer name, keeping its first and last character around "**". For
            // example "abcde" becomes "a**e" and "ab" becomes "a**b". A one-character name is
            // shown as is. An empty name clears the view.
            if (userName.length()<=1){
                holder.username.setText(itemData.userName);
            }else {
                holder.username.setText(userName.substring(0,1)+"**"+userName.substring(userName.length()-1, userName.length()));
            }
        }else {
            holder.username.setText("");
        }
        if (!TextUtils.isEmpty(itemData.content)){
            holder.discuss.setText(itemData.content);
        }else {
            holder.discuss.setText("");
        }
        // An empty icon URL falls back to the default avatar drawable, so a recycled row never
        // keeps the previous reviewer's avatar; a non-empty URL gets a w/40/h/40 query suffix.
        if (!TextUtils.isEmpty(itemData.userIcon)){
            ImageUtils2.displayImage(activity, holder.userIcon, itemData.userIcon+"?imageView2/1/w/40/h/40");
        } else {
            holder.userIcon.setImageResource(R.drawable.ease_default_avatar);
        }
        // Photos arrive as one comma-separated string; null or "" hides the whole photo area.
        String imgUrlList=itemData.imgUrlList;
        if (imgUrlList != null && !"".equals(imgUrlList)){
            holder.pictureLayout.setVisibility(View.VISIBLE);
            imageAdapter=new EvaluatePictureAdapter(activity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.pictureList.setLayoutManager(linearLayoutManager);
            holder.pictureList.setItemAnimator(new DefaultItemAnimator());
            holder.pictureList.setAdapter(imageAdapter);
            // String.split drops trailing empty strings, so "a.jpg,b.jpg," gives two URLs, while
            // an empty entry in the middle, as in "a.jpg,,b.jpg", is kept as an empty URL.
            String[] split = imgUrlList.split(",");
            // The listener below captures this final copy, so for "a.jpg,b.jpg" a tap on the
            // second photo starts the browser with urls [a.jpg, b.jpg] and whatever position the
            // picture adapter reports for it.
            final ArrayList<String> urls = new ArrayList<>();
            for (int i=0;i<split.length;i++){
                urls.add(split[i]);
            }
            imageAdapter.setOnPictureClickListener(new EvaluatePictureAdapter.OnPictureClickListener() {
                @Override
                public void onPictureClick(View v, int position) {
                    Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putExtra("urls", urls);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
            // The picture adapter receives the raw comma-separated string and parses it itself;
            // the list built above is used only for the browse screen.
            imageAdapter.setPictureUrls(imgUrlList);
        }else {
            holder.pictureLayout.setVisibility(View.GONE);
        }
        // Joins the two title parts with no separator, so "Red" and "XL" show as "RedXL";
        // specialParameterDetailVo is read without a null check, so each review needs it.
        holder.skuText.setText(itemData.specialParameterDetailVo.titleOne+itemData.specialParameterDetailVo.titleTwo);
        // The review's type value is used as the number of stars.
        holder.rating.setStarNum(itemData.type);
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder{

        RecyclerView pictureList;
        ImageView userIcon;
        TextView username;
        LinearLayout pictureLayout;
        TextView skuText;
        StarRateBar rating;
        TextView discuss;

        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        ImageView picture4;
        ImageView pictures[];

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            pictureList = (RecyclerView) itemView.findViewById(R.id.mhl_evaluate);
            userIcon = (ImageView) itemView.findViewById(R.id.ivUserIcon);
            username = (TextView) itemView.findViewById(R.id.tvUsername);
            rating = (StarRateBar) itemView.findViewById(R.id.srb);
            discuss = (TextView) itemView.findViewById(R.id.tvDiscuss);
            pictureLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluate_picture);
            skuText = (TextView) itemView.findViewById(R.id.tv_evaluate_sku);
            pictures = new ImageView[]{picture1, picture2, picture3, picture4};
        }
    }
}
