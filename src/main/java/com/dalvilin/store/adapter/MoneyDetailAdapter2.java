/*
 * Binds a list of change records to an expandable list, one group row per record in the held
 * bean's list. getGroupView reuses rows through a GroupHolder kept in the view's tag. It fills in
 * the description, the change time, the running total and a signed change amount drawn in two text
 * sizes. It also wires a popup holding the record's audit memo to the tips button, and the
 * record's state picks that button's icon and whether it takes clicks. appendData and replaceData
 * edit the held list in place and then ask the list to redraw.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.YFChainListBean;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.widget.CustomExpandableListView;

public class MoneyDetailAdapter2 extends BaseExpandableListAdapter {

	private static final String TAG = "MoneyDetailAdapter";

	private Activity activity;
	private CustomExpandableListView listView;
	private ExpandableListView.OnGroupClickListener groupClickListener;

	/**
	 * The bean passed to the constructor. Both data methods change its list in place, so that list
	 * must be non-null before appendData or replaceData is called.
	 */
	private YFChainListBean data;
	private int[] stateIcons = new int[] { R.drawable.sh_state1,
			R.drawable.sh_state6, R.drawable.sh_state2,
			R.drawable.sh_state5, R.drawable.sh_state4,
			R.drawable.sh_state6 };

	public MoneyDetailAdapter2(Activity activity, CustomExpandableListView listView, YFChainListBean data) {
		this.activity = activity;
		this.data = data;
		this.listView = listView;
	}

	public void appendData(YFChainListBean data) {
		// New records go after the existing ones, so the positions of groups already shown stay
		// the same.
		this.data.getList().addAll(data.getList());
		notifyDataSetChanged();
	}

	public void replaceData(YFChainListBean data) {
		// Clearing before copying means the result holds only the new records, not the old ones
		// followed by the new.
		this.data.getList().clear();
		this.data.getList().addAll(data.getList());
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		// A null list counts as zero groups, so the list draws empty instead of throwing.
		if (this.data.getList()!=null) {
			return this.data.getList().size();
		} else {
			return 0;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group reports exactly one child, whatever its position.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.data.getList().get(groupPosition);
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
	public View getGroupView(final int groupPosition, final boolean isExpanded,
									 View convertView, ViewGroup parent) {
		final YFChainListBean.ListBean listBean = this.data.getList().get(groupPosition);
		GroupHolder holder = null;

		// Views are looked up only when a row is first inflated. A reused row brings its holder
		// back through the tag set below.
		if (convertView == null) {
			holder = new GroupHolder();

			convertView = LinearLayout.inflate(this.activity,
					R.layout.item_chain_lay, null);

			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_goup_content);

			//描述
			holder.descText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn);
			//提示按钮
			holder.tipsButton = (ImageButton) convertView.findViewById(R.id.tips_txt);

			//积分
			holder.changeText = (TextView) convertView.findViewById(R.id.tv_yfbao_time);

			holder.earnMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn_money);
			holder.totalText = (TextView) convertView.findViewById(R.id.tv_yfbao_lastmoney);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_sh_state);

			holder.arrowView = (CheckedTextView) convertView.findViewById(R.id.ctv_arrow);
			// The arrow is hidden here and nowhere in this adapter made visible again.
			holder.arrowView.setVisibility(View.INVISIBLE);
			holder.moneyRow = convertView.findViewById(R.id.v_yfmoney);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		LayoutInflater inflater = LayoutInflater.from(activity);
		// A new popup is built on every bind with the current record's audit memo. Because the
		// button's listener is replaced below, a reused row never opens the memo of the record it
		// showed before.
		final View pop = inflater.inflate(R.layout.layout_popwindow_recyclerview, parent, false);
		final TextView popText = (TextView) pop.findViewById(R.id.pop_text);
		popText.setText(listBean.getAuditMemo());
		// The last argument makes the popup focusable, so it takes key and touch focus while it is
		// open.
		final PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// Setting a background drawable lets the outside-touch setting dismiss the popup on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),(Bitmap) null));
		holder.tipsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.showAsDropDown(v,0,0);
			}
		});

		final ExpandableListView.OnGroupClickListener groupClickListener = this.groupClickListener;
		final CustomExpandableListView listView = this.listView;

		holder.descText.setText(listBean.getDescription());

		// State 1 and 2 disable the button, so only state 3 lets a tap open the memo. States above
		// 3 show the button but keep the image and enabled flag last set on this reused row. Zero
		// or below hides it.
		if (listBean.getState() > 0) {
			holder.tipsButton.setVisibility(View.VISIBLE);
			if (listBean.getState() == 1){
				holder.tipsButton.setImageResource(R.drawable.nxe_waiting_icon);
				holder.tipsButton.setEnabled(false);
			} else if (listBean.getState() == 2) {
				holder.tipsButton.setImageResource(R.drawable.nxe_success_icon);
				holder.tipsButton.setEnabled(false);
			} else if (listBean.getState() == 3) {
				holder.tipsButton.setImageResource(R.drawable.nxe_fail_icon);
				holder.tipsButton.setEnabled(true);
			}
		} else {
			holder.tipsButton.setVisibility(View.INVISIBLE);
		}

		holder.earnMoneyText.setText(listBean.getChangeTime());
		// Double.parseDouble throws on a null or non-numeric after-value, and nothing in this
		// adapter catches it.
		holder.totalText.setText("总计:" + MoneyFormatUtils.formatDecimal(Double.parseDouble(listBean.getAfterNum()), 4));

		// Strictly positive values get a "+ " prefix and their own colour.
		if (listBean.getChangeVal() != null && Double.parseDouble(String.valueOf(listBean.getChangeVal())) > 0) {
			SpannableString ss = new SpannableString("+ " + MoneyFormatUtils.formatDecimal(Double.parseDouble(listBean.getChangeVal()),4));
			// Both spans count back from the end. If formatDecimal gives four decimals, "+
			// 12.3456" (length 9) gets 15dp over 0..4 ("+ 12") and 12dp over 5..9 ("3456"), with
			// the point at 4 left at the view's own size.
			ss.setSpan(new AbsoluteSizeSpan(15, true), 0, ss.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(12, true), ss.length() - 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.changeText.setText(ss);
			holder.changeText.setTextColor(Color.parseColor("#FF5041"));
		} else if (listBean.getChangeVal() != null && Double.parseDouble(String.valueOf(listBean.getChangeVal())) <0) {
			holder.changeText.setTextColor(Color.parseColor("#2DF3F4"));
			// The sign comes from the "- " prefix, so the magnitude is formatted through Math.abs
			// to avoid a doubled minus.
			SpannableString ss = new SpannableString("- " + MoneyFormatUtils.formatDecimal(Math.abs(Double.parseDouble(listBean.getChangeVal())), 4));
			ss.setSpan(new AbsoluteSizeSpan(15,true), 0, ss.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(12,true), ss.length() - 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.changeText.setText(ss);

		} else {
			// A zero or missing change gets no sign and shares the negative colour.
			SpannableString ss = new SpannableString(MoneyFormatUtils.formatDecimal(listBean.getChangeVal() != null ? Double.parseDouble(listBean.getChangeVal()) : 0, 4));
			ss.setSpan(new AbsoluteSizeSpan(15,true),0,ss.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(12,true),ss.length() - 4, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.changeText.setText(ss);
			holder.changeText.setTextColor(Color.parseColor("#2DF3F4"));
		}

		// Reset on every bind, so a reused row never keeps a background set elsewhere.
		holder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
		// An empty listener still makes the layout clickable, so taps on it are used up here and
		// do not reach the list's group click handling.
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
	    });

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setGroupClickListener(ExpandableListView.OnGroupClickListener groupClickListener) {
		this.groupClickListener = groupClickListener;
	}

	/**
	 * Caches the group row's child views so a reused row skips findViewById.
	 */
	public class GroupHolder {
		public CheckedTextView arrowView;
		public TextView descText;
		public TextView changeText;
		public TextView earnMoneyText;
		public TextView totalText;
		public ImageView stateIcon;
		public LinearLayout contentLayout;
		public View moneyRow;
		public ImageButton tipsButton;
	}

	public class ChildHolder {
		public View rootView, dividerOne, dividerTwo, dividerThree;
		public TextView labelOne, labelTwo, labelThree;
		public TextView valueOne, valueTwo, valueThree;
		public TextView valueFour, valueFive, valueSix;
		public TextView valueSeven, valueEight, valueNine, valueTen;
		public TextView valueEleven, valueTwelve, valueThirteen;
		public TextView footerTextOne, footerTextTwo, bottomTextOne,
				bottomTextTwo;
		public ImageView leftIcon, rightIcon, middleIcon;
		public LinearLayout headerLayout, infoLayout, wrapLayout, bottomLayout,
				footerLayout, leftLayout, rightLayout;
		public TextView titleText, infoTextOne, infoTextTwo, infoTextThree, infoTextFour, infoTextFive;
	}

	/**
	 * Maps change-type codes 1 to 6 to fixed labels. Any other code gives an empty string.
	 */
	private String getChangeTypeText(int type) {
		switch (type) {
			case 1:
				return "(入)购买商品赠送积分";

			case 2:
				return "(出)消费值释放";

			case 3:
				return "(入)区块链换积分";

			case 4:
				return "(出)积分换区块链";

			case 5:
				return "(出)积分购买商品";

			case 6:
				return "(入)退款转入";

			default:
				return "";
		}
	}
}
