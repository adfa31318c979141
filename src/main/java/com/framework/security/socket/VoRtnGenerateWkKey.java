package com.framework.security.socket;

/**
 * The MAK fields stay null if the PIK step fails.
 */
public class VoRtnGenerateWkKey {
	public int retInt;
	public String dPik;  //PIK 64bre         
	public String pikCkv;//PIK检查值 8bre      
	public String dMak;  //MAK 64bre         
	public String makCkv;//MAK检查值 8bre      
}
