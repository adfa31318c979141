package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceRule;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.PriceRuleDaoImpl;

import java.util.List;

/**
 * 计价规则 维护
 */
@ImplementedBy(PriceRuleDaoImpl.class)
public interface IPriceRuleDao {
	/**
	 * @param priceRule
	 */
	public Integer save(PriceRule priceRule);

	/**
	 * @param priceRule
	 */
	public void saveOrUpdate(PriceRule priceRule);

	/**
	 * @param id
	 */
	public PriceRule load(String id);

	/**
	 * @param priceRule
	 */
	public void delete(PriceRule priceRule);

	/**
	 * @param priceRuleCode
	 * @param status
	 */
	public List<PriceRule> list(String priceRuleCode, String status);

}
