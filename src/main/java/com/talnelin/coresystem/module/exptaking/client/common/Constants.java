/*
 * Holds shared string codes for waybill download info: one for PDA taking and two for orders.
 */
package com.talnelin.coresystem.module.exptaking.client.common;

public class Constants {
	public static final String WAYBILL_DOWNINFO_PDA_TK = "PDA_TK";
	public static final String WAYBILL_DOWNINFO_ORD_ONLINE = "ORD_ONLNE";
	public static final String WAYBILL_DOWNINFO_ORD_OFFLINE = "ORD_OFFLNE";
	
}
