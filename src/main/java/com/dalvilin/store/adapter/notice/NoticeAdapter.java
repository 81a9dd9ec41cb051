/*
 * Lists message notification settings, each a name and a check mark that mirrors the item's
 * status, and forwards taps on the check mark to a NoticeSwitchListener. setItems replaces the
 * list, and RecyclerView creates rows via inflateNoticeHolder and fills them via bindNoticeHolder.
 * The listener is read at bind time, so setOnSwitchListener has to run before rows are bound for
 * their check marks to get a click handler.
 */
package com.dalvilin.store.adapter.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.notice.MessageConfigurationBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public so callers can read or edit the same list the rows are drawn from. After editing, the
     * adapter still needs a notify call to redraw.
     */
    public List<MessageConfigurationBean> items = new ArrayList<>();
    private NoticeSwitchListener listener;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    public void setItems(List<MessageConfigurationBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateNoticeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindNoticeHolder((NoticeViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public NoticeViewHolder inflateNoticeHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_list, parent, false));
    }


    public void bindNoticeHolder(NoticeViewHolder holder, final int position) {
        final MessageConfigurationBean message = items.get(position);
        holder.title.setText(message.messageName);
        // Status 0 shows unchecked and any other value shows checked, so 1 and 2 both show a
        // check. A CheckedTextView does not toggle on click, so the mark only changes when status
        // is changed and the row is bound again.
        holder.checkBox.setChecked(message.status == 0 ? false : true);
        if (listener != null) {
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the row position and the item as bound, leaving any status change
                    // and redraw to the listener.
                    listener.onSwitch(v, position, message);
                }
            });
        }
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView money;
        CheckedTextView checkBox;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_notice_title);
            money = (TextView) itemView.findViewById(R.id.tv_notice_money);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctv_notice_choose);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnSwitchListener(NoticeSwitchListener listener) {
        this.listener = listener;
    }

    public interface NoticeSwitchListener {
        void onSwitch(View v, int position, MessageConfigurationBean item);
    }
}
