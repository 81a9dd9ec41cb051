/*
 * Binds store activity rows. Each row gets the activity title and a type tag whose text, outline
 * and color depend on the activity type. convert delegates to bindActivity.
 */
package com.dalvilin.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;
import com.dalvilin.store.bean.MerchantListBean;

public class StoreActivityAdapter extends BaseQuickAdapter<MerchantListBean.getMerchant.StoreActivity, BaseViewHolder> {


    /**
     * The argument is the row layout resource id passed to the base adapter.
     */
    public StoreActivityAdapter(int activity_item) {
        super(activity_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, MerchantListBean.getMerchant.StoreActivity item) {
        bindActivity(helper, item);
    }

    protected void bindActivity(BaseViewHolder holder, MerchantListBean.getMerchant.StoreActivity item) {
        holder.setText(R.id.tv_store_activity, item.title);
        // Type 1 gets the ff8021 outline, color and text_reduce_money, and type 2 the 4180ff ones
        // with text_daily. Any other type clears the tag view's background and text.
        switch (item.type) {
            case 1://满减
                holder.setBackgroundRes(R.id.tv_store_activity_type, R.drawable.shape_ff8021_5rd_nosolid);
                holder.setText(R.id.tv_store_activity_type, mContext.getString(R.string.text_reduce_money));
                holder.setTextColor(R.id.tv_store_activity_type, mContext.getResources().getColor(R.color.color_ff8021));
                break;
            case 2:
                holder.setBackgroundRes(R.id.tv_store_activity_type, R.drawable.shape_4180ff_5rd_nosolid);
                holder.setText(R.id.tv_store_activity_type, mContext.getString(R.string.text_daily));
                holder.setTextColor(R.id.tv_store_activity_type, mContext.getResources().getColor(R.color.color_4180ff));
                break;
            default:
                // Setting the background to 0 removes it, so a recycled row does not keep the
                // previous type's tag.
                holder.setBackgroundRes(R.id.tv_store_activity_type, 0);
                holder.setText(R.id.tv_store_activity_type, "");
                break;
        }
    }

}
