/*
 * Exposes carrier lookups by passing each call to one injected carrier DAO, which setCarrierDao
 * must set first.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ICarrierDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICarrierService;

import java.util.List;

/**
 * Service层实现类,负责对Carrier数据的服务处理.
 */
@Singleton
public class CarrierServiceImpl implements ICarrierService {
 
	/**
	 * Null until Guice calls the setter; each method dereferences it.
	 */
	ICarrierDao carrierDao = null;

 	@Override
	public List<Carrier> getAllCarriers() {
		
 		return carrierDao.getCarriers();
	}

	@Override
	public String getCarrierName(String code) {
	
		return carrierDao.getCarrierName(code);
	}

	
	@Override 
	public List<Carrier> getCarriers(String orgCode) {
	
		// Calls the same DAO method as getAllCarriers.
		return carrierDao.getCarriers();
	}


	@Override 
	public Carrier getCarrier(String code) {
	
		// Lookup by code goes through the DAO's find, and its result is returned as is.
		return carrierDao.find(code);
	}

	@Inject
	public void setCarrierDao(ICarrierDao carrierDao) {
		this.carrierDao = carrierDao;
	}

}
