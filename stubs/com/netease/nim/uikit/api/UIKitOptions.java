// Stand-in for the NetEase IM UIKit: its start options.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
