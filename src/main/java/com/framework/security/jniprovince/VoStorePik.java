package com.framework.security.jniprovince;

/**
 * The PIK ciphertext and its check value travel together.
 */
public class VoStorePik {
	public String brhID;
	public String dPik;  //PIK 64bre         
	public String pikCkv;//PIK检查值 8bre      
}
