package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Stores a last transit center code, its name and a remark. The setters accept null without
 * checks.
 */
public class SplArea extends MdmBaseEntity {
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -6038736230270194362L;

	/**
	 * 最后经转中心编码
	 */
	private String lastCenterOrgCode;

	/**
	 * 最后经转中心名称
	 */
	private String lastCenterOrgName;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * @return the lastCenterOrgCode
	 */
	public String getLastCenterOrgCode() {
		return lastCenterOrgCode;
	}

	/**
	 * @param lastCenterOrgCode
	 *            the lastCenterOrgCode to set
	 */
	public void setLastCenterOrgCode(String lastCenterOrgCode) {
		this.lastCenterOrgCode = lastCenterOrgCode;
	}

	/**
	 * @return the lastCenterOrgName
	 */
	public String getLastCenterOrgName() {
		return lastCenterOrgName;
	}

	/**
	 * @param lastCenterOrgName
	 *            the lastCenterOrgName to set
	 */
	public void setLastCenterOrgName(String lastCenterOrgName) {
		this.lastCenterOrgName = lastCenterOrgName;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
