/*
 * Declares storage for ExpLineFrequencyCheckItem rows: table setup, four index builders with no
 * arguments, a single insert, a lookup returning one item by frequency number, a lookup returning
 * a List by line number, and a depart-info update. Guice binds ExpLineFrequencyCheckItemDaoImpl by
 * default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpLineFrequencyCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLineFrequencyCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.List;
import java.util.Map;

@ImplementedBy(ExpLineFrequencyCheckItemDaoImpl.class)
public interface IExpLineFrequencyCheckItemDao {
	
	public int tableExist(Map m) throws ExpException;
	
	public void createTable(Map parameter) throws ExpException;
	
	public void createWaybillNoIndex() throws ExpException;

	public void createLineNoIndex() throws ExpException;

	public void createFrequencyNoIndex() throws ExpException;
	
	public void createCreateTimeIndex() throws ExpException;
	
	public int insert(ExpLineFrequencyCheckItem item) throws ExpException;
	
	public ExpLineFrequencyCheckItem selectByFrequencyNo(String frequencyNo) throws ExpException;
	
	public List<ExpLineFrequencyCheckItem> selectByLineNo(String lineNo) throws ExpException;
	
	/**
	 * Takes frequencyNo, waybillNo and cus_name as Strings and entrustTime as a java.util.Date,
	 * and returns an int.
	 */
	public int updateDepartInfo(String frequencyNo, String waybillNo, String cus_name, Date entrustTime) throws ExpException;

}
