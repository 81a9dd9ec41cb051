/*
 * Holds a share link and its image, both null until set.
 */
package com.dalvilin.store.bean;

public class ShareCodeBean {
	
    public String url;
	
    public String img;
    
    
}
