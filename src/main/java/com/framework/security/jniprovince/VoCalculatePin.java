package com.framework.security.jniprovince;

/**
 * Holds the clear PIN; the toString below masks it and the card number.
 */
public class VoCalculatePin {
	public String brhid;    //分行号--4bre 
	public String pin;      //pin明文 16min               
	public String acct_num; //卡号--15bre 
	
	@Override
	public String toString() {
		// Prints each null field as the word "null" instead of failing.
		StringBuffer msg = new StringBuffer("VoCalculatePin{");
		msg.append("|brhid=" + (brhid==null ? "null" : brhid))
			.append("|pin=" + (pin == null ? "null" : "****"))
			.append("|acct_num=" + (acct_num == null ? "null" : "****"));
		msg.append("}");
		return msg.toString();
	}
}
