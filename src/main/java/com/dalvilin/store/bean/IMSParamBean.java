/*
 * Holds param, a list of title and value String pairs that is empty by default.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class IMSParamBean {
    public ArrayList<getParem> param = new ArrayList<>();

    /**
     * A static nested pair type, so entries can be built without an outer instance.
     */
    public static class getParem {
        /**
         * title :
         * value :
         */

        public String title = "";
        public String value = "";

    }
}
