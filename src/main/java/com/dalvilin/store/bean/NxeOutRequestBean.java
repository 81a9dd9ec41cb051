/*
 * Request with an amount and a receiving uuid, both plain strings.
 */
package com.dalvilin.store.bean;

public class NxeOutRequestBean {

    /**
     * outNum : 22
     * receiveYsChianUuid : d2d4802149654a7abd0157930c637555
     */

    public String outNum;
    public String receiveYsChianUuid;
}
