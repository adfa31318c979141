/*
 * Pairs an operator's code and name with two organization codes in a serializable bean whose
 * accessors only store and return values.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * The operator with the org he currently works for.
 */
public class UserComplex implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userCode;

	private String userName;

	/**
	 * orgCode and currentOrgCode have separate setters, and setting one never updates the other.
	 * The two can therefore differ, or either can be null.
	 */
	private String orgCode;

	private String currentOrgCode;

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

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getCurrentOrgCode() {
		return currentOrgCode;
	}

	public void setCurrentOrgCode(String currentOrgCode) {
		this.currentOrgCode = currentOrgCode;
	}

}
