package com.dalvilin.store.libcommon.event;

/**
 * Asks the home page to show the red-bag dialog; imageUrls is a comma-separated list.
 */
public class RedBagEvent {
    public String imageUrls;
}
