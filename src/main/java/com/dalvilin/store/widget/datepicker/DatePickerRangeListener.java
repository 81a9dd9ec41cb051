package com.dalvilin.store.widget.datepicker;

/**
 * Hears the range picked in a DatePickerFragment, each end as the millis of its day's start.
 */
public interface DatePickerRangeListener {
    void onDateRangeSelected(DatePickerFragment fragment, long startMillis, long endMillis);
}
