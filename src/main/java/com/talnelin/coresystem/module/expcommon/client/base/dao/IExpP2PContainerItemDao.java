/*
 * Declares storage for P2P container records: insertP2PContainer and selectById work on
 * ExpP2PContainerItem, while getP2PContainerList takes an ExpOpRecordContainer as its query
 * conditions and returns that type. Table setup runs through tableExist, createTable and
 * alterColmunlength, each driven by a parameter map, with alterColmunlength also taking an int
 * length.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PContainerItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * P2P集包信息
 */
@ImplementedBy(ExpP2PContainerItemDaoImpl.class)
public interface IExpP2PContainerItemDao {
	
	/***
	 * 插入P2P集包表信息
	 */
	public int insertP2PContainer(ExpP2PContainerItem item) throws ExpException;
	
	/***
	 * 根据ID获取相关信息
	 */
	public ExpP2PContainerItem selectById(String id) throws ExpException;
	
	/**
	 * 创建操作表
	 */
	public void createTable(Map map) throws ExpException;
	
	/**
	 * 判断操作表是否存在
	 */
	public int tableExist(Map m) throws ExpException;
	
	/**
	 * 修改列长度
	 */
	public void alterColmunlength(Map map,int len) throws ExpException;
	
	/***
	 * 根据条件查询P2P集包集合
	 */
	public List<ExpOpRecordContainer> getP2PContainerList(ExpOpRecordContainer container) throws ExpException;

	/**
	 * Bounded by a start and end Date; selectDiffItemRight has the identical signature, so the two
	 * differ only by name.
	 */
	public List<ExpP2PContainerItem> selectDiffItemLeft(Date startTime, Date endTime) throws ExpException;

	public List<ExpP2PContainerItem> selectDiffItemRight(Date startTime, Date endTime) throws ExpException;
}
