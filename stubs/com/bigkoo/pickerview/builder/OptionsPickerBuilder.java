// Stand-in for Android-PickerView (bigkoo): builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Passes every setting straight to OptionsPickerView in build; setDividerColor and isCenterLabel
 * drop their argument here, where the library colours the wheel's divider lines and shows item
 * labels only on the centre item.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int layoutRes, selected;
    private CustomListener customListener;
    private String title = "";
    private float textSize;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) { this.title = title; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { this.textSize = size; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1) { this.selected = option1; return this; }
    /** The wheel has no divider of its own to colour. */
    public OptionsPickerBuilder setDividerColor(int color) { return this; }
    /** The wheel shows no labels. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, layoutRes, customListener, title, selected, textSize);
    }
}
