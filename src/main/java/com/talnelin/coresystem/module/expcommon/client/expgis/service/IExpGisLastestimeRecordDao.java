/*
 * Persistence contract for the per-slice resume record of the GIS download: look it up by thread
 * index, update or insert it, and create or probe its local table; Guice binds it to the iBatis
 * implementation by default.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.expgis.domain.ExpGisLastestimeRecord;
import com.talnelin.coresystem.module.expcommon.client.expgis.service.impl.ExpGisLastestimeRecordDaoImpl;

import java.util.Map;

@ImplementedBy(ExpGisLastestimeRecordDaoImpl.class)
public interface IExpGisLastestimeRecordDao {
	 ExpGisLastestimeRecord getByThreaIndex(int threadIndex);
	 boolean update(ExpGisLastestimeRecord record);
	 boolean save(ExpGisLastestimeRecord record);
	 void createTable(Map param) throws ExpException;
	 int tableExist(Map params) throws ExpException ;
}
