package com.framework.security.socket;

/**
 * The pin field is sent to the HSM in clear text.
 */
public class VoCalculatePin {
	public String brhid;    //分行号--4bre 
	public String pin;      //pin明文 16min               
	public String acct_num; //卡号--15bre 
}
