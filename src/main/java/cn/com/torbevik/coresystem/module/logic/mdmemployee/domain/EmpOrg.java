/*
 * Pairs an employee with an org and a direct-connect flag, through plain accessors.
 */
package cn.com.torbevik.coresystem.module.logic.mdmemployee.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

/**
 * Binds an employee to an organization; directConnect is 'Y' for a direct link.
 */
public class EmpOrg extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private Employee emp;
	private OrgSimpleInfo org;
	/**
	 * directConnect is a Character and may be null.
	 * Character.valueOf('Y').equals(getDirectConnect()) tests it without the NullPointerException
	 * that unboxing null with == would throw.
	 */
	private Character directConnect;

	public Employee getEmp() {
		return emp;
	}

	public void setEmp(Employee emp) {
		this.emp = emp;
	}

	public OrgSimpleInfo getOrg() {
		return org;
	}

	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}

	public Character getDirectConnect() {
		return directConnect;
	}

	public void setDirectConnect(Character directConnect) {
		this.directConnect = directConnect;
	}

}
