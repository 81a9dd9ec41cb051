// Stand-in for the Umeng share SDK: no platform app can take a share on this host, so open() reports an error for the first platform offered.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] platforms = {};
    private UMShareListener callback;

    public ShareAction(Activity activity) {}

    public ShareAction withMedia(UMImage image) { return this; }
    public ShareAction withMedia(UMWeb web) { return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (callback != null && platforms.length > 0)
            callback.onError(platforms[0], new IllegalStateException(platforms[0] + " app is not available"));
    }
}
