package com.framework.security.socket;

/**
 * Fields are sent in the order branch, PIK, check value.
 */
public class VoStorePik {
	public String brhID;
	public String dPik;  //PIK 64bre         
	public String pikCkv;//PIK检查值 8bre      
}
