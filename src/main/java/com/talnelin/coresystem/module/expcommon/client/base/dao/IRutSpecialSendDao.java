/*
 * Declares storage for special-send route records, which Guice binds to RutSpecialSendDaoImpl: it
 * queries rows by Map criteria, checks for and creates the table, loads rows from server sync
 * beans or typed lists, and reads the highest stored version.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSpecialSendDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSpecialSendItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * Guice binds RutSpecialSendDaoImpl by default. The filter criteria for getRutSpecialSend are
 * passed as an untyped Map.
 */
@ImplementedBy(RutSpecialSendDaoImpl.class)
public interface IRutSpecialSendDao {
	/**
	 * @param map
	 * @throws ExpException
	 */
	public List<RutSpecialSendItem> getRutSpecialSend(Map map) throws ExpException;

	public void createTable(Map param) throws ExpException;

	/**
	 * Existence comes back as an int, not a boolean, and the implementation sets its meaning.
	 */
	public int tableExist(Map params) throws ExpException;

	/**
	 * Takes generic ISynchronize beans from server sync, whereas insert takes typed items.
	 */
	public int insertFromServer(List<ISynchronize> list) throws ExpException;

	public int insert(List<RutSpecialSendItem> list) throws ExpException;

	public long selectMaxVersion() throws ExpException;
}
