// Stand-in for the lmj password input library: the look of the password dialog (its window animation).
package com.lmj.mypwdinputlibrary;

public class MyInputDialogBuilder {
    int animStyle;

    public MyInputDialogBuilder setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }
}
