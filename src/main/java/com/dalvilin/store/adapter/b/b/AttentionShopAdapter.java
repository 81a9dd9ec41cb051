/*
 * Shows followed shops, each row with a round logo, a name and an enter-shop link, and supports a
 * multi-select edit mode. The selection state is the ischecked flag on each bean in shops.
 * setShops, appendShops and setEditMode replace the data or the mode and redraw all rows.
 * bindShopViewHolder checks isEditMode to decide whether tapping the logo toggles selection or
 * opens StoreActivity. Taps and removeShopsByIds report the new state through
 * OnSelectionChangedListener, and getSelectedIds yields the comma-separated merchantIds that
 * removeShopsByIds accepts.
 */
package com.dalvilin.store.adapter.b.b;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.AttentionShopBean;
import com.dalvilin.store.utils.CircleCropTransform;

import java.util.ArrayList;
import java.util.List;

public class AttentionShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Beans come from the caller's list through addAll, so ischecked changes made here stay on
     * those shared objects.
     */
    private ArrayList<AttentionShopBean.getAShop>shops=new ArrayList<>();
    private boolean isEditMode=false;//编辑模式标记（是否为可编辑状态，true表示可编辑）
    private OnSelectionChangedListener listener;
    private Activity activity;

    public AttentionShopAdapter(Activity _this,OnSelectionChangedListener listener){
        // Left null when no listener is given; each report below checks for null first.
        if(listener!=null) this.listener=listener;
        activity=_this;
    }


    /**
     * 设置编辑模式并更新视图
     */
    public void setEditMode(boolean _b) {
        // Only the redraw applies the new mode, because bindShopViewHolder is the only place that
        // reads isEditMode.
        isEditMode=_b;
        notifyDataSetChanged();
    }

    /**
     * 追加所有数据
     * @param _list
     */
    public void appendShops(List<AttentionShopBean.getAShop>_list,boolean _b){
        // The mode given with each append applies to every row, not only to the appended ones.
        isEditMode=_b;
        shops.addAll(_list);
        notifyDataSetChanged();
    }

    /**
     * 覆盖所有数据
     * @param _list
     */
    public void setShops(List<AttentionShopBean.getAShop>_list,boolean _b){
        isEditMode=_b;
        // Clearing first drops the old beans along with their checked flags.
        shops.clear();
        shops.addAll(_list);
        notifyDataSetChanged();
    }


    /**
     * 创建商铺编辑视图
     * @param parent
     * @param viewType
     * @return
     */
    public ShopEditViewHolder createShopViewHolder(ViewGroup parent, int viewType){

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v= LayoutInflater.from(activity).inflate(R.layout.item_attention_shop_edit,parent,false);
        ShopEditViewHolder holder=new ShopEditViewHolder(v);
        return holder;
    }

    /**
     * 绑定商铺编辑视图
     * @param holder
     * @param position
     */
    public void bindShopViewHolder(final ShopEditViewHolder holder, final int position){

        // Each bind builds new RequestOptions with CircleCropTransform, so Glide loads the logo
        // into logoIcon as a circle.
        final AttentionShopBean.getAShop shop=shops.get(position);
        //重载成圆形头像
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCropTransform(activity));
        //加载头像图标
        com.bumptech.glide.Glide.with(activity)
                .load(shop.merchantLogo)
                .apply(options)
                .into(holder.logoIcon);
        //加载商铺名称
        holder.nameText.setText(shops.get(position).merchantName);

        // Holders are recycled, so both branches set the select icon's visibility and replace the
        // logo's click listener.
        if(isEditMode){
            //显示选择图标
            holder.selectIcon.setVisibility(View.VISIBLE);
            //加载选择图标
            if(shops.get(position).ischecked){
                holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
            }else{
                holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
            }
            //为每一个添加点击事件
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and redraws only this icon, then reports the recounted state.
                    // For example, with 4 shops all checked, unchecking one reports (false, 3).
                    if(shops.get(position).ischecked){
                        shops.get(position).ischecked=false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
                    }else{
                        shops.get(position).ischecked=true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if(listener!=null){
                        listener.onSelectionChanged(isAllSelected(),getSelectedCount());
                    }
                }
            });
            //为商铺头像添加点击事件（能够加载出选择效果）
            holder.logoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logo runs the same toggle, so in edit mode it works as a second, larger
                    // selection target.
                    if(shops.get(position).ischecked){
                        shops.get(position).ischecked=false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
                    }else{
                        shops.get(position).ischecked=true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if(listener!=null){
                        listener.onSelectionChanged(isAllSelected(),getSelectedCount());
                    }
                }
            });
        }else{
            //隐藏选择图标
            holder.selectIcon.setVisibility(View.GONE);

            //为商铺头像添加点击事件（能够实现跳转到商铺）
            holder.logoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the shop page and passes the shop's merchantId under the key
                    // "merchantId".
                    Intent intent = new Intent(activity, StoreActivity.class);
                    intent.putExtra("merchantId", shops.get(position).merchantId);
                    activity.startActivity(intent);
                }
            });
        }

        //为“进店” 点击事件
        holder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link is bound outside the mode check, so it opens the shop in both browse
                // and edit mode.
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", shops.get(position).merchantId);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * 判断是否为全选操作
     * @return
     */
    public boolean isAllSelected(){

        // Returns false at the first unchecked shop. An empty list returns true.
        for (int i = 0; i < shops.size(); i++) {
            if(shops.get(i).ischecked==false){
                return false;
            }
        }

        return true;
    }

    /**
     * 全选或反选
     */
    public void toggleSelectAll(){
        //若为全选状态，则取消选择
        if(isAllSelected()){
            // If every shop is checked, or there are none, all flags are cleared; otherwise all
            // are set. For example, 2 of 5 checked becomes 5 of 5. The listener is not called
            // here.
            for (int i = 0; i < shops.size(); i++) {
                shops.get(i).ischecked=false;
            }
        }else{

            for (int i = 0; i < shops.size(); i++) {
                shops.get(i).ischecked=true;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 获取选中数量
     * @return
     */
    public int getSelectedCount(){
        int result=0;
        for (int i = 0; i < shops.size(); i++) {
            if(shops.get(i).ischecked){
                result++;
            }
        }
        return result;
    }

    /**
     * 获取选中的ID（多个用逗号分隔）
     * @return
     */
    public String getSelectedIds(){
        // Builds the checked merchantIds in list order, adding a comma only when result already
        // holds an ID. For example, checked shops at indexes 2 and 4 with ids "m2" and "m4" give
        // "m2,m4".
        String result="";
        for (int i = 0; i < shops.size(); i++) {
            if(shops.get(i).ischecked){
                if(i==0){
                    result+=shops.get(i).merchantId;
                }else{
                    if(!result.equals("")){
                        result+=","+shops.get(i).merchantId;
                    }else{
                        result+=shops.get(i).merchantId;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 删除商铺（ID值用逗号分隔）
     * @param _ids
     */
    public void removeShopsByIds(String _ids){
        // For each listed ID, the inner loop finds the last matching index and that one row is
        // removed. IDs that match no shop are skipped.
        String[] p=_ids.split(",");
        for (int i = 0; i < p.length; i++) {
            int poi=-1;
            for (int j = 0; j < shops.size(); j++) {
                if(shops.get(j).merchantId.equals(p[i])){
                    poi=j;
                }
            }
            if(poi!=-1){
                shops.remove(poi);
            }
        }
        // Runs after all removals so the reported count matches the rows that remain.
        if(listener!=null){
            listener.onSelectionChanged(isAllSelected(),getSelectedCount());
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return shops.size();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean allSelected, int selectedCount);
    }


    public class ShopEditViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;//选择图标
        ImageView logoIcon;//商铺logo
        TextView nameText;//商铺名称
        TextView enterText;//进店


        public ShopEditViewHolder(View itemView) {
            super(itemView);

            //选择图标
            selectIcon=(ImageView)itemView.findViewById(R.id.ivSelect);
            //商铺logo
            logoIcon=(ImageView)itemView.findViewById(R.id.ivIcon);
            //商铺名称
            nameText=(TextView)itemView.findViewById(R.id.tvName);
            //进店
            enterText=(TextView)itemView.findViewById(R.id.tvEnter);

            // Runs once per holder at creation, so the autolayout adjustment is not repeated on
            // every bind.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so every holder is a ShopEditViewHolder; this is what lets
        // the cast in onBindViewHolder hold.
        return createShopViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindShopViewHolder((ShopEditViewHolder) holder, position);
    }
}
