/*
 * Declares storage for ExpCustomerDiffCompInfoItem rows: a single insert, a batch save, two
 * Map<String, Object> queries, three single-item update variants, a batch adjust-info update, and
 * table and index setup. Guice binds ExpCustomerDiffCompInfoItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerDiffCompInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpCustomerDiffCompInfoItemDaoImpl.class)
public interface IExpCustomerDiffCompInfoItemDao {

	int insert(ExpCustomerDiffCompInfoItem item)
			throws ExpException;

	List<ExpCustomerDiffCompInfoItem> selectCustomerDiffCompInfoItems(
			Map<String, Object> param) throws ExpException;

	/**
	 * Unlike its sibling query above, declares no ExpException, so callers get no compile-time
	 * prompt to handle one.
	 */
	public List<ExpCustomerDiffCompInfoItem> selectCustCompInfo(
			Map<String, Object> param);

	int updateCompInfo(ExpCustomerDiffCompInfoItem item) throws ExpException;

	void createTable(Map<String, Object> parameter) throws ExpException;

	int tableExist(Map<String, Object> m) throws ExpException;

	int updateCustomerCompInfo(ExpCustomerDiffCompInfoItem item)
			throws ExpException;

	int updateUploadedCompInfo(ExpCustomerDiffCompInfoItem item)
			throws ExpException;

	/**
	 * Takes the index name as a plain String, and of the two batch methods below, batchSave
	 * returns an int while batchUpdateAdjustInfo returns nothing.
	 */
	void createIndex(String indexName) throws ExpException;
	
	int batchSave(List<ExpCustomerDiffCompInfoItem> list)
	throws ExpException;
	void batchUpdateAdjustInfo(List<ExpCustomerDiffCompInfoItem> list) throws ExpException;

}
