/*
 * Data-access contract for ExpRouteCheckTemp rows. It covers creating the table and checking that
 * it exists, single and list inserts, inserting ISynchronize items received from a server, and a
 * selectMaxVersion query. Queries take either an example ExpRouteCheckTemp or a Map. All methods
 * report failure as ExpException, and Guice binds it to ExpRouteCheckTempDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteCheckTempDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.ExpRouteCheckTemp;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpRouteCheckTempDaoImpl.class)
public interface IExpRouteCheckTempDao {
	public int tableExist(Map tableMap) throws ExpException;
	
	public void createTable(Map tableMap) throws ExpException;
	
	public int insertExpRouteCheck(ExpRouteCheckTemp expRouteCheckTemp) throws ExpException;
	
	/**
	 * Overloaded with the Map version below, and Java picks one at compile time from the argument
	 * type. Passing a bare null does not compile, because neither parameter type is more specific
	 * than the other.
	 */
	public List<ExpRouteCheckTemp> getExpRouteCheckTemps(ExpRouteCheckTemp expRouteCheckTemp) throws ExpException;
	
	public int insert(List<ExpRouteCheckTemp> expRouteCheckTemps) throws ExpException;
	
	public long selectMaxVersion() throws ExpException;
	
	public List<ExpRouteCheckTemp> getExpRouteCheckTemps(Map tableMap) throws ExpException;

	/**
	 * Takes ISynchronize objects rather than ExpRouteCheckTemp, unlike the typed list insert
	 * above.
	 */
	public int insertFromServer(List<ISynchronize> right) throws ExpException;
}
