/*
 * User record for the PDA login cache, built from a downloaded UserAirDto by valueOf. Each field
 * is copied one for one, except that the DTO key fills both userName and userCode, and the DTO
 * value fills displayName.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.dto.UserAirDto;

/**
 * PDA user kept in the local db4o cache for offline PDA login (looked up by userName, saved by id).
 */
public class PdaUser implements java.io.Serializable {

	private static final long serialVersionUID = -8312579021660124530L;

	private String id;
	private String userName;
	private String userCode;
	private String displayName;
	/**
	 * Taken as is from the DTO's userItPwd. Nothing in this class transforms it.
	 */
	private String userItPwd;
	private String status;
	/**
	 * A Long, so a user without a version keeps null here.
	 */
	private Long version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getUserItPwd() {
		return userItPwd;
	}

	public void setUserItPwd(String userItPwd) {
		this.userItPwd = userItPwd;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	/**
	 * Local copy of a downloaded PDA user: the user code serves as login name.
	 */
	public static PdaUser valueOf(UserAirDto dto) {
		PdaUser user = new PdaUser();
		user.setId(dto.getId());
		// Both names come from the same key, so a DTO with key "U001" gives userName and userCode
		// both "U001".
		user.setUserName(dto.getKey());
		user.setUserCode(dto.getKey());
		user.setDisplayName(dto.getValue());
		user.setUserItPwd(dto.getUserItPwd());
		user.setStatus(dto.getStatus());
		user.setVersion(dto.getVersion());
		return user;
	}
}
