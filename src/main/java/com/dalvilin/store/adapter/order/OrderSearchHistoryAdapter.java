/*
 * Lists past order search terms as plain text rows; setHistory loads them from a JSON array and
 * clearHistory empties the list on screen.
 */
package com.dalvilin.store.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistory(helper, item);
    }

    /**
     * 绑定item
     *
     * @param helper
     * @param item
     */
    protected void bindHistory(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_order_history_item, item);
    }

    /**
     * 设置历史纪录
     * @param history
     */
    public void setHistory(JSONArray history) {
        List<String> arr = new ArrayList<>();
        // Each entry is read as a string. An entry that getString rejects is printed and skipped,
        // so the list can be shorter than the array, and an empty array gives an empty list.
        for (int i = 0; i < history.length(); i++) {
            try {
                arr.add(history.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // setNewData swaps the adapter's data for this new list.
        setNewData(arr);
    }

    /**
     * 清空历史
     */
    public void clearHistory() {
        // Clears the adapter's own list in place and redraws only when it holds entries; only the
        // list on screen is affected.
        if (getData()!=null && getData().size()>0){
            getData().clear();
            notifyDataSetChanged();
        }
    }
}
