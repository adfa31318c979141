/*
 * Request for computeMac; SocketSecurityImp sends the length of mac_data, not macdatalen.
 */
package com.framework.security.socket;

public class VoCalculateMac {
	public String brhid;       //分行号--4bre      
	public String macdatalen;  //MAC数据长度             
	public String mac_data;    //MAC数据                
}
