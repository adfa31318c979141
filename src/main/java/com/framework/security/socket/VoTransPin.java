package com.framework.security.socket;

/**
 * The request order is brhid1, brhid2, pin, acct_num1, acct_num2, which differs from the order of
 * these fields.
 */
public class VoTransPin {
	public String brhid1;    //源分行号--4bre 
	public String brhid2;    //目的分行号--4bre 
	public String acct_num1; //源卡号 15bre 
	public String acct_num2; //目的卡号 15bre 
	public String pin;       //源pin密文 16min 	
}
