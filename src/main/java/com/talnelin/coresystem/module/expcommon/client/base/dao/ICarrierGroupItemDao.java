/*
 * Declares the CarrierGroupItem counterpart of the carrier-item contract: single insert, update,
 * id lookup, maximum version, table creation and existence checks, and a server load of
 * ISynchronize items, but no batch insert. Guice binds CarrierGroupItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.CarrierGroupItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(CarrierGroupItemDaoImpl.class)
public interface ICarrierGroupItemDao {
    int insert(CarrierGroupItem item) throws ExpException;

	int update(CarrierGroupItem item) throws ExpException;

	CarrierGroupItem selectById(String id) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map map) throws ExpException;

	/**
	 * Both tableExist and createTable take a raw Map, so key names and value types are not checked
	 * at compile time.
	 */
	int tableExist(Map m) throws ExpException;

	int insertFromServer(List<ISynchronize> items) throws ExpException;

}
