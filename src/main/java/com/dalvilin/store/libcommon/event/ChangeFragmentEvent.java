package com.dalvilin.store.libcommon.event;

/**
 * Switches the product detail page: type 0 reviews (data is the review type), 1 goods.
 */
public class ChangeFragmentEvent {
    public int type;
    public String data;

    public ChangeFragmentEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
