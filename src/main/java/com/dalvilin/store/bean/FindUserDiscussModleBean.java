package com.dalvilin.store.bean;

/**
 * Ids are long, and accountID keeps the sample's capital D. The sample's goodsRate has no field
 * here.
 */
public class FindUserDiscussModleBean {

    /**
     * accountID : 1878305218
     * content : uinqle
     * createTime : 2017-07-31 00:00:00
     * goodsRate : 3
     * headPortraitUrl :
     * id : 1881193960
     * imgUrlList :
     * nickName :
     * productId : 1456978974
     * type : 2
     */

    public long accountID = 0;
    public String content = "";
    public String createTime = "";
    //商品评级1（差评）2（中评）3（好评）
    public int type = 0;
    public String headPortraitUrl = "";
    public long id = 0;
    public String imgUrlList = "";
    public String nickName = "";
    public long productId = 0;

}
