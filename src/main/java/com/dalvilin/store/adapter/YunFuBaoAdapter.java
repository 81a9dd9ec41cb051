/*
 * Shows balance records in an expandable list. Each group row is one record from detail.list,
 * showing its title, createTime, signed income change and resulting money. Its single child shows
 * the record's order details from userYfBaoDetailVo. Group rows handle their own taps. Records
 * without paySumMoney are kept collapsed, and all others are passed to the listener from
 * setOnGroupClickListener, which decides about expanding. appendDetails adds another page to the
 * same list.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.order.OrderDetailWaitPingjiaActivity;
import com.dalvilin.store.bean.MyOrderListPageModleBean;
import com.dalvilin.store.bean.YunFuBaoDetailBean;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.widget.CustomExpandableListView;

public class YunFuBaoAdapter extends BaseExpandableListAdapter {

	private Context						context;
	private YunFuBaoDetailBean 			detail;
	private MyOrderListPageModleBean 	pageModel	= new MyOrderListPageModleBean();
	private ExpandableListView.OnGroupClickListener	groupClickListener;
	/**
	 * Kept so the group tap handler can collapse a record directly.
	 */
	private CustomExpandableListView	expandableListView;

	public YunFuBaoAdapter(Context context, CustomExpandableListView expandableListView, YunFuBaoDetailBean detail) {
		super();
		this.context = context;
		this.detail = detail;
		this.expandableListView = expandableListView;
	}

	public int getGroupCount() {
		// A null list gives zero groups.
		if(detail.list != null){
			return detail.list.size();
		}
		return 0;
	}

	public int getChildrenCount(int groupPosition) {
		// Every record has exactly one child, its userYfBaoDetailVo, even records without an
		// order; getChildView hides the content for those.
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return detail.list.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return detail.list.get(groupPosition).userYfBaoDetailVo;
	}

	public long getGroupId(int groupPosition) {
		// Ids are positions, so after appendDetails the existing groups keep their ids, because
		// new records are only added at the end.
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}
	
	public void appendDetails(YunFuBaoDetailBean detail){
		// Appends into the bean given to the constructor, so the caller's object grows as well.
		// Pages are never replaced, only added.
		this.detail.list.addAll(detail.list);
		notifyDataSetChanged();
	}

	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		final YunFuBaoDetailBean.getMoneyList moneyItem = detail.list.get(groupPosition);
		final View view;
		// Reuses a recycled row and its holder from the tag, so every field set below must be set
		// on each branch to clear old values.
		if (convertView == null) {
			holder = new GroupViewHolder();
			view = View.inflate(context, R.layout.item_yunfubao, null);
			holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_goup_content);
			holder.titleView = (TextView) view.findViewById(R.id.tv_yfbao_earn);
			holder.earnMoneyView = (TextView) view.findViewById(R.id.tv_yfbao_earn_money);
			holder.timeView = (TextView) view.findViewById(R.id.tv_yfbao_time);
			holder.lastMoneyView = (TextView) view.findViewById(R.id.tv_yfbao_lastmoney);
			holder.divider = view.findViewById(R.id.v_yfbao);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GroupViewHolder) view.getTag();
		}
		// The divider is hidden while the group is open, so the child's content sits directly
		// under it.
		if (isExpanded) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The listener is read when the row is drawn. A listener set through
		// setOnGroupClickListener is needed before rows are drawn for records that have an order
		// amount.
		final ExpandableListView.OnGroupClickListener listener = groupClickListener;
		final CustomExpandableListView listView = expandableListView;
		// Grey text marks records without an order amount; these are the same records the tap
		// handler keeps collapsed.
		if (moneyItem.userYfBaoDetailVo.paySumMoney == null || "".equals(moneyItem.userYfBaoDetailVo.paySumMoney)) {
			holder.titleView.setTextColor(Color.parseColor("#333333"));
			holder.earnMoneyView.setTextColor(Color.parseColor("#aaaaaa"));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.bao_detail_text));
			holder.earnMoneyView.setTextColor(context.getResources().getColor(R.color.bao_detail_text));
		}
		holder.titleView.setText(moneyItem.title);
		holder.earnMoneyView.setText(moneyItem.createTime);
		// An empty incomeEaring shows "0.00", and its text color is not set on this branch.
		if ("".equals(moneyItem.incomeEaring)) {
			holder.timeView.setText("0.00");
		} else {
			// The sign picks text and color. "12.5" shows "+ " and the formatted amount in green.
			// "-3" shows "- " and formatAmount("3.0") in red. A zero value shows the formatted
			// value in green with no sign. Text that is not a number throws NumberFormatException.
			if (Double.parseDouble(moneyItem.incomeEaring) > 0) {
				holder.timeView.setText("+ " + MoneyFormatUtils.formatAmount(String.valueOf(moneyItem.incomeEaring)));
				holder.timeView.setTextColor(Color.parseColor("#37aa53"));
			} else if (Double.parseDouble(moneyItem.incomeEaring) < 0) {
				holder.timeView.setTextColor(Color.parseColor("#ff5041"));
				holder.timeView.setText("- "
						+ MoneyFormatUtils.formatAmount(String.valueOf(Math.abs(Double
								.parseDouble(moneyItem.incomeEaring)))));
			} else {
				holder.timeView.setTextColor(Color.parseColor("#37aa53"));
				holder.timeView.setText(MoneyFormatUtils.formatAmount(String.valueOf(moneyItem.incomeEaring)));
			}
		}
		holder.lastMoneyView.setText(MoneyFormatUtils.formatAmount(String.valueOf(moneyItem.money)));
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 没有订单金额的记录不可展开
				if (moneyItem.userYfBaoDetailVo.paySumMoney == null || "".equals(moneyItem.userYfBaoDetailVo.paySumMoney)) {
					// Because the content layout takes the tap itself, a record opens only through
					// the listener call below.
					expandableListView.collapseGroup(groupPosition);
				} else {
					// Passes this row's view and position, and 0 as the id argument.
					listener.onGroupClick(listView, view, groupPosition, 0);
				}
			}
		});
		return view;
	}
	
	public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener groupClickListener){
		this.groupClickListener = groupClickListener;
	}

	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final YunFuBaoDetailBean.getMoneyList.getBaoDetial baoDetail = detail.list.get(groupPosition).userYfBaoDetailVo;
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.item_bao_child_detial, null);
			holder.divider = convertView.findViewById(R.id.v_yfbao);
			holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.ll_bao_main);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_bdc_number);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_bdc_money);
			holder.baoView = (TextView) convertView.findViewById(R.id.tv_bdc_bao);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_bdc_time);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_bdc_detail);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// An orderMerchantId of -1 means the record has no order; only the divider is shown then.
		if (-1 != baoDetail.orderMerchantId) {
			holder.divider.setVisibility(View.GONE);
			holder.mainLayout.setVisibility(View.VISIBLE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
			holder.mainLayout.setVisibility(View.GONE);
		}
		
		// The number view is filled even for -1, but it stays hidden in that case.
		holder.numberView.setText(String.valueOf(baoDetail.orderMerchantId));
		holder.moneyView.setText(MoneyFormatUtils.formatAmount(baoDetail.paySumMoney));
		holder.baoView.setText(MoneyFormatUtils.formatAmount(baoDetail.yfBaoMoney));
		holder.timeView.setText(baoDetail.createTime);
		holder.detailView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailWaitPingjiaActivity.class);
				// Re-reads the record at tap time and sends its order id as a String under
				// "orderId".
				intent.putExtra("orderId", Long.toString(detail.list.get(groupPosition).userYfBaoDetailVo.orderMerchantId));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Tagged on each group row so recycled rows can skip the findViewById lookups.
	 */
	public class GroupViewHolder {

		public LinearLayout	contentLayout;
		public TextView		titleView;
		public TextView		timeView;
		public TextView		earnMoneyView;
		public TextView		lastMoneyView;
		public View			divider;

	}

	public class ChildViewHolder {

		public LinearLayout	mainLayout;
		public TextView		numberView;
		public TextView		moneyView;
		public TextView		baoView;
		public TextView		timeView;
		public TextView		detailView;
		public View			divider;
	}

}
