/*
 * Lists recommended products as cells with an image, a title and a price, each with a cart icon
 * that adds one unit of that product through ApiEndpoints.insertShoppingCart. The network result
 * is passed as a Message to a Handler. The Handler posts a "refreshShopCar" string on the default
 * EventBus and shows the text carried in the message as a toast. Taps on the rest of the cell go
 * to the ItemClickListener with the row index. setRecommends copies in the item list and redraws
 * the whole list.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.HotRecommendBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendHolder> {

    private Context context;

    private List<HotRecommendBean.getREList> recommends = new ArrayList<>();

    private ItemClickListener listener;


    /**
     * Built without a Looper argument, the Handler uses the Looper of the thread that creates the
     * adapter. The EventBus post and the toast therefore run on that thread, whatever thread the
     * network callback uses.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is ever sent, and both outcomes send it, so the cart refresh is
            // requested even when adding fails.
            if(msg.what ==1)
            {
                EventBus.getDefault().post("refreshShopCar");
                ToastUtils.showShortText(context, (String)msg.obj);
            }
        }
    };

    class RecommendHolder extends RecyclerView.ViewHolder
    {
        ImageView scrImage,carImage;
        TextView scrText, moneyText,activityPriceText;

        LinearLayout scrLayout;

        public RecommendHolder(View itemView) {
            super(itemView);

            scrLayout = (LinearLayout) itemView.findViewById(R.id.ll_scr);
            scrImage = (ImageView) itemView.findViewById(R.id.iv_scr);
            scrText = (TextView) itemView.findViewById(R.id.tv_scr);
            activityPriceText = (TextView) itemView.findViewById(R.id.tv_shop_car_activity_money);
            carImage = (ImageView) itemView.findViewById(R.id.iv_shop_car);
            moneyText = (TextView) itemView.findViewById(R.id.tv_shop_car_money);

            AutoUtils.autoSize(itemView);
        }
    }
    public RecommendAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return recommends.size();
    }

    public void setRecommends(List<HotRecommendBean.getREList> recommendList)
    {
        this.recommends.clear();
        this.recommends.addAll(recommendList);
        notifyDataSetChanged();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecommendHolder holder = new RecommendHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_car_recommend, viewGroup,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecommendHolder holder, final int i) {

        if(!TextUtils.isEmpty(recommends.get(i).imgUrl))
        {
            // Appends sizing parameters that ask for a 373 by 373 image. An empty URL shows the
            // blank drawable instead, which also replaces any image left on a recycled cell.
            ImageUtils2.displayImage(context, holder.scrImage, recommends.get(i).imgUrl +"?imageView2/1/w/373/h/373");
        }
        else
        {
            holder.scrImage.setImageResource(R.drawable.blank);
        }

        // A positive activity price is shown in the main slot, with the list price struck through
        // beside it; "0" or a negative value falls to the else branch. For example, activityPrice
        // "59.9" and price "79" show the formatted 59.9 and "¥ 79".
        if(!"".equals(recommends.get(i).activityPrice)&& Double.parseDouble(recommends.get(i).activityPrice) >0)
        {
            holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(recommends.get(i).activityPrice));
            holder.moneyText.setText("¥ "+MoneyFormatUtils.formatAmount(recommends.get(i).price));
            // The strike-through is added to the paint flags. The else branch leaves it set on a
            // recycled view, but with empty text nothing is drawn.
            holder.moneyText.getPaint().setFlags(holder.moneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }else
        {
            // Without a discount, the normal price takes the main slot and the secondary slot is
            // emptied.
            holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(recommends.get(i).price));
            holder.moneyText.setText("");
        }

        holder.scrText.setText(recommends.get(i).title);

        // The item listener is attached only if it was set before this row binds.
        if(listener != null)
        {
            holder.scrLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.scrLayout,i);
                }
            });
        }

        holder.carImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the product id, the goodsId as the spec id, and a fixed count of 1. The
                // row is read from the list when the icon is tapped, not when the cell was bound.
                ApiEndpoints.insertShoppingCart(new okhttp3.FormBody.Builder()
                        .add("productId", recommends.get(i).productId)
                        .add("specId", Long.toString(recommends.get(i).goodsId))
                        .add("count", "1")
                        .build(), new ResultCallback()
                {

                    // Any result without data is treated as a failure; its code and desc are not
                    // shown, and the message carries the fixed failure text instead.
                    @Override
                    public void onResult2(String code, String desc) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = "添加失败";
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResultWithData(String code, String desc, String data) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = "添加成功";
                        handler.sendMessage(msg);
                    }
                });
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.listener = itemClickListener;
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
