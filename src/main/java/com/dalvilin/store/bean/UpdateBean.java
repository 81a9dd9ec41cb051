/*
 * Holds an update's APK URL, size, name and description strings, plus an int forceUpdate flag that
 * defaults to zero.
 */
package com.dalvilin.store.bean;

public class UpdateBean {

    public String apkUrl = "";
    public String fileSize = "";
    public int forceUpdate = 0;
    public String name = "";
    public String verison = "";
    public String versionDescribe = "";

}
