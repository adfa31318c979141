/*
 * Sole input to generateWkKey: the branch sent with both key requests.
 */
package com.framework.security.socket;

public class VoGenerateWkKey {
	public String brhID;    //分行号--4byte	
}
