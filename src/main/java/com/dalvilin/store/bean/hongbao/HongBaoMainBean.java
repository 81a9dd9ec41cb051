/*
 * Holds the data for a main red-envelope screen: banner, envelope and win-history lists, one
 * current envelope, a time string and an unGet counter. Every list and nested object is created
 * where it is declared. A fresh instance therefore returns non-null values from them until a field
 * is reassigned.
 */
package com.dalvilin.store.bean.hongbao;

import java.util.ArrayList;

/**
 * 进入 首页发红包回复
 */

public class HongBaoMainBean {
    public ArrayList<getBannerVos> bannerVos=new ArrayList<>();

    public ArrayList<getEnvelopVos> redEnvelopVoList=new ArrayList<>();
    public ArrayList<getWinHistoryVos> redWinHistoryVos=new ArrayList<>();

    public getEnvelopVos redEnvelopVo=new getEnvelopVos();

    public String time;
    public int unGet=0;

    /**
     * The nested types are static, so they can be built without an outer instance; their strings
     * start as empty strings rather than null.
     */
    public static class getEnvelopVos{
        public String total="";
        public String redEnvelopId="";
        public String name="";
        public String startTime="";
        public String endTime="";
    }
    public static class getBannerVos{
        public String id="";
        public String imgUrl="";
        public String keyData="";
        public String type="";
    }
    public static class getWinHistoryVos{
        public String lastTotal="";
        public String userAccount="";
    }
}
