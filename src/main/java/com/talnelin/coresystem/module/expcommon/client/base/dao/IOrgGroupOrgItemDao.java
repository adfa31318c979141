/*
 * Declares storage operations for OrgGroupOrgItem records: table existence check and creation from
 * a property map, single-record insert and update, bulk loading of ISynchronize beans, lookup by
 * code and the highest version. Guice's @ImplementedBy binds it to OrgGroupOrgItemDaoImpl unless a
 * module supplies another binding.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupOrgItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupOrgItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 二级调度公司S/B代理类
 * 
 */
@ImplementedBy(OrgGroupOrgItemDaoImpl.class)
public interface IOrgGroupOrgItemDao {
	/**
	 * Single-entity write; the int result is defined by the implementation alone, not by this
	 * interface.
	 */
	public int insert(OrgGroupOrgItem orgGroupOrgItem) throws ExpException;

	public int update(OrgGroupOrgItem orgGroupOrgItem) throws ExpException;

	/**
	 * 根据代码获取二级调度公司关系记录
	 * 
	 * @param code
	 * @return
	 * @throws ExpException
	 */
	public OrgGroupOrgItem selectById(String code) throws ExpException;

	/**
	 * The return is a primitive long, so callers cannot receive null for an empty table.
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
	 * @param orgGroupOrgItemList
	 * @throws ExpException
	 */
	public int insertFromServer(List<ISynchronize> orgGroupOrgItemList) throws ExpException;
}
