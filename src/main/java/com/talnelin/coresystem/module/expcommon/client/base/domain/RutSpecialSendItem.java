package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 *   特殊发件路由同步项
 */
public class RutSpecialSendItem implements Serializable {

	/**
	 * Fixed serialVersionUID of 1; field changes keep old serialized items readable as this class
	 * unless this value is changed.
	 */
	private static final long serialVersionUID = 1L;
	
	// 主键ID
	private String id;
	
	// 生产中心编号
	private String arrCenter;
	
	// 网点编号
	private String destOrg;
	
	// 县级编号
	private String destArea;
	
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
	 * @return the arrCenter
	 */
	public String getArrCenter() {
		return arrCenter;
	}

	/**
	 * @param arrCenter the arrCenter to set
	 */
	public void setArrCenter(String arrCenter) {
		this.arrCenter = arrCenter;
	}

	/**
	 * @return the destOrg
	 */
	public String getDestOrg() {
		return destOrg;
	}

	/**
	 * @param destOrg the destOrg to set
	 */
	public void setDestOrg(String destOrg) {
		this.destOrg = destOrg;
	}

	/**
	 * @return the destArea
	 */
	public String getDestArea() {
		return destArea;
	}

	/**
	 * @param destArea the destArea to set
	 */
	public void setDestArea(String destArea) {
		this.destArea = destArea;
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
		// versionNo is a primitive long, so it defaults to 0 when unset; unlike
		// SeriesLineDownloadInfoItem, it can never be null.
		return versionNo;
	}

	/**
	 * @param versionNo the versionNo to set
	 */
	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}
}
