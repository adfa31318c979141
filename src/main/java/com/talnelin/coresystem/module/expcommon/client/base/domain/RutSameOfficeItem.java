package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 *   同城信息同步项
 */
public class RutSameOfficeItem implements Serializable {

	/**
	 * Instances are Serializable with a fixed serialVersionUID of 1; changing the field set
	 * without changing this lets old and new serialized forms be read as the same class.
	 */
	private static final long serialVersionUID = 1L;
	
	// 主键ID
	private String id;
	
	// 同城地址路由编号
	private String rutOrgCode;
	
	// 代表网点编号
	private String representOrgCode;
	
	// 数据状态
	private String status;
	
	// 时间戳
	private long versionNo;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the rutOrgCode
	 */
	public String getRutOrgCode() {
		return rutOrgCode;
	}

	/**
	 * @param rutOrgCode the rutOrgCode to set
	 */
	public void setRutOrgCode(String rutOrgCode) {
		this.rutOrgCode = rutOrgCode;
	}

	/**
	 * @return the representOrgCode
	 */
	public String getRepresentOrgCode() {
		return representOrgCode;
	}

	/**
	 * @param representOrgCode the representOrgCode to set
	 */
	public void setRepresentOrgCode(String representOrgCode) {
		this.representOrgCode = representOrgCode;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the versionNo
	 */
	public long getVersionNo() {
		// versionNo is a primitive long, so an item that never had it set reports 0 rather than
		// null.
		return versionNo;
	}

	/**
	 * @param versionNo the versionNo to set
	 */
	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}
}
