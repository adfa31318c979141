package com.framework.security.socket;

/**
 * Split into VoStorePik and VoStoreMak by storeWkkey.
 */
public class VoStoreWkKey {
	public String brhID;
	public String dPik;  //PIK 64bre         
	public String pikCkv;//PIK检查值 8bre      
	public String dMak;  //MAK 64bre         
	public String makCkv;//MAK检查值 8bre      
}
