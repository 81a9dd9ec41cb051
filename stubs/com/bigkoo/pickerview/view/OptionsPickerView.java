// Stand-in for Android-PickerView (bigkoo): a one-wheel options picker (a NumberPicker over the items' texts).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             String title, int selected, float textSize) {
        super(context, layoutRes, customListener, title);
        this.listener = listener;
        this.selected = selected;
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (textSize > 0) wheel.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        contentContainer.addView(wheel);
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
        wheel.setEnabled(texts.length > 0);
        wheel.setValue(Math.min(selected, Math.max(texts.length - 1, 0)));
    }

    @Override
    public void returnData() {
        if (!wheel.isEnabled()) return;
        selected = wheel.getValue();
        // The second and third indexes are always 0 and the view is null here, where the library
        // passes its other wheels' indexes and the clicked confirm button.
        listener.onOptionsSelect(selected, 0, 0, null);
    }
}
