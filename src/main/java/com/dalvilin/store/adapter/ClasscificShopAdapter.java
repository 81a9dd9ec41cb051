/*
 * Shows a list of plain strings as shop name rows. onCreateViewHolder and onBindViewHolder
 * delegate to createShopHolder and bindShopHolder. Each holder's TextView is set up by ButterKnife
 * through the generated binding class.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvilin.store.R;

import java.util.ArrayList;

public class ClasscificShopAdapter extends RecyclerView.Adapter<ClasscificShopAdapter.MyHolder> {
    private final Context context;
    private final ArrayList<String> items;

    public ClasscificShopAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        // Keeps the caller's list itself, so the caller's later changes show up only after the
        // caller notifies the adapter.
        this.items = items;
    }

    @android.support.annotation.NonNull
    public MyHolder createShopHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_classcific_shop, parent, false);
        MyHolder myHolder = new MyHolder(convertView);
        return myHolder;
    }

    public void bindShopHolder(@android.support.annotation.NonNull MyHolder holder, int position) {
        // position must be within items, which getItemCount keeps true for the RecyclerView.
        holder.tvName.setText(items.get(position));
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull MyHolder holder, int position) {
        bindShopHolder(holder, position);
    }

    @android.support.annotation.NonNull
    @Override
    public MyHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        return createShopHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items != null ? items.size() : 0;
    }
}
