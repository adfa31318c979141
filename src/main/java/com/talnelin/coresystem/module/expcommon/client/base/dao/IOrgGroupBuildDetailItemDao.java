/*
 * Declares storage for OrgGroupBuildDetailItem records: map-driven table creation and existence
 * checks, inserts from framework ISynchronize items or a typed list, a long version lookup, and a
 * list of all ids. Guice injects OrgGroupBuildDetailItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildDetailItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( OrgGroupBuildDetailItemDaoImpl.class )
public interface IOrgGroupBuildDetailItemDao {

	public void createTable(Map parMap) throws ExpException;

	public int tableExist(Map parMap) throws ExpException;

	public int insertFromServer(List<ISynchronize> items)throws ExpException;

	/**
	 * This list insert takes typed OrgGroupBuildDetailItem objects, while insertFromServer takes
	 * ISynchronize objects.
	 */
	public int insert(List<OrgGroupBuildDetailItem> items)throws ExpException;

    public long selectMaxVersion()throws ExpException;

	/**
	 * It returns ids as plain strings, not full records.
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;
}
