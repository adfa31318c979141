package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 时限预设操作类
 */
@ImplementedBy(TimeEffectiveItemDaoImpl.class)
public interface ITimeEffectiveItemDao {

	/**
	 * Inserts a single time-limit preset record. The int result is defined by the implementation.
	 */
	public int insert(TimeEffectiveItem timeEffectiveItem) throws ExpException;

	/**
	 * Updates a single time-limit preset record. The meaning of the int result is set by the
	 * implementation.
	 */
	public int update(TimeEffectiveItem timeEffectiveItem) throws ExpException;

	/**
	 * 根据代码获取时限预设记录
	 * 
	 * @param code
	 * @return
	 * @throws ExpException
	 */
	public TimeEffectiveItem selectById(String code) throws ExpException;

	/**
	 * Bulk-loads ISynchronize beans received from server synchronisation.
	 */
	public int insertFromServer(List<ISynchronize> timeEffectiveItemList) throws ExpException;

	/**
	 * Returns the highest stored version as a long, so that sync can request only newer rows.
	 */
	public long selectMaxVersion() throws ExpException;

	/**
	 * 创建时限预设表
	 * 
	 * @param tableProps
	 * @exception
	 */
	public void createTable(Map tableProps) throws ExpException;

	/**
	 * 时限预设表是否已经存在
	 * 
	 * @param tableProps
	 * @return
	 */
	public int tableExist(Map tableProps) throws ExpException;

	/**
	 * 根据目的调整公司和有效日期查询时限预设记录
	 * 
	 * @param destOrgCode
	 * @param effectiveDate
	 * @param is3
	 * @return
	 * @throws ExpException
	 */
	public List<TimeEffectiveItem> selectByDestOrgAndEffective(String destOrgCode, String effectiveDate, String is3)
			throws ExpException;

	/**
	 * 根据流向和有效日期查询时限预设记录
	 * 
	 * @param rutCode
	 * @param effectiveDate
	 * @param is3
	 * @return
	 * @throws ExpException
	 */
	public List<TimeEffectiveItem> selectByRutEffective(String rutCode, String effectiveDate, String is3)
			throws ExpException;

	/**
	 * 时限预设所有主键ID
	 * 
	 * @return
	 * @throws ExpException
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;

	/**
	 * 判断某个表的一个列是否存在
	 * 
	 * @param tableProps
	 * @return
	 * @throws ExpException
	 */
	public int columnExist(Map tableProps) throws ExpException;

	/**
	 * 给时限预设表增加计划标识列
	 * 
	 * @throws ExpException
	 */
	public void addPlanColumn() throws ExpException;

	public List<TimeEffectiveItem> selectDataList(Map params)throws ExpException;

	public void createIndex(String indexName) throws ExpException;
}
