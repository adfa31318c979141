/*
 * Declares storage for OrgGroupBuildItem records: map-driven table creation and existence checks,
 * inserts from ISynchronize items or a typed list, a long version lookup, and a list of all ids.
 * Guice injects OrgGroupBuildItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( OrgGroupBuildItemDaoImpl.class )
public interface IOrgGroupBuildItemDao {

	public void createTable(Map parMap) throws ExpException;

	public int tableExist(Map parMap) throws ExpException;

	/**
	 * This method takes framework ISynchronize objects, unlike insert, which takes typed
	 * OrgGroupBuildItem records.
	 */
	public int insertFromServer(List<ISynchronize> items)throws ExpException;

	public int insert(List<OrgGroupBuildItem> items)throws ExpException;

    public long selectMaxVersion()throws ExpException;

	/**
	 * It returns id strings only, not full records.
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;
}
