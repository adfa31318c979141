package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.SubOrgSimpleInfo;

import java.util.List;
import java.util.Map;

/**
 * 机构简要信息dao
 *
 */
public interface ISubOrgSimpleInfoDao {

	/**
	 * 查询下级机构
	 * 
	 * @param parentOrgCode
	 * @param orgName
	 * @param orgType
	 * @param orgFunction
	 * @param orgStatus
	 * @param province
	 * @param city
	 * @param township
	 * @param street
	 * @param townId
	 * @param orgAreaInfo
	 * @param pageNo
	 * @param pageSize
	 * @param sortMap
	 * @param customer
	 * @param customer2
	 * @param customer3
	 * @return
	 */
	List<SubOrgSimpleInfo> rfindSubOrgByTypeAndFunctionToRegularChain(String parentOrgCode, String orgName, String orgType,
																List<String> orgFunction, String orgStatus, String province, String city, String township, String street, String townId, String orgAreaInfo,
																int pageNo, int pageSize, Map<String, String> sortMap, String customer, String customer2, String customer3);

	/**
	 * Returns address info for all organizations, keyed by a String that the interface does not
	 * name. The whole set comes back in one call with no paging.
	 */
	public Map<String, OrgInfo> queryAllOrgAddInfo();
}
