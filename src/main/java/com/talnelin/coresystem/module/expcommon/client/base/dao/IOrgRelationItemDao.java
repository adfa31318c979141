package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgRelationItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * PDA机构对应关系B/S操作类
 * 
 */
@ImplementedBy(OrgRelationItemDaoImpl.class)
public interface IOrgRelationItemDao {
	/**
	 * 创建机构对应关系信息表
	 * 
	 * @param tableProps
	 * @throws ExpException
	 */
	public void createTable(Map tableProps) throws ExpException;

	/**
	 * 机构对应关系信息表是否存在
	 * 
	 * @param tableProps
	 * @return
	 * @throws ExpException
	 */
	public int tableExist(Map tableProps) throws ExpException;

	/**
	 * 机构对应关系信息表注册同步数据
	 * 
	 * @param beans
	 * @return
	 * @throws ExpException
	 */
	public int insertFromServer(List<ISynchronize> beans) throws ExpException;

	/**
	 * 机构对应关系信息表插入数据
	 * 
	 * @param beans
	 * @return
	 * @throws ExpException
	 */
	public int insert(List<OrgRelation> beans) throws ExpException;

	/**
	 * 机构对应关系信息表最新版本号
	 * 
	 * @return
	 * @throws ExpException
	 */
	public long selectMaxVersion() throws ExpException;

	/**
	 * 机构对应关系信息表所有主键ID
	 * 
	 * @return
	 * @throws ExpException
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;

	/**
	 * 根据mdmCode获取对应的pdaCode
	 * 
	 * @param mdmCode
	 *            mdmCode
	 * @return 对应pdaCode
	 * @throws ExpException
	 */
	public String selectRelationOrgCodeByCode(String mdmCode) throws ExpException;
}
