// Stand-in for the Zhuge analytics SDK: events are not reported anywhere.
package com.zhuge.analysis.stat;

import android.content.Context;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() { return INSTANCE; }

    public void openLog() {}
    public void setLogLevel(int level) {}
    public void init(Context context) {}
    public void flush(Context context) {}
}
