/*
 * Lists shops with new products. Each row shows a round logo, the shop name, a count of updated
 * products and up to three recent product images. setItems replaces the whole list and redraws it.
 * bindNewShopViewHolder fills one row: the logo and the enter link open StoreActivity, and each
 * image opens its product's detail page. There is no selection or edit state.
 */
package com.dalvilin.store.adapter.b.b;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.attention.AttentionShopNewBean;
import com.dalvilin.store.utils.CircleCropTransform;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;

public class AttentionShopNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Filled only by setItems, which copies the given beans in.
     */
    private ArrayList<AttentionShopNewBean> items= new ArrayList<>();
    private Activity activity;

    public AttentionShopNewAdapter(Activity _this){
        activity =_this;
    }

    /**
     * 设置新店铺数据
     * @param _items
     */
    public void setItems(ArrayList<AttentionShopNewBean> _items){
        items.clear();
        items.addAll(_items);
        notifyDataSetChanged();
    }


    /**
     * 创建新店数据
     * @param parent
     * @param viewType
     * @return
     */
    public ShopNewViewHolder createNewShopViewHolder(ViewGroup parent, int viewType){

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v= LayoutInflater.from(activity).inflate(R.layout.item_attention_shop_news,parent,false);
        ShopNewViewHolder holder=new ShopNewViewHolder(v);
        return holder;
    }

    /**
     * 绑定新店数据
     * @param holder
     * @param position
     */
    public void bindNewShopViewHolder(final ShopNewViewHolder holder, final int position){

        // Kept in a final local so the click listeners below refer to this row's bean.
        final AttentionShopNewBean item=items.get(position);
        //重载成圆形头像
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCropTransform(activity));
        //加载头像图标
        com.bumptech.glide.Glide.with(activity)
                .load(item.merchantLogo)
                .apply(options)
                .into(holder.logoIcon);
        //为头像中心点击事件
        holder.logoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", item.merchantId);
                activity.startActivity(intent);
            }
        });

        //店铺名称
        holder.nameText.setText(item.merchantName);

        //展示页信息
        if(item.productUpdateCount==null){
            // A null count is written back into the bean as 0, so the text reads 本次更新0件商品 instead
            // of containing "null".
            item.productUpdateCount=0;
        }
        holder.infoText.setText("本次更新"+item.productUpdateCount+"件商品");

        // With no recent products the whole image area is hidden; otherwise it is shown and up to
        // three slots are filled.
        if(item.recentVos!=null&&item.recentVos.size()!=0){

            holder.picRoot.setVisibility(View.VISIBLE);
            //绑定图标
            for (int i = 0; i < (item.recentVos.size()<3?item.recentVos.size():3); i++) {
                // Binds min(size, 3) slots. For example, 5 recent products fill all three slots
                // and the last two are not shown, while 2 products fill slots 0 and 1.
                ImageUtils2.displayImage(activity,holder.pics[i],item.recentVos.get(i).imgUrl);
                // Copied to a final local because the listener needs a fixed slot index, not the
                // changing loop variable.
                final int index=i;
                holder.pics[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductNavigator.openProductDetail(activity,item.recentVos.get(index).productId);
                    }
                });
            }
            //清空未使用的图标
            for (int i = (item.recentVos.size()<3?item.recentVos.size():3); i < 3; i++) {
                // Slots past the recent products lose any pending Glide load, their image and
                // their listener, so a recycled row neither shows nor opens the previous shop's
                // products. With 2 products, only slot 2 is cleared.
                com.bumptech.glide.Glide.with(activity).clear(holder.pics[i]);
                holder.pics[i].setImageDrawable(null);
                holder.pics[i].setOnClickListener(null);
            }

        }else{
            // Hidden slots keep their old content, but every bind that shows the area rebinds or
            // clears all three slots.
            holder.picRoot.setVisibility(View.GONE);
        }

        //进店
        holder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter link and the logo both open the same shop page with this item's
                // merchantId.
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", item.merchantId);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ShopNewViewHolder extends RecyclerView.ViewHolder {

        ImageView logoIcon;//商铺logo
        TextView nameText;//商铺名称
        TextView infoText;//展示信息
        TextView enterText;//进店

        RelativeLayout picRoot;//展示图标根布局
        ImageView pic1;//图片1
        ImageView pic2;//图片2
        ImageView pic3;//图片3

        ImageView[] pics;//图片数组

        public ShopNewViewHolder(View itemView) {
            super(itemView);

            //商铺logo
            logoIcon=(ImageView)itemView.findViewById(R.id.ivIcon);
            //商铺名称
            nameText=(TextView)itemView.findViewById(R.id.tvName);
            //展示信息
            infoText=(TextView)itemView.findViewById(R.id.tvInfo);
            //进店
            enterText=(TextView)itemView.findViewById(R.id.tvEnter);
            //图片1
            pic1=(ImageView)itemView.findViewById(R.id.ivPic1);
            //图片2
            pic2=(ImageView)itemView.findViewById(R.id.ivPic2);
            //图片3
            pic3=(ImageView)itemView.findViewById(R.id.ivPic3);
            // The array order matches the binding loop: pics[0] gets the first recent product.
            pics=new ImageView[]{
                    pic1,pic2,pic3
            };
            //图片根布局
            picRoot=(RelativeLayout)itemView.findViewById(R.id.rltPicRoot);

            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createNewShopViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewShopViewHolder((ShopNewViewHolder)holder,position);
    }
}
