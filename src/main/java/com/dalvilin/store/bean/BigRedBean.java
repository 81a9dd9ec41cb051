package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包雨: the envelopes to drop, each picked in proportion to its weights.
 */
public class BigRedBean {
    public List<RedBean> redEnvelopeVos = new ArrayList<>();

    public static class RedBean {
        public String weights = "0";
        public String redEnvelopeImgUrl = "";
        public String redEnvelopeCount = "0";
    }
}
