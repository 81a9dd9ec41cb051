/*
 * Adapts a two-level team list for an ExpandableListView: the groups are the person's
 * subordinates, and each group's children are that subordinate's childdatas. getGroupView and
 * getChildView read the bean directly by position, reuse views through holders stored in each
 * view's tag, and pick level badges from fixed drawable arrays indexed by userLevel. A group
 * expands through the group row's own click listener. That listener forwards to the one given
 * through setGroupClickListener only when the group's count is a positive number.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.RecommendOtherPersonBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.List;

/**
 * 我的团队 二级列表 adapter
 **/
public class TeamExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private RecommendOtherPersonBean person;
    /**
     * Indexed by userLevel - 1, so levels 1 to 6 map to team1 to team6, and level 3 gives team3. A
     * level of 0 or above 6 throws ArrayIndexOutOfBoundsException.
     */
    private int[] levelBackgrounds = new int[]{R.drawable.team1, R.drawable.team2, R.drawable.team3, R.drawable.team4, R.drawable.team5, R.drawable.team6};
    /**
     * Same indexing for child rows, using the teamc drawables.
     */
    private int[] childLevelBackgrounds = new int[]{R.drawable.teamc1, R.drawable.teamc2, R.drawable.teamc3, R.drawable.teamc4, R.drawable.teamc5, R.drawable.teamc6};
    private ExpandableListView listView;
    private Activity activity;
    private ExpandableListView.OnGroupClickListener groupClickListener;

    public TeamExpandableAdapter(Activity activity, Context context, ExpandableListView listview, RecommendOtherPersonBean person
    ) {
        this.context = context;
        this.person = person;
        this.listView = listview;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        // A null subordinate list counts as zero groups.
        if (person.subordinate != null)
            return person.subordinate.size();
        else return 0;

    }

    @Override
    public int getChildrenCount(int i) {
        // A null childdatas list counts as zero children for that group.
        RecommendOtherPersonBean.getGroupList grouplist = person.subordinate.get(i);
        if (grouplist.childdatas != null)
            return grouplist.childdatas.size();
        else return 0;

    }

    /**
     * Returns an empty string rather than the bean; the view methods read person.subordinate
     * themselves and never use this value.
     */
    @Override
    public Object getGroup(int i) {
        return "";
    }

    @Override
    public Object getChild(int i, int i1) {
        return "";
    }

    /**
     * Ids are the positions themselves: the group id is groupPosition, and the child id is
     * childPosition within its group.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public class GroupViewHolder {
        public LinearLayout callLayout;
        public LinearLayout contentLayout;
        public TextView moneyText;
        public ImageView headImage;
        public TextView nameText;
        public ImageView levelImage;
        public TextView levelText;
        public TextView countText;
        public TextView idText;
        public ImageView arrowImage;

    }

    public class ChildViewHolder {
        public LinearLayout contentLayout;
        public ImageView headImage;
        public TextView nameText;
        public TextView idText;
        public ImageView levelImage;
        public TextView levelText;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final RecommendOtherPersonBean.getGroupList groupItem = person.subordinate.get(groupPosition);
        GroupViewHolder holder = null;
        View view;
        // A new row is inflated only when no recycled view is given; otherwise the holder saved in
        // the tag gives back the child views found earlier.
        if (convertView == null) {
            view = LinearLayout.inflate(context, R.layout.item_myteam_group, null);
            holder = new GroupViewHolder();
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_goup_content);
            holder.callLayout = (LinearLayout) view.findViewById(R.id.ll_call);
            holder.headImage = (ImageView) view.findViewById(R.id.iv_item_person_head);
            holder.nameText = (TextView) view.findViewById(R.id.tv_item_person_name);
            holder.levelImage = (ImageView) view.findViewById(R.id.iv_team_level);
            holder.levelText = (TextView) view.findViewById(R.id.tv_item_person_level);
            holder.countText = (TextView) view.findViewById(R.id.tv_item_person_number);
            holder.arrowImage = (ImageView) view.findViewById(R.id.group_title);
            holder.idText = (TextView) view.findViewById(R.id.tv_item_person_id);
            holder.moneyText = (TextView) view.findViewById(R.id.tv_item_person_money);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }
        // The listener, list view, position and row are copied into finals for the click handler.
        // The listener captured is the one set at this moment, so a later setGroupClickListener
        // reaches only rows bound after it.
        final ExpandableListView.OnGroupClickListener listener = groupClickListener;
        final ExpandableListView groupListView = listView;
        final int p = groupPosition;
        final View groupView = view;
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click only when count is non-null, non-empty and parses above zero:
                // "5" forwards, while "0" or "" do nothing. A null listener at this point throws
                // NullPointerException, and a non-numeric count makes parseInt throw.
                if (groupItem.count != null && !"".equals(groupItem.count) && Integer.parseInt(groupItem.count) > 0)
                    listener.onGroupClick(groupListView, groupView, p, 0L);

            }
        });

        ImageUtils2.displayRoundImage(groupItem.headPortraitUrl,8,15,R.drawable.blank,holder.headImage);
        holder.levelText.setText(groupItem.levelName);
        holder.idText.setText(AccountUtils.formatAccount(groupItem.mobile));

        // A null nickname is replaced with an empty string, so a reused row does not keep the
        // previous name.
        if (groupItem.nickName != null) {
            holder.nameText.setText(groupItem.nickName);
        } else {
            holder.nameText.setText("");
        }
        holder.levelImage.setBackgroundResource(levelBackgrounds[groupItem.userLevel - 1]);
        holder.countText.setText("消费用户：" + groupItem.count);
        holder.moneyText.setText("销售业绩： ¥ " + MoneyFormatUtils.formatAmount(groupItem.consumeMoney));

        // The arrow uses the same count test as the click handler. For a positive count it points
        // down when expanded and right when collapsed; otherwise it is invisible but still takes
        // up space.
        if (groupItem.count != null && !"".equals(groupItem.count) && Integer.parseInt(groupItem.count) > 0) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            if (isExpanded) {//展开
                holder.arrowImage.setBackgroundResource(R.drawable.rec_arrow_bottom);
            } else {
                holder.arrowImage.setBackgroundResource(R.drawable.rec_arrow_right);

            }
        } else {
            holder.arrowImage.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        View view;
        List<RecommendOtherPersonBean.getGroupList.TeamChildList> childList = person.subordinate.get(groupPosition).childdatas;
        // Reuses views the same way as the group rows, with the child holder kept in the tag.
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
            view = convertView;
        } else {
            holder = new ChildViewHolder();
            view = View.inflate(context, R.layout.item_myteam_child, null);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_child_content);
            holder.headImage = (ImageView) view.findViewById(R.id.iv_item_child_head);
            holder.nameText = (TextView) view.findViewById(R.id.tv_item_child_name);
            holder.levelImage = (ImageView) view.findViewById(R.id.iv_team_child_level);
            holder.levelText = (TextView) view.findViewById(R.id.tv_item_child_level);
            holder.idText = (TextView) view.findViewById(R.id.tv_item_child_id);
            view.setTag(holder);

        }
        ImageUtils2.displayRoundImage(childList.get(childPosition).headPortraitUrl,8,15,R.drawable.blank,holder.headImage);
        if (childList.get(childPosition).nickName != null) {
            holder.nameText.setText(childList.get(childPosition).nickName);
        } else {
            holder.nameText.setText("");
        }
        // The child row prefixes the formatted mobile with "ID: ", while group rows show the
        // formatted mobile alone.
        holder.idText.setText("ID: " + AccountUtils.formatAccount(childList.get(childPosition).mobile));
        // Indexed as for groups, so a child's userLevel must be 1 to 6.
        holder.levelImage.setBackgroundResource(childLevelBackgrounds[childList.get(childPosition).userLevel - 1]);
        holder.levelText.setText(childList.get(childPosition).levelName);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Must be called before group rows are bound, because each row captures the listener held when
     * getGroupView ran.
     */
    public void setGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
        groupClickListener = listener;
    }

}
