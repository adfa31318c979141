/*
 * Request for checkCUPMac; SocketSecurityImp sends all four fields in declared order.
 */
package com.framework.security.socket;

public class VoCheckCUPMac {
	public String brhid;       	 //分行号--4bre                
	public String macdatalen;    //MAC数据长度          
	public String mac_data;      //MAC数据              
	public String mac; //MAC
}
