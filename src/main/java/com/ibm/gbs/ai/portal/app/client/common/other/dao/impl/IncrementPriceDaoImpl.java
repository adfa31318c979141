/*
 * Implements the increment-price DAO contract without cache access: list, load and save return
 * null, while delete and saveOrUpdate do nothing.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.IncrementPrice;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IIncrementPriceDao;

import java.util.Date;
import java.util.List;

/**
 * Guice shares one instance through the Singleton annotation.
 */
@Singleton
public class IncrementPriceDaoImpl implements IIncrementPriceDao{

	@Override
	public void delete(IncrementPrice incrementPrice){
		
	}
	
	/**
	 * The result is null whatever code, name, organization, increment or time range is given.
	 */
	@Override
	public List<IncrementPrice> list(String code,String name,String orgId,String incrementId,Date startTime,Date endTime){
		return null; 
	}

	@Override
	public IncrementPrice load(String id){
		return null;
	}
	
	@Override
	public Integer save(IncrementPrice incrementPrice){
		return null;
	}

	@Override
	public void saveOrUpdate(IncrementPrice incrementPrice){
	}

}
