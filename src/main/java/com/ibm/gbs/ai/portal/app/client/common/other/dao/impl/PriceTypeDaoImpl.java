/*
 * Implements IPriceTypeDao without storage access: delete and saveOrUpdate do nothing, and list,
 * load and save return null for any input. Unlike its neighbours, it carries no Singleton
 * annotation.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceType;

import com.ibm.gbs.ai.portal.app.client.common.other.dao.IPriceTypeDao;

import java.util.List;

public class PriceTypeDaoImpl implements IPriceTypeDao {

    public void delete(PriceType priceType) {
    }

    public List<PriceType> list(String code, String name) {
        return null;
    }

    public PriceType load(String id) {
        return null;
    }

    public Integer save(PriceType priceType) {
        return null;
    }

    public void saveOrUpdate(PriceType priceType) {
    }

}
