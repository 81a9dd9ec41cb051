/*
 * Shows a list of address strings in a RecyclerView that can fold down to its first entry. setData
 * appends strings and resets the visible count to one. getItemCount returns that count rather than
 * the list size, so the view only binds the first selectedCount positions. A tap on any row flips
 * the count between one and the full size, then calls notifyDataSetChanged so every row is rebound
 * and the arrow follows.
 */
package com.dalvilin.store.adapter.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FindAddressBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddressAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<String> addresses = new ArrayList<>();
    private AddressSelectListener listener;
    /**
     * Rows reported to the RecyclerView: 1 when folded, addresses.size() when unfolded.
     */
    private int selectedCount;

    public interface AddressSelectListener {
        void onAddressSelected(FindAddressBean findAddressBean);
    }

    public ActivityAddressAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends rather than replaces, so a second call keeps the first batch; it also folds the list
     * back to one row.
     */
    public void setData(List<String> results) {
        this.addresses.addAll(results);
        this.selectedCount = 1;
        notifyDataSetChanged();
    }

    // Only the first entry is shown until the list is expanded
    @Override
    public int getItemCount() {
        return this.selectedCount;
    }

    public AddressViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_store_activity_list, parent, false));
    }

    public void bindItem(final AddressViewHolder holder, int position) {
        // 0 and 8 are View.VISIBLE and View.GONE. With 3 addresses only row 0 gets the arrow; with
        // 1 address no row does.
        holder.arrowView.setVisibility(position == 0 && this.addresses.size() > 1 ? 0 : 8);
        holder.contentView.setText(this.addresses.get(position));
        // Checked means unfolded, read from the shared count so each rebind after a toggle agrees
        // with it.
        holder.arrowView.setChecked(this.selectedCount > 1);
        // Every row gets this handler. Whether the list is collapsed or expanded is read from the
        // adapter's current item count.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between collapsed (one entry) and expanded (all entries)
                if (ActivityAddressAdapter.this.selectedCount > 1) {
                    holder.arrowView.setChecked(false);
                    ActivityAddressAdapter.this.selectedCount = 1;
                } else {
                    // Example: with 3 addresses a tap while folded sets the count to 3, and the
                    // next tap sets it back to 1.
                    ActivityAddressAdapter.this.selectedCount = ActivityAddressAdapter.this.addresses.size();
                    holder.arrowView.setChecked(true);
                }
                // Required because the row count itself changes; the setChecked calls above only
                // touch this one holder.
                ActivityAddressAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A null argument is ignored, so an earlier listener stays in place.
     */
    public void setOnAddressSelectListener(AddressSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Looks up the row's views once per inflated layout so binding doesn't search the tree again,
     * then passes the row to AutoUtils.autoSize.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView arrowView;
        RelativeLayout container;
        TextView contentView;
        TextView numView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_sa_main);
            this.contentView = (TextView) itemView.findViewById(R.id.tv_sa_content);
            this.numView = (TextView) itemView.findViewById(R.id.tv_sa_num);
            this.arrowView = (CheckedTextView) itemView.findViewById(R.id.ctv_arrow);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
