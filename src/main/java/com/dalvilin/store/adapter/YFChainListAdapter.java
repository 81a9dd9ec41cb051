/*
 * Shows records as an expandable list, with each group row showing one entry of a YFChainListBean:
 * its description, change time, running total and signed change value. setData replaces the bean's
 * list in place and appendData extends it, and both redraw. getGroupView reuses or builds a
 * GroupViewHolder, then writes the record's fields, giving the change amount a sign prefix and two
 * text sizes. Each group reports one child, and getChildView hands back the view it was given.
 */
package com.dalvilin.store.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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

public class YFChainListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "MoneyDetailAdapter";
    /**
     * Context used for inflating group rows.
     */
    private Activity activity;
    private int [] stateIcons = new int [] {R.drawable.sh_state1,R.drawable.sh_state6,R.drawable.sh_state2,R.drawable.sh_state5,R.drawable.sh_state4,R.drawable.sh_state6};
    /**
     * Bean whose list backs every group. It is the bean passed to the constructor; setData and
     * appendData change its list rather than replacing the bean.
     */
    private YFChainListBean listBean;
    private CustomExpandableListView listView;

    public YFChainListAdapter(Activity activity, CustomExpandableListView listView, YFChainListBean listBean) {
        this.activity = activity;
        this.listBean = listBean;
        this.listView = listView;
    }

    /**
     * Appends in place to the held list. getList() of the held bean must not be null here, since
     * only getGroupCount checks for that.
     */
    public void appendData(YFChainListBean listBean){
        this.listBean.getList().addAll(listBean.getList());
        notifyDataSetChanged();
    }

    /**
     * Clears the held list, then refills it. Passing the same bean given to the constructor leaves
     * the list empty, because its contents are cleared before they are copied.
     */
    public void setData(YFChainListBean listBean){
        this.listBean.getList().clear();
        this.listBean.getList().addAll(listBean.getList());
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        if (listBean.getList()!=null){
            return listBean.getList().size();
        }else {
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
        return listBean.getList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no data; getChild returns an empty string for any position.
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Records are read by groupPosition straight from the held list, so the position must be
        // below getGroupCount.
        final YFChainListBean.ListBean bean = listBean.getList().get(groupPosition);
        GroupViewHolder holder;
        // convertView is null when no recycled row is offered. The holder is then built once and
        // stored as the view's tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LinearLayout.inflate(activity, R.layout.item_chain_lay, null);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_goup_content);
            holder.earnText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn);    //获取种类
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_yfbao_time);
            holder.earnMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn_money);
            holder.lastMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_lastmoney);
            holder.stateImage = (ImageView) convertView.findViewById(R.id.iv_sh_state);    //状态
            holder.arrowView = (CheckedTextView) convertView.findViewById(R.id.ctv_arrow);    //箭头的图片
            // The arrow is hidden only when the row is first built; nothing in the binding below
            // shows it again.
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.divider = convertView.findViewById(R.id.v_yfmoney);    //分割线
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final ExpandableListView.OnGroupClickListener listener = groupClickListener;
        final CustomExpandableListView elv = listView;
        holder.earnText.setText(bean.getDescription());//种类
        holder.earnMoneyText.setText(bean.getChangeTime());
        // afterNum is parsed as a double before formatting, so a value that is not a number makes
        // parseDouble throw and the row fails to bind.
        holder.lastMoneyText.setText("总计:"+MoneyFormatUtils.formatDecimal(Double.parseDouble(bean.getAfterNum()),2));

        // The sign of changeVal selects one of three forms. A positive value gets a leading plus
        // and one color; a negative value gets a leading minus on its absolute value and a second
        // color; zero or null gets no sign and that same second color.
        if (bean.getChangeVal() != null &&Double.parseDouble(String.valueOf( bean.getChangeVal()))>0){//当数据大于0红色
            SpannableString content = new SpannableString("+ " + MoneyFormatUtils.formatDecimal(Double.parseDouble( bean.getChangeVal()),2));
            // The spans assume the formatted text ends in a separator and two digits. For "+
            // 12.34" (length 7), indices 0 to 3 ("+ 12") get 15 dp and indices 5 and 6 ("34") get
            // 12 dp, while the point at index 4 keeps the default size. Text shorter than three
            // characters gives setSpan an end before its start, and setSpan throws.
            content.setSpan(new AbsoluteSizeSpan(15, true), 0, content.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(12, true), content.length()-2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(content);
            holder.timeText.setTextColor(Color.parseColor("#FF5041"));
        }else if(bean.getChangeVal() != null &&Double.parseDouble(String.valueOf( bean.getChangeVal()))<0){
            // Math.abs removes the parsed minus so the sign appears only once, in the explicit "-
            // " prefix; for -3.5 the text is "- " followed by the formatted 3.5.
            SpannableString content = new SpannableString("- " + MoneyFormatUtils.formatDecimal(Math.abs(Double.parseDouble(bean.getChangeVal())), 2));
            content.setSpan(new AbsoluteSizeSpan(15, true), 0, content.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(12, true), content.length()-2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(content);
            holder.timeText.setTextColor(Color.parseColor("#2DF3F4"));
        }else{
            // Reached for zero or a missing changeVal, which shows as zero.
            SpannableString content = new SpannableString(MoneyFormatUtils.formatDecimal(bean.getChangeVal() != null ? Double.parseDouble(bean.getChangeVal()) : 0,2));
            content.setSpan(new AbsoluteSizeSpan(15, true), 0, content.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(12, true), content.length()-2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(content);
            holder.timeText.setTextColor(Color.parseColor("#2DF3F4"));
        }

        // The background and tap handler are set on every bind, so a recycled row carries no
        // leftover state; the handler receives the tap and does nothing with it.
        holder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return convertView;
    }


    /**
     * Set through setOnGroupClickListener; null until that is called.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener;

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    /**
     * Maps type codes 1 to 6 to fixed labels and returns an empty string for any other code, such
     * as 0 or 7.
     */
    private String getTypeDesc(int type) {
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
        }
        return "";
    }




    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    public class DetailViewHolder {
        public View viewA;
        public LinearLayout layoutA;
        public TextView textB;
        public LinearLayout layoutB;
        public LinearLayout layoutC;
        public LinearLayout layoutC2;
        public TextView textD;
        public TextView textE;
        public TextView textF;
        public TextView textG;
        public TextView textM;
        public TextView textN;
        public TextView textH;
        public TextView textG2;
        public ImageView imageD;
        public ImageView imageE;
        public ImageView imageF;
        public TextView textH2;
        public TextView textI;
        public LinearLayout layoutI;
        public TextView textJ;
        public View viewJ;
        public TextView textK;
        public View viewK;
        public LinearLayout layoutL;
        public View viewL;
        public TextView textM2;
        public TextView textN2;
        public TextView textO;
        public TextView textP;
        public TextView textQ;
        public TextView textR;
        public TextView textS;
        public TextView textT;
        public TextView textU;
        public TextView textV;
        public LinearLayout layoutW;
        public TextView textX;
        public TextView textY;
        public TextView textZ;


    }


    /**
     * Caches the views of one group row; it is stored as the row's tag and read back when the row
     * is recycled.
     */
    public class GroupViewHolder {
        public LinearLayout contentLayout;
        public TextView earnText;
        public TextView timeText;
        public TextView earnMoneyText;
        public TextView lastMoneyText;
        public CheckedTextView arrowView;
        public View divider; // 分割
        public ImageView stateImage;
    }



}
