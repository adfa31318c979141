/*
 * Holds a lightweight employee record on top of MdmBaseEntity, with plain getters and setters and
 * the set of organisations the employee belongs to.
 */
package cn.com.torbevik.coresystem.module.logic.mdmemployee.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

import java.util.HashSet;
import java.util.Set;

public class EmployeeSimpleInfo extends MdmBaseEntity {

	private static final long serialVersionUID = -8746531137284418010L;

	/**
	 * A primitive char cannot be null, so this holds the char zero value until setUsed is called.
	 */
	private char used;
	private String userCode;
	private String inService;
	private String responsibility;
	/**
	 * Starts as an empty set, so getBelongOrg returns a usable set rather than null unless
	 * setBelongOrg is given null.
	 */
	private Set<OrgSimpleInfo> belongOrg = new HashSet<OrgSimpleInfo>(0);
	private String mobile;

	public char getUsed() {
		return this.used;
	}

	public void setUsed(char used) {
		this.used = used;
	}

	public String getUserCode() {
		return this.userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getInService() {
		return this.inService;
	}

	public void setInService(String inService) {
		this.inService = inService;
	}

	public String getResponsibility() {
		return this.responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	/**
	 * Returns the live set, so adding or removing entries through it changes this object.
	 */
	public Set<OrgSimpleInfo> getBelongOrg() {
		return this.belongOrg;
	}

	/**
	 * Stores the caller's set reference as is, replacing the default empty set.
	 */
	public void setBelongOrg(Set<OrgSimpleInfo> belongOrg) {
		this.belongOrg = belongOrg;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
