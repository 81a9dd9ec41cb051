/*
 * Describes a prize record: account, id, name, count, type code, weight text and image link.
 */
package com.dalvilin.store.bean;

public class GetPrizeBean {

    /**
     * accountId : 1909795195
     * id : 1911681178
     * prizeName : 美伊当免券
     * prizeNumber : 1
     * prizeType : 2
     * prizeWight : 1.00
     */

    public String accountId = "";
    /**
     * id, prizeNumber and prizeType all start at 1, not 0.
     */
    public int id = 1;
    public String prizeName = "";
    public int prizeNumber = 1;
    public int prizeType = 1;
    public String prizeWight = "";
    public String prizeUrl = "";


}
