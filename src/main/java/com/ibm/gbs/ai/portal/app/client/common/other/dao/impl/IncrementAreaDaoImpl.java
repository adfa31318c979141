/*
 * Implements the increment-area DAO contract without cache access: list and save return null,
 * while delete and saveOrUpdate leave their argument untouched.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.IncrementArea;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IIncrementAreaDao;

import java.util.List;

/**
 * The Singleton annotation lets Guice share one instance.
 */
@Singleton
public class IncrementAreaDaoImpl  implements IIncrementAreaDao{

	@Override
	public void delete(IncrementArea incrementArea){
		
	}
	
	@Override
	public List<IncrementArea> list(String incrementId,String orgId){
		return null; 
	}

	@Override
	public Integer save(IncrementArea incrementArea){
		return null;
	}

	@Override
	public void saveOrUpdate(IncrementArea incrementArea){
	}

}
