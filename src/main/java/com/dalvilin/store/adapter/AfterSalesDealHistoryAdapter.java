/*
 * Fills one row of a list with one after-sales history record. convert hands each record to
 * bindHistory, which builds the operation label from orderReturnType and writes the date line,
 * reason and explanation. It then shows the certificate images listed in the comma-separated img
 * field and shows the seller reply block only when both reply and returnTime are present. Image
 * views are found at runtime by the resource name "iv_img" plus an index, so the row layout needs
 * ids iv_img0, iv_img1 and so on, one for each URL. Tapping the image strip opens
 * ImageBrowseActivity with every URL of that record.
 */
package com.dalvilin.store.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ImageBrowseActivity;
import com.dalvilin.store.bean.AppOrderReturnsDetailVoBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 售后单信息内的处理历史适配器
 */
public class AfterSalesDealHistoryAdapter extends BaseQuickAdapter<AppOrderReturnsDetailVoBean.OrderReturnHistoryVo, BaseViewHolder>

{
    public AfterSalesDealHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOrderReturnsDetailVoBean.OrderReturnHistoryVo item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(final BaseViewHolder holder, AppOrderReturnsDetailVoBean.OrderReturnHistoryVo item) {
        String operatetxt;
        // Type 3 is a refund request and 1 is return-and-refund. Every other value, including
        // unknown ones, is shown as an exchange request.
        if (item.orderReturnType == 3) {
            operatetxt = "申请退款";
        } else if (item.orderReturnType == 1) {
            operatetxt = "申请退货退款";
        } else {
            operatetxt = "申请换货";
        }
        holder.setText(R.id.tv_apply_date, item.createTime + "     " + operatetxt);
        // An empty reason writes blank text and keeps the view visible. The prefix reuses the
        // operation label, so type 3 with reason "x" shows "申请退款原因：x".
        holder.setText(R.id.tv_after_sale_reason, TextUtils.isEmpty(item.returnReason) ? "" : operatetxt + "原因：" + item.returnReason);
        holder.setText(R.id.tv_after_sale_desc, TextUtils.isEmpty(item.returnExplain) ? "" : "说明:" + item.returnExplain);
        TextView certificateTextView = holder.getView(R.id.tv_certificate_text);
        LinearLayout imagesLayout = holder.getView(R.id.ll_certificate_img);
        if (!TextUtils.isEmpty(item.img)) {
            certificateTextView.setVisibility(View.VISIBLE);
            imagesLayout.setVisibility(View.VISIBLE);
            // "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty pieces, so "a.jpg,"
            // still gives one.
            final List<String> imageUrls = Arrays.asList(item.img.split(",")); // 上传的凭证图片url还都是个数组
            ImageView[] imageViews = new ImageView[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                String idString = "iv_img" + i;
                // The id is looked up by name, so index 2 resolves iv_img2 in this app's package.
                imageViews[i] = holder.getView(mContext.getResources().getIdentifier(idString, "id", mContext.getPackageName()));
                imageViews[i].setVisibility(View.VISIBLE);
                ImageUtils2.displayImage(mContext, imageViews[i], imageUrls.get(i));
            }
            // Views past the last URL may still show images from a recycled row, so hide them.
            for (int j = imageUrls.size(); ; j++) {
                // getIdentifier returns 0 when no id has that name, which ends the loop. A null
                // view, when the row has no such view, ends it too.
                int unusedId = mContext.getResources().getIdentifier("iv_img" + j, "id", mContext.getPackageName());
                View unusedView = unusedId == 0 ? null : holder.getView(unusedId);
                if (unusedView == null) {
                    break;
                }
                unusedView.setVisibility(View.INVISIBLE);
            }
            // 图片预览
            holder.getView(R.id.ll_certificate_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copied into an ArrayList because putStringArrayListExtra accepts only that
                    // type.
                    ArrayList<String> urls = new ArrayList<>();
                    urls.addAll(imageUrls);
                    Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                    // Sends the row's layout position as a String, not the index of an image
                    // within the record.
                    intent.putExtra("position", String.valueOf(holder.getLayoutPosition()));
                    intent.putStringArrayListExtra("urls", urls);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Both views are hidden here so a recycled row does not keep the previous record's
            // certificate images.
            imagesLayout.setVisibility(View.GONE);
            certificateTextView.setVisibility(View.GONE);
        }
        LinearLayout sellerLayout = holder.getView(R.id.ll_seller);
        // A reply without a returnTime, or a returnTime without a reply, hides the whole seller
        // block.
        if (!TextUtils.isEmpty(item.reply) && !TextUtils.isEmpty(item.returnTime)) {
            sellerLayout.setVisibility(View.VISIBLE);
            // isPlatform 1 shows "商". Any other value shows "美".
            holder.setText(R.id.tv_seller, item.isPlatform == 1 ? "商" : "美");
            holder.setText(R.id.tv_return_date, item.returnTime);
            holder.setText(R.id.tv_return_desc, "说明:" + item.reply);
        } else {
            sellerLayout.setVisibility(View.GONE);
        }
    }
}
