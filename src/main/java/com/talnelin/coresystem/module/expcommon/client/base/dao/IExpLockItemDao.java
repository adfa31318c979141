/*
 * Declares lock, unlock and insert for ExpLockItem, lookup by type, and lock-table setup, and
 * Guice binds ExpLockItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpLockItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLockItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy(ExpLockItemDaoImpl.class)
public interface IExpLockItemDao {

	/**
	 * Implicitly public static final, and its String type matches the keys of the Map<String,
	 * String> taken by tableExist and createLockTable.
	 */
	final static String TABLE_NAME = "tableName";

	int lock(ExpLockItem item, int version) throws ExpException;

	int unlock(ExpLockItem item) throws ExpException;

	int insert(ExpLockItem item) throws ExpException;

	int tableExist(Map<String, String> param) throws ExpException;

	void createLockTable(Map<String, String> parameter) throws ExpException;

	ExpLockItem getLockItemByType(String type) throws ExpException;

}
