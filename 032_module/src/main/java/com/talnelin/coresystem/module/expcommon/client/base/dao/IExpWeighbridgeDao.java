package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWeighbridgeDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLoadometerWeighing;

/**
 * Guice default binding is ExpWeighbridgeDaoImpl. Unlike the other DAOs here, insert declares no
 * ExpException.
 */
@ImplementedBy( ExpWeighbridgeDaoImpl.class )
public interface IExpWeighbridgeDao {
	public int insert(ExpLoadometerWeighing expLoadometerWeighing);
}
