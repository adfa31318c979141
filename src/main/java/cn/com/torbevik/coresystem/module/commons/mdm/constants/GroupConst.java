/*
 * Holds string and character constants for group types, the shared flag values and one group flag
 * name.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class GroupConst {
	// 分组类型
	public static String GROUP_TYPE_ORG = "ORG";
	public static String GROUP_TYPE_ORG_VALUE = "网点";
	public static String GROUP_TYPE_USER = "USER";
	// 共享标识
	public static char GROUP_PUBLIC_YES = 'Y';
	public static char GROUP_PUBLIC_NO = 'N';

	public static String GROUP_FLAG_FLT_HQ_SUPERVISE = "FLT_HQ_SUPERVISE";
}
