/*
 * Carries an employee's basic data on top of MdmBaseEntity, including the set of OrgSimpleInfo
 * organizations the employee belongs to, along with service state, a used flag, user code,
 * responsibility and mobile, all as plain get/set pairs.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

import java.util.HashSet;
import java.util.Set;

public class EmployeeSimpleInfo extends MdmBaseEntity {

	
	private static final long serialVersionUID = -8746531137284418010L;
	
	/**
	 * The set starts as an empty HashSet, so getBelongOrg returns a non-null set until
	 * setBelongOrg replaces it, possibly with null. Duplicate entries are decided by
	 * OrgSimpleInfo's equals and hashCode.
	 */
	private Set<OrgSimpleInfo> belongOrg=new HashSet<OrgSimpleInfo>(0);
	
	private String inService;
	
	private char used;
	
	private String userCode;
	
	private String responsibility;
	
	private String mobile;
	
	public char getUsed() {
		return used;
	}

	public void setUsed(char used) {
		this.used = used;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getInService() {
		return inService;
	}

	public void setInService(String inService) {
		this.inService = inService;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	/**
	 * Returns the live set, so adding to or removing from it changes this object.
	 */
	public Set<OrgSimpleInfo> getBelongOrg() {
		return belongOrg;
	}

	public void setBelongOrg(Set<OrgSimpleInfo> belongOrg) {
		this.belongOrg = belongOrg;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
}
