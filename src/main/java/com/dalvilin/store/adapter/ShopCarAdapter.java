/*
 * Drives a shopping-cart ExpandableListView. Each group is a merchant bean, and its children from
 * shopListDetail are either product rows or promotion label rows, chosen by the child's isLabel
 * flag. Selection is kept on the beans themselves: group and product taps flip ischeckd or
 * ischildchecked and then tell the SelectListener, and the adapter does not update other rows
 * itself. The quantity buttons hand the row's count view and minus view to the CountChangeListener
 * so it can update them in place. setEditMode switches every product row between its finished and
 * editing layouts, and binding also stores each product's effective unit price in resultPrice.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends BaseExpandableListAdapter {

    private List<ShopCarListDetailBean> items = new ArrayList<>();

    /**
     * The group and product click handlers call this without a null check, so it must be set
     * before rows can be tapped; only the label rows check it.
     */
    private SelectListener selectListener;

    /**
     * The plus and minus buttons also call this without a null check, so it too must be set before
     * rows can be tapped.
     */
    private CountChangeListener countListener;

    private Context context;

    private Activity activity;

    private static final int TYPE_NORMAL = 0;

    private static final int TYPE_LABEL = 1;

    /**
     * 0 shows each product row's finished layout and 1 its editing layout; any other value leaves
     * a recycled row's layout as it was.
     */
    private int editMode = 0;

    /**
     * Redraws all rows so every product row picks up the new layout at once.
     */
    public void setEditMode(int mode)
    {
        this.editMode = mode;
        this.notifyDataSetChanged();
    }

    public void setOnSelectListener(SelectListener selectListener)
    {
        this.selectListener = selectListener;
    }

    public void setOnCountChangeListener(CountChangeListener countChangeListener)
    {
        this.countListener = countChangeListener;
    }

    public ShopCarAdapter(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Copies the given beans into the adapter's own list and rebinds everything; the group and
     * child positions passed to listeners index into this list.
     */
    public void setData(List<ShopCarListDetailBean> shopCarListDetailBeans)
    {
        items.clear();
        items.addAll(shopCarListDetailBeans);
        notifyDataSetChanged();

    }
    /**
     * Two view types make the list recycle product rows and label rows separately, so a product
     * row's convertView always carries a ChildHolder tag.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public Object getGroup(int i) {
        return items.get(i);
    }

    /**
     * Constant ids work here because hasStableIds returns false, so the list does not use ids to
     * match rows across changes.
     */
    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).shopListDetail.get(childPosition);
    }

    /**
     * This value decides which branch of getChildView builds the row.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return items.get(groupPosition).shopListDetail.get(childPosition).isLabel ? TYPE_LABEL : TYPE_NORMAL;
    }


    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    class GroupHolder
    {
        TextView shopNameText;
        CheckBox selectAllCheckBox;
        RelativeLayout groupLayout;

        TextView yunfubaoText,discountText;
    }

    private class ActivityHolder
    {
        TextView activityText;
        ImageView icon;
        RelativeLayout activityLayout;
    }

    private class ChildHolder
    {
        LinearLayout cartLayout,selectChildAllLayout,finishLayout;
        RelativeLayout editLayout;
        ImageView productImage;
        TextView nameText, colorText, priceText, giveChainText, yuActivityText,backColorText;
        CheckBox childCheckBox;
        TextView subtractText, numberText, addText;

        TextView activityPriceText;

        View topDivider,divider;


    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Counts every entry in shopListDetail, label rows included.
        return items.get(i).shopListDetail.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        final GroupHolder holder;
        // A group view is inflated and its lookups cached only once; recycled views bring their
        // holder back through the tag.
        if(view == null)
        {
            holder = new GroupHolder();

            view = View.inflate(this.context, R.layout.item_shop_car_goods,null);

            holder. groupLayout = (RelativeLayout) view.findViewById(R.id.rl_shopcar_group);

            holder.selectAllCheckBox = (CheckBox) view.findViewById(R.id.cb_item_select_all);
            holder.shopNameText = (TextView) view.findViewById(R.id.tv_item_shop);

            holder.yunfubaoText = (TextView) view.findViewById(R.id.tv_shop_car_yunfubao);
            holder.discountText = (TextView) view.findViewById(R.id.tv_shop_car_discount);

            view.setTag(holder);
        }else
        {
            holder = (GroupHolder) view.getTag();
        }

        final ShopCarListDetailBean bean = (ShopCarListDetailBean) getGroup(groupPosition);
        if(bean != null)
        {
            holder.shopNameText.setText(bean.merchantName);

            //点击店铺名称
            holder.shopNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shop name reports its own tap to the listener and does not change the
                    // group's check state.
                    selectListener.onShopClick(groupPosition);
                }
            });

            //点击整个GroupItem
            holder.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view passed in is the group layout, so this lookup finds the group's own
                    // checkbox. The box is flipped by hand because a tap on the layout does not
                    // toggle it.
                    CheckBox cb = (CheckBox) view.findViewById(R.id.cb_item_select_all);
                    if(cb.isChecked())
                    {
                        cb.setChecked(false);
                        bean.ischeckd = false;
                    }else
                    {
                        cb.setChecked(true);
                        bean.ischeckd = true;
                    }
                    selectListener.onGroupChecked(groupPosition, cb.isChecked());
                }
            });

            //点击CheckBox
            holder.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs, the CheckBox has already toggled itself, so
                    // isChecked gives the new state, which is copied to the bean.
                    bean.ischeckd = ((CheckBox)view).isChecked();
                    selectListener.onGroupChecked(groupPosition, ((CheckBox)view).isChecked());
                }
            });
            // The bean's state is applied last, so a recycled view never shows the previous
            // group's check.
            holder.selectAllCheckBox.setChecked(bean.ischeckd);
        }
        return view;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The type comes from the child's isLabel flag, the same value the list uses to pick a
        // matching convertView.
        int type = getChildType(groupPosition,childPosition);

        final ShopCarListDetailBean.getShopCarList bean = (ShopCarListDetailBean.getShopCarList) getChild(groupPosition, childPosition);

        switch (type)
        {
            case TYPE_NORMAL:
                final ChildHolder holder;
                if(convertView == null)
                {
                    holder = new ChildHolder();

                    convertView = View.inflate(this.context, R.layout.item_shop_car_child,null);

                    holder.cartLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_shop_car);
                    holder.selectChildAllLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_select_child_all);
                    holder.childCheckBox = (CheckBox) convertView.findViewById(R.id.cb_item_select_child_all);
                    holder.productImage = (ImageView) convertView.findViewById(R.id.iv_item_shop_car_child);
                    holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_name);
                    holder.colorText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_color);
                    holder.backColorText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_ba_color);

                    holder.priceText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_money);
                    holder.subtractText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_substract);
                    holder.numberText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_number);
                    holder.addText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_add);
                    holder.activityPriceText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_activity_money);

                    holder.finishLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_car_finish);
                    holder.editLayout = (RelativeLayout) convertView.findViewById(R.id.ll_shop_car_edit);

                    holder.giveChainText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_bao);
                    holder.yuActivityText = (TextView) convertView.findViewById(R.id.tv_yu_activity);

                    holder.topDivider = convertView.findViewById(R.id.v_shopcar);
                    holder.divider = convertView.findViewById(R.id.v_line);

                    convertView.setTag(holder);
                }else
                {
                    holder = (ChildHolder) convertView.getTag();
                }

                if(bean != null)
                {
                    // The last product of a shop shows the bottom divider and hides the top one;
                    // every other product row does the opposite.
                    if(isLastChild)
                    {
                        holder.topDivider.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.VISIBLE);
                    }else
                    {
                        holder.divider.setVisibility(View.GONE);
                        holder.topDivider.setVisibility(View.VISIBLE);
                    }

                    //完成版的布局
                    if(editMode == 0)
                    {
                        holder.finishLayout.setVisibility(View.VISIBLE);
                        holder.editLayout.setVisibility(View.GONE);

                    }else if(editMode == 1)
                    {
                        //编辑版的布局
                        holder.finishLayout.setVisibility(View.GONE);
                        holder.editLayout.setVisibility(View.VISIBLE);

                    }

                    // Only the value 2 gets the badge. The prefix is two characters followed by
                    // two spaces, and both spans cover indices 0 to 2, so only the two prefix
                    // characters get the colored background and white text while the name stays
                    // plain.
                    if(bean.isYouPinProduct == 2)
                    {
                        String str = "优品  " +bean.name;
                        SpannableStringBuilder style = new SpannableStringBuilder(str);
                        BackgroundColorSpan bseSpan = new BackgroundColorSpan(Color.parseColor("#f3483e"));
                        ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.WHITE);
                        style.setSpan(bseSpan,0,2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(foreSpan,0,2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        holder.nameText.setText(style);

                    }else
                    {
                        holder.nameText.setText(bean.name);
                    }

                    // Shows the give_exchange_chain_num field as a plain number.
                    holder.giveChainText.setText(String.valueOf(bean.give_exchange_chain_num));

                    //如果有活动价
                    if(bean.specificationsMsg.activityPrice != null && (!"".equals(bean.specificationsMsg.activityPrice)) && Double.parseDouble(bean.specificationsMsg.activityPrice) >0)
                    {
                        // Null and empty values are checked before parsing, so only a positive
                        // numeric activity price counts. For "49.5" with price "69", the row shows
                        // 49.5 in the main slot and "¥ 69" struck through, and resultPrice becomes
                        // 49.5.
                        holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(bean.specificationsMsg.activityPrice));

                        holder.priceText.setText("¥ "+MoneyFormatUtils.formatAmount(String.valueOf(bean.specificationsMsg.price)));
                                holder.priceText.getPaint().setFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // resultPrice is set only when a row is bound, so products not yet drawn
                        // keep whatever value they came with.
                        bean.resultPrice = Double.parseDouble(bean.specificationsMsg.activityPrice);

                    }else //如果没有活动价
                    {
                        holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(String.valueOf(bean.specificationsMsg.price)));
                        holder.priceText.setText("");

                        // An empty price is treated as "0" before parsing, so such a product gets
                        // a resultPrice of 0.
                        bean.resultPrice = Double.parseDouble(TextUtils.isEmpty(bean.specificationsMsg.price) ?"0" : bean.specificationsMsg.price);
                    }

                    holder.numberText.setText(Integer.toString(bean.count));

                    //当数量为1的时候，减法的颜色变浅色
                    if(1 == bean.count)
                    {
                        holder.subtractText.setTextColor(0xFFDDDDDD);
                    }else
                    {
                        holder.subtractText.setTextColor(0xFF666666);
                    }

                    // An empty imgUrl shows the blank drawable, which also replaces a recycled
                    // row's previous photo; otherwise, sizing parameters for 180 by 180 are
                    // appended to the URL.
                    if(!"".equals(bean.imgUrl))
                    {
                        ImageUtils2.displayRoundImage(bean.imgUrl +"?imageView2/1/w/180/h/180", 8 , 15, R.drawable.blank, holder.productImage );
                    }
                    else
                    {
                        holder.productImage.setImageResource(R.drawable.blank);
                    }

                    // Each title is followed by a space, so ["Black", "64G"] gives "Black 64G ";
                    // the same text goes to both spec text views.
                    if(bean.specifications_titles != null)
                    {
                        StringBuffer buffer = new StringBuffer("");
                        for(String str : bean.specifications_titles)
                        {
                            buffer.append(str);
                            buffer.append(" ");
                        }
                        holder.colorText.setText(buffer.toString());
                        holder.backColorText.setText(buffer.toString());
                    }else
                    {
                        holder.colorText.setText("");
                        holder.backColorText.setText("");
                    }

                    //如果该子项已被选中，则将背景设置为浅灰色
                    if(bean.ischildchecked )
                    {
                        holder.cartLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    }else
                    {
                        holder.cartLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                    //当子项的选中状态改变，则自动设置该子项CheckBox的选中状态
                    holder.childCheckBox.setChecked(bean.ischildchecked);

                    // Handlers are attached again on every bind so they capture this row's
                    // positions and bean, replacing the ones from the row that last used this
                    // view.
                    holder.editLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            selectListener.onChildEditClick(groupPosition,childPosition);
                        }
                    });

                    //点击子项选择按钮
                    holder.childCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The box has already toggled itself, so its new state is stored on
                            // the bean before the listener is told.
                            bean.ischildchecked = ((CheckBox)view).isChecked();
                            holder.childCheckBox.setChecked(((CheckBox)view).isChecked());
                            selectListener.onChildChecked(groupPosition, childPosition, ((CheckBox)view).isChecked());
                        }
                    });

                    holder.cartLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectListener.onChildClick(groupPosition, childPosition);
                        }
                    });


                    //点击选择子项整个区域
                    holder.selectChildAllLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The view here is the surrounding area, so the checkbox is looked up
                            // inside it and flipped by hand, keeping the bean and the box in step.
                            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_item_select_child_all);
                            if(cb.isChecked())
                            {
                                cb.setChecked(false);
                                bean.ischildchecked = false;
                            }else
                            {
                                cb.setChecked(true);
                                bean.ischildchecked = true;
                            }
                            selectListener.onChildChecked(groupPosition, childPosition, cb.isChecked());
                        }
                    });

                    holder.addText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The count view and the minus view are passed so the listener can
                            // change the shown number and the minus color directly; the last
                            // argument is the box's state at tap time.
                            countListener.onIncrease(groupPosition, childPosition,holder.numberText,holder.subtractText,
                                    holder.childCheckBox.isChecked());
                        }
                    });

                    holder.subtractText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            countListener.onDecrease(groupPosition, childPosition, holder.numberText, holder.subtractText,
                                    holder.childCheckBox.isChecked());
                        }
                    });

                }
                break;

            case TYPE_LABEL:

                // Label rows are inflated fresh on every bind and the convertView is ignored; the
                // tag holds the view itself, not a holder.
                final ActivityHolder activityHolder = new ActivityHolder();

                convertView = View.inflate(this.context, R.layout.item_shop_car_child_list_layout,null);

                activityHolder.activityText = (TextView) convertView.findViewById(R.id.tv_activity_content);
                activityHolder.activityLayout = (RelativeLayout) convertView.findViewById(R.id.rl_store_activity);
                convertView.setTag(convertView);

                activityHolder.activityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectListener != null)
                        {
                            selectListener.onActivityClick(groupPosition);
                        }
                    }
                });

                String label = "";

                // Compares the amount already reached with the threshold. With reachPrice 100 and
                // alreadReachPrice 70, the shortfall of 30 is formatted into the discount string;
                // at 100 or more, the full string is used instead.
                if (bean.alreadReachPrice >= bean.reachPrice)
                {
                    label = context.getString(R.string.text_shop_car_full);
                } else
                {
                    double cha = bean.reachPrice - bean.alreadReachPrice;
                    label = String.format(context.getString(R.string.text_shop_car_discount), MoneyFormatUtils.formatAmount(String.valueOf(cha)));

                }

                // The promotion title always follows the label, wrapped in full-width brackets.
                label = label + "【"+bean.title +"】";

               activityHolder.activityText.setText(label);


        }

        return convertView;
    }

    public interface CountChangeListener
    {
        void onIncrease(int groupPosition, int childPosition, View view, View viewA,boolean isSelect);

        void onDecrease(int groupPosition, int childPosition, View view, View viewA, boolean isSelect);
    }


    public interface SelectListener
    {
        void onGroupChecked(int groupPosition, boolean isChecked);

        void onChildChecked(int groupPosition, int childPosition, boolean isChecked);

        void onShopClick(int position);

        void onChildClick(int groupPosition, int childPosition);

        void onChildEditClick(int groupPosition, int childPosition);

        void onActivityClick(int position);

    }

    /**
     * Children are reported as not selectable, so all child interaction goes through the listeners
     * set on views inside each row.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}
