// Stand-in for Android-PickerView (bigkoo): sets up the views of a picker's custom top layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
