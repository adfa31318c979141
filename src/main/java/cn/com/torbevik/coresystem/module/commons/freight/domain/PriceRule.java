/*
 * Pricing rule entity that holds a rule expression as plain text and ties it to a settlement
 * organisation. This class only stores the expression; nothing here parses or evaluates it.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

/**
 * 价格规则
 * 
 */
public class PriceRule extends MdmBaseEntity {
	private static final long serialVersionUID = 1L;
	private String expression;// 规则表达式
	private OrgSimpleInfo org;// 对应结算对象
	/**
	 * Set separately from org, so a rule may carry just the id without a loaded organisation.
	 */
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
