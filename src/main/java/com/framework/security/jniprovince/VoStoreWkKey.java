package com.framework.security.jniprovince;

/**
 * Holds both keys so that storeWkkey can split them into a PIK store and a MAK store.
 */
public class VoStoreWkKey {
	public String brhID;
	public String dPik;  //PIK 64bre         
	public String pikCkv;//PIK检查值 8bre      
	public String dMak;  //MAK 64bre         
	public String makCkv;//MAK检查值 8bre      
}
