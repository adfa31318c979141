/*
 * Holds one business-domain master-data record, with the common fields inherited from
 * MdmBaseEntity.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class BusinessDomain extends MdmBaseEntity{

	private static final long serialVersionUID = 1L;
	/**
	 * Points to another BusinessDomain as its parent, so following the getter repeatedly walks up
	 * a chain of domains; it stays null until set.
	 */
	private BusinessDomain parentBusinessDomain;
	public BusinessDomain getParentBusinessDomain() {
		return parentBusinessDomain;
	}
	public void setParentBusinessDomain(BusinessDomain parentBusinessDomain) {
		this.parentBusinessDomain = parentBusinessDomain;
	}
	
	
}
