// Stand-in for the Umeng share SDK: sign-in through a platform's app. No platform app answers on this host, so getPlatformInfo reports an error, unless a test has given the profile the platform's app returns (answerWith).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> answers = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) { return INSTANCE; }

    /** For tests: the profile the platform's app hands back on sign-in from now on (null: none). */
    public static void answerWith(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) answers.remove(platform); else answers.put(platform, profile);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (answers.containsKey(platform)) return true;
        try {
            activity.getPackageManager().getPackageInfo(platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = answers.get(platform);
        if (profile != null) listener.onComplete(platform, 2, new HashMap<>(profile));
        else listener.onError(platform, 2, new IllegalStateException(platform + " app did not answer"));
    }

    /** No sign-in is kept between calls. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) { return false; }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
