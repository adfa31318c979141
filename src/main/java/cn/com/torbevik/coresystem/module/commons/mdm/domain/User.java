/*
 * Holds a user's code, name, gender and status as plain strings. It extends BaseEntity directly,
 * so it carries none of the MdmBaseEntity code, version or audit fields.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * A user (employee) belonging to an org.
 */
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 工号 */
	private String userCode;

	/** 姓名 */
	private String userName;

	/** 性别 MALE/FEMALE */
	private String gender;

	/** 状态 */
	private String status;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * gender accepts any string; the MALE/FEMALE values from its comment are not checked.
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
