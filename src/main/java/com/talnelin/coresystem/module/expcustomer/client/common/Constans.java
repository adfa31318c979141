/*
 * Pairs each comparison difference type code, "1" to "4", with its display label, which
 * StrutsDisply uses to turn stored codes into text.
 */
package com.talnelin.coresystem.module.expcustomer.client.common;

/**
 * 客户勾兑常量处理区
 *
 */
public class Constans {
	/**比对差异类型**/
	public static final String COMP_DIFF_TYPE_WAYBILL_NO ="1";
	public static final String COMP_DIFF_TYPE_WAYBILL_NO_VALUE ="无揽收";
	public static final String COMP_DIFF_TYPE_SEND_CUSTOMER ="2";
	public static final String COMP_DIFF_TYPE_SEND_CUSTOMER_VALUE ="发件客户";
	public static final String COMP_DIFF_TYPE_DES_PROV ="3";
	public static final String COMP_DIFF_TYPE_DES_PROV_VALUE ="目的地省份";
	public static final String COMP_DIFF_TYPE_WEIGHT ="4";
	public static final String COMP_DIFF_TYPE_WEIGHT_VALUE ="重量";
	
}
