/*
 * Delegates increment-price queries to an injected DAO, with a shorthand overload that filters by
 * organization id only.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.IncrementPrice;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IIncrementPriceDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IIncrementPriceService;

import java.util.Date;
import java.util.List;

@Singleton
public class IncrementPriceServiceImpl implements IIncrementPriceService {

    private IIncrementPriceDao incrementPriceDao;
    
    @Override
    public List<IncrementPrice> list(String code, String name, String orgId,
            String incrementId, Date startTime, Date endTime) {
        return incrementPriceDao.list(code, name, orgId, incrementId, startTime, endTime);
    }

    @Override
    public List<IncrementPrice> list(String orgId) {
        // Runs the same query as the six-argument list, with every filter except orgId set to
        // null.
        return incrementPriceDao.list(null, null, orgId, null, null, null);
    }

    @Override
    public IncrementPrice load(String id) {
        return incrementPriceDao.load(id);
    }

    /**
     * Guice injects the DAO here after construction, and every query method depends on it.
     */
    @Inject
    public void setIncrementPriceDao(IIncrementPriceDao incrementPriceDao) {
        this.incrementPriceDao = incrementPriceDao;
    }

    
}
