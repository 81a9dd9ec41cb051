/*
 * Shows goods in a RecyclerView grid with an optional no-more footer row. The footer is not
 * counted separately: after enableFooter, setGoods and replaceGoods append an empty bean to the
 * goods list, and getItemViewType reports the last index as the footer. That row inflates a
 * different layout, binds only the footer text and spans the whole row through the lookup
 * installed in onAttachedToRecyclerView. Goods rows show price, title, image and a deduction label
 * and report taps to the GoodsGridClickListener. A Handler tied to the constructing thread turns
 * message code 1 into a "refreshShopCar" EventBus post plus a toast of the message's string.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid class commodity imformation adapter
 */
public class GoodsGridAdapter extends RecyclerView.Adapter {

    /**
     * Type of Goods
     */
    private final int GOODS_VIEW_TYPE = 0;

    /**
     * Type of footer
     */
    private final int FOOTER_VIEW_TYPE = 1111;

    /**
     * Is there a footer
     */
    private boolean footerEnabled;

    /**
     * Hold the footer text
     */
    private String footerText;

    /**
     * Item click listener
     */
    private GoodsGridClickListener itemClickListener;

    /**
     * hold the Handler
     */
    private Handler handler;

    /**
     * Custom ViewHolder
     */
    class GoodsGridViewHolder extends RecyclerView.ViewHolder {

        /**
         * Item layout
         */
        RelativeLayout itemLayout;

        /**
         * Deduction
         */
        TextView discountText;

        /**
         * Product image
         */
        ImageView goodsImage;

        /**
         * Product name
         */
        TextView nameText;

        /**
         * Product info
         */
        TextView infoText;

        /**
         * Product Price
         */
        TextView priceText;

        /**
         * Footer text
         */
        TextView noMoreText;

        /**
         * GoodsGridViewHolder constructor
         *
         * @param view the item view
         */
        public GoodsGridViewHolder(View view, int i) {
            super(view);
            // Type 0 is GOODS_VIEW_TYPE; footer holders look up only the footer text, so their
            // goods fields stay null and they must not be bound as goods rows.
            if (i == 0) {
                discountText = (TextView) view.findViewById(R.id.tvDikou);
                itemLayout = (RelativeLayout) view.findViewById(R.id.rl_list_grad);
                goodsImage = (ImageView) view.findViewById(R.id.ivGoodsIcon);
                priceText = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
                nameText = (TextView) view.findViewById(R.id.tvGoodsName);
                infoText = (TextView) view.findViewById(R.id.tvGoodsInfo);
            } else {
                noMoreText = (TextView) view.findViewById(R.id.tv_nomore);
            }
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
    }

    /**
     * Activity instance
     */
    private Activity activity;

    /**
     * Product collection
     */
    private List<GoodsListBean.getGoods> goods = new ArrayList<>();

