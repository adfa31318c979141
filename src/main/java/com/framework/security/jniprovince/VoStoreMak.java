package com.framework.security.jniprovince;

/**
 * The MAK ciphertext and its check value travel together.
 */
public class VoStoreMak {
	public String brhID;
	public String dMak;  //MAK 64bre         
	public String makCkv;//MAK检查值 8bre      
	
}
