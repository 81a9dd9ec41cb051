/*
 * Shows a merchant ranking board in a RecyclerView. Pages are appended in arrival order, so a
 * merchant's rank is its position in the combined list. The first three positions each get their
 * own layout and the rest share one. addPages reports whether the list is empty to an optional
 * listener before redrawing. Each row's enter button opens StoreActivity for that merchant.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.PageInfoOfMerchantBoardsVoBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class SupportRankAdapter extends RecyclerView.Adapter {

    /**
     * Called after every addPages with whether the whole list is empty at that moment.
     */
    public interface EmptyStateListener {
        void onEmptyChanged(boolean isEmpty);
    }

    /**
     * The first three constants equal positions 0 to 2, which lets getItemViewType return the
     * position itself as the type for those rows.
     */
    private static final int TYPE_RANK_1 = 0;
    private static final int TYPE_RANK_2 = 1;
    private static final int TYPE_RANK_3 = 2;
    private static final int TYPE_RANK_OTHER = 3;
    private ArrayList<PageInfoOfMerchantBoardsVoBean.PageInfoOfMerchantBoardsVo> pageInfos = new ArrayList<>();


    private Activity activity;
    private EmptyStateListener emptyListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRankItem((SupportRankViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    /**
     * listener may be null, and addPages checks for that before each call.
     */
    public SupportRankAdapter(Activity activity, EmptyStateListener listener) {
        this.activity = activity;
        this.emptyListener = listener;
    }

    /**
     * Emptiness is judged on the total after appending, not on the new page. For example, a first
     * call with 0 items reports true, a later call with 5 reports false, and an empty page after
     * that still reports false. The listener fires before notifyDataSetChanged.
     */
    public void addPages(ArrayList<PageInfoOfMerchantBoardsVoBean.PageInfoOfMerchantBoardsVo> pages) {
        pageInfos.addAll(pages);
        if (emptyListener != null) {
            if (pageInfos.size() == 0) {
                emptyListener.onEmptyChanged(true);
            } else {
                emptyListener.onEmptyChanged(false);
            }
        }
        notifyDataSetChanged();
    }

    public SupportRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_RANK_1:
                return new SupportRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_support_rank_no1, parent, false));
            case TYPE_RANK_2:
                return new SupportRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_support_rank_no2, parent, false));
            case TYPE_RANK_3:
                return new SupportRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_support_rank_no3, parent, false));
            default:
                return new SupportRankViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_support_rank, parent, false));
        }
    }

    public void bindRankItem(SupportRankViewHolder holder, int position) {
        final PageInfoOfMerchantBoardsVoBean.PageInfoOfMerchantBoardsVo pageInfo = pageInfos.get(position);
        ImageUtils2.displayRoundImage(pageInfo.merchantImgUrl, 10, 15, R.drawable.blank, holder.avatarView);
        holder.moneyView.setText(pageInfo.yunFuBao);
        holder.nameView.setText(pageInfo.merchantName);
        // The listener is replaced on each bind, so a recycled row opens the merchant it currently
        // shows.
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                // The merchant id travels under the key "merchantId".
                intent.putExtra("merchantId", pageInfo.merchantId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pageInfos.size();
    }

    /**
     * Positions 0, 1 and 2 map to TYPE_RANK_1, TYPE_RANK_2 and TYPE_RANK_3. Any position from 3
     * upward, such as 7, maps to TYPE_RANK_OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position > 2) {
            return TYPE_RANK_OTHER;
        } else {
            return position;
        }
    }

    /**
     * The same holder serves all four layouts, so each of them must contain these view ids.
     */
    public class SupportRankViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameView;
        public TextView moneyView;
        public Button enterButton;

        public SupportRankViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            enterButton = (Button) itemView.findViewById(R.id.btnEnter);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
