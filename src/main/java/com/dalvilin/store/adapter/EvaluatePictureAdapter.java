/*
 * Shows a grid of review pictures taken from one comma-separated URL string. setPictureUrls splits
 * the string into picUrls, which sets the item count, and into pictures, which bindPicture reads.
 * It then redraws the grid. An optional click listener, which must be set before rows are bound,
 * receives the tapped row's container and position.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilin.store.R;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class EvaluatePictureAdapter extends RecyclerView.Adapter<EvaluatePictureAdapter.EvaluatePictureHolder> {
    private Context context;
    /**
     * pictures is cleared and refilled, and picUrls is replaced, on each
     * setPictureUrls call. getItemCount follows picUrls, but bindPicture reads from pictures.
     */
    public ArrayList<String> pictures = new ArrayList<>();
    private OnPictureClickListener listener;
    public String picUrlsText;
    public String[] picUrls;

    public EvaluatePictureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setPictureUrls has been called.
        return picUrls==null ? 0 : picUrls.length;
    }

    public void setPictureUrls(String urls) {
        this.picUrlsText = urls;
        // A null argument throws here. "a,b,c" gives three items, and an empty string gives one
        // empty item.
        picUrls = picUrlsText.split(",");
        this.pictures.clear();
        for(int i=0;i<picUrls.length;i++){
            this.pictures.add(picUrls[i]);
        }
        notifyDataSetChanged();
    }

    @Override
    public EvaluatePictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluatePictureHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate_picture, parent, false));
    }

    public void bindPicture(final EvaluatePictureHolder holder, final int position) {
        String url = pictures.get(position);
        if (!TextUtils.isEmpty(url)) {
            // Asks for a 160x160 version of the image by appending a query suffix to the URL.
            ImageUtils2.displayImage(context, holder.picView, url+"?imageView2/1/w/160/h/160");
        } else {
            // An empty URL, such as from "a,,b", shows the blank placeholder.
            holder.picView.setImageResource(R.drawable.blank);
        }
        // Only rows bound after setOnPictureClickListener get a click handler. Rows bound earlier
        // get one only when they are bound again.
        if (null != listener) {
            holder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's container view, not the tapped ImageView, together with
                    // the position captured at bind time.
                    listener.onPictureClick(holder.container, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(EvaluatePictureHolder holder, int position) {
        bindPicture(holder, position);
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        this.listener = listener;
    }

    class EvaluatePictureHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView picView;

        public EvaluatePictureHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_classific_goods);
            picView = (ImageView) itemView.findViewById(R.id.ivGoodPic);
        }
    }

    public interface OnPictureClickListener {
        void onPictureClick(View view, int position);
    }
}
