/*
 * Declares storage operations for CarrierGroupCarrierItem rows: single and batch inserts, update,
 * lookup by id, a maximum version query, table creation and existence checks, and a load of
 * ISynchronize items. Guice binds CarrierGroupCarrierItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupCarrierItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.CarrierGroupCarrierItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(CarrierGroupCarrierItemDaoImpl.class)
public interface ICarrierGroupCarrierItemDao {

	int insert(CarrierGroupCarrierItem item) throws ExpException;

	int update(CarrierGroupCarrierItem item) throws ExpException;

	CarrierGroupCarrierItem selectById(String id) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map map) throws ExpException;

	int tableExist(Map m) throws ExpException;

	int insertFromServer(List<ISynchronize> items) throws ExpException;
	
	List<String> selectAllIdForDataComp() throws ExpException;

	/**
	 * Overloads insert, and Java picks this batch form at compile time whenever the argument's
	 * static type is a List, and the single-item form otherwise.
	 */
	public int insert(List<CarrierGroupCarrierItem> recordList) throws ExpException;
}
