/*
 * Request for checkCUPMac: branch id, data length, data, and the MAC to verify against that data.
 */
package com.framework.security.jniprovince;

public class VoCheckCUPMac {
	public String brhid;       	 //分行号--4bre                
	public String macdatalen;    //MAC数据长度          
	public String mac_data;      //MAC数据              
	public String mac;           //MAC                  
}
