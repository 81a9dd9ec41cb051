/*
 * Groups the images of one folder with the folder's name, path and cover image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * PS: 封装图片文件夹的对象（类似关系数据库的多对一时，多的一方的数据）
 */
public class ImageFolder implements Serializable {

    public String name;//当前文件夹的名字
    public String path;//当前文件夹的路径
    public ImageItem cover;//当前文件夹需要显示的缩略图
    public ArrayList<ImageItem> images;//当前文件夹下所有图片的集合

    @Override
    public boolean equals(Object o) {
        // Two folders are equal when both path and name match ignoring case. A null argument gives
        // false, and a non-ImageFolder argument hits the caught ClassCastException and falls back
        // to identity.
        if (o == null) return false;
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
