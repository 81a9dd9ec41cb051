/*
 * Renders a feed of buyer-review entries. Each row shows a product's price, name and rounded
 * thumbnail, the review text with a coloured leading tag, and an optional horizontal strip of
 * review photos. setItems replaces and addItems appends to the adapter's own list, and each is
 * followed by a full redraw. Tapping a photo opens ImageBrowseActivity with the whole photo list
 * and the tapped index. The check button opens the product's detail page through ProductNavigator,
 * and a row tap goes to the OnItemClickListener if one was set before the row was bound.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.ImageBrowseActivity;
import com.dalvilin.store.adapter.EvaluatePictureAdapter;
import com.dalvilin.store.bean.DynamicStateBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class DynamicStateAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Holds only the picture adapter made by the most recent bind that had photos; each such bind
     * creates a fresh one for its own row.
     */
    private EvaluatePictureAdapter picAdapter;
    private List<DynamicStateBean.getDStateList> items;
    /**
     * Stays null until setOnItemClickListener is called, and rows bound while it is null get no
     * row click handler.
     */
    private OnItemClickListener clickListener;

    public DynamicStateAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public void setItems(List<DynamicStateBean.getDStateList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, this keeps existing entries, so it suits loading further pages; it still
     * redraws every row instead of notifying an inserted range.
     */
    public void addItems(List<DynamicStateBean.getDStateList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DynamicStateViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        final DynamicStateViewHolder holder = new DynamicStateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_dynamic_state, parent, false));
        return holder;
    }

    public void bindViewHolder(final DynamicStateViewHolder holder, final int position) {
        final DynamicStateBean.getDStateList data = items.get(position);

        holder.activityCost.setText("¥ " + MoneyFormatUtils.formatAmount(data.price));
        holder.name.setText(data.name);

        // A null or empty imgUrl falls back to the blank drawable, which is also the placeholder
        // handed to the rounded loader; the fixed size query is appended only when a URL is
        // present.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            ImageUtils2.displayRoundImage(data.imgUrl + "?imageView2/1/w/180/h/180",
                    20, 15, R.drawable.blank, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.blank);
        }

        // colour the leading tag and the review text differently
        String evaluate = "#买家秀    " + data.content;
        SpannableStringBuilder builder = new SpannableStringBuilder(evaluate);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5041"));
        // The tag is four characters followed by four spaces. Span 0–4 colours exactly the tag,
        // index 4 (the first space) gets no span, and the second span runs from index 5 to the
        // end. For example, content of length 10 gives a builder of length 18, so the second span
        // covers 5–18.
        builder.setSpan(redSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(blackSpan, 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.evaluate.setText(builder);

        String discussImgs = data.discussImgUrl;
        // A null or empty string hides the strip with GONE, which also removes it from layout; the
        // other branch sets VISIBLE explicitly because a recycled row may still be hidden from an
        // earlier bind.
        if (discussImgs == null || "".equals(discussImgs)) {
            holder.picList.setVisibility(View.GONE);
        } else {
            holder.picList.setVisibility(View.VISIBLE);
            picAdapter = new EvaluatePictureAdapter(activity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.picList.setLayoutManager(layoutManager);
            holder.picList.setItemAnimator(new DefaultItemAnimator());
            holder.picList.setAdapter(picAdapter);
            holder.picList.setFocusable(false);
            // The photo list is the comma-separated pieces of discussImgUrl in order; for example
            // "a.jpg,b.jpg" gives two URLs, and this whole list travels in the "urls" extra on
            // every photo tap.
            final String[] urls = discussImgs.split(",");
            final ArrayList<String> pictures = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                pictures.add(urls[i]);
            }
            picAdapter.setOnPictureClickListener(new EvaluatePictureAdapter.OnPictureClickListener() {
                @Override
                public void onPictureClick(View view, int position) {
                    // Here position is the tapped picture's index reported by
                    // EvaluatePictureAdapter, which shadows the row position of bindViewHolder.
                    Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putExtra("urls", pictures);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
            picAdapter.setPictureUrls(discussImgs);
        }

        if (clickListener != null) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.root, position);
                }
            });
        }
        // Set on every bind whether or not clickListener exists, and it captures this row's data,
        // so the product id always matches the entry shown.
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(activity, data.productId);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class DynamicStateViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView icon;
        TextView activityCost;
        TextView checkButton;
        TextView name;
        TextView info;
        TextView cost;
        RecyclerView picList;
        ImageView shareIcon;
        TextView shareText;
        TextView likeText;
        ImageView likeIcon;
        TextView evaluate;

        public DynamicStateViewHolder(View view) {
            super(view);
            this.root = (LinearLayout) view.findViewById(R.id.ll_list_linear);
            this.checkButton = (TextView) view.findViewById(R.id.tvStoreGoodsCheck);
            this.icon = (ImageView) view.findViewById(R.id.ivGoodsIcon);
            this.activityCost = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
            this.name = (TextView) view.findViewById(R.id.tvGoodsName);
            this.info = (TextView) view.findViewById(R.id.tvGoodsInfo);
            this.cost = (TextView) view.findViewById(R.id.tvGoodsCost);
            this.picList = (RecyclerView) view.findViewById(R.id.rlv_store_dynamic_pic);
            this.shareIcon = (ImageView) view.findViewById(R.id.iv_store_dynamic_share);
            this.shareText = (TextView) view.findViewById(R.id.tv_store_dynamic_share);
            this.likeText = (TextView) view.findViewById(R.id.tv_store_dynamic_dz);
            this.likeIcon = (ImageView) view.findViewById(R.id.iv_store_dynamic_dz);
            this.evaluate = (TextView) view.findViewById(R.id.tvGoodsEvaluate);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((DynamicStateViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

}
