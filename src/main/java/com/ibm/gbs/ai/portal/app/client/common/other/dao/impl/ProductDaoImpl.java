/*
 * Implements IProductDao as a Guice singleton with no storage behind it: both list overloads, load
 * and save return null, while delete and saveOrUpdate do nothing.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Product;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IProductDao;

import java.util.List;

@Singleton
public class ProductDaoImpl implements IProductDao {

    public void delete(Product product) {
    }

    public List<Product> list(String code, String name, String effectiveTypeId, String businessDomainId) {
        return null;
    }

    /**
     * The org-pair overload behaves like the filter overload and also returns null.
     */
    public List<Product> list(String fromOrg,String toOrg) {
        return null;
    }

    public Product load(String id) {
        return null;
    }

    public Integer save(Product product) {
        return null;
    }

    public void saveOrUpdate(Product product) {
    }

}
