/*
 * Shows a growing list of article cards in a RecyclerView. Each card binds the title, digest and a
 * cover image sized by a query suffix. Tapping a card opens H5BrowserActivity with the article
 * content and title. The list only grows through addArticles, and clearArticles empties it.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.bean.ActionNewsPageModleBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleHolder> {
    private Activity activity;
    /**
     * Owned by the adapter. addArticles copies the caller's items in instead of keeping the
     * caller's list.
     */
    private List<ActionNewsPageModleBean> articles = new ArrayList<>();

    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends to the items already held, for paged loading, and then redraws every row.
     */
    public void addArticles(List<ActionNewsPageModleBean> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView. The old rows stay on screen until the next addArticles
     * call redraws the list.
     */
    public void clearArticles() {
        articles.clear();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleHolder(LayoutInflater.from(activity).inflate(
                R.layout.item_article_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        final ActionNewsPageModleBean bean = articles.get(position);
        holder.titleView.setText(bean.newTitle);
        holder.infoView.setText(bean.digest);
        // The "?imageView2/1/w/212/h/146" suffix is appended directly to newUrl.
        ImageUtils2.displayImage(this.activity, holder.picView, bean.newUrl+"?imageView2/1/w/212/h/146");
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this row's bean, so the click opens the article bound at that moment.
                H5BrowserActivity.start(activity,bean.content,bean.newTitle);
            }
        });
    }


    class ArticleHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView titleView;
        TextView infoView;
        ImageView picView;

        public ArticleHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rltContainer);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            infoView = (TextView) itemView.findViewById(R.id.tvInfo);
            picView = (ImageView) itemView.findViewById(R.id.ivPic);
            // Rescales the inflated row through AutoLayout before it is shown.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
