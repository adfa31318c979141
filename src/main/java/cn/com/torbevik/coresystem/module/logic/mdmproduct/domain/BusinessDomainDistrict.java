/*
 * Links a BusinessDomain to a pair of organisations, one in fromOrg and one in toOrg. It is a
 * plain bean: each getter returns exactly what its setter last stored, and no field is checked or
 * derived.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class BusinessDomainDistrict extends MdmBaseEntity{
	private static final long serialVersionUID = 902233140606994578L;
	/**
	 * The referenced domain is held as a whole object, not as an id string, so callers must load
	 * or build it before setting it here.
	 */
	private BusinessDomain businessDomain;
	private OrgSimpleInfo fromOrg;
	private OrgSimpleInfo toOrg;
	public BusinessDomain getBusinessDomain() {
		return businessDomain;
	}
	public void setBusinessDomain(BusinessDomain businessDomain) {
		this.businessDomain = businessDomain;
	}
	public OrgSimpleInfo getFromOrg() {
		return fromOrg;
	}
	public void setFromOrg(OrgSimpleInfo fromOrg) {
		this.fromOrg = fromOrg;
	}
	public OrgSimpleInfo getToOrg() {
		return toOrg;
	}
	public void setToOrg(OrgSimpleInfo toOrg) {
		this.toOrg = toOrg;
	}
	

}
