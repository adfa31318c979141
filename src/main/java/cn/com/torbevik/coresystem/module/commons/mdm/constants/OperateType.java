/*
 * Lists company ownership types as code and label pairs. Each code is the same text as its
 * constant name, and each _VALUE field holds the Chinese label shown for it.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class OperateType {

	public final static String STATE_OWNED="STATE_OWNED";
	public final static String STATE_OWNED_VALUE="国有公司";
	public final static String STOCK="STOCK";
	public final static String STOCK_VALUE="股份公司";
	public final static String LIMITED="LIMITED";
	public final static String LIMITED_VALUE="有限公司";
	public final static String PARTNERSHIP="PARTNERSHIP";
	public final static String PARTNERSHIP_VALUE="合伙公司";
	public final static String PROPRIETORSHIP="PROPRIETORSHIP";
	public final static String PROPRIETORSHIP_VALUE="独资公司";
	public final static String INDIVIDUAL="INDIVIDUAL";
	public final static String INDIVIDUAL_VALUE="个体公司";
}
