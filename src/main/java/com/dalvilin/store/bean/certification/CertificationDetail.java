/*
 * Holds four string fields of identity details, serializable; with no serialVersionUID declared,
 * the default computed one applies.
 */
package com.dalvilin.store.bean.certification;

import java.io.Serializable;

/**
 * 用户认证的资料
 */

public class CertificationDetail implements Serializable{
    public String realName;
    public String idCard;
    public String mobile;
    public String idCardUrl;
}
