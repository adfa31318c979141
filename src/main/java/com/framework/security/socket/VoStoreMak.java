package com.framework.security.socket;

/**
 * Fields are sent in the order branch, MAK, check value.
 */
public class VoStoreMak {
	public String brhID;
	public String dMak;  //MAK 64bre         
	public String makCkv;//MAK检查值 8bre      
	
}
