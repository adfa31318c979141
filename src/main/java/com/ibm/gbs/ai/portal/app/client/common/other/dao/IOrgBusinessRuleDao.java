/*
 * Fetches OrgBusinessRule entries by rule type and scope, with OrgBusinessRuleDaoImpl as the
 * implementation Guice injects by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.OrgBusinessRuleDaoImpl;

import java.util.List;

@ImplementedBy(OrgBusinessRuleDaoImpl.class)
public interface IOrgBusinessRuleDao {

	public List<OrgBusinessRule> findRulesByType(String type, String scope);

}
