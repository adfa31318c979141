/*
 * Holds one scan rule's matching parameters (prefix, postfix, length and character type) with an
 * enabled flag and a material code. These sit on top of the code, status and version fields
 * inherited from MdmBaseEntity.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Local copy of a scan (barcode number) rule, stored in T_MDM_SCAN_RULE_SORTING.
 */
public class MdmScanRuleSortingItem extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/** 前缀 */
	private String prefix;

	/** 后缀 */
	private String postfix;

	/** 长度 */
	private int scanLength;

	/** 是否启用 Y/N */
	private String used;

	/** 字符类型 */
	private Integer charType;

	/** 物料编码 */
	private String matCode;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPostfix() {
		return postfix;
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}

	/**
	 * scanLength is a primitive int, so an unset value reads as 0, not null, unlike charType,
	 * which can be null.
	 */
	public int getScanLength() {
		return scanLength;
	}

	public void setScanLength(int scanLength) {
		this.scanLength = scanLength;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public Integer getCharType() {
		return charType;
	}

	public void setCharType(Integer charType) {
		this.charType = charType;
	}

	public String getMatCode() {
		return matCode;
	}

	public void setMatCode(String matCode) {
		this.matCode = matCode;
	}
}
