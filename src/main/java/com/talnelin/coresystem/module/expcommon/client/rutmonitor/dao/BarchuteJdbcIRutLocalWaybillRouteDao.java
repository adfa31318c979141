/*
 * Data-access contract for a local waybill route table. It covers single-row insert and update,
 * deletion by waybill number or by a dead-time value, and a full clean. It also handles schema
 * upkeep: a table existence check, table creation, indexes and column length changes. Guice binds
 * it to BarlchuteJdbcRutLocalWaybillRouteDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BarlchuteJdbcRutLocalWaybillRouteDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.util.Date;
import java.util.Map;

@ImplementedBy(BarlchuteJdbcRutLocalWaybillRouteDaoImpl.class)
public interface BarchuteJdbcIRutLocalWaybillRouteDao {
	/**
	 * Interface methods are implicitly public, so this has the same access as the members declared
	 * public. The row methods declare no checked exception, while the schema methods report
	 * failure as ExpException.
	 */
	void insert(LocalWaybillRouteItem item);
	
	public void update(LocalWaybillRouteItem item);
	
	public void deleteByWaybillNum(String waybillNum);
	
	public void delete(Date deadTime);
	
	public void clean();
	
	public void createDeadTimeIndex() throws ExpException;
	
	public void alterColmunlength(Map params, int length) throws ExpException;

	public int tableExist(Map params) throws ExpException;

	public void createTable(Map param) throws ExpException;

	public void createWaybillNoIndex() throws ExpException;
}
