/*
 * Declares storage operations for SeriesLineDownloadInfoItem records: table check and creation
 * from a property map, list and ISynchronize bulk inserts, the highest version, and a
 * single-record lookup by container number. Guice's @ImplementedBy binds it to
 * SeriesLineDownloadInfoItemDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SeriesLineDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(SeriesLineDownloadInfoItemDaoImpl.class)
public interface ISeriesLineDownloadInfoItemDao {
	public int tableExist(Map tableProps) throws ExpException;

	public void createTable(Map tableProps) throws ExpException;

	public int insertFromServer(List<ISynchronize> seriesLineDownloadInfoItemInfoList) throws ExpException;

	/**
	 * Primitive long return, so callers cannot get null for an empty table.
	 */
	public long selectMaxVersion() throws ExpException;

	/**
	 * 根据航班号查询包信息
	 * 
	 * @param containerNo
	 *            航班号
	 * @return
	 * @throws ExpException
	 */
	public SeriesLineDownloadInfoItem selectByContainerNo(String containerNo) throws ExpException;

	public int insert(List<SeriesLineDownloadInfoItem> list) throws ExpException;
}
