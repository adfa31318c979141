/*
 * Declares storage for ExpCodExpcontrol rows: table setup, a list filtered by cranFlag, a full
 * list, inserts from ISynchronize items or a domain list, and a maximum version query. Guice binds
 * ExpCodExpcontrolDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCodExpcontrol;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpCodExpcontrolDaoImpl.class)
public interface IExpCodExpcontrolDao {

	int tableExist(Map map) throws ExpException;

	void createTable(Map parameter) throws ExpException;
	
	List<ExpCodExpcontrol> selectList(String cranFlag) throws ExpException;

	List<ExpCodExpcontrol> selectAll() throws ExpException;
	
	int insertFromServer(List<ISynchronize> items) throws ExpException;
	
	/**
	 * The parameter is named array but is typed as a List, so any List implementation is accepted
	 * and a Java array is not.
	 */
	int insert(List<ExpCodExpcontrol> array)throws ExpException;

	long selectMaxVersion() throws ExpException;

}
