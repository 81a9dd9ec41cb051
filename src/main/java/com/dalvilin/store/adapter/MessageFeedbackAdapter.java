/*
 * Shows user feedback entries in a RecyclerView. `setData` replaces the adapter's own list and
 * forces a full rebind. `onBindViewHolder` fills each row with a circle-cropped avatar loaded
 * through Glide, name, shortened timestamp, award text, message body, an optional horizontal
 * picture strip and an optional reply. The message body collapses to two ellipsized lines behind a
 * toggle. `expandContent` and `collapseContent` keep the toggle label, line limit and the holder's
 * `expandState` in step, and the toggle's click handler reads that state to choose which one to
 * call.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.renwu.FeedbackPicAdapter;
import com.dalvilin.store.bean.MessageFeedbackBean;
import com.dalvilin.store.utils.CircleCropTransform;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

public class MessageFeedbackAdapter extends RecyclerView.Adapter<MessageFeedbackAdapter.FeedbackViewHolder> {

    private Activity activity;

    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;

    /**
     * Rows are bound from this list only; `setData` copies the caller's elements into it, so later
     * changes to the caller's list show up only after another `setData` call.
     */
    private ArrayList<MessageFeedbackBean.SuggestInfoVo> suggestList = new ArrayList<>();

    public MessageFeedbackAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * `data` must not be null, because `ArrayList.addAll` throws `NullPointerException` on a null
     * collection; an empty list clears the feed.
     */
    public void setData(ArrayList<MessageFeedbackBean.SuggestInfoVo> data) {
        suggestList.clear();
        suggestList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_message_feedback,
            parent, false));
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, int position) {
        MessageFeedbackBean.SuggestInfoVo suggest = suggestList.get(position);

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .transform(new CircleCropTransform(activity));
        com.bumptech.glide.Glide.with(activity)
                .load(suggest.headPortraitUrl)
                .apply(options)
                .into(holder.iconView);

        holder.nameText.setText(suggest.nickName);
        // Keeps characters 5 to 15 of the timestamp; for a "yyyy-MM-dd HH:mm:ss" string that is
        // "MM-dd HH:mm". The string needs at least 16 characters or `substring` throws.
        holder.timeText.setText(suggest.createTime.substring(5, 16));
        // awardType "1" shows yfbAward followed by 消费值, and "2" shows realAward alone. Any other
        // value, including null, clears rewardText.
        if (suggest.awardType != null && suggest.awardType.equals("1")) {
            String temp = "获得<font color = #ff5041>" + suggest.yfbAward + "</font>消费值";
            holder.rewardText.setText(Html.fromHtml(temp));
        } else if (suggest.awardType != null && suggest.awardType.equals("2")) {
            String temp = "获得<font color = #ff5041>" + suggest.realAward + "</font>";
            holder.rewardText.setText(Html.fromHtml(temp));
        } else {
            holder.rewardText.setText("");
        }
        holder.contentText.setText(suggest.msg);

        // `getLineCount` is only meaningful after the text has been laid out, so the check is
        // posted to run afterwards. Text of three or more lines starts collapsed with the toggle
        // shown; shorter text hides the toggle.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentText.getLineCount() > 2) {
                    holder.toggleText.setVisibility(View.VISIBLE);
                    collapseContent(holder);
                } else {
                    holder.toggleText.setVisibility(View.GONE);
                }
            }
        });

        holder.toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `expandState` lives on the holder, and holders are reused across rows. The
                // posted check collapses long text on every bind, so an expanded state does not
                // leak into the next row shown in this holder.
                switch (holder.expandState) {
                    case STATE_EXPANDED:
                        collapseContent(holder);
                        break;
                    case STATE_COLLAPSED:
                        expandContent(holder);
                        break;
                }
            }
        });

        // `imgUrl` is a comma-separated list of picture URLs; "a.jpg,b.jpg" yields two thumbnails.
        // A new `FeedbackPicAdapter` and layout manager are attached on every bind that has
        // pictures.
        if (!suggest.imgUrl.equals("")) {
            holder.picRecycler.setVisibility(View.VISIBLE);
            String[] strings = suggest.imgUrl.split(",");
            final ArrayList<String> urls_thumb = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                urls_thumb.add(strings[i]);
            }

            FeedbackPicAdapter adapter = new FeedbackPicAdapter(activity);
            holder.picRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.picRecycler.setAdapter(adapter);
            // The URLs are passed after `setAdapter`, so the picture adapter is already attached
            // to the strip when it receives its data.
            adapter.setUrls(urls_thumb);

        } else {
            holder.picRecycler.setVisibility(View.GONE);
        }

        // A null or empty reply hides the reply view, which also clears any reply shown by a
        // previous row in this reused holder.
        if (suggest.replayContext != null && !suggest.replayContext.equals("")) {
            holder.feedbackText.setVisibility(View.VISIBLE);
            holder.feedbackText.setText(suggest.replayContext);
        } else {
            holder.feedbackText.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the line limit and the ellipsis and labels the toggle to collapse; `expandState`
     * must be set here so the next click calls `collapseContent`.
     */
    private void expandContent(FeedbackViewHolder holder) {
        holder.toggleText.setText("收起");
        holder.contentText.setMaxLines(Integer.MAX_VALUE);
        holder.contentText.setEllipsize(null);
        holder.expandState = STATE_EXPANDED;
    }

    /**
     * Limits the text to two lines ending in "…" and labels the toggle to expand; it is the
     * counterpart of `expandContent` and sets `expandState` to `STATE_COLLAPSED`.
     */
    private void collapseContent(FeedbackViewHolder holder) {
        holder.toggleText.setText("展开");
        holder.contentText.setMaxLines(2);
        holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
        holder.expandState = STATE_COLLAPSED;
    }

    @Override
    public int getItemCount() {
        return suggestList.size();
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView iconView;
        TextView nameText;
        TextView timeText;
        TextView rewardText;
        TextView contentText;
        TextView toggleText;
        RecyclerView picRecycler;
        ImageView pic1View;
        ImageView pic2View;
        ImageView pic3View;
        TextView feedbackText;
        /**
         * New holders start collapsed, which matches the two-line limit that the posted check
         * applies.
         */
        int expandState = STATE_COLLAPSED;

        ImageView[] picViews;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            this.picRecycler = itemView.findViewById(R.id.rltPicRoot);
            this.divider = itemView.findViewById(R.id.line);
            this.iconView = itemView.findViewById(R.id.ivIcon);
            this.nameText = itemView.findViewById(R.id.tvName);
            this.timeText = itemView.findViewById(R.id.tvTime);
            this.rewardText = itemView.findViewById(R.id.tvBao);
            this.contentText = itemView.findViewById(R.id.tvContent);
            this.toggleText = itemView.findViewById(R.id.tvFunction);
            this.pic1View = itemView.findViewById(R.id.ivPic1);
            this.pic2View = itemView.findViewById(R.id.ivPic2);
            this.pic3View = itemView.findViewById(R.id.ivPic3);
            this.feedbackText = itemView.findViewById(R.id.tvFeedback);
            // The divider decoration is added once per holder in the constructor; adding it during
            // binding would stack another decoration on every reuse.
            this.picRecycler.addItemDecoration(new ListDividerItemDecoration(
                    activity, 1, 25, Color.parseColor("#ffffff")));

            this.picViews = new ImageView[]{pic1View, pic2View, pic3View};
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
