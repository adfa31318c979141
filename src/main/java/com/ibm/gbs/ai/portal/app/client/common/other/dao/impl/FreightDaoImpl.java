/*
 * Implements the freight DAO contract without touching the cache: list, load and save return null,
 * while delete and saveOrUpdate do nothing.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Freight;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IFreightDao;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The Singleton annotation makes Guice hand out one shared instance.
 */
@Singleton
public class FreightDaoImpl  implements IFreightDao{

	@Override
	public void delete(Freight productPrice){
		
	}
	
	/**
	 * None of the ten filter arguments is read, so the result is null for any input.
	 */
	@Override
	public List<Freight> list(String orgId,String priceTypeId,String expressContentId,String effectiveTypeId,
			String businessTypeId,Date inputDate,BigDecimal inputWeight,String fromCustomerGroupId,String fromOrgGroupId,String toOrgGroupId){
		return null; 
	}

	@Override
	public Freight load(String id){
		return null;
	}
	
	@Override
	public Integer save(Freight productPrice){
		return null;
	}

	@Override
	public void saveOrUpdate(Freight productPrice){
	}

}
