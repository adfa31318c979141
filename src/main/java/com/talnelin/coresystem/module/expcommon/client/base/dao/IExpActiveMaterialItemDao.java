/*
 * Declares storage for ExpActivedMaterialItem rows: batch inserts from ISynchronize items or a
 * domain list, a maximum version query, table setup, five index builders and a Map-driven query
 * that returns a long. Guice binds ExpActiveMaterialItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpActiveMaterialItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpActivedMaterialItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpActiveMaterialItemDaoImpl.class)
public interface IExpActiveMaterialItemDao {

	int insertFromServer(List<ISynchronize> items) throws ExpException;
	int insert(List<ExpActivedMaterialItem> items) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map parameter) throws ExpException;

	int tableExist(Map m)throws ExpException;

	/**
	 * Each index builder takes no arguments, so callers cannot choose the index name or its
	 * columns.
	 */
	void createOrgCodeIndex() throws ExpException;
	void createParentOrgCodeIndex() throws ExpException;
	void createRangeNoIndex() throws ExpException;
	void createVersionNoIndex() throws ExpException;
	void createCreateTimeIndex()throws ExpException;

	long selectMatActivedMaterial(Map map) throws ExpException;
}
