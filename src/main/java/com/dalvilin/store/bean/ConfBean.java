/*
 * Carries a single int flag named show_red_envelopes, 0 on a new instance.
 */
package com.dalvilin.store.bean;

public class ConfBean {

    /**
     * show_red_envelopes : 0
     */

    public int show_red_envelopes;

}
