// Stand-in for the ACCS channel under the Umeng push SDK: holds the application context, set when PushAgent starts.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}
