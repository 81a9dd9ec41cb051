/*
 * Shows pending subsidy records in an ExpandableListView. Each group is a record's summary (title,
 * signed award, time), and its single child shows the order detail and merchant name. Group views,
 * child views and getGroup all index data.list by group position, and appendData grows that list
 * in place. Rows are reused through holders stored in each view's tag. Taps on a group's content
 * area are sent to the listener from setOnGroupClickListener, which decides what happens.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.SubsidyListBean;
import com.dalvilin.store.utils.MoneyFormatUtils;

public class PendingSubsidyAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The bean passed to the constructor, held by reference. Its list is the only data source.
     */
    private SubsidyListBean data;
    private ExpandableListView listView;
    private ExpandableListView.OnGroupClickListener groupClickListener;


    public PendingSubsidyAdapter(Context context, ExpandableListView listView, SubsidyListBean bean) {
        this.context = context;
        data = bean;
        this.listView = listView;

    }

    public void appendData(SubsidyListBean bean) {
        // Another page's records go after the current ones, so positions already shown stay valid.
        data.list.addAll(bean.list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        if (data.list != null) {
            return data.list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every record has exactly one detail child.
        return 1;
    }

    @Override
    public SubsidyListBean.getMoneyList getGroup(int groupPosition) {
        // The group's record, from every page shown; the views index data.list directly.
        return data.list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SubsidyGroupViewHolder groupViewHolder;
        SubsidyListBean.getMoneyList itemBean = data.list.get(groupPosition);
        if (convertView == null) {
            groupViewHolder = new SubsidyGroupViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_income_sell, null);
            groupViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_goup_content);
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_yfbao_earn);
            groupViewHolder.awardView = (TextView) convertView.findViewById(R.id.tv_yfbao_time);
            groupViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_yfbao_earn_money);
            groupViewHolder.divider = convertView.findViewById(R.id.v_income_sell);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (SubsidyGroupViewHolder) convertView.getTag();
        }
        // Final copies so the anonymous click handler can capture them. The listener is read at
        // bind time, so it has to be set before rows are bound.
        final ExpandableListView.OnGroupClickListener groupListener=groupClickListener;
        final ExpandableListView expandList=listView;
        final  View clickedView=convertView;
        groupViewHolder.titleView.setText(itemBean.title);
        groupViewHolder.timeView.setText(itemBean.createTime);

        if (isExpanded) {//获取到当前的expandablelistView的展开状态
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // An empty award skips parsing, because parseDouble throws on "".
        if (!"".equals(itemBean.award)) {
            if (Double.parseDouble(itemBean.award) > 0) {
                groupViewHolder.awardView.setText("+ " + MoneyFormatUtils.formatAmount(itemBean.award));
                groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));

            } else if (Double.parseDouble(itemBean.award) < 0) {
                groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.orange));

                // Example: "-7.5" gives abs 7.5, and "7.5" is formatted and shown after "- ".
                groupViewHolder.awardView.setText("- " + MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double.parseDouble(itemBean.award)))));

            } else {
                groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
                groupViewHolder.awardView.setText(MoneyFormatUtils.formatAmount(itemBean.award));
            }
        }else{
            // The color is reset here too, so a reused row does not keep the orange of a negative
            // amount it showed earlier.
            groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
            groupViewHolder.awardView.setText("0.00");
        }

        // Re-installed on each bind so a recycled row reports its current group position.
        groupViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the reused row as the clicked view and 0 as the id argument.
                groupListener.onGroupClick(expandList,clickedView,groupPosition,0);
            }
        });

        return convertView;
    }

    /**
     * Group-row views, cached in the row's tag.
     */
    public class SubsidyGroupViewHolder {
        public TextView titleView;
        public TextView awardView;
        public TextView timeView;
        public View divider;
        public LinearLayout contentLayout;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubsidyChildViewHolder childViewHolder;
        // The detail comes from the group's record; childPosition is not used because there is
        // only one child.
        SubsidyListBean.getMoneyList.getBaoDetial userYfBaoDetailVo = data.list.get(groupPosition).userYfBaoDetailVo;
        if (convertView == null) {
            childViewHolder = new SubsidyChildViewHolder();
            convertView = View.inflate(context, R.layout.item_child_income_sell, null);
            childViewHolder.orderNumView = (TextView) convertView.findViewById(R.id.tv_bdc_number);
            childViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_bdc_money);
            childViewHolder.bonusView = (TextView) convertView.findViewById(R.id.tv_bdc_bao);
            childViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_bdc_time);
            childViewHolder.merchantNameView = (TextView) convertView.findViewById(R.id.tv_bdc_userid);
            childViewHolder.nameLabelView = (TextView) convertView.findViewById(R.id.tv_name);
            childViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_income_bt);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (SubsidyChildViewHolder) convertView.getTag();
        }
        // Both labels are fixed text, not taken from the record, so every child reads the same.
        childViewHolder.nameLabelView.setText("商家名称:");
        childViewHolder.titleView.setText("待结算招商补贴:    ¥ ");
        childViewHolder.orderNumView.setText(String.valueOf(userYfBaoDetailVo.orderNum));
        childViewHolder.priceView.setText(MoneyFormatUtils.formatAmount(userYfBaoDetailVo.price));
        childViewHolder.bonusView.setText(MoneyFormatUtils.formatAmount(userYfBaoDetailVo.award));
        childViewHolder.timeView.setText(userYfBaoDetailVo.createTime);
        // Shows the merchant name where IncomeSellAdapter shows a formatted account, in the same
        // view id.
        childViewHolder.merchantNameView.setText(userYfBaoDetailVo.merchantName);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Child-row views, including the label view that gets fixed text.
     */
    public class SubsidyChildViewHolder {
        public TextView orderNumView;
        public TextView priceView;
        public TextView merchantNameView;
        public TextView nameLabelView;
        public TextView bonusView;
        public TextView timeView;
        public TextView titleView;
    }
    /**
     * Rows read this listener when they are bound, so set it before the list is displayed.
     */
    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener Listener){
        this.groupClickListener=Listener;
    }
}
