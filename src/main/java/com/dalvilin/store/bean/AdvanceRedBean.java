/*
 * Red-envelope preview: a comma-separated banner image string plus one page of upcoming rounds,
 * each with its times, order label and status.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

/**
 * 红包预告: banner images (comma separated) and a page of upcoming rounds.
 */
public class AdvanceRedBean {
    public String bnnerImg = "";
    public RedEnvelopVoList redEnvelopVoList = new RedEnvelopVoList();

    public static class RedEnvelopVoList {
        /**
         * With these defaults, a reply that lacks the paging fields reads as one page with no next
         * page.
         */
        public boolean hasNextPage = false;
        public String nextPage = "1";
        public ArrayList<RedEnvelopVoItem> list = new ArrayList<>();
    }

    public static class RedEnvelopVoItem {
        public String name = "", explains = "";
        public String startTime = "", endTime = "";
        public String sortString = "";   // 第几波
        public int isNow;                // 2进行中
    }
}
