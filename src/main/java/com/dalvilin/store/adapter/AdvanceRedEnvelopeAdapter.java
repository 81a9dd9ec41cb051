/*
 * Shows red-envelope rounds in a RecyclerView, one row per RedEnvelopVoItem held in an internal
 * list that only grows through addEnvelopes. getItemViewType gives position 0 a separate type, and
 * createEnvelopeViewHolder inflates the first-row layout for it and the normal layout for every
 * other row. Binding parses each item's start and end strings with one shared pattern and fills
 * the date, the time range, the round label and the texts. It then picks a highlighted or a plain
 * color scheme from isNow.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.AdvanceRedBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdvanceRedEnvelopeAdapter extends RecyclerView.Adapter {

    /**
     * View types passed from getItemViewType to createEnvelopeViewHolder. Only position 0 is
     * TYPE_FIRST.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_NORMAL = 1;

    private Activity activity;
    /**
     * Pattern both startTime and endTime must match to be parsed. The two formatters below only
     * render the parsed dates. SimpleDateFormat keeps mutable state, so these shared instances are
     * meant to be used from the main thread only.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private ArrayList<AdvanceRedBean.RedEnvelopVoItem> envelopes = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindEnvelopeViewHolder((AdvanceRedEnvelopeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEnvelopeViewHolder(parent, viewType);
    }

    public AdvanceRedEnvelopeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends the batch after the existing rows and redraws the whole list. Items are not
     * de-duplicated, so the same item sent twice shows twice.
     */
    public void addEnvelopes(ArrayList<AdvanceRedBean.RedEnvelopVoItem> envelopes) {
        this.envelopes.addAll(envelopes);
        this.notifyDataSetChanged();
    }

    public AdvanceRedEnvelopeViewHolder createEnvelopeViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FIRST) {
            return new AdvanceRedEnvelopeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_trailer_first, parent, false));
        } else {
            return new AdvanceRedEnvelopeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_trailer, parent, false));
        }
    }

    /**
     * Example: a start time ending in 10:00:00 and an end time ending in 12:30:00 give the time
     * frame "10:00-12:30". The date view shows only the yy-MM-dd part of the end time.
     */
    public void bindEnvelopeViewHolder(AdvanceRedEnvelopeViewHolder holder, int position) {

        AdvanceRedBean.RedEnvelopVoItem item = envelopes.get(position);
        // If either string fails to parse, every setText and color call below is skipped, so a
        // recycled holder keeps whatever the previous row wrote into it.
        try {
            Date startTime = dateTimeFormat.parse(item.startTime);
            Date endTime = dateTimeFormat.parse(item.endTime);
            holder.dateView.setText(dateFormat.format(endTime));
            holder.timeFrameView.setText(timeFormat.format(startTime) + "-" + timeFormat.format(endTime));
            holder.actionTitleView.setText(item.name);
            holder.actionContentView.setText(item.explains);
            holder.timesView.setText("第" + item.sortString + "波");
            // isNow == 2 gives the yellow frame with red text, and any other value gives the pink
            // frame with white text. Both branches set the background and both text colors, so a
            // recycled row never carries styling over from an earlier row.
            if (item.isNow == 2) {
                holder.backgroundLayout.setBackgroundResource(R.drawable.yellow_frame);
                holder.actionTitleView.setTextColor(Color.parseColor("#d81f1a"));
                holder.actionContentView.setTextColor(Color.parseColor("#d81f1a"));
            } else {
                holder.backgroundLayout.setBackgroundResource(R.drawable.pink_frame);
                holder.actionTitleView.setTextColor(Color.parseColor("#ffffff"));
                holder.actionContentView.setTextColor(Color.parseColor("#ffffff"));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return envelopes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            return TYPE_NORMAL;
        } else {
            return TYPE_FIRST;
        }
    }

    /**
     * Caches the row's views once per inflated row so binding does not look them up again.
     */
    public class AdvanceRedEnvelopeViewHolder extends RecyclerView.ViewHolder {


        public TextView dateView;
        public TextView timeFrameView;
        public TextView timesView;
        public LinearLayout backgroundLayout;
        public TextView actionTitleView;
        public TextView actionContentView;

        public AdvanceRedEnvelopeViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            timeFrameView = (TextView) itemView.findViewById(R.id.tvTimeFrame);
            timesView = (TextView) itemView.findViewById(R.id.tvTimes);
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.lltActionbg);
            actionTitleView = (TextView) itemView.findViewById(R.id.tvActionTitle);
            actionContentView = (TextView) itemView.findViewById(R.id.tvActionContent);

            // Runs the autolayout library's size adjustment on the row once, when it is created.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
