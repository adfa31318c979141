/*
 * Persistence contract for Increment rules, bound by Guice to IcrementDaoImpl; save returns an
 * Integer, and rows are fetched by incrementCode or listed by code and status.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Increment;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.IcrementDaoImpl;

import java.util.List;

/**
 * 增量规则
 */
@ImplementedBy(IcrementDaoImpl.class)
public interface IIncrementDao {
	
	public Integer save(Increment increment);
	public void saveOrUpdate(Increment increment);

	public Increment load(String incrementCode);
	public void delete(Increment increment);
	
	public List<Increment> list(String incrementCode,String status);
	
	
	
	
}
