/*
 * Shows money records in an expandable list where every record is one group with exactly one child
 * detail row. Group rows show the title, time, signed amount in green or red, balance and a status
 * icon. The child row shows a withdrawal progress strip with bank details, a transfer-in or
 * transfer-out breakdown, or a plain view. The choice depends on `statusType` (a numeric string)
 * and on whether `userYfMoneyTransferLogVo` is present with a non-empty `createTime`. The same
 * test decides whether a group shows an arrow and passes its clicks to the listener from
 * `setOnGroupClickListener`, which must be registered before groups are bound.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.YFMoneyListBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.CustomExpandableListView;

public class MoneyDetailAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "MoneyDetailAdapter";
    /**
     * Status icons, indexed by statusType - 1.
     */
    private int[] statusIcons = {R.drawable.sh_state1, R.drawable.sh_state6, R.drawable.sh_state2,
        R.drawable.sh_state5, R.drawable.sh_state4, R.drawable.sh_state6};

    private Activity activity;
    /**
     * The bean is held by reference, not copied; `appendMoneyList` adds to this same `list`, so
     * the caller's bean grows too.
     */
    private YFMoneyListBean moneyList;
    private CustomExpandableListView listView;

    public MoneyDetailAdapter(Activity activity,CustomExpandableListView listView, YFMoneyListBean moneyList) {
        this.activity = activity;
        this.moneyList = moneyList;
        this.listView = listView;
    }

    /**
     * Adds the next page's records after the existing ones and redraws. `moneyList.list` must be
     * non-null here, whereas `getGroupCount` treats a null list as empty.
     */
    public void appendMoneyList(YFMoneyListBean bean) {
        moneyList.list.addAll(bean.list);
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every record has exactly one child, the detail row; `getChildView` decides what that row
        // shows.
        return 1;
    }

    @Override
    public int getGroupCount() {
        if (moneyList.list != null) {
            return moneyList.list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return moneyList.list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the withdrawal info when `statusType` is set, otherwise the transfer log when it
        // exists with a non-empty `createTime`, otherwise an empty string; the result is never
        // null.
        if (!StringUtils.isEmpty(moneyList.list.get(groupPosition).statusType)){
            return moneyList.list.get(groupPosition).userWithdrawInfoVo;

        }else if (moneyList.list.get(groupPosition).userYfMoneyTransferLogVo != null
            && !"".equals(moneyList.list.get(groupPosition).userYfMoneyTransferLogVo.createTime)) {

            return moneyList.list.get(groupPosition).userYfMoneyTransferLogVo;

        }else{
            return "";
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions, and `hasStableIds` reports them as stable.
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
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
            ViewGroup parent) {
        final GroupViewHolder holder;

        final YFMoneyListBean.getMoneyList money = moneyList.list.get(groupPosition);

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LinearLayout.inflate(activity, R.layout.item_yunfumoney, null);
            holder.contentLayout = convertView.findViewById(R.id.ll_goup_content);
            holder.earnLabelText = convertView.findViewById(R.id.tv_yfbao_earn);
            holder.timeText = convertView.findViewById(R.id.tv_yfbao_time);
            holder.earnMoneyText = convertView.findViewById(R.id.tv_yfbao_earn_money);
            holder.balanceText = convertView.findViewById(R.id.tv_yfbao_lastmoney);
            holder.stateIcon = convertView.findViewById(R.id.iv_sh_state);
            holder.arrowView = convertView.findViewById(R.id.ctv_arrow);
            holder.divider = convertView.findViewById(R.id.v_yfmoney);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The divider under a group is shown only while the group is collapsed.
        if (isExpanded) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The listener is read here at bind time and captured for the click handler, so a listener
        // registered later reaches only groups bound after that.
        final ExpandableListView.OnGroupClickListener listener = groupClickListener;
        final View clickedView = convertView;
        final CustomExpandableListView listView = this.listView;

        // `statusType` values up to 6 get the detail text colour and the matching icon from
        // `statusIcons`. An empty status falls to grey text and no icon.
        if (!StringUtils.isEmpty(money.statusType) &&
            Integer.parseInt(money.statusType) <= 6) {
            holder.earnLabelText.setTextColor(
                activity.getResources().getColor(R.color.bao_detail_text));
            holder.earnMoneyText.setTextColor(
                activity.getResources().getColor(R.color.bao_detail_text));
            holder.stateIcon.setBackgroundResource(
                statusIcons[Integer.parseInt(money.statusType) - 1]);
        } else {
            holder.earnLabelText.setTextColor(Color.parseColor("#333333"));
            holder.earnMoneyText.setTextColor(Color.parseColor("#aaaaaa"));
            holder.stateIcon.setBackground(null);
        }

        // The sign of `intoWaterOut` picks the prefix and colour. For example, "12.5" shows "+ "
        // and the formatted 12.5 in green; "-3" shows "- " and the formatted "3.0" in red. Zero or
        // empty shows the formatted value in green with no sign. The amount goes into `timeText`,
        // and `createTime` goes into `earnMoneyText`.
        if (!StringUtils.isEmpty(money.intoWaterOut)
            && Double.parseDouble(money.intoWaterOut) > 0) {
            holder.timeText.setText("+ " + MoneyFormatUtils.formatAmount(String.valueOf(money.intoWaterOut)));
            holder.timeText.setTextColor(Color.parseColor("#37aa53"));
        } else if (!StringUtils.isEmpty(money.intoWaterOut)
            && Double.parseDouble(money.intoWaterOut) < 0) {
            holder.timeText.setTextColor(Color.parseColor("#ff5041"));
            holder.timeText.setText("- " + MoneyFormatUtils
                .formatAmount(String.valueOf(Math.abs(Double.parseDouble(money.intoWaterOut)))));
        } else {
            holder.timeText.setTextColor(Color.parseColor("#37aa53"));
            holder.timeText.setText(MoneyFormatUtils.formatAmount(String.valueOf(money.intoWaterOut)));
        }

        holder.earnLabelText.setText(money.title);
        holder.earnMoneyText.setText(money.createTime);
        holder.balanceText.setText(MoneyFormatUtils.formatAmount(String.valueOf(money.balance)));

        // Only records with `statusType` "4" or "5", or with a transfer log whose `createTime` is
        // non-empty, have a detail worth expanding; they show the arrow, checked while expanded.
        // The click handler below repeats this test and must stay in step with it.
        if ((!StringUtils.isEmpty(money.statusType) &&
            ("4".equals(money.statusType) || "5".equals(money.statusType)))
            || (money.userYfMoneyTransferLogVo != null
            && !"".equals(money.userYfMoneyTransferLogVo.createTime))) {
            holder.arrowView.setChecked(isExpanded);
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }

        // Clicks are handled on the inner content layout. Since `&&` binds tighter than `||`, the
        // test matches the arrow test above.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("yunfubao1", money.statusType + "-------"
                    + (money.userYfMoneyTransferLogVo != null ? money.userYfMoneyTransferLogVo.createTime : null));
                if ((!StringUtils.isEmpty(money.statusType) &&
                    ("4".equals(money.statusType) || "5".equals(money.statusType)))
                    || money.userYfMoneyTransferLogVo != null
                    && !"".equals(money.userYfMoneyTransferLogVo.createTime)) {
                    Log.d("yunfubao2", money.statusType + "-------"
                        + (money.userYfMoneyTransferLogVo != null ? money.userYfMoneyTransferLogVo.createTime : null));
                    // Expandable rows hand the click to the registered listener with id 0, and
                    // that listener decides whether to expand or collapse. If no listener was
                    // registered before binding, the captured value is null and this call throws.
                    listener.onGroupClick(listView, clickedView, groupPosition, 0);
                } else {
                    // Rows with nothing to show are kept collapsed, so their child row never
                    // appears.
                    listView.collapseGroup(groupPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {

        // Depending on the record type, `withdrawInfo` or `transferLog` may be null. Each branch
        // below reads only the object its condition implies, except the first check.
        final YFMoneyListBean.getMoneyList money = moneyList.list.get(groupPosition);
        final YFMoneyListBean.getMoneyList.getInfoVo withdrawInfo = moneyList.list.get(groupPosition).userWithdrawInfoVo;
        final YFMoneyListBean.getMoneyList.getUserYfMoneyTransferLogVo transferLog = moneyList.list.get(groupPosition).userYfMoneyTransferLogVo;

        ChildViewHolder holder;

        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(activity, R.layout.item_money_child_detail, null);

            holder.yfbaoView = convertView.findViewById(R.id.v_yfbao);
            holder.processLayout = convertView.findViewById(R.id.ll_process);
            holder.submitLayout = convertView.findViewById(R.id.ll_tijiao); //提交
            holder.submitState1Icon = convertView.findViewById(R.id.iv_submit_state1);
            holder.submitState2Icon = convertView.findViewById(R.id.iv_submit_state2);
            holder.submitState3Icon = convertView.findViewById(R.id.iv_submit_state3);
            holder.submitState1Text = convertView.findViewById(R.id.tv_submit_state1);
            holder.submitState2Text = convertView.findViewById(R.id.tv_submit_state2);
            holder.submitState3Text = convertView.findViewById(R.id.tv_submit_state3);
            holder.submitState1Bar = convertView.findViewById(R.id.v_submit_state1);
            holder.submitState2Bar = convertView.findViewById(R.id.v_submit_state2);
            holder.submitState3Bar = convertView.findViewById(R.id.v_submit_state3);
            holder.bdcNumberText = convertView.findViewById(R.id.tv_bdc_number);
            holder.bdcMoneyText = convertView.findViewById(R.id.tv_bdc_money);
            holder.bdcBaoText = convertView.findViewById(R.id.tv_bdc_bao);
            holder.bdcTimeText = convertView.findViewById(R.id.tv_bdc_time);
            holder.bdcAccountNumText = convertView.findViewById(R.id.tv_bdc_account_num);
            holder.mdFileLayout = convertView.findViewById(R.id.ll_md_file);
            holder.bdcFailText = convertView.findViewById(R.id.tv_bdc_fail);
            holder.bdcDetailText = convertView.findViewById(R.id.tv_bdc_detail);
            holder.bdcMoney1Layout = convertView.findViewById(R.id.ll_bdc_money1);
            holder.transferLayout = convertView.findViewById(R.id.ll_zhuanzhang);
            holder.bdcNumber1Text = convertView.findViewById(R.id.tv_bdc_number1);
            holder.bdcNumber1Label = convertView.findViewById(R.id.tv_name_bdc_number1);
            holder.bdcMoney1Text = convertView.findViewById(R.id.tv_bdc_money1);
            holder.bdcMoney1Label = convertView.findViewById(R.id.tv_name_bdc_money1);
            holder.bdcBao1Text = convertView.findViewById(R.id.tv_bdc_bao1);
            holder.bdcBao1Label = convertView.findViewById(R.id.tv_name_bdc_bao1);
            holder.bdcTime1Layout = convertView.findViewById(R.id.ll_bdc_time1);
            holder.bdcTime1Text = convertView.findViewById(R.id.tv_bdc_time1);
            holder.bdcTime1Label = convertView.findViewById(R.id.tv_name_bdc_time1);
            holder.bdcAccountNum1Layout = convertView.findViewById(R.id.ll_bdc_account_num1);
            holder.bdcAccountNum1Text = convertView.findViewById(R.id.tv_bdc_account_num1);
            holder.bdcAccountNum1Label = convertView.findViewById(R.id.tv_name_bdc_account_num1);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // When `statusType` is empty this reads `transferLog`'s accounts directly, so such records
        // need a non-null transfer log. If either account is empty, the plain view replaces the
        // process layout.
        if (StringUtils.isEmpty(money.statusType) && (StringUtils.isEmpty(transferLog.payAccount) || StringUtils
            .isEmpty(transferLog.receiptAccount))) {
            holder.yfbaoView.setVisibility(View.VISIBLE);
            holder.processLayout.setVisibility(View.GONE);
        } else {
            holder.yfbaoView.setVisibility(View.GONE);
            holder.processLayout.setVisibility(View.VISIBLE);
        }
        // Withdrawal records ("4" or "5") show the three-step progress strip and bank details in
        // place of the transfer layout.
        if (!StringUtils.isEmpty(money.statusType) && //兑换
            ("4".equals(money.statusType) || "5".equals(money.statusType))) {
            holder.transferLayout.setVisibility(View.GONE);
            holder.submitLayout.setVisibility(View.VISIBLE);
            holder.bdcNumberText.setText(withdrawInfo.withdrawalAmount);
            holder.bdcMoneyText.setText(withdrawInfo.actualAmount);
            holder.bdcBaoText.setText(withdrawInfo.userName);
            holder.bdcTimeText.setText(withdrawInfo.bank);
            holder.bdcAccountNumText.setText(withdrawInfo.bankNumber);

            // Inside this branch `statusType` is "4" or "5", so this test always passes and the
            // failure reason row with its help link is shown.
            if (!money.statusType.isEmpty() && Integer.parseInt(money.statusType) > 3) {
                holder.mdFileLayout.setVisibility(View.VISIBLE);
                holder.bdcFailText.setText(withdrawInfo.causeFailure);
                holder.bdcDetailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help link opens a confirm dialog. Confirming dials the service line
                        // through `StringUtils.callPhone` and dismisses the dialog; cancelling
                        // only dismisses it.
                        new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                            .setTitle("是否呼叫400-555-0100？")
                            .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StringUtils.callPhone(activity, "4005550100", 1);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                });
            } else {
                holder.mdFileLayout.setVisibility(View.GONE);
            }

            // With "4", the first two steps show success icons and yellow bars and the third shows
            // failure with a red bar. With "5", the first step shows failure in red and the other
            // two wait with grey bars.
            switch (Integer.parseInt(money.statusType)) {
                case 4:
                    holder.submitState1Icon.setBackgroundResource(R.drawable.submit_success);
                    holder.submitState1Text.setText("兑现申请");
                    holder.submitState2Icon.setBackgroundResource(R.drawable.submit_success);
                    holder.submitState2Text.setText("银行处理中");
                    holder.submitState3Icon.setBackgroundResource(R.drawable.submit_fail);
                    holder.submitState3Text.setText("兑现失败");
                    holder.submitState1Bar.setBackgroundColor(Color.parseColor("#f8bb3b"));
                    holder.submitState2Bar.setBackgroundColor(Color.parseColor("#f8bb3b"));
                    holder.submitState3Bar.setBackgroundColor(Color.parseColor("#ff5041"));
                    break;
                case 5:
                    holder.submitState1Icon.setBackgroundResource(R.drawable.submit_fail);
                    holder.submitState1Text.setText("兑现失败");
                    holder.submitState2Icon.setBackgroundResource(R.drawable.submit_wait);
                    holder.submitState2Text.setText("银行处理中");
                    holder.submitState3Icon.setBackgroundResource(R.drawable.submit_wait);
                    holder.submitState3Text.setText("兑现成功");
                    holder.submitState1Bar.setBackgroundColor(Color.parseColor("#ff5041"));
                    holder.submitState2Bar.setBackgroundColor(Color.parseColor("#d4d4d4"));
                    holder.submitState3Bar.setBackgroundColor(Color.parseColor("#d4d4d4"));
                    break;

                case 6:
                    holder.yfbaoView.setVisibility(View.VISIBLE);
                    holder.processLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.yfbaoView.setVisibility(View.VISIBLE);
                    holder.processLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.yfbaoView.setVisibility(View.VISIBLE);
                    holder.processLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.yfbaoView.setVisibility(View.VISIBLE);
                    holder.processLayout.setVisibility(View.GONE);
                    break;

            }
        } else if (money.userYfMoneyTransferLogVo == null || "".equals(money.userYfMoneyTransferLogVo)) {

            holder.yfbaoView.setVisibility(View.VISIBLE);
            holder.processLayout.setVisibility(View.GONE);

        } else if (!StringUtils.isEmpty(money.intoWaterOut)
            && Double.parseDouble(money.intoWaterOut) > 0) { //转入
            holder.transferLayout.setVisibility(View.VISIBLE);
            holder.submitLayout.setVisibility(View.GONE);
            holder.bdcMoney1Layout.setVisibility(View.VISIBLE);
            holder.bdcNumber1Text.setText(MoneyFormatUtils.formatAmount(transferLog.transferPrice));
            holder.bdcNumber1Label.setText("转账收入数量：");
            holder.bdcMoney1Text.setText(transferLog.payAccount);
            holder.bdcMoney1Label.setText("对方账号：");
            holder.bdcBao1Text.setText(transferLog.remark);
            holder.bdcBao1Label.setText("转账备注：");

            holder.bdcTime1Layout.setVisibility(View.GONE);
            holder.bdcAccountNum1Layout.setVisibility(View.GONE);

        } else if (!StringUtils.isEmpty(money.intoWaterOut)
            && Double.parseDouble(money.intoWaterOut) < 0) { //转出
            holder.transferLayout.setVisibility(View.VISIBLE);
            holder.submitLayout.setVisibility(View.GONE);

            holder.bdcNumber1Text.setText(MoneyFormatUtils.formatAmount(transferLog.servicePrice));
            holder.bdcNumber1Label.setText("维护费:");
            holder.bdcMoney1Layout.setVisibility(View.GONE);
            holder.bdcMoney1Text.setText(MoneyFormatUtils.formatAmount(transferLog.integralPrice));
            holder.bdcMoney1Label.setText("转账积分转入：");
            holder.bdcBao1Text.setText(MoneyFormatUtils.formatAmount(transferLog.totalPrice));
            holder.bdcBao1Label.setText("实际转账数量：");
            holder.bdcTime1Layout.setVisibility(View.VISIBLE);
            holder.bdcAccountNum1Layout.setVisibility(View.VISIBLE);
            holder.bdcTime1Text.setText(transferLog.receiptAccount);
            holder.bdcTime1Label.setText("对方账号：");
            holder.bdcAccountNum1Text.setText(transferLog.remark);
            holder.bdcAccountNum1Label.setText("备注：");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Set through `setOnGroupClickListener` and read each time `getGroupView` binds a row.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener;

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }


    /**
     * Cached on each group view with `setTag`, so a recycled view skips the `findViewById`
     * lookups.
     */
    public class GroupViewHolder {
        public LinearLayout contentLayout;
        public TextView earnLabelText;
        public TextView timeText;
        public TextView earnMoneyText;
        public TextView balanceText;
        public ImageView stateIcon;
        public View divider;
        public CheckedTextView arrowView;
    }

    /**
     * Cached on each child view with `setTag`; one holder covers both the withdrawal and transfer
     * layouts, and each branch of `getChildView` shows only the part it fills.
     */
    public class ChildViewHolder {
        public View yfbaoView;
        public LinearLayout processLayout;
        public LinearLayout submitLayout;
        public ImageView submitState1Icon;
        public ImageView submitState2Icon;
        public ImageView submitState3Icon;
        public TextView submitState1Text;
        public TextView submitState2Text;
        public TextView submitState3Text;
        public View submitState1Bar;
        public View submitState2Bar;
        public View submitState3Bar;
        public TextView bdcNumberText;
        public TextView bdcNumberLabel;
        public TextView bdcMoneyText;
        public TextView bdcMoneyLabel;
        public TextView bdcBaoText;
        public TextView bdcBaoLabel;
        public TextView bdcTimeText;
        public TextView bdcTimeLabel;
        public TextView bdcAccountNumText;
        public TextView bdcAccountNumLabel;
        public LinearLayout mdFileLayout;
        public TextView bdcFailText;
        public TextView bdcFailLabel;
        public TextView bdcDetailText;


        public LinearLayout bdcMoney1Layout; //转账收入
        public LinearLayout transferLayout;
        public TextView bdcNumber1Text;
        public TextView bdcNumber1Label;

        public TextView bdcMoney1Text;
        public TextView bdcMoney1Label;
        public TextView bdcBao1Text;
        public TextView bdcBao1Label;
        public LinearLayout bdcTime1Layout;  //转帐 对方账号
        public TextView bdcTime1Text;
        public TextView bdcTime1Label;
        public LinearLayout bdcAccountNum1Layout;
        public TextView bdcAccountNum1Text;
        public TextView bdcAccountNum1Label;

    }
}
