/*
 * Declares the ExpIeInvoiceItem counterpart of the invoice detail contract: single insert, update,
 * id lookup, server load, maximum version, table setup and a column-length change. Guice binds
 * ExpIeInvoiceItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpIeInvoiceItemDaoImpl.class)
public interface IExpIeInvoiceItemDao {

	int insert(ExpIeInvoiceItem item) throws ExpException;

	int update(ExpIeInvoiceItem item) throws ExpException;

	ExpIeInvoiceItem selectById(String id) throws ExpException;

	int insertFromServer(List<ISynchronize> items) throws ExpException;

	/**
	 * This batch insert takes the invoice items and their ExpIeInvoiceDetailItem rows together in
	 * one call, while the detail contract's batch insert takes only detail items.
	 */
	int insert(List<ExpIeInvoiceItem> items,
			List<ExpIeInvoiceDetailItem> detailItems) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map paraMap) throws ExpException;

	int tableExist(Map m) throws ExpException;

	void alterColmunlength(Map map,int len) throws ExpException;
}
