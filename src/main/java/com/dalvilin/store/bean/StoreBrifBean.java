/*
 * Holds a store's summary scores and name as strings, all starting empty.
 */
package com.dalvilin.store.bean;

public class StoreBrifBean {

	public String goodRate = "";
	
	public String logisticsScore = "";
	
	public String merchantFans = "";
	
	public String merchantScore = "";
	
	public String name = "";
	
	public String serviceScore = "";
	
}
