package com.framework.security.jniprovince;

/**
 * retInt is the overall status; the key fields are only filled on success.
 */
public class VoRtnGenerateWkKey {
	public int retInt;
	public String dPik;  //PIK 64bre         
	public String pikCkv;//PIK检查值 8bre      
	public String dMak;  //MAK 64bre         
	public String makCkv;//MAK检查值 8bre      
}
