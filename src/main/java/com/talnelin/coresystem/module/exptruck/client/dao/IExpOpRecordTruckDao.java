package com.talnelin.coresystem.module.exptruck.client.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptruck.client.dao.impl.ExpOpRecordTruckDaoImpl;

import java.util.List;

/**
 * Guice binds this interface to ExpOpRecordTruckDaoImpl when no explicit binding overrides it.
 */
@ImplementedBy(ExpOpRecordTruckDaoImpl.class)
public interface IExpOpRecordTruckDao {

	/**
	 * 保存
	 * @param expBaseAux
	 * @return
	 * @throws Exception
	 */
	boolean save(ExpBaseAux<ExpOpRecordTruck> expBaseAux) throws Exception;

	/**
	 * 删除
	 * @param expBaseAux
	 * @return
	 * @throws Exception
	 */
	boolean delete(ExpBaseAux<ExpOpRecordTruck> expBaseAux) throws Exception;
	
	/**
	 * 根据操作类型查询
	 * @param opCode
	 * @return
	 * @throws Exception
	 */
	List<ExpBaseAux<ExpOpRecordTruck>> findByOpCode(int opCode) throws Exception;
}
