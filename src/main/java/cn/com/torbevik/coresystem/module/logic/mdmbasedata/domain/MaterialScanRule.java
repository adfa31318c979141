/*
 * Holds a scan rule id, a material code and a used flag on top of the inherited master-data
 * fields, with plain accessors.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Links a scan rule to a material code; used is "Y" when in use.
 */
public class MaterialScanRule extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String scanRuleId;
	private String materialCode;
	/**
	 * used is a String that may be null, so "Y".equals(getUsed()) tests it without risking a
	 * NullPointerException.
	 */
	private String used;

	public String getScanRuleId() {
		return scanRuleId;
	}

	public void setScanRuleId(String scanRuleId) {
		this.scanRuleId = scanRuleId;
	}

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

}
