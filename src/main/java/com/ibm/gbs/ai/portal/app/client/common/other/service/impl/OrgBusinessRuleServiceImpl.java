/*
 * Implements the org business rule service with answers fixed in code. The injected DAO is stored
 * and exposed through its getter, but none of the rule methods call it.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgBusinessRuleDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgBusinessRuleService;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class OrgBusinessRuleServiceImpl implements IOrgBusinessRuleService {
	private IOrgBusinessRuleDao orgBusinessRuleDao;

	public IOrgBusinessRuleDao getOrgBusinessRuleDao() {
		return orgBusinessRuleDao;
	}

	@Inject
	public void setOrgBusinessRuleDao(IOrgBusinessRuleDao orgBusinessRuleDao) {
		this.orgBusinessRuleDao = orgBusinessRuleDao;
	}

	public String calVolumeWeight(String orgCode, String length, String width,
			String height) {
		return "returnparm";
	}

	public String expressContentRule(String orgCode, String weight) {
		return "DOC";
	}

	public String getFinanceParm(String code) {

		return "7";
	}

	/**
	 * Builds a new one-entry list on each call; the entry's value 7 matches what getFinanceParm
	 * returns for any code.
	 */
	public List<OrgBusinessRule> listFinanceParm() {
		List<OrgBusinessRule> result = new ArrayList<OrgBusinessRule>();
		OrgBusinessRule o = new OrgBusinessRule();
		o.setId("1");
		o.setCode("0001");
		o.setName("中费费对帐确认期(天数)");
		o.setKey("0001");
		o.setValue("7");
		result.add(o);
		return result;
	}

}
