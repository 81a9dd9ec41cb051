/*
 * Lists followed goods, with an optional selection mode, item taps and an add-to-cart button.
 * setGoods replaces the single list that each bind reads by position, and addGoods appends to it.
 * Checkbox changes are written back into each item's ischecked and announced with a
 * "goodscheckbox" EventBus post. The cart button sends a form request, and both its success and
 * failure callbacks go through the shared Handler. That Handler posts "refreshShopCar" and shows
 * the result toast.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.AttentionGoodsBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class AttentionGoodsAdapter extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    private Context context;
    private List<AttentionGoodsBean.getAGoods> goods = new ArrayList<>();
    private int editMode = 1;//1 非编辑，其余为编辑
    public AttentionGoodsAdapter(Context context){
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show here.
     */
    public void setGoods(List<AttentionGoodsBean.getAGoods> goods){
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }
    /**
     * Appends for paging without touching items already shown, so their ischecked flags are kept.
     */
    public void addGoods(List<AttentionGoodsBean.getAGoods> goods){
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }
    /**
     * Any value other than 1 shows the selection area on every row after the refresh.
     */
    public void setEditMode(int mode){
        editMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateGoodsView(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindGoodsView((GoodsViewHolder) viewHolder, position);
    }

    public GoodsViewHolder inflateGoodsView(ViewGroup viewGroup, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopattention_goods, viewGroup, false));
    }

    public void bindGoodsView(final GoodsViewHolder holder, final int position) {

        if (editMode == 1){
            holder.rltSelect.setVisibility(View.GONE);
        }else{
            holder.rltSelect.setVisibility(View.VISIBLE);
        }
        // Only the last row hides its divider. With 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if ((goods.size()-1) == position){
            holder.v_goods_line.setVisibility(View.GONE);
        }else{
            holder.v_goods_line.setVisibility(View.VISIBLE);
        }
        // Checked state comes from the item, not the recycled view, so a reused holder does not
        // carry another row's tick.
        holder.cbSa.setChecked(goods.get(position).ischecked);
        if (!TextUtils.isEmpty(goods.get(position).imgUrl)) {
            // The query string asks for a 210 by 210 image. Without a URL, the image is cleared
            // and the blank drawable is set as background.
            ImageUtils2.displayRoundImage(goods.get(position).imgUrl+"?imageView2/1/w/210/h/210", 8, 15, R.drawable.blank, holder.ivGoods);
        } else {
            holder.ivGoods.setImageDrawable(null);
            holder.ivGoods.setBackgroundResource(R.drawable.blank);
        }
        holder.tvGoodsTitle.setText(goods.get(position).title);
        // The activity price wins only when it is present and above zero. For example, "0" fails
        // the test, so price is shown and the marker is hidden. A non-empty activityPrice must be
        // numeric text for parseDouble.
        if ((goods.get(position).activityPrice!=null) && (!"".equals(goods.get(position).activityPrice)) && (Double.parseDouble(goods.get(position).activityPrice) > 0)){
            holder.tvActivityPrice.setText(MoneyFormatUtils.formatAmount(goods.get(position).activityPrice));
            holder.tv_yu_activity.setVisibility(View.VISIBLE);
        }else {
            holder.tvActivityPrice.setText(MoneyFormatUtils.formatAmount(goods.get(position).price));
            holder.tv_yu_activity.setVisibility(View.GONE);
        }
        // tvPrice shows yunFuBao, not the price field.
        holder.tvPrice.setText(goods.get(position).yunFuBao);
        holder.tvTime.setText(goods.get(position).time);
        holder.tvAddress.setText(goods.get(position).address);
        // The item click is wired only if a listener was set before this row was bound.
        if (listener != null) {
            holder.llGoodsClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onItemClick(holder.llGoodsClick, position);
                }
            });
        }
        holder.rltSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CheckBox box = v.findViewById(R.id.cb_sa_goods_all);
                // Tapping the surrounding area does not toggle the checkbox itself, so both the
                // box and the item are flipped by hand here.
                if (box.isChecked()){
                    box.setChecked(false);
                    goods.get(position).ischecked = false;
                }else{
                    box.setChecked(true);
                    goods.get(position).ischecked = true;
                }
                EventBus.getDefault().post("goodscheckbox");
            }
        });
        holder.cbSa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // v is the checkbox itself, which has already toggled by the time onClick runs, so
                // isChecked gives the new state.
                CheckBox box = v.findViewById(R.id.cb_sa_goods_all);
                goods.get(position).ischecked = box.isChecked();
                EventBus.getDefault().post("goodscheckbox");
            }
        });
        holder.ivCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // specId is sent as a decimal string, and count is always 1.
                FormBody requestBody = new FormBody.Builder()
                        .add("productId", goods.get(position).productId)
                        .add("specId", Long.toString(goods.get(position).specificationsId))
                        .add("count", "1")
                        .build();
                ResultCallback callback = new ResultCallback() {

                    @Override
                    public void onResult2(String code, String msg) {
                        // Failure and success both send what 1 with a text, and only the toast
                        // text differs. As a result, the cart refresh event is posted either way.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "添加失败";
                        handler.sendMessage(message);
                    }
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "添加成功";
                        handler.sendMessage(message);
                    }
                };

                ApiEndpoints.insertShoppingCart(requestBody, callback);
            }
        });
    }
    /**
     * The Handler is created with the Looper of the thread that builds the adapter. The toast and
     * EventBus post therefore run there, whatever thread the network callback uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages with any other what value are ignored.
            if (message.what == 1) {
                EventBus.getDefault().post("refreshShopCar");
                ToastUtils.showShortText(context, (String) message.obj);
            }
        }
    };

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llGoodsClick;
        private View v_goods_line;
        private RelativeLayout rltSelect;
        private CheckBox cbSa;
        private ImageView ivGoods;
        private TextView tvGoodsTitle;
        private TextView tvGoodsHot;
        private TextView tvActivityPrice;
        private TextView tvPrice;
        private TextView tv_yu_activity;
        private TextView tvTime;
        private TextView tvAddress;
        private ImageView ivCar;

        public GoodsViewHolder(View view) {
            super(view);
            tv_yu_activity = view.findViewById(R.id.tv_yu_activity);
            v_goods_line = view.findViewById(R.id.v_goods_line);
            llGoodsClick = view.findViewById(R.id.ll_sa_goods);
            rltSelect = view.findViewById(R.id.rltSelect);
            cbSa = view.findViewById(R.id.cb_sa_goods_all);
            ivGoods = view.findViewById(R.id.iv_item_sa_goods);
            tvGoodsTitle = view.findViewById(R.id.tv_item_sa_name);
            tvGoodsHot = view.findViewById(R.id.tv_sa_goods_evaluate);
            tvActivityPrice = view.findViewById(R.id.tv_sa_good_activity_money);
            tvPrice = view.findViewById(R.id.tv_sa_good_money);
            ivCar = view.findViewById(R.id.iv_sa_goods_car);
            tvTime = view.findViewById(R.id.tv_sa_good_time);
            tvAddress = view.findViewById(R.id.tv_sa_good_address);
            // Runs once per holder, when the row is created, not on each bind.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
