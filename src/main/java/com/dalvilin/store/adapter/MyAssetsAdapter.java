/*
 * Feeds a RecyclerView with asset rows, each showing a title, detail text and a remotely loaded
 * icon. setItems replaces the whole list and redraws, and the RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createHolder and bindHolder. A tap on
 * a row opens a screen chosen by the row's position, not by its data. So the order of the items
 * passed to setItems decides where each row leads.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.CouponActivity;
import com.dalvilin.store.activity.MoneyActivity;
import com.dalvilin.store.bean.MyAssetsBean;

import java.util.ArrayList;
import java.util.List;

public class MyAssetsAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this copy, and setItems clears and refills it, so later changes to the
     * caller's list are not seen until setItems runs again.
     */
    private List<MyAssetsBean> items = new ArrayList<>();
    private Activity activity;

    public MyAssetsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the given items into the owned list, then notifies a full refresh; passing null makes
     * addAll throw.
     */
    public void setItems(List<MyAssetsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return createHolder(parent, viewType);
    }

    /**
     * Inflates the row against the parent for layout parameters without attaching it, since
     * RecyclerView attaches holders itself.
     */
    public MyAssetsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyAssetsViewHolder(

                LayoutInflater
                        .from(activity)
                        .inflate(
                                R.layout.item_my_assets,
                                parent,
                                false)
        );
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyAssetsViewHolder) holder, position);
    }


    public void bindHolder(final MyAssetsViewHolder holder, final int position) {
        final MyAssetsBean bean = items.get(position);
        holder.titleText.setText(bean.mainTitle);
        holder.detailText.setText(bean.subTitle);
        // The icon is loaded with Glide into a plain target and applied as the image view's
        // background rather than its source; a result that is not a Drawable is ignored.
        com.bumptech.glide.Glide.with(activity)
                .load(bean.imgUrl)
                .into(new com.bumptech.glide.request.target.SimpleTarget() {
                    @Override
                    public void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition animation) {
                        if (o instanceof Drawable) {
                            // Posting to the UI thread keeps the background change on the main
                            // thread, whichever thread delivers the resource.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    holder.iconImage.setBackground((Drawable) o);
                                }
                            });

                        }
                    }
                });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the destination: position 0 opens
                // CouponActivity and position 2 opens MoneyActivity, both with the item's
                // accountId. Any other position does nothing on tap.
                switch (position) {
                    case 0: {
                        Intent couponIntent = new Intent(activity, CouponActivity.class);
                        couponIntent.putExtra("accountId", bean.accountId);
                        activity.startActivity(couponIntent);
                    }
                    break;
                    case 2: {
                        Intent moneyIntent = new Intent(activity, MoneyActivity.class);
                        moneyIntent.putExtra("accountId", bean.accountId);
                        activity.startActivity(moneyIntent);
                    }
                    break;
                }
            }
        });

    }

    /**
     * Holds the four views of one row, looked up once per inflated layout so that rebinding does
     * not search again.
     */
    class MyAssetsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView titleText;
        TextView detailText;
        ImageView iconImage;

        public MyAssetsViewHolder(
                View view
        ) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.lltContainer);
            titleText = (TextView) view.findViewById(R.id.tvAssetsInfo);
            detailText = (TextView) view.findViewById(R.id.tvAssetsDetail);
            iconImage = (ImageView) view.findViewById(R.id.ivIcon);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }
}
