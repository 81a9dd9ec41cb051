/*
 * Pairs a feedback text with a selection flag, both set by the one declared constructor.
 */
package com.dalvilin.store.bean;

public class FeedBackBean {
    public String content = "";
    public boolean isselect = false;

    /**
     * No no-argument constructor exists, so callers must supply both values.
     */
    public FeedBackBean(String content, boolean isselect) {
        this.content = content;
        this.isselect = isselect;
    }
}
