/*
 * Carries one forwarder entry of a forwarder group as a serializable bean whose getters return
 * exactly what the matching setters stored. No field is derived or checked.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 转运中心和物流商组子表实体对象
 * 
 */
public class ForwarderGroupForwarderItem implements Serializable {
	/**
	 * Java serialization compares this value when reading a stored instance, so changing 1235L
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1235L;
	/*
	 * id
	 */
	protected String id;
	/*
	 * 对应的ID
	 */
	private String forwarderId;

	/*
	 * 对应的名称
	 */
	private String forwarderCode;

	/*
	 * 状态
	 */
	private String status;

	/*
	 * 版本号
	 */
	private Long versionNo;

	private String forwarderGroupId;

	public String getId() {
		// id is protected rather than private, so subclasses and classes in this package can reach
		// the field directly as well as through these accessors.
		return id;
	}

	/*
	 * id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/*
	 * 对应的ID
	 */
	public String getForwarderId() {
		return forwarderId;
	}

	/*
	 * 对应的ID
	 */
	public void setForwarderId(String forwarderId) {
		this.forwarderId = forwarderId;
	}

	/*
	 * 对应的名称
	 */
	public String getForwarderCode() {
		return forwarderCode;
	}

	/*
	 * 对应的名称
	 */
	public void setForwarderCode(String forwarderCode) {
		this.forwarderCode = forwarderCode;
	}

	/*
	 * 状态
	 */
	public String getStatus() {
		return status;
	}

	/*
	 * 状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/*
	 * 版本号
	 */
	public Long getVersionNo() {
		// versionNo is a Long, so it reads null until it is set, where a primitive long would read
		// 0.
		return versionNo;
	}

	/*
	 * 版本号
	 */
	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public String getForwarderGroupId() {
		return forwarderGroupId;
	}

	public void setForwarderGroupId(String forwarderGroupId) {
		this.forwarderGroupId = forwarderGroupId;
	}

}
