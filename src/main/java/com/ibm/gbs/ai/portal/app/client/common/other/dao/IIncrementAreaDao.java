/*
 * Save, update, delete and query for IncrementArea rows; there is no load method, so rows are
 * reached through list by code and status, with IncrementAreaDaoImpl as the default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.IncrementArea;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.IncrementAreaDaoImpl;

import java.util.List;

/**
 * 增量区间类型 维护(省/市/区)
 */
@ImplementedBy(IncrementAreaDaoImpl.class)
public interface IIncrementAreaDao {
	
	public Integer save(IncrementArea incrementArea);
	
	public void saveOrUpdate(IncrementArea incrementArea);
	public void  delete(IncrementArea incrementArea);
	
	public List<IncrementArea> list(String incrementAreaCode,String status);

}
