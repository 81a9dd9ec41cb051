/*
 * Shows subsidy records in an ExpandableListView. Each group is a record's summary (title, signed
 * award, time), and its single child shows that record's order detail. Group and child views both
 * read data.list by group position, so the list inside the bean passed to the constructor is the
 * shared source, and appendData grows that same list. Views are reused through holders kept in
 * each view's tag. Taps on a group's content area go to the listener from setOnGroupClickListener,
 * so that listener decides what a tap does.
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
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

public class IncomeSellAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Holds the caller's bean itself. appendData adds to its list, so the caller sees the added
     * records too.
     */
    private SubsidyListBean data;
    /**
     * Used only as the parent argument passed to the group click listener.
     */
    private ExpandableListView listView;
    private  ExpandableListView.OnGroupClickListener groupClickListener;

    public IncomeSellAdapter(Context context, ExpandableListView listView, SubsidyListBean data) {
        this.context = context;
        this.data = data;
        this.listView = listView;
    }

    public void appendData(SubsidyListBean data) {
        // New records are appended after the existing ones, so the positions of groups already
        // shown do not change.
        this.data.list.addAll(data.list);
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
    public Object getGroup(int groupPosition) {
        return "";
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
        IncomeGroupViewHolder groupViewHolder;
        final SubsidyListBean.getMoneyList listBean = data.list.get(groupPosition);
        if (convertView == null) {
            groupViewHolder = new IncomeGroupViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_income_sell, null);
            groupViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_goup_content);
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_yfbao_earn);
            groupViewHolder.awardView = (TextView) convertView.findViewById(R.id.tv_yfbao_time);
            groupViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_yfbao_earn_money);
            groupViewHolder.divider = convertView.findViewById(R.id.v_income_sell);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (IncomeGroupViewHolder) convertView.getTag();
        }
        // The listener, list view and row are copied into final locals so the anonymous click
        // handler below can capture them. A listener set after this bind does not reach this row
        // until it is bound again.
        final ExpandableListView.OnGroupClickListener groupListener=groupClickListener;
        final ExpandableListView expandList=listView;
         final  View clickedView=convertView;
        groupViewHolder.titleView.setText(listBean.title);
        groupViewHolder.timeView.setText(listBean.createTime);

        if (isExpanded) {//获取到当前的expandablelistView的展开状态
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // An empty award is shown as "0.00" without parsing, because parseDouble would throw on
        // "".
        if (!"".equals(listBean.award)) {
            if (Double.parseDouble(listBean.award) > 0) {
                groupViewHolder.awardView.setText("+ " + MoneyFormatUtils.formatAmount(listBean.award));
                groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));

            } else if (Double.parseDouble(listBean.award) < 0) {
                groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.orange));

                // Example: "-3" parses to -3.0, abs gives 3.0, String.valueOf gives "3.0", and
                // that is formatted and prefixed with "- ".
                groupViewHolder.awardView.setText("- " + MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double.parseDouble(listBean.award)))));

            } else {
                groupViewHolder.awardView.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
                groupViewHolder.awardView.setText(MoneyFormatUtils.formatAmount(listBean.award));
            }
        }else{
            groupViewHolder.awardView.setText("0.00");
        }

        // A fresh handler is installed on every bind, so a recycled row reports the group it shows
        // now.
        groupViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener directly, with the reused row as the clicked view and 0 as
                // the id argument.
                groupListener.onGroupClick(expandList,clickedView,groupPosition,0);
            }
        });

        return convertView;
    }

    /**
     * Group-row views, kept in the row's tag so reuse skips findViewById.
     */
    public class IncomeGroupViewHolder {
        public TextView titleView;
        public TextView awardView;
        public TextView timeView;
        public View divider;
        public LinearLayout contentLayout;
    }

    /**
     * Child-row views, reused the same way through the tag.
     */
    public class IncomeChildViewHolder {
        public TextView orderNumView;
        public TextView priceView;
        public TextView bonusView;
        public TextView timeView;
        public TextView accountView;
        public TextView titleView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        IncomeChildViewHolder childViewHolder;
        // The child's content comes from its group's record, because each group has one child.
        // childPosition is not needed.
        SubsidyListBean.getMoneyList.getBaoDetial userYfBaoDetailVo = data.list.get(groupPosition).userYfBaoDetailVo;
        if (convertView == null) {
            childViewHolder = new IncomeChildViewHolder();
            convertView = View.inflate(context, R.layout.item_child_income_sell, null);
            childViewHolder.orderNumView = (TextView) convertView.findViewById(R.id.tv_bdc_number);
            childViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_bdc_money);
            childViewHolder.bonusView = (TextView) convertView.findViewById(R.id.tv_bdc_bao);
            childViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_bdc_time);
            childViewHolder.accountView = (TextView) convertView.findViewById(R.id.tv_bdc_userid);
            childViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_income_bt);
            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (IncomeChildViewHolder) convertView.getTag();
        }
        // The record's title is reused as the label in front of the currency amount.
        childViewHolder.titleView.setText(data.list.get(groupPosition).title + ":   ¥ ");
        childViewHolder.orderNumView.setText(String.valueOf(userYfBaoDetailVo.orderNum));
        childViewHolder.priceView.setText(MoneyFormatUtils.formatAmount(userYfBaoDetailVo.price));
        childViewHolder.bonusView.setText(MoneyFormatUtils.formatAmount(userYfBaoDetailVo.award));
        childViewHolder.timeView.setText(userYfBaoDetailVo.createTime);
        // The account is shown as returned by AccountUtils.formatAccount, not as the raw value.
        childViewHolder.accountView.setText(AccountUtils.formatAccount(userYfBaoDetailVo.userAccount));


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Rows read this listener when they are bound, so set it before the list is displayed.
     */
    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener Listener){
        this.groupClickListener=Listener;
    }
}
