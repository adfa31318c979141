/*
 * Declares storage for OrgGroupBuildDetailItemII records: map-driven table creation and existence
 * checks, inserts from ISynchronize items or a typed list, a long version lookup, and a list of
 * all ids. Guice injects OrgGroupBuildDetailItemIIDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildDetailItemIIDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildDetailItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( OrgGroupBuildDetailItemIIDaoImpl.class )
public interface IOrgGroupBuildDetailItemIIDao {

	public void createTable(Map parMap) throws ExpException;

	public int tableExist(Map parMap) throws ExpException;

	public int insertFromServer(List<ISynchronize> items)throws ExpException;

	/**
	 * The typed list insert takes OrgGroupBuildDetailItemII, while insertFromServer takes
	 * framework ISynchronize objects.
	 */
	public int insert(List<OrgGroupBuildDetailItemII> items)throws ExpException;

    public long selectMaxVersion()throws ExpException;

	/**
	 * It returns only id strings, not full records.
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;
}
