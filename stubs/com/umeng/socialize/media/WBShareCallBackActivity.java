// Stand-in for the Umeng share SDK: the activity Weibo returns to after a share.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
