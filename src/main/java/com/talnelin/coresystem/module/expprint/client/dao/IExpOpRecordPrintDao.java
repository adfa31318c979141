/*
 * Guice binds this contract to ExpOpRecordPrintDaoImpl, which keeps ExpBaseAux<ExpOpRecordTruck>
 * records in the app cache: save or delete one record, each reporting success as a boolean, and
 * list the records that match an opCode.
 */
package com.talnelin.coresystem.module.expprint.client.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expprint.client.dao.impl.ExpOpRecordPrintDaoImpl;

import java.util.List;

@ImplementedBy(ExpOpRecordPrintDaoImpl.class)
public interface IExpOpRecordPrintDao{
	public boolean save(ExpBaseAux<ExpOpRecordTruck> item) throws Exception ;
	public boolean delete(ExpBaseAux<ExpOpRecordTruck> item) throws Exception;
	public List<ExpBaseAux<ExpOpRecordTruck>> findByOpCode(int opCode) throws Exception;
}
