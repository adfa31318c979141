/*
 * Holds one wanted-waybill record as a serializable bean. Each field is read and written only
 * through its matching getter and setter, with no validation, defaults or derived values, so every
 * field is null until it is set.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 通缉运单 (T_EXP_WAYBILL_WANTED), copied from the server's ExpWaybillWantedNew.
 */
public class ExpWaybillWantedItem implements Serializable {

	/**
	 * Changing this constant makes streams written under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7254446167554L;

	private String id;
	private String waybillNo;
	private String wantedDesc;
	private String remark;
	private String status;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getWantedDesc() {
		return wantedDesc;
	}

	public void setWantedDesc(String wantedDesc) {
		this.wantedDesc = wantedDesc;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
}
