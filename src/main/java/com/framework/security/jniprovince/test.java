/*
 * Calls the native computeMac and computePin once each with fixed sample values and prints each
 * status and result; creating JniSecurityInterface first loads the native library.
 */
package com.framework.security.jniprovince;

public class test {
	public static void main(String[] args){
		VoCalculateMac vo = new VoCalculateMac();
		vo.brhid = "1001";
		vo.macdatalen ="0016";
		vo.mac_data ="7486852463418aef";
		VoCalculatePin xvo = new VoCalculatePin();
		xvo.brhid = "1001";
		xvo.pin = "06123456ffffffff";
		xvo.acct_num = "9001050102068108";
		JniSecurityInterface tp = new JniSecurityInterface();
		VoReturn rvo = tp.computeMac(vo);
		VoReturn xxvo = tp.computePin(xvo);
		System.out.println(rvo.retInt);
		System.out.println(rvo.retStr);
		System.out.println(xxvo.retInt);
		System.out.println(xxvo.retStr);
	}
}
