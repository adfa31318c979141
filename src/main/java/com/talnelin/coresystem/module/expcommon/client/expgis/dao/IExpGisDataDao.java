/*
 * Defines batch insert, batch delete and lookup by waybill number for GIS sorting records.
 * @ImplementedBy lets Guice inject the JDBC implementation when no explicit binding exists.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.dao;

import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.expgis.dao.impl.jdbcExpGisDataDaoImpl;

import java.sql.SQLException;
import java.util.List;

/**
 * gis数据DAO
 *
 */
@ImplementedBy(jdbcExpGisDataDaoImpl.class)
public interface IExpGisDataDao {
	/* 插入(采用批量更新) */
	void insert(List<ExpGisData> list) throws SQLException;
	
	/**
	 * Returns the stored records for one waybill number.
	 */
	List<ExpGisData> getExpGisList(String waybill);
	/* 删除记录 */
	void delete(List<ExpGisData> list) throws SQLException;
}
