/*
 * Data-access contract for route time configuration. Rows travel as RutDeptTimeDto from the
 * rutdownload package, can be filtered by line number and operation type, and can arrive from a
 * server as ISynchronize items. Besides schema setup through table existence, creation and a
 * combined index, it offers a selectMaxVersion query. All failures surface as ExpException, and
 * Guice defaults the binding to ExpRouteTimeConfigDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutDeptTimeDto;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteTimeConfigDaoImpl;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpRouteTimeConfigDaoImpl.class)
public interface IExpRouteTimeConfigDao {
	/**
     * 判断表是否存在
     */
    public int tableExist(Map tableMap) throws ExpException;
	
    public void createTable(Map tableMap) throws ExpException;
    
    public void createCombinedIndex() throws ExpException;
    
    public int insertFromServer(List<ISynchronize> items) throws ExpException;
    
	/**
	 * Takes already-typed DTOs, whereas insertFromServer above takes ISynchronize items.
	 */
	public int insert(List<RutDeptTimeDto> list) throws ExpException;
	
	public long selectMaxVersion() throws ExpException;
	
	public List<RutDeptTimeDto> selectByLineNoAndType(String lineNo,String operType) throws ExpException;
}
