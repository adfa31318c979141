/*
 * Declares two batch inserts for ExpP2PTakingItem data, one from ISynchronize items and one from
 * domain items, both returning an int. Guice binds ExpP2PTakingItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PTakingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

@ImplementedBy(ExpP2PTakingItemDaoImpl.class)
public interface IExpP2PTakingItemDao {

	int insertFromServer(List<ISynchronize> items) throws ExpException;
	

	public int insert(List<ExpP2PTakingItem> list) throws ExpException;
}
