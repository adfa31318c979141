/*
 * Declares the local-database operations for three-section items: probing for a table, creating
 * it, listing items, checking for a print database and a waybill lookup. Guice binds it to
 * ExpThreePDAScetionDaoImpl by default.
 */
package com.talnelin.coresystem.module.exptransfer.client.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpThreeSectionItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptransfer.client.dao.impl.ExpThreePDAScetionDaoImpl;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpThreePDAScetionDaoImpl.class)
public interface IExpThreePDAScetionDao {
	public int tableExist(Map map) throws ExpException;

	public List<ExpThreeSectionItem> getList(Map param) throws ExpException;
	
	public boolean isPrintDBExist();
	
	public void createTable(Map param) throws ExpException;

	public List selectByTaking() throws ExpException;
}
