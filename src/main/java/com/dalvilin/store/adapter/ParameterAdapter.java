/*
 * Shows product parameters as name and value rows taken from ZZQProductInfoBean.getParameterList
 * beans. setParameters replaces the list and notifies RecyclerView, which then binds each row by
 * position. The setter stores a ProductParameterAdapter.OnGoodsClickListener, but bind attaches no
 * click handler, so the rows only display data.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.bean.ZZQProductInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterAdapter extends RecyclerView.Adapter<ParameterAdapter.ParameterViewHolder> {

    /**
     * Filled only by setParameters, which clears it first, so each call fully replaces the rows.
     */
    private List<ZZQProductInfoBean.getParameterList> parameterList = new ArrayList<>();
    private ProductParameterAdapter.OnGoodsClickListener itemClickListener;
    private Context context;

    public ParameterAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument throws at addAll after the old rows have already been cleared.
     */
    public void setParameters(List<ZZQProductInfoBean.getParameterList> parameters) {
        parameterList.clear();
        parameterList.addAll(parameters);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return parameterList.size();
    }

    @Override
    public ParameterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ParameterViewHolder createHolder(ViewGroup parent, int viewType) {
        ParameterViewHolder viewHolder = new ParameterViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_commodity_num, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ParameterViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Both values are shown exactly as given, with no formatting.
     */
    public void bindHolder(ParameterViewHolder holder, int position) {
        final ZZQProductInfoBean.getParameterList parameter = parameterList.get(position);
        holder.nameView.setText(parameter.parameterName);
        holder.valueView.setText(parameter.parameterValues);
    }

    class ParameterViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;

        public ParameterViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_wr_areaname);
            valueView = (TextView) view.findViewById(R.id.tv_wr_xbc_woman);
        }
    }

    public interface OnParameterClickListener {
        void onItemClick(View view, int position, GoodsListBean.getGoods goodsData);
    }

    /**
     * Takes ProductParameterAdapter's listener type rather than the OnParameterClickListener
     * declared above.
     */
    public void setOnItemClickListener(ProductParameterAdapter.OnGoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
