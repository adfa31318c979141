/*
 * Pairs normal and abnormal late reasons, each a code with a display label. The normal label ends
 * in a space.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class LateReasonConst {

	public static final String LATE_REASON_NORMAL = "NORMAL";
	public static final String LATE_REASON_NORMAL_VALUE = "正常留仓 ";

	public static final String LATE_REASON_ABNORMAL = "ABNORMAL";
	public static final String LATE_REASON_ABNORMAL_VALUE = "异常的留仓";
}
