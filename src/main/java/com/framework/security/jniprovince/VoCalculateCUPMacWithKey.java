package com.framework.security.jniprovince;

/**
 * Carries an explicit MAC key along with the branch and the data.
 */
public class VoCalculateCUPMacWithKey {
	public String brhid;       	 //分行号--4bre                
	public String mac_key;       //mac key    72min          
	public String macdatalen;    //MAC数据长度          
	public String mac_data;      //MAC数据              
}
