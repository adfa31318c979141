/*
 * Lists organization status codes, each with a Chinese display label in the matching _VALUE field.
 * The states cover normal operation, suspension, deletion, splitting, merging, transfer and
 * cooperation.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class OrgStatus {

	/* 正常 */
	public static final String ORG_STATUS_VALID = "VALID";
	public static final String ORG_STATUS_VALID_VALUE = "正常";
	/** 暂停营业 */
	public static final String ORG_STATUS_STOP = "STOP";
	public static final String ORG_STATUS_STOP_VALUE = "暂停营业";
	/** 已删除 */
	public static final String ORG_STATUS_DELETE = "INVALID";
	/**
	 * The deleted status above is stored under the code "INVALID", not a DELETE code. A status
	 * check must therefore compare against ORG_STATUS_DELETE rather than a literal built from the
	 * constant's name.
	 */
	public static final String ORG_STATUS_DELETE_VALUE = "已删除";
	/** 拆分处理中 */
	public static final String ORG_STATUS_SPLITING = "SPLITING";
	public static final String ORG_STATUS_SPLITING_VALUE = "拆分处理中";
	/** 被合并 */
	public static final String ORG_STATUS_MERGEED = "MERGEED";
	public static final String ORG_STATUS_MERGEED_VALUE = "被合并";
	/** 被转让 */
	public static final String ORG_STATUS_ASSIGNED = "ASSIGNED";
	public static final String ORG_STATUS_ASSIGNED_VALUE = "被转让";
	/** 暂定合作 */
	public static final String ORG_STATUS_TEMP_COOP = "TEMP_COOP";
	public static final String ORG_STATUS_TEMP_COOP_VALUE = "暂定合作";
	/** 永不合作 */
	public static final String ORG_STATUS_NEVER_COOP = "NEVER_COOP";
	public static final String ORG_STATUS_NEVER_COOP_VALUE = "永不合作";
	/** 停业修整 */
	public static final String ORG_STATUS_SUSPEND = "SUSPEND";
	public static final String ORG_STATUS_SUSPEND_VALUE = "停业修整";
}
