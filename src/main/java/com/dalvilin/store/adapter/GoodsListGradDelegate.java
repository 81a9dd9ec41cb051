package com.dalvilin.store.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

/**
 * Goods list view cell type Grad
 */
public class GoodsListGradDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<GoodsListBean.getGoods> {

    /**
     * Hold the context instance
     */
    private final Context context;

    /**
     * GoodsListGradDelegate
     * @param context the context
     */
    public GoodsListGradDelegate(Context context) {
        this.context = context;
    }

    /**
     *
     * @return int that is id of item layout resource
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_goods_list_grad;
    }


    /**
     * Determine whether to use the cell display
     * @param item item data
     * @param position view position
     * @return boolean
     */
    @Override
    public boolean isForViewType(GoodsListBean.getGoods item, int position) {
        return "1".equals(item.view_type);
    }

    /**
     * UI binding
     * @param holder custom ViewHolder
     * @param goods data item
     * @param position view position
     */
    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final GoodsListBean.getGoods goods, int position) {
        // 价格
        holder.setText(R.id.tvGoodsActivityCost, "¥ " + MoneyFormatUtils.formatAmount(goods.price));
        // 标题
        holder.setText(R.id.tvGoodsName, goods.title);
        // 抵扣的显隐
        holder.setVisible(R.id.tvDikou, false);

        if (!TextUtils.isEmpty(goods.imgUrl)) {
            ImageView icon = (ImageView) holder.getView(R.id.ivGoodsIcon);
            ImageUtils2.displayImage(context, icon, goods.imgUrl + "?imageView2/1/w/373/h/373");
        } else {
            ((ImageView) holder.getView(R.id.ivGoodsIcon)).setImageResource(R.drawable.blank);
        }

        TextView dikouText = (TextView) holder.getView(R.id.tvDikou);
        if (goods.productYunFuValue != null) {
            dikouText.setText(Html.fromHtml("最多可抵扣" + goods.productYunFuValue + "元"));
        } else {
            dikouText.setText(Html.fromHtml("最多可抵扣0.0元"));
        }

        // 进入商品详情
        holder.setOnClickListener(R.id.rl_list_grad, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductNavigator.openProductDetail(context, goods.productId);
            }
        });
    }
}
