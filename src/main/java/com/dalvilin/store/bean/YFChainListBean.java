/*
 * One page of account ledger entries. Each entry has a description, a time, the change value, the
 * balance after the change, and a review state with its memo. Every field is private and has only
 * a getter, so values enter by reflection.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户流水, one page. list starts empty so adapters can fill a fresh bean.
 */
public class YFChainListBean {
    private boolean hasNextPage;
    private List<ListBean> list = new ArrayList<>();

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String description, changeTime, auditMemo;
        /**
         * changeVal has no default and reads null when absent, while afterNum falls back to "0".
         */
        private String changeVal, afterNum = "0";
        private int state;               // 1/2/3 审核状态

        public String getDescription() { return description; }
        public String getChangeTime() { return changeTime; }
        public String getAuditMemo() { return auditMemo; }
        public String getChangeVal() { return changeVal; }
        public String getAfterNum() { return afterNum; }
        public int getState() { return state; }
    }
}
