/*
 * Shows product parameters as name and value rows in a RecyclerView, using the item_commodity_num
 * layout. setData replaces the adapter's own list and calls notifyDataSetChanged. bindItem then
 * copies each entry's parameterName and parameterValues into the holder's two text views. A goods
 * click listener can be stored, but bindItem attaches no click handler to the rows.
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
import com.dalvilin.store.bean.ProuductInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数的Adapter
 *
 */
public class ProductParameterAdapter extends RecyclerView.Adapter<ProductParameterAdapter.ParameterViewHolder> {

    /**
     * Kept as one list for the adapter's lifetime; setData clears and refills it.
     */
    private List<ProuductInfoBean.getParameterList> items = new ArrayList<>();
    private Context context;

    private OnGoodsClickListener listener;

    public ProductParameterAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * An empty list clears every row. A null list throws from addAll.
     */
    public void setData(List<ProuductInfoBean.getParameterList> list) {
        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public ParameterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ParameterViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_num, viewGroup, false);
        return new ParameterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParameterViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The position indexes items directly, so it must be below getItemCount().
     */
    public void bindItem(ParameterViewHolder holder, int position) {
        ProuductInfoBean.getParameterList param = items.get(position);
        holder.nameView.setText(param.parameterName);
        holder.valueView.setText(param.parameterValues);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(View v, int position, GoodsListBean.getGoods goods);
    }

    /**
     * Holds the two text views looked up once per inflated row, which bindItem fills again on
     * every bind.
     */
    class ParameterViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;

        public ParameterViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_wr_areaname);
            valueView = (TextView) itemView.findViewById(R.id.tv_wr_xbc_woman);
        }
    }
}
