/*
 * Declares storage for ExpAuxContainerCheckItem rows looked up by waybill number, next org code
 * and core op code type, plus table, index and version maintenance. Guice binds
 * ExpAuxContainerCheckItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpAuxContainerCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAuxContainerCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy(ExpAuxContainerCheckItemDaoImpl.class)
public interface IExpAuxContainerCheckItemDao {

   int insert(ExpAuxContainerCheckItem item) throws ExpException;

   ExpAuxContainerCheckItem selectById(String waybillNo,String nextOrgCode,int coreOpCodeType) throws ExpException;

   /**
    * Takes only waybillNo and coreOpCodeType, without the nextOrgCode that selectById also
    * requires.
    */
   int deleteById(String waybillNo,int coreOpCodeType) throws ExpException;

   void createWaybillNoIndex() throws ExpException;
   void createNextOrgCodeIndex() throws ExpException;
   void createCreateTimeIndex()throws ExpException;

	public void createTable(Map param) throws ExpException;

	public int tableExist(Map params) throws ExpException;

	/**
	 * Besides the three fixed index builders, indexExist and addIndex accept a raw Map, so any
	 * index description they receive is unchecked at compile time.
	 */
	public int indexExist(Map params) throws ExpException;

	public long selectMaxVersion() throws ExpException;

	public void addIndex(Map params) throws ExpException;
}
