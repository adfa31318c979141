/*
 * Implements the increment DAO contract without any cache access: list, load and save return null,
 * while delete and saveOrUpdate do nothing.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Increment;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IIncrementDao;

import java.util.List;

/**
 * Guice shares one instance through the Singleton annotation.
 */
@Singleton
public class IcrementDaoImpl implements IIncrementDao{

	@Override
	public void delete(Increment incrementd){
		
	}
	
	@Override
	public List<Increment> list(String code, String name){
		return null; 
	}

	@Override
	public Increment load(String id){
		return null;
	}
	
	@Override
	public Integer save(Increment increment){
		return null;
	}

	@Override
	public void saveOrUpdate(Increment increment){
	}

}
