package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutLocalWaybillGisDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * Guice binds RutLocalWaybillGisDaoImpl by default. save returns a boolean and declares no
 * ExpException, unlike the other methods here.
 */
@ImplementedBy(RutLocalWaybillGisDaoImpl.class)
public interface IRutLocalWaybillGisDao {
	/**
	 * 创建表
	 * 
	 * @param tableProps
	 * @throws ExpException
	 */
	public void createTable(Map tableProps) throws ExpException;

	/**
	 * 表是否存在
	 * 
	 * @param tableProps
	 * @return
	 * @throws ExpException
	 */
	public int tableExist(Map tableProps) throws ExpException;

	/**
	 * 保存数据
	 */
	public boolean save(RutLocalWaybillGis model);

	/**
	 * 根据标识或者时间查询数据
	 * 
	 * @throws ExpException
	 */
	public List<RutLocalWaybillGis> selectByFlagOrDate(Map map) throws ExpException;

	/**
	 * 根据标识或者时间查询数据
	 * 
	 * @throws ExpException
	 */
	public List<RutLocalWaybillGis> selectByFlagOrDateTwo(Map map) throws ExpException;

	/**
	 * 分页查询
	 * 
	 * @throws ExpException
	 */
	public List<RutLocalWaybillGis> selectByPage(Map map) throws ExpException;

	/**
	 * 判断某列是否存在
	 * 
	 * @param map
	 * @return
	 * @throws ExpException
	 */
	public int colmunExist(Map map) throws ExpException;

	/**
	 * 添加列
	 * 
	 * @param map
	 * @throws ExpException
	 */
	public void addColmun(Map map) throws ExpException;

}
