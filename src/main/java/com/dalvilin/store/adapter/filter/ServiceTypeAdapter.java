/*
 * Shows service type filter choices as tappable labels in a RecyclerView. setData replaces the
 * list; bindItem shows each label with the selected style when its isCheck equals 1 and the plain
 * style otherwise. With a listener set before binding, a tap records the opposite state in
 * isChecked and sends it, together with the position and service text, to the listener. Redrawing
 * after a tap is left to the caller, since the style is read from isCheck only on bind.
 */
package com.dalvilin.store.adapter.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.search.SearchDialogBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private ServiceCheckListener listener;
    /**
     * Public so callers can read the entry for a position passed to the callback.
     */
    public List<SearchDialogBean.getServiceTypeVos> serviceTypes = new ArrayList<>();

    public interface ServiceCheckListener {
        void onItemChecked(View view, int position, String text, boolean checked);
    }

    public ServiceTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The previous entries are cleared, so the list holds only the new ones.
     */
    public void setData(List<SearchDialogBean.getServiceTypeVos> list, int selectCount) {
        this.serviceTypes.clear();
        this.serviceTypes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.serviceTypes.size();
    }

    public ServiceViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_style_content, parent, false));
    }

    public void bindItem(ServiceViewHolder holder, final int position) {
        final SearchDialogBean.getServiceTypeVos serviceType = this.serviceTypes.get(position);
        holder.nameView.setText(serviceType.baseServiceDetail);
        // Only an isCheck of 1 gives the selected text color and background.
        holder.nameView.setTextColor(Color.parseColor(serviceType.isCheck == 1 ? "#ffff5041" : "#ff333333"));
        holder.nameView.setBackgroundResource(serviceType.isCheck == 1 ? R.drawable.shape_ff5041_5rd_nosolid : R.drawable.shape_eeeeee_10rd_nostroke);
        // Handlers are set only if a listener is present when the row is bound; rows bound earlier
        // gain one only on a later bind.
        if (this.listener != null) {
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked item reports unchecked on click, an unchecked one reports checked
                    if (serviceType.isCheck == 1) {
                        serviceType.isChecked = false;
                        // Reports the bind-time position and the label's baseServiceDetail text.
                        ServiceTypeAdapter.this.listener.onItemChecked(v, position, serviceType.baseServiceDetail, serviceType.isChecked);
                        return;
                    }
                    serviceType.isChecked = true;
                    ServiceTypeAdapter.this.listener.onItemChecked(v, position, serviceType.baseServiceDetail, serviceType.isChecked);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ServiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Takes effect for rows bound later; passing null leaves earlier handlers attached.
     */
    public void setOnServiceCheckListener(ServiceCheckListener l) {
        this.listener = l;
    }

    /**
     * Holds the one label view from item_search_style_content.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_ss_name);
        }
    }
}
