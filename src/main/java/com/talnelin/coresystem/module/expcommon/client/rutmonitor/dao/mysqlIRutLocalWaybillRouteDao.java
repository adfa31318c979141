/*
 * Data-access contract that brings the route reads, single-row writes, batch list writes and
 * schema upkeep together for one local waybill route table. Single-row methods and reads declare
 * no checked exception, batch methods throw SQLException, and schema methods throw ExpException.
 * Guice binds it to mysqlJdbcRutLocalWaybillRouteDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.mysqlJdbcRutLocalWaybillRouteDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

@ImplementedBy(mysqlJdbcRutLocalWaybillRouteDaoImpl.class)
public interface mysqlIRutLocalWaybillRouteDao {

	public LocalWaybillRouteItem getWaybillRoute(String waybillNum);

	public List<LocalWaybillRouteItem> getWaybillRouteList(String waybillNum);
	
	public List<LocalWaybillRouteItem> getWaybillRouteListForIoType(String waybillNum, String ioType);
	
	/**
	 * Returns a raw List, unlike the typed one-argument overload, so callers must cast its
	 * elements.
	 */
	public List getWaybillRouteList(String waybillNum, String ioType, String status);

	/**
	 * Overloaded with insert(List) further down. A literal null argument would not compile because
	 * it matches both, and the same holds for update.
	 */
	public void insert(LocalWaybillRouteItem item);

	public void update(LocalWaybillRouteItem item);

	public void deleteByWaybillNum(String waybillNum);
	
	/**
	 * Shares its name with delete(List). A Date argument selects this method, and a bare null is
	 * ambiguous between the two.
	 */
	public void delete(Date deadTime);
	
	public void clean();
	
	/**
	 * The batch form, which declares SQLException where the single-item insert above declares
	 * none.
	 */
	public void insert(List<LocalWaybillRouteItem> items)throws SQLException;

	public void update(List<LocalWaybillRouteItem> items)throws SQLException;
	
	public void delete(List<LocalWaybillRouteItem> items)throws SQLException;
	
	public void createDeadTimeIndex() throws ExpException;

	public void alterColmunlength(Map params, int length) throws ExpException;
	

	public int tableExist(Map params) throws ExpException;

	public void createTable(Map param) throws ExpException;

	public void createWaybillNoIndex() throws ExpException;

	/**
	 * Accepts any Throwable and can raise ExpException while recording it.
	 */
	public void logSQLThrowableToFile(Throwable e) throws ExpException;
}
