/*
 * Lists a user's bound bank cards with masked numbers and a flag. The list is created up front, so
 * an empty response yields an empty list.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RongBaoBindCardBean {
    public boolean isExplant = false;
    /***
     * 绑卡集合
     */
    public List<getBindCardList> bindCardList = new ArrayList<>();

    /**
     * Serializable on the card entry alone. One card can be serialized by itself, but the outer
     * bean cannot.
     */
    public static class getBindCardList implements Serializable {

        public int bank_card_type = 0;//卡类型
        public String bank_code = "";//简码
        public String bank_name = "";//卡中文名字
        public String bind_id = "";//绑卡id
        public String card_last = "";//卡号后四位
        public String card_top = "";//卡号前六位
        public String phone = "";//手机号
    }
}
