package com.framework.security.jniprovince;

/**
 * Index 1 is the source and index 2 the target, for both branch and card.
 */
public class VoTransPin {
	public String brhid1;    //源分行号--4bre 
	public String brhid2;    //目的分行号--4bre 
	public String acct_num1; //源卡号 15bre 
	public String acct_num2; //目的卡号 15bre 
	public String pin;       //源pin密文 16min 	
}
