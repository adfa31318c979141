package com.framework.security.socket;

/**
 * computeCUPMacWithKey ignores macdatalen and sends the length of mac_data instead.
 */
public class VoCalculateCUPMacWithKey {
	public String brhid;       	 //分行号--4bre                
	public String mac_key;       //mac key    72min          
	public String macdatalen;    //MAC数据长度          
	public String mac_data;      //MAC数据              
}
