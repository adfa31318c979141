/*
 * Declares storage operations for OrgGroupItem records: checking for and creating the table from a
 * property map, adding or changing single records, bulk loading ISynchronize beans, and reading
 * one record, the highest version or every key. Through @ImplementedBy, Guice injects
 * OrgGroupItemDaoImpl wherever this interface is requested and no explicit binding exists.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 二级调度公司B/S代理类
 * 
 */
@ImplementedBy(OrgGroupItemDaoImpl.class)
public interface IOrgGroupItemDao {

	/**
	 * Takes one entity; bulk loading goes through insertFromServer, which takes ISynchronize beans
	 * rather than OrgGroupItem.
	 */
	public int insert(OrgGroupItem orgGroupItem) throws ExpException;

	public int update(OrgGroupItem orgGroupItem) throws ExpException;

	/**
	 * 根据代码获取二级调度公司关系记录
	 * 
	 * @param code
	 * @return
	 * @throws ExpException
	 */
	public OrgGroupItem selectById(String code) throws ExpException;

	/**
	 * Returned as a primitive long, so an empty table cannot be reported as null; the value in
	 * that case is whatever the implementation yields.
	 */
	public long selectMaxVersion() throws ExpException;

	/**
	 * 创建二级调度公司关系表
	 * 
	 * @param tableProps
	 * @exception
	 */
	public void createTable(Map tableProps) throws ExpException;

	/**
	 * 二级调度公司关系表是否已经存在
	 * 
	 * @param tableProps
	 * @return
	 */
	public int tableExist(Map tableProps) throws ExpException;

	/**
	 * 二级调度公司关系表注册同步数据
	 * 
	 * @param orgGroupItemList
	 * @throws ExpException
	 */
	public int insertFromServer(List<ISynchronize> orgGroupItemList) throws ExpException;

	/**
	 * 二级调度公司关系表所有主键ID
	 * 
	 * @return
	 * @throws ExpException
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;
}
