package com.dalvilin.store.bean;

public class WindowsDialogBean {
    /**
     * id : 1
     * taskId : 10000000
     * windowType : null
     * windowImgUrl : null
     * accountId : null
     * yfb : null
     */

    public String id;
    public String taskId;
    /**
     * Boxed and null by default. Unboxing a null Integer throws NullPointerException.
     */
    public Integer windowType;
    public String windowImgUrl;
    public Integer floatWindowType;
    public String floatWindowImgUrl;
    public String accountId;
    public String yfb;

}
