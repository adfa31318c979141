/*
 * Storage contract for weighbridge weighing records, in which tableExist and createTable let
 * callers prepare the table before insert stores one ExpLoadometerWeighing.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWeighbridgeDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLoadometerWeighing;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

/**
 * Guice default binding is ExpWeighbridgeDaoImpl. Unlike the other DAOs here, insert declares no
 * ExpException.
 */
@ImplementedBy( ExpWeighbridgeDaoImpl.class )
public interface IExpWeighbridgeDao {
	public int insert(ExpLoadometerWeighing expLoadometerWeighing);

	/**
	 * Reports existence as an int, not a boolean, from a raw Map whose keys the implementation
	 * reads.
	 */
	public int tableExist(Map params) throws ExpException;

	/**
	 * Takes a raw, untyped Map, like tableExist.
	 */
	public void createTable(Map param) throws ExpException;
}
