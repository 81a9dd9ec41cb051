// Stand-in for the NetEase IM UIKit (as customised by the app): the action bar style of the next chat screen, which never opens here.
package com.netease.nim.uikit.impl;

public class NimUIKitImpl {
    public static void setP2pageActionBarType(int type) {}
}
