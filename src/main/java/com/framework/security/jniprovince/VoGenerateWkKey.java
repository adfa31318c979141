/*
 * Sole input to generateWkKey: the branch whose working keys are generated.
 */
package com.framework.security.jniprovince;

public class VoGenerateWkKey {
	public String brhID;    //分行号--4byte	
}
