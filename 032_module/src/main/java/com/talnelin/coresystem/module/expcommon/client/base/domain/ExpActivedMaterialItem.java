package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 已激活物料 (T_MAT_ACTIVED_MATERIAL), copied from the server record.
 */
public class ExpActivedMaterialItem implements Serializable {

	private static final long serialVersionUID = 28379439235464L;

	private String id;
	private String status;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
