/*
 * Declares storage for ExpIeInvoiceDetailItem rows: single and batch inserts, update, lookup by id
 * or by refId, a server load of ISynchronize items, a maximum version query, table setup and a
 * column-length change. Guice binds ExpIeInvoiceDetailItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceDetailItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpIeInvoiceDetailItemDaoImpl.class)
public interface IExpIeInvoiceDetailItemDao {

	int insert(ExpIeInvoiceDetailItem item) throws ExpException;

	int update(ExpIeInvoiceDetailItem item) throws ExpException;

	ExpIeInvoiceDetailItem selectById(String id) throws ExpException;

	int insertFromServer(List<ISynchronize> items) throws ExpException;

	int insert(List<ExpIeInvoiceDetailItem> items) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map params) throws ExpException;

	int tableExist(Map m) throws ExpException;

	List<ExpIeInvoiceDetailItem> selectByRefId(String refId) throws ExpException;

	/**
	 * Takes the target length as a separate int beside the raw Map, so the length is typed while
	 * the rest of the column description is not.
	 */
	void alterColmunlength(Map map,int len) throws ExpException;

}
