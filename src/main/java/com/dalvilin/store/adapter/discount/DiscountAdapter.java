/*
 * Shows discounted products as a list of cards with name, title, formatted price, a 消费值 amount and
 * an image, and opens a product's detail screen when its card is tapped. setItems replaces the
 * data, addItems appends a further batch, clear empties it and refresh only redraws, and each of
 * them ends in notifyDataSetChanged. RecyclerView then creates cards with inflateDiscountHolder
 * and fills them with bindDiscountHolder.
 */
package com.dalvilin.store.adapter.discount;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.DicountContentBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DicountContentBean.getDataContent.getDiscountContent> items = new ArrayList<>();
    private DiscountClickListener listener;

    public DiscountAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Used to inflate rows, and as the context for loading images and opening product detail.
     */
    private Activity activity;

    public void setItems(List<DicountContentBean.getDataContent.getDiscountContent> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<DicountContentBean.getDataContent.getDiscountContent> items) {
        // Keeps the existing rows and adds the new ones at the end: 10 held plus 10 given makes
        // 20.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void refresh() {
        // Redraws from the current items without changing them, for when item fields were edited
        // in place.
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateDiscountHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates DiscountViewHolder.
        bindDiscountHolder((DiscountViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DiscountViewHolder inflateDiscountHolder(ViewGroup parent, int viewType) {
        return new DiscountViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_discount_grad_main, parent, false));
    }


    public void bindDiscountHolder(DiscountViewHolder holder, int position) {
        final DicountContentBean.getDataContent.getDiscountContent item = items.get(position);
        holder.name.setText(item.name);
        holder.title.setText(item.title);
        // The raw price goes through MoneyFormatUtils.formatAmount for display, and yfb is shown
        // after the literal 消费值+ prefix.
        holder.money.setText(MoneyFormatUtils.formatAmount(item.price));
        holder.yunfubao.setText("消费值+" + item.yfb);
        // A non-empty image URL gets a fixed query with width and height 371 appended before
        // loading. Without a URL the drawable is cleared, so a recycled card does not keep the
        // previous product's picture.
        if (!TextUtils.isEmpty(item.img)) {
            ImageUtils2.displayImage(activity, holder.image, item.img + "?imageView2/1/w/371/h/371");
        } else {
            holder.image.setImageDrawable(null);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click captures the item bound here, so it opens the productId of the product
                // shown on this card.
                ProductNavigator.openProductDetail(activity, item.productId);
            }
        });
    }

    class DiscountViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout root;
        ImageView image;
        TextView name;
        TextView money;
        TextView yunfubao;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_yunfubao_title);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_list_grad);
            image = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            name = (TextView) itemView.findViewById(R.id.tvGoodsName);
            money = (TextView) itemView.findViewById(R.id.tv_new_recommend_money);
            yunfubao = (TextView) itemView.findViewById(R.id.tv_yunfubao);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(DiscountClickListener listener) {
        this.listener = listener;
    }

    public interface DiscountClickListener {
        void onItemClick(View v, int position);
    }
}
