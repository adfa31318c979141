package com.talnelin.coresystem.module.expcardswing.client.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.dao.impl.ExpCardSwingDaoImpl;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 快递员刷卡数据的基本操作
 * 
 */
@ImplementedBy(ExpCardSwingDaoImpl.class)
public interface IExpCardSwingDao {

	/**
	 * 创建表
	 * 
	 * @throws ExpException
	 */
	public void createTable(Map param) throws ExpException;

	/**
	 * 判断表是否存在
	 */
	public int tableExist(Map params) throws ExpException;

	/**
	 * 增加记录
	 * 
	 * @param recordCard
	 * @throws ExpException
	 */
	public int insert(ExpCardSwingItem recordCard) throws ExpException;

	/**
	 * 标记记录为已上传
	 * 
	 * @param id
	 * @throws ExpException
	 */
	public int updateDetailsItemState(String id) throws ExpException;

	/**
	 * 记录该ID的错误标记
	 * 
	 * @param id
	 * @throws ExpException
	 */
	public int updateError(String id) throws ExpException;

	/**
	 * 查询打印库是否存在
	 */
	public boolean isPrintDBExist();

	/**
	 * 按条件查询记录
	 * 
	 * @param param
	 * @throws ExpException
	 */

	public List<ExpCardSwingItem> getList(Map param) throws ExpException;

	/**
	 * 查询机构基础信息是否有数据
	 * 
	 * @param orgCode
	 * @throws ExpException
	 */
	public List<ExpCardSwingItem> getOrgCodeList(String orgCode)
			throws ExpException;

	/**
	 * @param status
	 * @throws ExpException
	 */
	public int getUploadCount(int status) throws ExpException;

	/**
	 * 按ID查询状态信息
	 * 
	 * @param id
	 * @throws ExpException
	 */
	public List<ExpCardSwingItem> getStatusList(String id)
			throws ExpException;

	/**
	 * 更新本地记录的备注信息
	 * 
	 * @param item
	 * @throws ExpException
	 */
	public int getMemoInfo(ExpCardSwingItem item) throws ExpException;
}
