/*
 * Saves OrgInfoDiary entries and pages through them with the framework's QueryPage and IPage,
 * using the same two operations as ICustomerInfoDiaryDao.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgInfoDiary;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

public interface IOrgInfoDiaryDao {

	public String saveBaseOrgInfo(OrgInfoDiary historyOrg);
	
	/**
	 * 履历分页查询
	 * @param queryPage
	 * @return
	 */
	public IPage<OrgInfoDiary> findOrgInfoDiaryByPage(QueryPage queryPage) ;
}
