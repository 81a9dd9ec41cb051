// Stand-in for the customised JiaoZi video player the code names: the library's standard player as it comes.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {
    public MyJZVideoPlayerStandard(Context context) { super(context); }
    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) { super(context, attrs); }
}
