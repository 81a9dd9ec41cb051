/*
 * RecyclerView adapter that puts each host string from its data list into the tv_host view of the
 * given row layout. convert hands each item to bindHostText, which a subclass can override.
 */
package com.dalvilin.store.debug;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;

public class ModifyHostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHostText(helper, item);
    }

    public ModifyHostAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindHostText(BaseViewHolder holder, String url) {
        holder.setText(R.id.tv_host, url);
    }
}
