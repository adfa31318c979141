/*
 * Declares storage behind ExpSoundFloorItem lookups. Its two list inserts take ExpOpRecordPortItem
 * objects from another module, while selectByDes returns the local ExpSoundFloorItem type. A long
 * version lookup and map-driven table checks and creation complete it. Guice injects
 * ExpWaybillSoundsFloorItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain.ExpOpRecordPortItem;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillSoundsFloorItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpSoundFloorItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpWaybillSoundsFloorItemDaoImpl.class)
public interface IExpWaybillSoundsFloorItemDao {

	/**
	 * insertFromServer and insert share the same List<ExpOpRecordPortItem> parameter, so the input
	 * type does not tell them apart.
	 */
	public int insertFromServer(List<ExpOpRecordPortItem> expWaybillSoundFloorItems)throws ExpException;
	public int insert(List<ExpOpRecordPortItem> expWaybillSoundFloorItems) throws ExpException;

    public long selectMaxVersion() throws ExpException;

    /**
     * 创建表结构
     * @param parMap
     * @throws ExpException
     */
    public void createTable(Map parMap) throws ExpException;

    /**
     * 表是否存在
     * @param parMap
     * @return
     * @throws ExpException
     */
    public int tableExist(Map parMap) throws ExpException;

    /**
     * The lookup keys on city code and destination together and returns a single ExpSoundFloorItem
     * rather than a list.
     */
    public ExpSoundFloorItem selectByDes(String cityCode, String destination) throws ExpException ;
}
