// Stand-in for the NetEase IM UIKit: taps in the contact list.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
