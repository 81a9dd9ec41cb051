/*
 * Holds a token, a base URL and a file name, each empty by default.
 */
package com.dalvilin.store.bean;

public class TokenqiniuBean {

    /**
     * token
     * baseUrl
     * fileName
     */
    public String token = "";
    public String baseUrl = "";
    public String fileName = "";
    
}
