/*
 * Binds search results in a linear list, using two row types. Type 0 is a goods card, and type 1
 * is a row whose label view is set to an empty list. convert delegates to bindGoods, which picks
 * the branch by itemType. The goods branch shows the price, title, a rounded image, attribute
 * labels, an integral note and an activity tag.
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
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsListLinearAdapter extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {
    public SearchGoodsListLinearAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_search_goods_type_list);
        // itemType 0 uses the list goods card, and 1 uses the attribute row.
        addItemType(1, R.layout.item_search_goods_attr_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, GoodsListBean.getGoods item) {
        switch (item.itemType) {
            case 0:
                holder.setText(R.id.tvGoodsActivityCost, MoneyFormatUtils.formatAmount(item.price));
                holder.setText(R.id.tvGoodsName, item.title); //商品名称
                ImageView ivGoodsIcon = holder.getView(R.id.ivGoodsIcon);
                LabelsView lb_good_attr = holder.getView(R.id.lb_good_attr);
                if (!TextUtils.isEmpty(item.imgUrl)) {//加载图片
                    // The image is shown rounded, with the blank drawable as its placeholder.
                    ImageUtils2.displayRoundImage(item.imgUrl, 8, 15, R.drawable.blank, ivGoodsIcon);

                } else {
                    // An empty imgUrl shows only the placeholder and starts no load.
                    ivGoodsIcon.setImageResource(R.drawable.blank);
                }
                //商品主题属性值
                if (!TextUtils.isEmpty(item.baseService)) {
                    lb_good_attr.setVisibility(View.VISIBLE);
                    // Splits on the literal pipe. For example "A：x|B：y" is cut at each full-width
                    // colon below and gives the labels A and B.
                    String[] temp = item.baseService.split("\\|");
                    int num = temp.length;
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        String name = temp[i].split("：")[0];
                        labels.add(name);
                    }
                    lb_good_attr.setLabels(labels);
                } else {
                    lb_good_attr.setVisibility(View.GONE);
                }
                // Any non-empty yfb, including "0", shows text_duilian_integral followed by "+"
                // and the value.
                if (!TextUtils.isEmpty(item.yfb)) {

                    holder.setVisible(R.id.tv_yunfubao, true);
                    holder.setText(R.id.tv_yunfubao, mContext.getString(R.string.text_duilian_integral) + "+" + item.yfb);

                } else {
                    holder.setVisible(R.id.tv_yunfubao, false);
                }
                // Any positive activityType shows the tag, and zero or a negative value hides it.
                if (item.activityType > 0) {
                    holder.setVisible(R.id.tv_activity_type1, true);
                } else {
                    holder.setVisible(R.id.tv_activity_type1, false);
                }
                break;
            case 1:
                LabelsView labelsView = holder.getView(R.id.lb_recommend_good_attr);
                List recommendBServiceList = new ArrayList<>();
                labelsView.setLabels(recommendBServiceList);
                break;
        }

    }
}
