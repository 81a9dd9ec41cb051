/*
 * Shows a list of score change records as the groups of an expandable list, one row per record.
 * Each row shows a description, the change time, a signed and colored amount, and a running total.
 * The adapter reads its rows from the list that the constructor's bean returns through getList().
 * setData and appendData change that list in place and then call notifyDataSetChanged, so the list
 * view redraws from the new contents. Every group reports one child, and row backgrounds alternate
 * by position parity.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.YFChainListBean;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.widget.CustomExpandableListView;

/**
 *
 *         区块链 可扩展的适配器
 */
public class ChainScoreAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "ReChainScoreAdapter";
    private int[] stateIcons = {R.drawable.sh_state1, R.drawable.sh_state6, R.drawable.sh_state2, R.drawable.sh_state5, R.drawable.sh_state4, R.drawable.sh_state6};
    private ExpandableListView.OnGroupClickListener groupClickListener;
    private CustomExpandableListView listView = null;
    private Activity activity;

    /**
     * Backing bean for every row. getGroupCount treats a null list as zero groups, but the other
     * methods call getList() without that check.
     */
    private YFChainListBean chainList;

    public ChainScoreAdapter(Activity a, CustomExpandableListView listView, YFChainListBean chain_list) {
        activity = a;
        this.chainList = chain_list;
        this.listView = listView;
    }

    /**
     * Adds the new records after the existing ones, so paging keeps earlier rows in place. Both
     * beans must return non-null lists, otherwise this throws.
     */
    public void appendData(YFChainListBean chain_list) {
        chainList.getList().addAll(chain_list.getList());
        notifyDataSetChanged();
    }

    /**
     * Clears the current records before copying the new ones, so the result holds only the passed
     * records, in their order.
     */
    public void setData(YFChainListBean chain_list) {
        chainList.getList().clear();
        chainList.getList().addAll(chain_list.getList());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (chainList.getList() != null) {
            return chainList.getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports exactly one child, whatever its record holds.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chainList.getList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions themselves, so the id of a record changes when rows are
        // inserted before it.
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
    public View getGroupView(final int position, final boolean isExpanded, View group_view, final ViewGroup parent) {
        // The position must be below getGroupCount(); no other bounds check is made.
        YFChainListBean.ListBean bean = chainList.getList().get(position);

        final GroupViewHolder holder;
        // A view is inflated and its children are looked up only when the list passes no recycled
        // view. Recycled views bring their holder back through the tag, so every field below must
        // be set on each call.
        if (group_view == null) {
            holder = new GroupViewHolder();
            group_view = LinearLayout.inflate(activity, R.layout.item_chain_lay, null);
            holder.contentLayout = (LinearLayout) group_view.findViewById(R.id.ll_goup_content);
            holder.earnLabel = (TextView) group_view.findViewById(R.id.tv_yfbao_earn);
            holder.timeView = (TextView) group_view.findViewById(R.id.tv_yfbao_time);
            holder.earnMoneyView = (TextView) group_view.findViewById(R.id.tv_yfbao_earn_money);
            holder.lastMoneyView = (TextView) group_view.findViewById(R.id.tv_yfbao_lastmoney);
            holder.stateIcon = (ImageView) group_view.findViewById(R.id.iv_sh_state);
            holder.arrowView = (CheckedTextView) group_view.findViewById(R.id.ctv_arrow);
            // The arrow stays hidden, so the row shows no expand or collapse state.
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.divider = group_view.findViewById(R.id.v_yfmoney);
            group_view.setTag(holder);
        } else {
            holder = (GroupViewHolder) group_view.getTag();
        }
        final ExpandableListView.OnGroupClickListener listener = this.groupClickListener;
        final CustomExpandableListView lv = this.listView;

        // The holder field names do not match what they show: earnMoneyView gets the change time,
        // and timeView gets the signed change amount.
        holder.earnLabel.setText(bean.getDescription());
        holder.earnMoneyView.setText(bean.getChangeTime());
        holder.lastMoneyView.setText("总计:" + MoneyFormatUtils.formatAmount(String.valueOf(bean.getAfterNum())));
        // The amount's string form is parsed as a double to choose the sign, so it must parse as a
        // number. Example: 12.5 gives "+ " plus formatAmount("12.5") in the first color. -3 gives
        // "- " plus formatAmount("3.0") in the second color. Zero or null falls to the last
        // branch, which adds no prefix.
        if (bean.getChangeVal() != null && Double.parseDouble(String.valueOf(bean.getChangeVal())) > 0) {
            holder.timeView.setText("+ " + MoneyFormatUtils.formatAmount(String.valueOf(bean.getChangeVal())));
            holder.timeView.setTextColor(Color.parseColor("#FF5041"));
        } else if (bean.getChangeVal() != null && Double.parseDouble(String.valueOf(bean.getChangeVal())) < 0) {
            holder.timeView.setTextColor(Color.parseColor("#2DF3F4"));
            holder.timeView.setText("- " + MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double.parseDouble(String.valueOf(bean.getChangeVal()))))));
        } else {
            holder.timeView.setTextColor(Color.parseColor("#2DF3F4"));
            holder.timeView.setText(MoneyFormatUtils.formatAmount(String.valueOf(bean.getChangeVal())));
        }

        // 偶数行设置背景色
        if (position % 2 == 0) {
            holder.contentLayout.setBackgroundColor(Color.rgb(56, 43, 125));
        } else {
            holder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // The empty listener still makes the content layout clickable, so the layout takes taps on
        // itself instead of passing them to the list's group click handling.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return group_view;
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }


    /**
     * 根据变化类型 获取描述信息
     *
     * @param change_type 变化类型
     */
    private String getChangeDescription(int change_type) {
        String desc = "";
        switch (change_type) {
            case 1:
                desc = "(入)购买商品赠送积分";
                break;
            case 2:
                desc = "(出)消费值释放";
                break;
            case 3:
                desc = "(入)区块链换积分";
                break;
            case 4:
                desc = "(出)积分换区块链";
                break;
            case 5:
                desc = "(出)积分购买商品";
                break;
            case 6:
                desc = "(入)退款转入";
                break;
        }
        return desc;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // No child layout is inflated; the view the list passes in is returned unchanged.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached in each group view's tag so that recycled rows skip the findViewById lookups.
     */
    public class GroupViewHolder {
        public LinearLayout contentLayout;
        public TextView earnLabel;
        public ImageView stateIcon;
        public TextView earnMoneyView;
        public TextView timeView;
        public TextView lastMoneyView;
        public View divider;
        public CheckedTextView arrowView;


    }

    public class ChildViewHolder {
        public LinearLayout childLayoutA;
        public View childViewA;
        public TextView childTextB;
        public LinearLayout childLayoutC;
        public TextView childTextD;
        public TextView childTextE;
        public TextView childTextF;
        public TextView childTextG;
        public TextView childTextH;
        public LinearLayout childLayoutI;
        public TextView childTextJ;
        public TextView childTextK;
        public LinearLayout childLayoutL;
        public TextView childTextM;
        public TextView childTextN;
        public TextView childTextM2;
        public TextView childTextN2;
        public TextView childTextO;
        public TextView childTextP;
        public TextView childTextQ;
        public TextView childTextR;
        public TextView childTextS;
        public TextView childTextT;
        public TextView childTextU;
        public TextView childTextV;
        public LinearLayout childLayoutW;
        public TextView childTextX;
        public TextView childTextY;
        public TextView childTextZ;
        public LinearLayout childLayoutB;
        public LinearLayout childLayoutC2;
        public ImageView childIconD;
        public ImageView childIconE;
        public ImageView childIconF;
        public TextView childTextG2;
        public TextView childTextH2;
        public TextView childTextI;
        public View childViewJ;
        public View childViewK;
        public View childViewL;

    }
}
