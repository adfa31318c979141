/*
 * Names the balance types and the string keys used to look up balance settings, with default
 * values for the dynamic-weighing time, alert count and pause settings.
 */
package com.ibm.gbs.ai.portal.app.client.common.balance;

public class BalanceConst {
	// Balance Const 
	// Balance Type
	public final static String BALANCE_TYPE_NONE = "NONE";
	public final static String BALANCE_TYPE_XK3190 = "XK3190";
	
	// Balance Config Key
	/** Balance Configuration Key */
	public final static String CONFIG_KEY_SET = "SET"; 
	/** Balance Configuration Key */
	public final static String CONFIG_KEY_START = "START";
	/**
	 * OLD, DYN and DYNREC hold the same strings that BalanceReder compares the configured balance
	 * type against to choose how it parses each read.
	 */
	public final static String CONFIG_KEY_TYPES = "TYPES";
	public final static String CONFIG_KEY_OLD= "OLD";
	public final static String CONFIG_KEY_DYN = "DYN";
	public final static String CONFIG_KEY_TDI = "TDI";
	public final static String CONFIG_KEY_DYNREC = "DYNREC";//录入模式
	public final static String CONFIG_KEY_TYPE = "TYPE";
	/**
	 * PORT through SPLIT are the keys BalanceFactory reads from the digital-weight properties to
	 * build serial parameters. All of them except PORT and SPLIT must then parse as integers.
	 */
	public final static String CONFIG_KEY_PORT = "PORT";
	public final static String CONFIG_KEY_RATE = "RATE";
	public final static String CONFIG_KEY_DATA_BITS = "DATA_BITS";
	public final static String CONFIG_KEY_STOP_BITS = "STOP_BITS";
	public final static String CONFIG_KEY_PARITY_BITS = "PARITY_BITS";
	public final static String CONFIG_KEY_LENGTH = "LENGTH";
	public final static String CONFIG_KEY_SPLIT = "SPLIT";
	public final static String CONFIG_KEY_DYN_TIME= "DYN_TIME";
	/**
	 * Only DYN_TIME has a Long default; the alert and pause defaults below are Integers.
	 */
	public final static Long   CONFIG_VALUE_DYN_TIME= 25000L;

	public final static String CONFIG_KEY_DYN_ALERTNUM= "ALERT_NUM";
	public final static Integer CONFIG_DEF_VALUE_DYN_ALERTNUM= 50;
	
	public final static String CONFIG_KEY_DYN_PAUSE_SEC= "PAUSE_SEC";
	public final static Integer CONFIG_DEF_VALUE_DYN_PAUSE_SEC= 3;
}
