/*
 * Stores a price rule for one organisation as a text expression plus the organisation reference
 * and its id.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class PriceRule extends MdmBaseEntity{

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as an uninterpreted string; nothing in this class parses or evaluates it.
	 */
	private String expression;
	private OrgSimpleInfo org;
	private String orgId;
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public OrgSimpleInfo getOrg() {
		return org;
	}
	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getOrgId() {
		return orgId;
	}
	
	
}
