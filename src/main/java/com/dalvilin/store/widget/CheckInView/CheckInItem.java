/*
 * Contract for a panel cell that switches its focus look and shows a rate, an image and a type
 * text.
 */
package com.dalvilin.store.widget.CheckInView;

public interface CheckInItem {
    /**
     * 设置是否获得焦点
     */
    void setFocus(boolean focus);
    /**
     * 设置点位数据
     */
    void setItemData(String rate,String imagePath,String type);
}