    /**
     * Constructor
     * @param activity the activity
     */
    public GoodsGridAdapter(Activity activity) {
        // A Handler built with no Looper uses the constructing thread's looper, so messages posted
        // from any thread are handled there, where the toast can be shown; the activity is read
        // when a message arrives, after it has been assigned below.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post("refreshShopCar");
                        // msg.obj must be a String or the cast throws.
                        ToastUtils.showShortText(GoodsGridAdapter.this.activity, (String) msg.obj);
                        break;
                }
            }
        };
        this.activity = activity;
    }

    /**
     * Constructor
     * @param activity the activity
     * @param goods list
     */
    public GoodsGridAdapter(Activity activity, List<GoodsListBean.getGoods> goods) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post("refreshShopCar");
                        ToastUtils.showShortText(GoodsGridAdapter.this.activity, (String) msg.obj);
                        break;
                }
            }
        };
        this.activity = activity;
        // Keeps the caller's list object itself, so setGoods, replaceGoods and clearGoods change
        // that list in place and the caller also sees any footer placeholder.
        this.goods = goods;
    }

    /**
     * Set Data set
     * @param goods data set
     */
    public void setGoods(List<GoodsListBean.getGoods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);

        // The placeholder is added only to a non-empty list, so an empty result shows no footer;
        // enableFooter has to run before this call for a footer to appear. Example: 6 goods become
        // 7 entries with the footer at index 6.
        if (this.footerEnabled && this.goods.size() != 0) {
            this.goods.add(new GoodsListBean.getGoods());
        }

        notifyDataSetChanged();
    }

    /**
     * Replace Data set
     * @param goods data set
     */
    public void replaceGoods(List<GoodsListBean.getGoods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);

        // Same steps as setGoods, including the footer placeholder.
        if (this.footerEnabled && this.goods.size() != 0) {
            this.goods.add(new GoodsListBean.getGoods());
        }

        notifyDataSetChanged();
    }

    /**
     * Refresh list
     */
    public void refresh() {
        notifyDataSetChanged();
    }



    /**
     * Clear list
     */
    public void clearGoods() {
        // Also drops any footer placeholder; it comes back on the next setGoods or replaceGoods.
        goods.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the length of the data
     *
     * @return data length
     */
    @Override
    public int getItemCount() {
        // The count includes the footer placeholder when one was added.
        return goods != null ? goods.size() : 0;
    }

    /**
     * Get view type
     *
     * @param position position
     * @return type
     */
    @Override
    public int getItemViewType(int position) {
        // The last entry is the footer only while footers are enabled, and index 0 never is, so a
        // one-entry list always shows a goods row. Example: 7 entries with the footer enabled make
        // index 6 the footer.
        if (position != 0 && this.footerEnabled && position == goods.size() - 1) {
            return FOOTER_VIEW_TYPE;
        }
        return GOODS_VIEW_TYPE;
    }

    /**
     * UI binding
     *
     * @param holder   custom ViewHolder
     * @param position position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindGridItem((GoodsGridViewHolder) holder, position);
    }
    /**
     * Create custom ViewHolder
     *
     * @param parent parent ViewGroup
     * @param type type
     * @return the new ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateGridHolder(parent, type);
    }

    /**
     * Create custom the ViewHolder
     *
     * @param parent parent ViewGroup
     * @param type shape
     * @return GoodsGridViewHolder
     */
    public GoodsGridViewHolder inflateGridHolder(ViewGroup parent, int type) {
        View view;
        // Every type other than the footer gets the goods layout.
        if (type != FOOTER_VIEW_TYPE) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_goods_list_grad, null, false);
            return new GoodsGridViewHolder(view, GOODS_VIEW_TYPE);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_not_more, parent, false);
            return new GoodsGridViewHolder(view, FOOTER_VIEW_TYPE);
        }
    }

    /**
     * Lets the footer span the whole row in a grid layout
     *
     * @param recyclerView Caller
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.getSpanSizeLookup();
            // Footer rows take all columns and every other row takes one, so with 2 columns the
            // footer fills a full row under the grid.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Read on each lookup, so the footer follows the span count the manager has at
                    // that moment.
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    if (type == FOOTER_VIEW_TYPE) {
                        return spanCount;
                    }
                    return 1;
                }
            });

            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * UI binding
     *
     * @param holder custom ViewHolder
     * @param position position
     */
    public void bindGridItem(final GoodsGridViewHolder holder, final int position) {
        // The goods branch runs for every row while footers are off, and otherwise for all rows
        // except the footer.
        if (!this.footerEnabled || getItemViewType(position) != FOOTER_VIEW_TYPE) {
            holder.priceText.setText("¥ " + MoneyFormatUtils.formatAmount(goods.get(position).price));
            holder.nameText.setText(goods.get(position).title);
            // The label is hidden here, so the deduction text set below does not show.
            holder.discountText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goods.get(position).imgUrl)) {
                ImageUtils2.displayImage(activity, holder.goodsImage, goods.get(position).imgUrl + "?imageView2/1/w/373/h/373");
            } else {
                holder.goodsImage.setImageResource(R.drawable.blank);
            }

            // 点击事件
            if (itemClickListener != null) {
                // The handler is attached only if a listener was set before this bind; rows bound
                // earlier get it only when rebound.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position was fixed at bind time, so the size check keeps a tap from
                        // reading past the end of a list that has shrunk since.
                        if (goods.size() > position)
                            itemClickListener.onItemClick(holder.itemLayout, position, goods.get(position));
                    }
                });
            }

            // 抵扣
            if (goods.get(position).productYunFuValue != null) {
                final String dikouStr = "最多可抵扣" + goods.get(position).productYunFuValue + "元";
                holder.discountText.setText(Html.fromHtml(dikouStr));
            } else {
                holder.discountText.setText(Html.fromHtml("最多可抵扣0.0元"));
            }
        } else {
            // footerText is the string given to enableFooter.
            holder.noMoreText.setText(footerText);
        }
    }

    /**
     * Are enabled giving footer
     */
    public void enableFooter(String footer) {
        // Affects only lists passed to setGoods or replaceGoods afterwards.
        footerEnabled = true;
        footerText = footer;
    }

    /**
     * Item Click callback methods
     * @param listener the listener
     */
    public void setOnItemClickListener(GoodsGridClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Item click callback interface
     */
    public interface GoodsGridClickListener {

        /**
         * Item click callback methods
         * @param view the item view
         * @param i the position
         * @param goods product info
         */
        void onItemClick(View view, int i, GoodsListBean.getGoods goods);
    }

}
