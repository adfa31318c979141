package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

public interface IScanPromptDao {
	/**
	 * 获取所有信息
	 * 
	 * @return 获取所有信息
	 * @throws ExpException
	 */
	public List<ScanPromptItem> getAll() throws ExpException;

	/**
	 * 查询一条信息
	 * 
	 * @param destination
	 *            目的地
	 * @param orgCode
	 *            当前登录部门编码
	 * @return 一条信息
	 * @throws ExpException
	 */
	public ScanPromptItem getScanByDestination(String destination, String orgCode) throws ExpException;

	/**
	 * 新增一条数据
	 * 
	 * @param scanPromptItem
	 * @throws ExpException
	 */
	public void addScan(ScanPromptItem scanPromptItem) throws ExpException;

	/**
	 * 根据id更新数据
	 * 
	 * @param promptItem
	 * @throws ExpException
	 */
	public void updateScan(ScanPromptItem promptItem) throws ExpException;

	/**
	 * 删除数据
	 * 
	 * @param scanPromptItem
	 * @throws ExpException
	 */
	public void delScan(ScanPromptItem scanPromptItem) throws ExpException;

	public void creatTable(String tableName) throws ExpException;

	public int tableExist(String tableName) throws ExpException;

	public int selectByOrgCode(String orgCode, String desNo) throws ExpException;

	public int selectByDestinationNo(String des, ScanPromptItem item) throws ExpException;
}
