/*
 * Shows a list of notices with an unread dot, title, time, subtitle and image, and turns a tap
 * into a read mark plus navigation. addNotices appends and setNotices replaces; both notify
 * RecyclerView and then post the whole notice list on the default EventBus. On a tap the bean's
 * viewStatus becomes "1", ApiEndpoints.updateLetterView is called with an empty NoticeCallback,
 * letterType picks the screen to open, and an "update message dot" string event is posted last.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.FinancialManagementActivity;
import com.dalvilin.store.activity.H5ShareOrderActivity;
import com.dalvilin.store.activity.LogisticsDetailActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.dalvilin.store.activity.v3.MinePageV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.NoticeListBean;
import com.dalvilin.store.utils.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * The same list object is posted to EventBus after every change, so subscribers hold a
     * reference to this adapter's data.
     */
    private List<NoticeListBean.Notice> notices = new ArrayList<>();
    private Context context;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    public void addNotices(ArrayList<NoticeListBean.Notice> list) {
        notices.addAll(list);
        notifyDataSetChanged();
        // Posted after notifying, so subscribers receive the list already holding the new items.
        EventBus.getDefault().post(notices);
    }

    public void setNotices(ArrayList<NoticeListBean.Notice> list) {
        notices.clear();
        notices.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(notices);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NoticeViewHolder createHolder(ViewGroup parent, int viewType) {
        NoticeViewHolder viewHolder = new NoticeViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_notice, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final NoticeViewHolder holder, int position) {
        final NoticeListBean.Notice notice = this.notices.get(position);
        // viewStatus must be non-null; "0" shows the dot and any other value hides it.
        if (notice.viewStatus.equals("0")) {
            holder.pointView.setVisibility(View.VISIBLE);
        } else {
            holder.pointView.setVisibility(View.GONE);
        }
        holder.titleView.setText(notice.title);
        holder.timeView.setText(notice.postTime);
        holder.contentView.setText(notice.subTitle);
        // An empty or null letterImg falls back to the bundled logo drawable.
        if (!TextUtils.isEmpty(notice.letterImg)) {
            ImageUtils2.displayRoundImage(notice.letterImg, 8, 15, R.drawable.blank, holder.imageView);
        } else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.logo));
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice is marked read as well as the view, so rebinding keeps the dot hidden.
                notice.viewStatus = "1";
                // INVISIBLE keeps the dot's space in the layout, whereas bind uses GONE for read
                // notices.
                holder.pointView.setVisibility(View.INVISIBLE);

                // Sent before navigation whatever the letterType; the callback does nothing with
                // either result.
                ApiEndpoints.updateLetterView(new okhttp3.FormBody.Builder().add("id", notice.id).build(), new NoticeCallback());
                // Types 1 and 2 open the H5 page; 3, 4, 5 and 7 open FinancialManagementActivity;
                // 8 opens MinePageV3Activity; 10 opens an order detail; 6 and 11 open logistics.
                // Any other type opens nothing but the notice is still marked read.
                switch (notice.letterType) {
                    case 1:
                    case 2:
                        H5ShareOrderActivity.start(context, notice.letterContent, notice.title, notice.letterImg);
                        break;
                    case 3:
                        Intent intent = new Intent(context, FinancialManagementActivity.class);
                        // currentItem is passed as a string: "0" for type 3, "1" for types 5 and
                        // 7, and "2" for type 4.
                        intent.putExtra("currentItem", "0");
                        context.startActivity(intent);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context, FinancialManagementActivity.class);
                        intent5.putExtra("currentItem", "1");
                        context.startActivity(intent5);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context, FinancialManagementActivity.class);
                        intent4.putExtra("currentItem", "2");
                        context.startActivity(intent4);
                        break;
                    case 8:
                        context.startActivity(new Intent(context, MinePageV3Activity.class));
                        break;
                    case 10:
                        // Without an order id in letterContent, type 10 opens nothing.
                        if (!TextUtils.isEmpty(notice.letterContent)) {
                            Intent intent10 = new Intent(context, OrderDetailWaitSendGoodsActivity.class);
                            intent10.putExtra("orderId", notice.letterContent);
                            context.startActivity(intent10);
                        }
                        break;
                    case 7:
                        Intent intent7 = new Intent(context, FinancialManagementActivity.class);
                        intent7.putExtra("currentItem", "1");
                        context.startActivity(intent7);

                        break;
                    case 6:
                    case 11:
                        Intent intent6 = new Intent(context, LogisticsDetailActivity.class);
                        if (!TextUtils.isEmpty(notice.letterContent)) {
                            // Only the first comma-separated part is used as the id, so
                            // letterContent "A,B" gives id "A"; with empty letterContent no id
                            // extra is added, but the screen still opens.
                            String[] split = notice.letterContent.split(",");
                            if (split != null && split.length > 0) {
                                intent6.putExtra("id", split[0]);
                            }
                        }
                        intent6.putExtra("orderId","1");
                        intent6.putExtra("fromNotice",1);
                        context.startActivity(intent6);
                        break;
                }
                // Posted on every tap, after any screen has been started.
                EventBus.getDefault().post("update message dot");
            }
        });
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView titleView;
        TextView timeView;
        TextView contentView;
        ImageView imageView;
        ImageView pointView;

        public NoticeViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.tv_Layout);
            pointView = (ImageView) view.findViewById(R.id.tv_Point);
            titleView = (TextView) view.findViewById(R.id.tv_Title);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            imageView = (ImageView) view.findViewById(R.id.tv_Img);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }

    /**
     * Passed to updateLetterView; both of its methods have empty bodies.
     */
    private class NoticeCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String msg) {

        }

        @Override
        public void onResultWithData(String code, String msg, String data) {

        }
    }
}
