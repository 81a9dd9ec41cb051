// Stand-in for the NetEase IM UIKit: supplies the online-state text of contacts.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
