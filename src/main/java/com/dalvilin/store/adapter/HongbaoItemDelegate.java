package com.dalvilin.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;

/**
 * Shows red-packet rows in the goods list.
 */
public class HongbaoItemDelegate implements com.zhy.a.a.a.a_2<GoodsListBean.getGoods> {

    private final Context context;

    public HongbaoItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean a(GoodsListBean.getGoods item, int position) {
        // Handles only items whose view_type is "2". Comparing from the constant means a null
        // view_type simply does not match.
        return "2".equals(item.view_type);
    }

    @Override
    public void a(com.zhy.a.a.a.c_2 holder, GoodsListBean.getGoods goods, int position) {
        ImageView imageView = (ImageView) holder.a(R.id.iv_icon);
        com.b.a.c_2.c(context).a(goods.imgUrl).a(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always goes to the same route, whatever the item.
                com.alibaba.android.arouter.c.a_2.a().a("/Account/CertificationCreate").j();
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_hongbao;
    }
}
