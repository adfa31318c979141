/*
 * Data-access contract for waybill route rows keyed by waybill number. Reads return one item or a
 * list and can be narrowed by ioType and status. Writes insert or delete lists in one call. The
 * read methods declare no checked exception, while the list writes throw SQLException. Guice binds
 * it to JdbcRutDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.sql.SQLException;
import java.util.List;

@ImplementedBy(JdbcRutDaoImpl.class)
public interface IJdbcRutDao {
	
	public LocalWaybillRouteItem getWaybillRoute(String waybillNum);

	public List<LocalWaybillRouteItem> getWaybillRouteList(String waybillNum);
	
	/**
	 * 取旧运单号完整路由
	 */
	public List<LocalWaybillRouteItem> getOldWaybillRouteList(String waybillNum);
	
	public List<LocalWaybillRouteItem> getWaybillRouteListForIoType(String waybillNum, String ioType);
	
	/**
	 * Returns a raw List, so callers must cast each element themselves. The one-argument overload
	 * above is typed as List<LocalWaybillRouteItem>.
	 */
	public List getWaybillRouteList(String waybillNum, String ioType, String status);

	public void insert(List<LocalWaybillRouteItem> items) throws SQLException;
	
	public void delete(List<LocalWaybillRouteItem> items) throws SQLException;
}
