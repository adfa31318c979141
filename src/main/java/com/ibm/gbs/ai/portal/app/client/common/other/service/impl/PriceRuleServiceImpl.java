/*
 * Lists price rules by code and name and loads one by id, passing each call straight to the DAO
 * injected through setPriceRuleDao; results, including null handling, come back from the DAO
 * unchanged.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceRule;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IPriceRuleDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IPriceRuleService;

import java.util.List;

@Singleton
public class PriceRuleServiceImpl implements IPriceRuleService {
	private IPriceRuleDao priceRuleDao;

	public List<PriceRule> list(String code, String name) {
		return priceRuleDao.list(code, name);
	}

	public PriceRule load(String id) {
		return priceRuleDao.load(id);
	}

	@Inject
	public void setPriceRuleDao(IPriceRuleDao priceRuleDao) {
		this.priceRuleDao = priceRuleDao;
	}
	
}
