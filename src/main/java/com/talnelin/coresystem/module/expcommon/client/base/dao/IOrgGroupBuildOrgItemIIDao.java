package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildOrgItemIIDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildOrgItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 二级调整公司S/B代理类
 * 
 */
@ImplementedBy(OrgGroupBuildOrgItemIIDaoImpl.class)
public interface IOrgGroupBuildOrgItemIIDao {
	/**
	 * 创建二级调整公司S/B分拣信息表
	 * 
	 * @param tableProps
	 * @throws ExpException
	 */
	public void createTable(Map tableProps) throws ExpException;

	/**
	 * 二级调整公司S/B分拣信息表是否存在
	 * 
	 * @param tableProps
	 * @return
	 * @throws ExpException
	 */
	public int tableExist(Map tableProps) throws ExpException;

	/**
	 * 二级调整公司S/B分拣信息表注册同步数据
	 * 
	 * @param beans
	 * @return
	 * @throws ExpException
	 */
	public int insertFromServer(List<ISynchronize> beans) throws ExpException;

	/**
	 * 二级调整公司S/B分拣信息表插入数据
	 * 
	 * @param beans
	 * @return
	 * @throws ExpException
	 */
	public int insert(List<OrgGroupBuildOrgItemII> beans) throws ExpException;

	/**
	 * 二级调整公司S/B分拣信息表最新版本号
	 * 
	 * @return
	 * @throws ExpException
	 */
	public long selectMaxVersion() throws ExpException;

	/**
	 * 二级调整公司S/B分拣信息表所有主键ID
	 * 
	 * @return
	 * @throws ExpException
	 */
	public List<String> selectAllIdForDataComp() throws ExpException;
}
