/*
 * Lists browse-history goods, each row showing image, title, activity or regular price, time, a
 * value line and address. setEditMode shows or hides a selector on every row; tapping the selector
 * or its checkbox flips the record's ischecked flag and posts "check" on EventBus. The cart icon
 * reports position and productId to OnGoodsActionListener, and the row click goes to
 * OnItemClickListener when one was set before binding. setRecords replaces the list and
 * appendRecords extends it, each rebinding everything.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.BrowseRecordBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录 列表适配器
 */


public class BrowseRecordAdapter extends RecyclerView.Adapter<BrowseRecordAdapter.BrowseViewHolder> {
    private Context context;
    /**
     * Null entries are allowed; their rows are hidden in onBindViewHolder.
     */
    private List<BrowseRecordBean.getBrowseRecord> records = new ArrayList<>();
    private OnGoodsActionListener goodsActionListener;
    /**
     * Only 0 hides the selectors; any other value shows them.
     */
    private int editModel = 0; // 默认是0 不可编辑，为1可编辑


    public BrowseRecordAdapter(Context context) {
        this.context = context;
    }


    /**
     * The cart-icon handler calls this listener without a null check, so it is set before rows can
     * be tapped.
     */
    public void setGoodsActionListener(OnGoodsActionListener goodsActionListener) {
        this.goodsActionListener = goodsActionListener;
    }

    public void setRecords(List<BrowseRecordBean.getBrowseRecord> items) {
        records.clear();
        records.addAll(items);
        notifyDataSetChanged();
    }

    // 设置编辑模式
    public void setEditMode(int editMode) {
        this.editModel = editMode;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current entries and adds the new ones at the end, then rebinds every row.
     */
    public void appendRecords(List<BrowseRecordBean.getBrowseRecord> items) {
        records.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    @Override
    public BrowseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_browse_record_goods_list_edit, parent, false);
        BrowseViewHolder viewHolder = new BrowseViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final BrowseViewHolder holder, final int position) {
        // A null record hides the row and stops binding, so none of the views or listeners below
        // are touched for it.
        if (records.get(position) == null) {
            holder.recordLayout.setVisibility(View.GONE);
            return;
        }
        // Reset to visible because the holder may have last shown a null record and been left
        // hidden.
        holder.recordLayout.setVisibility(View.VISIBLE);

        // Non-empty URLs load a rounded image with a size suffix appended; otherwise the blank
        // placeholder is set so a recycled holder does not keep the previous picture.
        if (records.get(position).imgUrl != null && !TextUtils.isEmpty(records.get(position).imgUrl)) {
            ImageUtils2.displayRoundImage(records.get(position).imgUrl + "?imageView2/1/w/210/h/210", 8, 15, R.drawable.blank, holder.goodsIcon);// 加载商品图片
        } else {
            holder.goodsIcon.setImageResource(R.drawable.blank);
        }

        // 商品名字
        holder.nameText.setText(records.get(position).title);
        // 商品折扣价
        if (records.get(position).activityPrice != null && !"".equals(records.get(position).activityPrice)) {
            // A non-empty activityPrice shows the activity tag and that price; otherwise the tag
            // is hidden and the regular price is formatted instead, e.g. activityPrice "" and
            // price "12" shows "¥ " plus the formatted 12.
            holder.activityTag.setVisibility(View.VISIBLE);
            holder.activityCostText.setText("¥ " + MoneyFormatUtils.formatAmount(records.get(position).activityPrice));
        } else {
            holder.activityTag.setVisibility(View.GONE);
            holder.activityCostText.setText("¥ " + MoneyFormatUtils.formatAmount(records.get(position).price));
        }
        // 商品时间
        holder.timeText.setText(records.get(position).createTime);
        // 设置原宝
        holder.baoText.setText("消费值: " + records.get(position).yunFuBao);
        // 设置地址
        holder.addressText.setText(records.get(position).address);

        // Selector visibility follows editModel on every bind, which is why setEditMode rebinds
        // all rows.
        if (editModel == 0) {
            holder.selectLayout.setVisibility(View.GONE);
        } else {
            holder.selectLayout.setVisibility(View.VISIBLE);
        }


        // Check state comes from the record, so a recycled holder shows the bound record's
        // selection, not the last one it displayed.
        holder.checkBox.setChecked(records.get(position).ischecked);
        // 购物车
        holder.cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time together with that record's
                // productId.
                goodsActionListener.onGoodsAction(position, records.get(position).productId);
            }
        });

        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here v is the selector layout, so the checkbox is found among its children; the
                // view and the record's ischecked are flipped together and "check" is posted for
                // whatever reads the selections.
                CheckedTextView checkBox = v.findViewById(R.id.ctvSelect);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    records.get(position).ischecked = false;
                } else {
                    checkBox.setChecked(true);
                    records.get(position).ischecked = true;
                }
                EventBus.getDefault().post("check");
            }
        });

        // 勾选
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here v is the checkbox itself, and findViewById returns the view when its own id
                // matches, so the same toggle logic applies.
                CheckedTextView checkBox = v.findViewById(R.id.ctvSelect);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    records.get(position).ischecked = false;
                } else {
                    checkBox.setChecked(true);
                    records.get(position).ischecked = true;
                }
                EventBus.getDefault().post("check");
            }
        });

        // The row click is attached only if a listener was set when the row was bound; setting one
        // later affects only rows bound afterwards.
        if (itemClickListener != null) {
            holder.recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.recordLayout, position);
                }
            });

        }


    }

    /**
     * Item点击事件
     */

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Optional row-click listener; null means rows get no click handler.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class BrowseViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;
        TextView timeText;
        TextView costText;
        TextView activityCostText;
        TextView baoText;
        ImageView goodsIcon;
        ImageView cartIcon;
        TextView nameText;
        TextView activityTag;
        LinearLayout recordLayout;
        CheckedTextView checkBox;
        RelativeLayout selectLayout;
        View lineView;

        public BrowseViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.v_browse_line);
            activityTag = (TextView) itemView.findViewById(R.id.tv_yu_activity);
            recordLayout = (LinearLayout) itemView.findViewById(R.id.ll_browser_record);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctvSelect);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.rltSelect);
            goodsIcon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            activityCostText = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            timeText = (TextView) itemView.findViewById(R.id.tvGoodsTime);
            nameText = (TextView) itemView.findViewById(R.id.tvGoodsName);
            costText = (TextView) itemView.findViewById(R.id.tvGoodsCost);
            cartIcon = (ImageView) itemView.findViewById(R.id.iv_br_shopcar);
            baoText = (TextView) itemView.findViewById(R.id.tvGoodsBao);
            addressText = (TextView) itemView.findViewById(R.id.tvGoodsAddress);
            // Scales the row's views with AutoUtils after all lookups.
            AutoUtils.autoSize(itemView);

        }
    }

    public interface OnGoodsActionListener {
        void onGoodsAction(int position, long productId);
    }


}
