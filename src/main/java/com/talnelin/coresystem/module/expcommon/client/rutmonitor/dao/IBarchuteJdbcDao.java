/*
 * Batch contract that inserts, updates or deletes whole lists of LocalWaybillRouteItem rows. Each
 * call surfaces JDBC failures as SQLException, and Guice defaults the binding to
 * BarchuteJdbcDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BarchuteJdbcDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.sql.SQLException;
import java.util.List;

@ImplementedBy(BarchuteJdbcDaoImpl.class)
public interface IBarchuteJdbcDao {

	public void insert(List<LocalWaybillRouteItem> items)throws SQLException;
	
	public void update(List<LocalWaybillRouteItem> items)throws SQLException;
	
	public void delete(List<LocalWaybillRouteItem> items)throws SQLException;
}
