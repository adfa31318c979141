/*
 * Mutable bean for one application's connection and runtime parameters: identity and address
 * strings, numeric delay, retry-count and flow-limit settings, and a functionMap flag string. All
 * fields keep Java defaults (null or 0) until their setters run. needVirtualTeller reads only the
 * first character of functionMap.
 */
package com.framework.cache.vo;

/**
 * 应用系统信息包括运行参数
 */
public class AppInfo {
   private String id;
   private String name;
   private String ip;
   private int port;
   private String desc;
   private String status;
   private String type;
   private int revDelayShort;
   private int revDelayLong;
   private int revShortTimes;
   private int frontFlowLimit;
   private int backFlowLimit;
   private String functionMap; 
   private int genMacRule; 

   /**
    * Returns true only when the first character of functionMap is "1", so "10" gives true and "01"
    * gives false. functionMap must already be set and non-empty: null makes substring throw
    * NullPointerException, and "" makes it throw StringIndexOutOfBoundsException.
    */
   public boolean needVirtualTeller(){
	    
	    String temp = functionMap.substring(0, 1);
	    if("1".equals(temp))
	    	return true;
	    else
	    	
	    	return false;
	    }
	
		
	public int getBackFlowLimit() {
		return backFlowLimit;
	}
	public void setBackFlowLimit(int backFlowLimit) {
		this.backFlowLimit = backFlowLimit;
	}
	
	public String getFunctionMap() {
		return functionMap;
	}
	public void setFunctionMap(String functionMap) {
		this.functionMap = functionMap;
	}
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getFrontFlowLimit() {
		return frontFlowLimit;
	}
	/**
	 * The parameter name differs from the field, but this sets frontFlowLimit.
	 */
	public void setFrontFlowLimit(int frontLimit) {
		this.frontFlowLimit = frontLimit;
	}
	public int getGenMacRule() {
		return genMacRule;
	}
	public void setGenMacRule(int genMacRule) {
		this.genMacRule = genMacRule;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	
	
	public int getRevDelayLong() {
		return revDelayLong;
	}
	public void setRevDelayLong(int revDelayLong) {
		this.revDelayLong = revDelayLong;
	}
	public int getRevDelayShort() {
		return revDelayShort;
	}
	public void setRevDelayShort(int revDelayShort) {
		this.revDelayShort = revDelayShort;
	}
	public int getRevShortTimes() {
		return revShortTimes;
	}
	public void setRevShortTimes(int revShortTimes) {
		this.revShortTimes = revShortTimes;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
   
}
