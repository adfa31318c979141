/*
 * Passes freight queries to an injected DAO. list forwards its ten filters unchanged and in the
 * same order, and load fetches one freight by id.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Freight;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IFreightDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IFreightService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Singleton
public class FreightServiceImpl implements IFreightService {

    private IFreightDao freightDao;

    @Override
    public List<Freight> list(String organizationId, String priceTypeId,
            String expressContentId, String effectiveTypeId,
            String businessTypeId, Date inputDate, BigDecimal inputWeight,
            String fromCustomerGroupId, String fromOrgGroupId,
            String toOrgGroupId) {
        // The argument order must match the DAO signature exactly. Most parameters are Strings, so
        // a swapped pair would still compile but query the wrong columns.
        return freightDao.list(organizationId, priceTypeId, expressContentId, effectiveTypeId, businessTypeId, inputDate, inputWeight, fromCustomerGroupId, fromOrgGroupId, toOrgGroupId);
    }
    
    public Freight load(String id) {
        return freightDao.load(id);
    }
    
    /**
     * Guice sets the DAO by method injection after construction.
     */
    @Inject
    public void setFreightDao(IFreightDao freightDao) {
        this.freightDao = freightDao;
    }

    @Override
    public List<Freight> listFreights(String orgCode, String priceTypeCode,
            String expressContentCode, String effectiveTypeCode,
            String businessTypeCode, Date inputDate,
            String fromCustomerGroupCode, String fromOrgGroupCode,
            String toOrgGroupCode) {
        return null;
    }

}
