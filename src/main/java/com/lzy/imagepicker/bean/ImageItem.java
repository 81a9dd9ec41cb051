/*
 * Describes one image file: path, name, time, size, pixel dimensions and MIME type.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * 数据集实体类
 */
public class ImageItem implements Serializable {

    public String path;
    public String name;       //图片的名字
    public long addTime;      //当文件被修改时，作为判断文件是否相等的标志
    public long size;         //图片的大小
    public int width;         //图片的宽度

    public int height;        //图片的高度
    public String mimeType;   //图片的类型

    @Override
    public boolean equals(Object o) {
        // Items match when the path is equal ignoring case and addTime is equal, so the same path
        // with a different addTime counts as another item. Other types fall back to identity.
        if (o == null) return false;
        try {
            ImageItem other = (ImageItem) o;
            return this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
