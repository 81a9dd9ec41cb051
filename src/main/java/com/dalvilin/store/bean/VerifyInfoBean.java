/*
 * Holds a top-level yfb string and a list of per-merchant entries, each with its own yfb and a
 * list of title strings.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class VerifyInfoBean {

    /**
     * yfb : 0.0064
     * appOrderActivityTitleVos : [{"merchantId":"0","titles":["155ce480f8374a599facd5e9bdfdc5ea"]}]
     */

    public String yfb = "";
    public ArrayList<getOrderActivity> appOrderActivityTitleVos = new ArrayList<>();

    public static class getOrderActivity {
        /**
         * merchantId : 0
         * titles : ["155ce480f8374a599facd5e9bdfdc5ea"]
         */

        public String merchantId = "";
        /**
         * A per-merchant yfb, kept apart from the top-level field of the same name.
         */
        public String yfb = "";
        public ArrayList<String> titles = new ArrayList<>();

    }
}
