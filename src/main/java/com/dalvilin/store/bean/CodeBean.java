package com.dalvilin.store.bean;

/**
 * 分享码: qrcode is the text encoded into the QR image.
 */
public class CodeBean {
    public String qrcode = "";
}
