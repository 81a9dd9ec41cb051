package com.dalvilin.store.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.PageInfoOfRichFriendsLeaderboardsVoBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * Friends Rank list adapter
 */
public class FriendsRankAdapter extends RecyclerView.Adapter {

    /**
     * Hold the activity instance
     */
    private Activity activity;

    /**
     * No.1 Rank type
     */
    private static final int RANK_TYPE_1 = 0;

    /**
     * No.2 Rank type
     */
    private static final int RANK_TYPE_2 = 1;

    /**
     * No.3 Rank type
     */
    private static final int RANK_TYPE_3 = 2;

    /**
     * Other Rank type
     */
    private static final int RANK_TYPE_OTHER = 3;

    /**
     * The list item empty listener
     */
    private RankEmptyListener emptyListener;

    /**
     * The data
     */
    private ArrayList<PageInfoOfRichFriendsLeaderboardsVoBean.PageInfoOfRichFriendsLeaderboardsVo> items
            = new ArrayList<PageInfoOfRichFriendsLeaderboardsVoBean.PageInfoOfRichFriendsLeaderboardsVo>();
    /**
     * Custom ViewHolder
     */
    public class FriendsRankViewHolder extends RecyclerView.ViewHolder {

        /**
         * The account icon image
         */
        public ImageView avatarImage;

        /**
         * The account name
         */
        public TextView nameText;

        /**
         * The money
         */
        public TextView moneyText;

        /**
         * FriendsRankViewHolder constructor
         *
         * @param view the item view
         */
        public FriendsRankViewHolder(View view) {
            super(view);
            avatarImage = (ImageView) view.findViewById(R.id.ivIcon);
            nameText = (TextView) view.findViewById(R.id.tvName);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);

            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }

    /**
     * FriendsRankAdapter constructor
     *
     * @param activity the activity instance
     * @param emptyListener the empty listener
     */
    public FriendsRankAdapter(Activity activity, RankEmptyListener emptyListener) {
        this.activity = activity;
        this.emptyListener = emptyListener;
    }

    /**
     * Add data
     *
     * @param items data
     */
    public void appendItems(ArrayList<PageInfoOfRichFriendsLeaderboardsVoBean.PageInfoOfRichFriendsLeaderboardsVo> items) {
        this.items.addAll(items);
        if (emptyListener != null) {
            if (this.items.size() == 0) {
                emptyListener.onEmptyChanged(true);
            } else {
                emptyListener.onEmptyChanged(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Create custom ViewHolder
     *
     * @param viewGroup parent ViewGroup
     * @param viewType type
     * @return the new ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateRankHolder(viewGroup, viewType);
    }

    /**
     * UI binding
     *
     * @param viewHolder custom ViewHolder
     * @param i          position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRankItem((FriendsRankViewHolder) viewHolder, i);
    }

    /**
     * Get the length of the data
     *
     * @return data length
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Get view type
     *
     * @param position position
     * @return type
     */
    @Override
    public int getItemViewType(int position) {
        if (position > 2) {
            return RANK_TYPE_OTHER;
        }
        return position;
    }

    /**
     * Create custom the ViewHolder
     *
     * @param viewGroup parent ViewGroup
     * @param type shape
     * @return FriendsRankViewHolder
     */
    public FriendsRankViewHolder inflateRankHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case RANK_TYPE_1:
                return new FriendsRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_friends_rank_no1, viewGroup, false));
            case RANK_TYPE_2:
                return new FriendsRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_friends_rank_no2, viewGroup, false));
            case RANK_TYPE_3:
                return new FriendsRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_friends_rank_no3, viewGroup, false));
            case RANK_TYPE_OTHER:
            default:
                return new FriendsRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_friends_rank, viewGroup, false));
        }
    }

    /**
     * UI Binding
     *
     * @param viewHolder custom ViewHolder
     * @param position position
     */
    public void bindRankItem(FriendsRankViewHolder viewHolder, int position) {
        PageInfoOfRichFriendsLeaderboardsVoBean.PageInfoOfRichFriendsLeaderboardsVo item = items.get(position);
        ImageUtils2.displayRoundImage(item.accountImgUrl, 10, 15, R.drawable.blank, viewHolder.avatarImage);
        viewHolder.moneyText.setText(item.yunFuBao);
        viewHolder.nameText.setText(item.accountName);
    }

    /**
     * Rank list empty listener
     */
    public interface RankEmptyListener {
        void onEmptyChanged(boolean empty);
    }
}
