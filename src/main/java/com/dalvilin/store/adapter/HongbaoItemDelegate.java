/*
 * Renders goods items whose view_type is "2" as a single image in a multi-type list. The image
 * comes from the item's imgUrl, and a tap routes through ARouter to "/Account/CertificationCreate"
 * whatever the item holds.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;

public class HongbaoItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<GoodsListBean.getGoods> {

    private final Context context;

    public HongbaoItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(GoodsListBean.getGoods item, int position) {
        // With the literal first, a null view_type returns false instead of throwing.
        return "2".equals(item.view_type);
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GoodsListBean.getGoods goods, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        com.bumptech.glide.Glide.with(context).load(goods.imgUrl).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Account/CertificationCreate").navigation();
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_hongbao;
    }
}
