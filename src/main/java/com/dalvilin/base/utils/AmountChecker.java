package com.dalvilin.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Amount input checks and the soft keyboard helpers that go with the input screens.
 */
public class AmountChecker {
    /**
     * Digits with at most two decimals, such as 100 or 99.5.
     */
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    /**
     * True for a well-formed amount above zero.
     */
    public static boolean isValidAmount(String amount) {
        return amount != null && AMOUNT.matcher(amount).matches() && Double.parseDouble(amount) > 0;
    }

    /**
     * True when view is an EditText and the touch falls outside it.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard of the focused view when context is an activity.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            hideSoftInput(context, ((Activity) context).getCurrentFocus().getWindowToken());
        }
    }

    /**
     * A deep copy, so the copy's nested lists can be changed without touching the original.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copyOf(List<T> list) {
        Gson gson = new Gson();
        List<T> copy = new ArrayList<>();
        for (T item : list) {
            copy.add((T) gson.fromJson(gson.toJson(item), item.getClass()));
        }
        return copy;
    }
}
