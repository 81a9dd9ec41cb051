/*
 * Binds search results in a grid, using two row types. Type 0 is a goods card, and type 1 is a row
 * whose label view is set to an empty list. convert delegates to bindGoods, which picks the branch
 * by itemType. The goods branch shows the price, title, image, attribute labels, a
 * freight-deduction note and an activity tag. replaceGoods swaps the whole data set for a new
 * result page.
 */
package com.dalvilin.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.base.view.LabelsView;
import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsListGridAdapter extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {
    public SearchGoodsListGridAdapter(List data) {
        super(data);
        // The itemType value of each item selects its layout: 0 the grid goods card, 1 the
        // attribute row.
        addItemType(0, R.layout.item_search_goods_type_grid);
        addItemType(1, R.layout.item_search_goods_attr_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, GoodsListBean.getGoods item) {
        // An itemType other than 0 or 1 matches no case and leaves the row unbound.
        switch (item.itemType) {
            case 0:
                holder.setText(R.id.tvGoodsActivityCost, MoneyFormatUtils.formatAmount(item.price));
                holder.setText(R.id.tvGoodsName, item.title); //商品名称
                ImageView ivGoodsIcon = holder.getView(R.id.ivGoodsIcon);
                LabelsView lb_good_attr = holder.getView(R.id.lb_good_attr);
                if (!TextUtils.isEmpty(item.imgUrl)) {//加载图片
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.blank);
                    com.bumptech.glide.Glide.with(mContext)
                            .load(item.imgUrl)
                            .apply(options)
                            .into(ivGoodsIcon);
                } else {
                    // Clearing cancels any pending load on a recycled view, so a late image cannot
                    // cover the placeholder.
                    com.bumptech.glide.Glide.with(mContext).clear(ivGoodsIcon);
                    ivGoodsIcon.setImageResource(R.drawable.blank);
                }
                //商品主题属性值
                LogUtils.debug(TAG, "--->" + item.baseService);
                if (!TextUtils.isEmpty(item.baseService)) {
                    lb_good_attr.setVisibility(View.VISIBLE);
                    // The pipe is escaped because split takes a regular expression.
                    String[] temp = item.baseService.split("\\|");
                    int num = temp.length;
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        // Each label keeps the text before the full-width colon, so "A：x|B：y"
                        // gives the labels A and B. A piece without a colon is kept whole.
                        String name = temp[i].split("：")[0];
                        labels.add(name);
                    }
                    lb_good_attr.setLabels(labels);
                } else {
                    lb_good_attr.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.productYunFuValue)) {
                    // A value of "0", even with spaces around it, hides the note. Any other
                    // non-empty value shows "最高可抵扣 N 元".
                    if (!"0".equals(item.productYunFuValue.trim())) {
                        holder.setText(R.id.tv_yunfubao, "最高可抵扣 " + item.productYunFuValue + " 元");
                        holder.setVisible(R.id.tv_yunfubao, true);
                    } else {
                        holder.setVisible(R.id.tv_yunfubao, false);
                    }

                } else {
                    holder.setVisible(R.id.tv_yunfubao, false);
                }
                // Any positive activityType shows the same tag view, whatever its value.
                if (item.activityType > 0) {
                    holder.setVisible(R.id.tv_activity_type1, true);
                } else {
                    holder.setVisible(R.id.tv_activity_type1, false);
                }
                break;
            case 1:
                LabelsView labelsView = holder.getView(R.id.lb_recommend_good_attr);
                List recommendBServiceList = new ArrayList<>();
                // Type 1 rows always get an empty label list.
                labelsView.setLabels(recommendBServiceList);
                break;
        }

    }

    public void replaceGoods(List<GoodsListBean.getGoods> items) {
        // Empties the current data before adding the new items, so the list ends up holding only
        // the new page.
        mData.clear();
        addData(items);
        notifyDataSetChanged();
    }

}
