/*
 * Carries a search title in a single public field set on construction.
 */
package com.dalvilin.store.bean.threetimes;

public class ChangeSearchEvent {
    public String searchTitle = "";

    public ChangeSearchEvent(String searchTitle) {
        this.searchTitle = searchTitle;
    }
}
