/*
 * Implements IProductRelationDomainDao as a Guice singleton that reaches no storage; delete and
 * saveOrUpdate return without effect, and the three value-returning methods give null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ProductRelationDomain;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IProductRelationDomainDao;

import java.util.List;

@Singleton
public class ProductRelationDomainDaoImpl implements IProductRelationDomainDao {

    public void delete(ProductRelationDomain productRelationDomain) {
    }

    /**
     * Whatever the six filters hold, the result is null rather than an empty list.
     */
    public List<ProductRelationDomain> list(String code, String name, String productId, String transportId, String fromOrg, String toOrg) {
        return null;
    }

    public ProductRelationDomain load(String id) {
        return null;
    }

    public Integer save(ProductRelationDomain productRelationDomain) {
        return null;
    }

    public void saveOrUpdate(ProductRelationDomain productRelationDomain) {
    }

}
