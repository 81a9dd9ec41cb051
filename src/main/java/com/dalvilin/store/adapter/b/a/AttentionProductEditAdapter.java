/*
 * Backs a list of followed products that switches between browsing and a multi-select edit mode.
 * The checked state lives on the ischecked field of each bean in products. setProducts,
 * appendProducts and setEditMode change that list or the mode and then redraw every row.
 * bindProductViewHolder reads the mode at bind time to decide whether taps toggle selection or
 * open the product page. Taps in edit mode, toggleSelectAll and removeProductsByIds all change the
 * same flags, and taps and removal report the new state through OnSelectionChangedListener.
 * getSelectedIds turns the checked rows into a comma-separated ID string in the format
 * removeProductsByIds reads.
 */
package com.dalvilin.store.adapter.b.a;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.AttentionGoodsBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class AttentionProductEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Owned by the adapter: incoming lists are copied in with addAll, but the bean objects
     * themselves are shared, so ischecked changes made here stay on those objects for anyone else
     * holding them.
     */
    private List<AttentionGoodsBean.getAGoods> products=new ArrayList<>();
    /**
     * Read only during binding, so a change shows on the next redraw, which every setter here
     * triggers with notifyDataSetChanged.
     */
    private boolean isEditMode=false;//编辑模式标记（true表示可以编辑即开启编辑模式）
    /**
     * Stays null unless the constructor receives a listener; every reporting site checks for null
     * first.
     */
    private OnSelectionChangedListener listener;
    private Activity activity;

    public AttentionProductEditAdapter(Activity _this, OnSelectionChangedListener listener){
        if(listener!=null) this.listener=listener;
        activity=_this;
    }

    /**
     * 追加数据
     * @param _list
     * @param isEdit
     */
    public void appendProducts(List<AttentionGoodsBean.getAGoods> _list,boolean isEdit){
        // Each append also replaces the edit mode, so the mode passed last applies to the whole
        // list, not just the new rows.
        isEditMode=isEdit;
        products.addAll(_list);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     * @param _list
     * @param isEdit
     */
    public void setProducts(List<AttentionGoodsBean.getAGoods> _list,boolean isEdit){
        isEditMode=isEdit;
        // Clearing first means earlier beans, and their checked flags, are dropped rather than
        // merged with the new ones.
        products.clear();
        products.addAll(_list);
        notifyDataSetChanged();
    }


    /**
     * 设置编辑模式
     * @param _isEdit 是否为编辑模式
     */
    public void setEditMode(boolean _isEdit) {
        isEditMode=_isEdit;
        notifyDataSetChanged();
    }

    /**
     * 全部选择或取消
     */
    public void toggleSelectAll(){
        // Clears every flag when all are already checked, otherwise checks every item. For
        // example, 3 items with 2 checked become 3 checked, and a second call clears all three. An
        // empty list counts as all selected, so nothing changes. The listener is not called from
        // this method.
        if(isAllSelected()){//此时应当取消
            for (int i = 0; i < products.size(); i++) {
                products.get(i).ischecked=false;
            }
        }else{
            for (int i = 0; i < products.size(); i++) {
                products.get(i).ischecked=true;
            }
        }
        // A full refresh is needed because each row's select icon is only redrawn inside
        // bindProductViewHolder.
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one item_attention_product_edit row, looked up once so binding needs no
     * findViewById calls.
     */
    public class ProductEditViewHolder extends RecyclerView.ViewHolder{

        ImageView dividerLine;//划分线
        ImageView selectIcon;//选择图标
        ImageView icon;//商品图标
        LinearLayout rootLayout;//根布局
        TextView nameText;//商品名称
        TextView coinText;//消费值图标
        TextView moneyText;//商品价格
        TextView baoText;//云付宝折抵
        TextView offShelfText;//下架字样（酌情显示）
        public ProductEditViewHolder(View itemView) {
            super(itemView);

            rootLayout=(LinearLayout) itemView.findViewById(R.id.lltRoot);//根布局
            offShelfText=(TextView) itemView.findViewById(R.id.tvXiajia);//下架字样
            icon=(ImageView) itemView.findViewById(R.id.ivIcon);//商品图标
            nameText=(TextView) itemView.findViewById(R.id.tvName);//商品名称
            coinText=(TextView) itemView.findViewById(R.id.tvCoin);//消费值图标
            moneyText=(TextView) itemView.findViewById(R.id.tvMoney);//商品价格
            baoText=(TextView) itemView.findViewById(R.id.tvBao);//云付宝折抵
            dividerLine=(ImageView) itemView.findViewById(R.id.line);//划线
            selectIcon=(ImageView) itemView.findViewById(R.id.ivSelect);//选择图标

            // Runs once per holder as the row is created, so the autolayout adjustment is not
            // repeated on every bind.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is passed along but never used to choose a
        // layout.
        return createProductViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ProductEditViewHolder.
        bindProductViewHolder((ProductEditViewHolder)holder,position);
    }

    public ProductEditViewHolder createProductViewHolder(ViewGroup parent, int viewType){

        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the row's layout params resolve against it.
        View v= LayoutInflater.from(activity).inflate(R.layout.item_attention_product_edit,parent,false);
        ProductEditViewHolder holder=new ProductEditViewHolder(v);
        return holder;
    }


    /**
     * Holders are recycled, so the branches below set text, visibility, color and listeners again
     * instead of relying on what the view showed for an earlier position.
     */
    public void bindProductViewHolder(final ProductEditViewHolder holder, final int position){

        //商品图标加载
        ImageUtils2.displayRoundImage(products.get(position).imgUrl, 10, 15, R.drawable.blank, holder.icon);
        //商品名称
        holder.nameText.setText(products.get(position).title);
        //消费值图标
        holder.coinText.setText("¥");
        //加载商品价格
        holder.moneyText.setText(products.get(position).price);
        //判断商品是否下架
        if(products.get(position).onlineType==1){
            //商品未下架
            // 隐藏下架字样
            holder.offShelfText.setVisibility(View.GONE);
            holder.baoText.setVisibility(View.VISIBLE);
            // Reached only when onlineType is exactly 1; every other value takes the off-shelf
            // branch below. The symbol and the price share one color per state, and the color is
            // set in both branches so a recycled row does not keep the other state's color.
            holder.coinText.setTextColor(Color.parseColor("#ff5041"));
            holder.moneyText.setTextColor(Color.parseColor("#ff5041"));
        }else{
            //商品已下架
            //显示下架字样
            holder.offShelfText.setVisibility(View.VISIBLE);
            //隐藏云付宝折抵
            holder.baoText.setVisibility(View.GONE);
            holder.coinText.setTextColor(Color.parseColor("#aeadad"));
            holder.moneyText.setTextColor(Color.parseColor("#aeadad"));
        }
        //加载云付宝折抵
        if(products.get(position).yunFuBao!=null&&!products.get(position).yunFuBao.equals("0")&&!products.get(position).yunFuBao.equals("")){
            // Shown with the 消费值+ prefix only when yunFuBao is present and not "0". For example,
            // "5" gives "消费值+5".
            holder.baoText.setText("消费值+"+products.get(position).yunFuBao);
        }else{
            // Cleared explicitly so a recycled row does not show the previous item's amount.
            // Whether the view is visible was already decided by onlineType above.
            holder.baoText.setText("");
        }
        //判断是否为最后一条item，是则隐藏分割线
        if(position == products.size()-1){
            // Only the last position hides the divider. Appending makes the old last row no longer
            // last, which is why appendProducts refreshes every row rather than only the new ones.
            holder.dividerLine.setVisibility(View.GONE);
        }else{
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        // In edit mode the select icon, the whole row, the image and the name all toggle the same
        // item, so a tap on any of the four selects it.
        if(isEditMode){
            //显示选择图标
            holder.selectIcon.setVisibility(View.VISIBLE);
            //加载选择图标
            if(products.get(position).ischecked){
                holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
            }else{
                holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
            }
            //为选择图标设置点击事件
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and updates the icon in place without rebinding, then reports
                    // the recounted state. For example, with 3 items and 1 checked, tapping an
                    // unchecked one reports (false, 2).
                    if(products.get(position).ischecked){
                        products.get(position).ischecked=false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
                    }else{
                        products.get(position).ischecked=true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if(listener!=null){
                        listener.onSelectionChanged(isAllSelected(),getSelectedCount());
                    }
                }
            });
            //根布局设置点击事件
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the same toggle as the select icon, so a tap anywhere on the row
                    // changes its selection.
                    if(products.get(position).ischecked){
                        products.get(position).ischecked=false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
                    }else{
                        products.get(position).ischecked=true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if(listener!=null){
                        listener.onSelectionChanged(isAllSelected(),getSelectedCount());
                    }
                }
            });
            //为商品图标设置点击事件
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(products.get(position).ischecked){
                        products.get(position).ischecked=false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
                    }else{
                        products.get(position).ischecked=true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if(listener!=null){
                        listener.onSelectionChanged(isAllSelected(),getSelectedCount());
                    }
                }
            });
            //商品名称点击设置事件
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(products.get(position).ischecked){
                        products.get(position).ischecked=false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
                    }else{
                        products.get(position).ischecked=true;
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
            //为商品图标设置点击事件
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode, only the image and the name react to taps: both open the
                    // product detail page for this item's productId.
                    ProductNavigator.openProductDetail(activity,products.get(position).productId);
                }
            });
            //商品名称点击设置事件
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNavigator.openProductDetail(activity,products.get(position).productId);
                }
            });
            //取消根布局的点击事件
            holder.rootLayout.setOnClickListener(null);
        }
    }


    //选择状态变化回调
    public interface OnSelectionChangedListener {
        /**
         * Receives whether every item is checked and how many are, after a tap or a removal.
         */
        void onSelectionChanged(boolean allSelected, int selectedCount);
    }
    /**
     * 判断是否为全选操作
     * @return
     */
    public boolean isAllSelected(){
        // Stops at the first unchecked item. On an empty list the loop never runs and the method
        // returns true.
        for (int i = 0; i < products.size(); i++) {
            if(!products.get(i).ischecked){
                return false;
            }
        }
        return true;
    }

    /**
     * 获取选中数量
     * @return
     */
    public int getSelectedCount(){
        // Counts checked items by a full scan, one pass per call; the click handlers call it after
        // every tap.
        int result=0;
        for (int i = 0; i < products.size(); i++) {
            if(products.get(i).ischecked){
                result++;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * 获取选中的ID（多个用逗号分隔）
     * @return
     */
    public String getSelectedIds(){
        // Joins the checked productIds in list order, with commas and no leading comma. For
        // example, if checked items at indexes 1 and 3 have ids "a" and "c", result becomes "a"
        // and then "a,c". With nothing checked, result stays as it started.
        String result="";
        for (int i = 0; i < products.size(); i++) {
            if(products.get(i).ischecked){
                // Nothing comes before index 0, so it appends without a comma. Later indexes add a
                // comma only once result already holds an ID.
                if(i==0){
                    result+=products.get(i).productId;
                }else{
                    if(!result.equals("")){
                        result+=","+products.get(i).productId;
                    }else{
                        result+=products.get(i).productId;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 通过ID删除数据（多个用逗号分割）
     * @param _ids
     */
    public void removeProductsByIds(String _ids){
        // Reads the format getSelectedIds produces. For each ID, the inner loop keeps the last
        // matching index, so one row is removed per listed ID even if the list holds that ID
        // twice. IDs that match nothing are skipped.
        String[] p=_ids.split(",");
        for (int i = 0; i < p.length; i++) {
            int poi=-1;
            for (int j = 0; j < products.size(); j++) {
                if(products.get(j).productId.equals(p[i])){
                    poi=j;
                }
            }
            if(poi!=-1){
                // poi is an int, so this calls List.remove(int) and removes by position, not by
                // object.
                products.remove(poi);
            }
        }
        // Reported after all removals, so the counts reflect the shortened list. Removing every
        // row reports (true, 0), because an empty list counts as all selected.
        if(listener!=null){
            listener.onSelectionChanged(isAllSelected(),getSelectedCount());
        }
        notifyDataSetChanged();
    }
}
