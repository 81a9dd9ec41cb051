/*
 * Holds a user profile: birthday, avatar path, promotion code, real and nick names, phone, sex
 * code, account, level id and name, bind link and creation time.
 */
package com.dalvilin.store.bean;

public class FindUserInfoBean {

    /**
     * birthday :
     * headPortraitUrl :
     * promoteCode :
     * realName :
     * nickName :
     * phone :
     * sex : 0
     * userAccount :
     * userLevelId :
     * userLevelName :
     * bindUrl :
     * createTime :
     */

    public String birthday = "";
    public String headPortraitUrl = "";
    public String promoteCode = "";
    public String realName = "";
    public String nickName = "";
    public String phone = "";
    /**
     * sex is an int code, 0 by default.
     */
    public int sex = 0;
    public String userAccount = "";
    public String userLevelId = "";
    public String userLevelName = "";
    public String bindUrl = "";
    public String createTime = "";
    /**
     * A boxed Integer with no initializer, so it is null on a new instance, and unboxing it then
     * throws NullPointerException.
     */
    public Integer userLevel;
}
