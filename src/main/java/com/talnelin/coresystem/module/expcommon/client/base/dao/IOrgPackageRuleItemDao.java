package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 打包段B/S代理类
 * 
 */
public interface IOrgPackageRuleItemDao {
	/**
	 * 创建打包段信息表
	 * 
	 * @param tableProps
	 * @throws ExpException
	 */
	public void createTable(Map tableProps) throws ExpException;

	/**
	 * 打包段信息表是否存在
	 * 
	 * @param tableProps
	 * @return
	 * @throws ExpException
	 */
	public int tableExist(Map tableProps) throws ExpException;

	/**
	 * 查询存储过程是否存在
	 * 
	 * @param tableProps
	 * @return
	 * @throws ExpException
	 */
	public int procExist(Map tableProps) throws ExpException;

	/**
	 * 创建存储过程
	 * 
	 * @param tableProps
	 * @throws ExpException
	 */
	public void createProc(Map tableProps) throws ExpException;

	/**
	 * 存储过程
	 * 
	 * @param tableProps
	 * @throws ExpException
	 */
	public void callProc(Map tableProps) throws ExpException;

	/**
	 * 根据该(包)组织的所有直接上级调整公司的组织代码，查询打包段
	 * 
	 * @param destOrgCodes
	 *            直接上级调整公司的组织代码
	 * @return
	 * @throws ExpException
	 */
	public List<OrgPackageRuleItem> selectByDestOrgCode(String destOrgCodes) throws ExpException;
}
