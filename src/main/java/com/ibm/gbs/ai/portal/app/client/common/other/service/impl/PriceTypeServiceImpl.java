/*
 * Read-only service for price types that passes list and load calls straight to an injected DAO,
 * adding no logic of its own.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceType;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IPriceTypeDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IPriceTypeService;

import java.util.List;

@Singleton
public class PriceTypeServiceImpl implements IPriceTypeService {
    private IPriceTypeDao priceTypeDao;
	@Override
	public List<PriceType> list(String code, String name) {
		return priceTypeDao.list(code, name);
	}
	@Override
	public PriceType load(String id) {
		return priceTypeDao.load(id);
	}
	/**
	 * Guice injects the DAO through this setter after construction, so list and load must not be
	 * called before injection.
	 */
	@Inject
	public void setPriceTypeDao(IPriceTypeDao priceTypeDao) {
		this.priceTypeDao = priceTypeDao;
	}

}
