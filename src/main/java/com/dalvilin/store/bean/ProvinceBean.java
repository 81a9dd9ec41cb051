/*
 * Holds one region entry: an id and a display name.
 */
package com.dalvilin.store.bean;

public class ProvinceBean {
	
	public long parentId = 0;//id
	public String name = "";//地区名称(深圳)
	
}
