package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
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

}
