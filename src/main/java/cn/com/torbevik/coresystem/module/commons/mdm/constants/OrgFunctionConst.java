/*
 * Lists organization function codes, each with a Chinese display label in the matching _VALUE
 * field. Every code equals its constant name without the FUN_ prefix, so FUN_MOT is "MOT".
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class OrgFunctionConst {

	public static final String FUN_MANAGE="MANAGE";
	public static final String FUN_MANAGE_VALUE="管理";
	public static final String FUN_SETTLEMENT="SETTLEMENT";
	public static final String FUN_SETTLEMENT_VALUE="结算中心";
	/**
	 * "SETTLEMENTORG" starts with "SETTLEMENT", so code checks must compare whole strings rather
	 * than prefixes, or the two functions would be confused.
	 */
	public static final String FUN_SETTLEMENTORG="SETTLEMENTORG";
	public static final String FUN_SETTLEMENTORG_VALUE="结算网点";
	public static final String FUN_TRANSFER="TRANSFER";
	public static final String FUN_TRANSFER_VALUE="转运";
	public static final String FUN_PICKUP="PICKUP";
	public static final String FUN_PICKUP_VALUE="收派";
	public static final String FUN_WAREHOUSE="WAREHOUSE";
	public static final String FUN_WAREHOUSE_VALUE="物料仓库";
	public static final String FUN_FLIGHT="FLIGHT";
	public static final String FUN_FLIGHT_VALUE="航空";
	public static final String FUN_INTERNATIONAL_UNIT="INTERNATIONAL_UNIT";
	public static final String FUN_INTERNATIONAL_UNIT_VALUE="国际部";
	public static final String FUN_MOT="MOT";
	public static final String FUN_MOT_VALUE="汽运";
}
