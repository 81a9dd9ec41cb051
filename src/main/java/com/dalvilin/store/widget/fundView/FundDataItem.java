package com.dalvilin.store.widget.fundView;

/**
 * One point of the fund chart: its date, the gains plotted, and the price shown on long press.
 */
public class FundDataItem {
    public String date;
    public String gains;
    public String price;

    public FundDataItem(String date, String gains, String price) {
        this.date = date;
        this.gains = gains;
        this.price = price;
    }
}
