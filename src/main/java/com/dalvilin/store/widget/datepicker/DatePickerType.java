package com.dalvilin.store.widget.datepicker;

/**
 * Which fields the date picker asks for.
 */
public enum DatePickerType {
    YEAR_MONTH_DAY
}
