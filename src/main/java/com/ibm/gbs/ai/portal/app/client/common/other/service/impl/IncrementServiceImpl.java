/*
 * Delegates increment lookups, by code and name or by id, to a DAO that Guice injects through
 * setIncrementDao.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Increment;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IIncrementDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IIncrementService;

import java.util.List;

@Singleton
public class IncrementServiceImpl implements IIncrementService {

    private IIncrementDao incrementDao;
    
    @Override
    public List<Increment> list(String code, String name) {
        return incrementDao.list(code, name);
    }

    @Override
    public Increment load(String id) {
        return incrementDao.load(id);
    }

    @Inject
    public void setIncrementDao(IIncrementDao incrementDao) {
        this.incrementDao = incrementDao;
    }

}
