/*
 * Stores CustomerInfoDiary records and pages through them using the framework's QueryPage request
 * and IPage result.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CustomerInfoDiary;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

public interface ICustomerInfoDiaryDao {

	/**
	 * Takes the diary entry to persist and returns a String result to the caller.
	 */
	public String saveBaseOrgInfo(CustomerInfoDiary historyOrg);
	
	/**
	 * 履历分页查询
	 * @param queryPage
	 * @return
	 */
	public IPage<CustomerInfoDiary> findOrgInfoDiaryByPage(QueryPage queryPage) ;
}
