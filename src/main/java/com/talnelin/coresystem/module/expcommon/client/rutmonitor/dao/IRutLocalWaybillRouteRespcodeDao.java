/*
 * Data-access contract for a route response-code table. Most row methods take
 * LocalWaybillRouteItem, but insertlist takes LocalWaybillRouteRespcodeItem, so the two insert
 * paths use different row types. Rows can be updated, deleted by waybill number or dead-time
 * value, or all cleaned, and the schema can be checked, created, indexed and widened. Guice binds
 * it to JdbcRutLocalWaybillRouteRespcodeDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutLocalWaybillRouteRespcodeDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteRespcodeItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

@ImplementedBy(JdbcRutLocalWaybillRouteRespcodeDaoImpl.class)
public interface IRutLocalWaybillRouteRespcodeDao {
	public void insert(LocalWaybillRouteItem item);
	
	public void update(LocalWaybillRouteItem item);
	
	public void deleteByWaybillNum(String waybillNum);
	
	public void delete(Date deadTime);
	
	public void clean();
	
	public void createDeadTimeIndex() throws ExpException;
	
	public void alterColmunlength(Map params, int length) throws ExpException; 
	
     /**
      * Written without a modifier, yet still public because interface methods are implicitly
      * public. Like the other row methods, it declares no checked exception.
      */
     void insertlist(List<LocalWaybillRouteRespcodeItem> items);

	public int tableExist(Map params) throws ExpException;

	public void createTable(Map param) throws ExpException;

	public void createWaybillNoIndex() throws ExpException;

	/**
	 * Accepts any Throwable for logging, and can itself raise ExpException.
	 */
	public void logSQLThrowableToFile(Throwable e) throws ExpException;
}
