/*
 * Delegates forwarder lookups to an injected DAO: the full list, a single forwarder by code, and a
 * forwarder name by code.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.Forwarder;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IForwarderDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IForwarderService;

import java.util.List;

 @Singleton
public class ForwarderServiceImpl implements IForwarderService {
     /**
      * Package-private and null until Guice calls setForwarderDao; every method dereferences it.
      */
     IForwarderDao forwarderDao=null;

    @Override
    public List<Forwarder> getAllForwarders() {
        return forwarderDao.getForwarders();
    }
    
    /**
     * Name resolution is left entirely to the DAO, including what an unknown code yields.
     */
    public String getForwarderName(String code) {
        return forwarderDao.getForwarderName(code);
    }

    /* (non-Javadoc)
     * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IForwarderService#getForwarders(java.lang.String)
     */
    @Override
    public List<Forwarder> getForwarders(String orgCode) {
        return forwarderDao.getForwarders();
    }

    /* (non-Javadoc)
     * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IForwarderService#getForwarder(java.lang.String)
     */
    @Override
    public Forwarder getForwarder(String code) {
        return forwarderDao.find(code);
    }


    /**
     * @param forwarderDao the forwarderDao to set
     */
    @Inject
    public void setForwarderDao(IForwarderDao forwarderDao) {
        this.forwarderDao = forwarderDao;
    }

   
}
