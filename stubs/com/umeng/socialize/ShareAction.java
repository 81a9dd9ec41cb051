// Stand-in for the Umeng share SDK: open() stands for the user choosing the first platform offered and sharing there; a share is no
// payment, so it reports the share as done (onStart, then onResult for that platform).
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
        if (callback != null && platforms.length > 0) {
            callback.onStart(platforms[0]);
            callback.onResult(platforms[0]);
        }
    }
}
