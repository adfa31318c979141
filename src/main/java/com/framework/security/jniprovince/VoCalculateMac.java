/*
 * Request for computeMac: branch id, data length as text, and the data.
 */
package com.framework.security.jniprovince;

public class VoCalculateMac {
	public String brhid;       //分行号--4bre      
	public String macdatalen;  //MAC数据长度             
	public String mac_data;    //MAC数据                
}
