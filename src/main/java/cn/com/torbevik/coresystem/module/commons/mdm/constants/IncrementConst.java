/*
 * Defines short string keys for four value-added services, plus one key name for a waybill
 * organization code.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class IncrementConst {

	public static final String COLLECT_MONEY = "COLLECT";
	public static final String SIGN_TICKET = "SIGN";
	public static final String KEEP_PRICE = "KEEP";
	public static final String PAY_ON_ARRIVE = "PAY";

	public static final String WAYBILL_ORG_CODE = "WAYBILL_ORG_CODE";

}
