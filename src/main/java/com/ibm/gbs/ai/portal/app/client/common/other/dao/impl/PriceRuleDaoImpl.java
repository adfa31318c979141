/*
 * Implements IPriceRuleDao as a Guice singleton whose delete and saveOrUpdate do nothing and whose
 * list, load and save all return null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceRule;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IPriceRuleDao;

import java.util.List;

@Singleton
public class PriceRuleDaoImpl implements IPriceRuleDao {

    public void delete(PriceRule priceRule) {
    }

    public List<PriceRule> list(String code, String name) {
        return null;
    }

    public PriceRule load(String id) {
        return null;
    }

    /**
     * No id comes back; the result is always null.
     */
    public Integer save(PriceRule priceRule) {
        return null;
    }

    public void saveOrUpdate(PriceRule priceRule) {
    }

}
