/*
 * Data-access contract for a local waybill route table, limited to single-row inserts and
 * maintenance. Maintenance covers table existence and creation, indexes, column length changes,
 * and checking, creating and calling database procedures. It also offers a way to write SQL
 * throwables to a file. Guice binds it to JdbcRutLocalWaybillRouteDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutLocalWaybillRouteDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.util.Map;

@ImplementedBy(JdbcRutLocalWaybillRouteDaoImpl.class)
public interface IRutLocalWaybillRouteDao {
	public void insert(LocalWaybillRouteItem item);
	
	public void createDeadTimeIndex() throws ExpException;
	
	public void alterColmunlength(Map params, int length) throws ExpException; 
	
	/**
	 * Returns an int count or flag built from the Map parameters, following the same pattern as
	 * tableExist.
	 */
	public int procedureExist(Map params) throws ExpException;
	
	public void createClearRouteDownloadInfo() throws ExpException;
	
	public void callClearRouteDownloadInfo() throws ExpException;

	public int tableExist(Map params) throws ExpException;

	public void createTable(Map param) throws ExpException;

	public void createWaybillNoIndex() throws ExpException;

	/**
	 * Accepts any Throwable, not only SQLException, and can itself fail with ExpException.
	 */
	public void logSQLThrowableToFile(Throwable e) throws ExpException;

	public void callProcIndex(Map param) throws ExpException;
}
