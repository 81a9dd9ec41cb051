// Stand-in for the zhy recycler adapters (baseAdapter): one layout for every item, bound through convert.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    /**
     * Unlike the library, this stub keeps the layout id in no protected mLayoutId field.
     */
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override public int getItemViewLayoutId() { return layoutId; }
            @Override public boolean isForViewType(T item, int position) { return true; }
            @Override public void convert(ViewHolder holder, T t, int position) { CommonAdapter.this.convert(holder, t, position); }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
