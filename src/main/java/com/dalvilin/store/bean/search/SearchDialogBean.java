/*
 * Holds the filter state of a search dialog: brand, service-type and property option lists, the
 * selected brand and service positions, and the chosen values as strings. Each list entry carries
 * a checked flag, an int isCheck and a spread flag, and each property holds its own list of
 * description options. Every nested class also implements Serializable, which Java serialization
 * of the whole object requires.
 */
package com.dalvilin.store.bean.search;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchDialogBean implements Serializable {

    /**
     * -1 means no brand or service entry is selected.
     */
    public int brandPosition = -1, servicePosition = -1;
    public ArrayList<getBrandVos> brandVos = new ArrayList<>();
    public ArrayList<getServiceTypeVos> serviceTypeVos = new ArrayList<>();
    public ArrayList<getProperts> properts = new ArrayList<>();
    public String baseService = "", brand = "", productJson = "";


    @Override
    public String toString() {
        // The label reads SearchResultBean, and only the three string fields are printed; the
        // lists and positions are left out.
        return "SearchResultBean{" +
                "baseService='" + baseService + '\'' +
                ", brand='" + brand + '\'' +
                ", productJson='" + productJson + '\'' +
                '}';
    }

    public static class getBrandVos implements Serializable {
        public String brandDetail = "";
        public boolean isChecked = false, isSpread = false;
        public int isCheck = 0;
    }

    public static class getServiceTypeVos implements Serializable {
        public String baseServiceDetail = "";
        public boolean isChecked = false, isSpread = false;
        public int isCheck = 0;

    }

    public static class getProperts implements Serializable {
        public String title = "";
        public boolean isChecked = false;
        public String strDescription = "";
        public int propertPosition = -1;
        public boolean isSpread = false;
        public ArrayList<getDescription> description = new ArrayList<>();

        public static class getDescription implements Serializable {
            public boolean isChecked = false, isSpread = false;
            public String productJsonDetail = "";
            public int isCheck = 0;
        }
    }
}
