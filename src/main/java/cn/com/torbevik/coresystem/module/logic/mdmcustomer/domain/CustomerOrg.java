/*
 * Holds one customer and one org as object references, through plain accessors.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

/**
 * Binds a customer to an organization.
 */
public class CustomerOrg extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Customer here resolves to the Customer class in this same package, not to the freightprice
	 * one, which has no fields of its own.
	 */
	private Customer cust;
	private OrgSimpleInfo org;

	public Customer getCust() {
		return cust;
	}

	public void setCust(Customer cust) {
		this.cust = cust;
	}

	public OrgSimpleInfo getOrg() {
		return org;
	}

	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}

}
