/*
 * A Serializable holder for a person's display fields: image, names, phone, promoter, and an int
 * level with its name.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

public class TransferInfoBean implements Serializable {

    /**
     * img
     * level
     * levelName
     * phone
     * realName
     */
    public String img = "";
    public int level = 0;
    public String levelName = "";
    public String nickName = "";
    public String phone = "";
    public String realName = "";
    public String promoteBy = "";


}
