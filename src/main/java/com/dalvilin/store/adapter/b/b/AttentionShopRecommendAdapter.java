/*
 * Lists recommended shops. Each row has a round logo, a name, an updated-product count and up to
 * three recent product images. setItems replaces all rows and redraws them.
 * bindRecommendShopViewHolder fills one row: the logo and the enter link go to StoreActivity with
 * the shop's merchantId, and each image goes to its product's detail page. Rows hold no selection
 * state.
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

public class AttentionShopRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced in full by setItems; the adapter keeps its own list, but the beans are shared with
     * the caller's list.
     */
    private ArrayList<AttentionShopNewBean> items = new ArrayList<>();
    private Activity activity;

    public AttentionShopRecommendAdapter(Activity _this){
        activity =_this;
    }

    /**
     * 设置推荐店铺数据
     * @param _items
     */
    public void setItems(ArrayList<AttentionShopNewBean> _items){
        // Clearing first means no rows from an earlier call remain.
        items.clear();
        items.addAll(_items);
        notifyDataSetChanged();
    }


    /**
     * 创建推荐店铺视图
     * @param parent
     * @param viewType
     * @return
     */
    public ShopRecommendViewHolder createRecommendShopViewHolder(ViewGroup parent, int viewType){

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v= LayoutInflater.from(activity).inflate(R.layout.item_attention_shop_recommond,parent,false);
        ShopRecommendViewHolder holder=new ShopRecommendViewHolder(v);
        return holder;
    }

    /**
     * 绑定推荐店铺数据
     * @param holder
     * @param position
     */
    public void bindRecommendShopViewHolder(final ShopRecommendViewHolder holder, final int position){

        // Kept in a final local so the logo, image and enter listeners all use this row's bean.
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
            // The null count is written back into the bean as 0, so the label reads 本次更新0件商品
            // instead of containing "null".
            item.productUpdateCount=0;
        }
        holder.infoText.setText("本次更新"+item.productUpdateCount+"件商品");

        // The image area shows only when there is at least one recent product; a null or empty
        // list hides it.
        if(item.recentVos!=null&&item.recentVos.size()!=0){

            holder.picRoot.setVisibility(View.VISIBLE);
            //绑定图标
            for (int i = 0; i < (item.recentVos.size()<3?item.recentVos.size():3); i++) {
                // Fills min(size, 3) slots in order. For example, 4 recent products fill slots 0
                // to 2, and the fourth is not shown.
                ImageUtils2.displayImage(activity,holder.pics[i],item.recentVos.get(i).imgUrl);
                // Fixes this slot's index for the listener, so each image opens its own product
                // even after the loop has moved on.
                final int index=i;
                holder.pics[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductNavigator.openProductDetail(activity,item.recentVos.get(index).productId);
                    }
                });
            }
            //清空未使用的图片
            for (int i = Math.min(item.recentVos.size(), 3); i < holder.pics.length; i++) {
                // Starts at the first slot without a product and runs to the end of pics, which
                // has three entries. Each such slot loses its pending Glide load, image and
                // listener, so a recycled row keeps nothing from an earlier shop. For example, 1
                // product clears slots 1 and 2.
                com.bumptech.glide.Glide.with(activity).clear(holder.pics[i]);
                holder.pics[i].setImageDrawable(null);
                holder.pics[i].setOnClickListener(null);
            }

        }else{
            // Hidden slots keep their old content until the next bind that shows the area, which
            // rebinds or clears all three.
            holder.picRoot.setVisibility(View.GONE);
        }

        //进店
        holder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination as the logo: the shop page, given merchantId.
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


    public class ShopRecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView logoIcon;//商铺logo
        TextView nameText;//商铺名称
        TextView infoText;//展示信息
        TextView enterText;//进店

        RelativeLayout picRoot;//展示图标根布局
        ImageView pic1;//图片1
        ImageView pic2;//图片2
        ImageView pic3;//图片3

        ImageView[] pics;//图片数组
        public ShopRecommendViewHolder(View itemView) {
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
            // The array order sets which view shows which recent product: index 0 gets the first
            // one.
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
        // There is only one row type, so the cast in onBindViewHolder to ShopRecommendViewHolder
        // always holds.
        return createRecommendShopViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindRecommendShopViewHolder((ShopRecommendViewHolder)holder,position);
    }
}
