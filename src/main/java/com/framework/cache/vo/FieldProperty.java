/*
 * Describes one field of a message layout: its position, metadata id, request and response names,
 * null rule, fill mode, default value, array dimension, control types, mapping and MAC flag. The
 * fourteen-argument constructor sets every attribute. Named String and int codes are declared
 * alongside, and toString prints every attribute except fieldRuleID.
 */
package com.framework.cache.vo;

/**
 * 标准定制字段属性
 */
public class FieldProperty {

	/**
	 * Only the two field names and defaultValue are trimmed, and only when non-null, so " ACCT "
	 * becomes "ACCT" while null stays null. nullType, fillType, ruleID and both control types are
	 * stored exactly as given. The field initializers declared below run before this body, so the
	 * constructor's values are the ones that remain.
	 */
	public FieldProperty(int m, int id, String req_name, String res_name,
			String nullType, String ft, boolean needErpt, String dv, int dim,
			String ruleID, String contType, String lengthContType, int isMap,
			boolean needMac) {
		mainSequence = m;
		metaId = id;
		req_field_name = (req_name == null ? req_name : req_name.trim());
		res_field_name = (res_name == null ? res_name : res_name.trim());
		this.nullType = nullType;
		fillType = ft;
		needEncrypt = needErpt;
		defaultValue = dv;
		if (defaultValue != null)
			defaultValue = defaultValue.trim();
		fieldDim = dim;
		fieldRuleID = ruleID;
		this.contType = contType;
		this.lengthContType = lengthContType;
		this.isMap = isMap;
		this.needMac = needMac;
	}

	// 主机序号
	public int mainSequence = 0;
	// 标准定制信息ID
	public int metaId = 0;
	// 请求字段名
	public String req_field_name = null;
	// 响应字段名
	public String res_field_name = null;
	// 非空属性
	public String nullType = null;
	// 是否加解密
	public boolean needEncrypt = false;
	// 默认值
	public String defaultValue = null;
	// 填充方式
	public String fillType = null;
	// 数组计数字段
	public int fieldDim = 0;
	// 数组计数字段定制的编号
	public String fieldRuleID = null;
	// 控制类型
	public String contType = null;
	// 上传字段长度控制类型
	public String lengthContType = null;
	// 是否有映射
	public int isMap = 0;
	// 是否需要生成MAC
	public boolean needMac = false;

	// 规定非空类型
	public final static String CAN_NULL = "0";
	public final static String NOT_NULL = "1";
	public final static String FIX_NULL = "2";
	public final static String RULE_FIX_NULL = "4";
	public final static String BIZ_MAPPING = "5";

	// 值为3时为可空，但需要控制上传服务字段长度。
	public final static String COUNT_LENGTH = "3";
	// 控制类型
	public final static String LENGTH_FIELD = "L";
	public final static String BITMAP_FIELD = "B";
	public final static String NORMAL_FIELD = "N";

	public final static int BITMAP_NOT = 0;
	public final static int BITMAP_RIGHT = 1;

	/**
	 * The label isEncrypt prints the value of needEncrypt.
	 */
	public String toString() {
		StringBuffer msg = new StringBuffer("FieldPropery{");
		msg.append("|mainSequence=" + mainSequence);
		msg.append("|metaId=" + metaId).append(
				"|req_field_name=" + req_field_name);
		msg.append("|res_field_name=" + res_field_name).append(
				"|nullType=" + nullType);
		msg.append("|isEncrypt=" + needEncrypt).append(
				"|defaultValue=" + defaultValue);
		msg.append("|fillType=" + fillType).append("|fieldDim=" + fieldDim);
		msg.append("|contType=" + contType).append(
				"|lengthContType=" + lengthContType);

		msg.append("|isMap=" + isMap).append("|needMac=" + needMac).append("}");

		return msg.toString();
	}

}
