/*
 * One message setting: ids and names that start as empty strings, an int status starting at 0, and
 * a consumeMoney amount kept as text.
 */
package com.dalvilin.store.bean.notice;

/**
 * 消息设置
 */

public class MessageConfigurationBean {
    public String messageId = "";
    public String type = "";
    public String messageName = "";
    public int status = 0;
    public String consumeMoney = "";
}
