/*
 * Builds an AlertDialog holding two DatePickers with the calendar view hidden, start above end in
 * a scroll view, each opened at the day of its stored millis. The positive button reads both
 * pickers back into those fields as start-of-day millis and passes them to the listener; the
 * negative button only closes the dialog. DatePickerBuilder fills the fields on a new fragment
 * before it is shown.
 */
package com.dalvilin.store.widget.datepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Dialog asking for a date range: a start and an end date picker. 确定 hands both to the range
 * listener; the listener checks their order.
 */
public class DatePickerFragment extends DialogFragment {
    private DatePickerType type = DatePickerType.YEAR_MONTH_DAY;
    private DatePickerRangeListener listener;
    /**
     * Both default to the moment the fragment is created; the builder may overwrite them.
     */
    private long startMillis = System.currentTimeMillis(), endMillis = System.currentTimeMillis();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker start = picker(startMillis), end = picker(endMillis);
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(label("开始日期"));
        box.addView(start);
        box.addView(label("结束日期"));
        box.addView(end);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(box);
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving back means a dialog rebuilt from this fragment opens at the last
                        // confirmed days.
                        startMillis = millis(start);
                        endMillis = millis(end);
                        if (listener != null) listener.onDateRangeSelected(DatePickerFragment.this, startMillis, endMillis);
                    }
                }).create();
    }

    private TextView label(String text) {
        TextView v = new TextView(getActivity());
        v.setText(text);
        // The padding values are raw pixels.
        v.setPadding(40, 30, 40, 0);
        return v;
    }

    private DatePicker picker(long millis) {
        DatePicker p = new DatePicker(getActivity());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Reads year, month and day in the default time zone; month is zero-based for both
        // Calendar and DatePicker, so it passes straight through.
        p.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        p.setCalendarViewShown(false);
        return p;
    }

    private static long millis(DatePicker p) {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field first, so the result is midnight at the start of the picked day
        // in the default time zone, with no hour or millisecond carried over from now.
        c.clear();
        c.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
        return c.getTimeInMillis();
    }

    public static class DatePickerBuilder {
        /**
         * Each builder owns one fragment; build returns that same instance.
         */
        private final DatePickerFragment fragment = new DatePickerFragment();

        public DatePickerBuilder setType(DatePickerType type) {
            fragment.type = type;
            return this;
        }

        public DatePickerBuilder setListener(DatePickerRangeListener listener) {
            fragment.listener = listener;
            return this;
        }

        public DatePickerBuilder setStartMillis(long startMillis) {
            fragment.startMillis = startMillis;
            return this;
        }

        public DatePickerBuilder setEndMillis(long endMillis) {
            fragment.endMillis = endMillis;
            return this;
        }

        public DatePickerFragment build() {
            return fragment;
        }
    }
}
