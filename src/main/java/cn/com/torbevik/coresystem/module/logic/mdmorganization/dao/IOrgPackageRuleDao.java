package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

/**
 * IOrgPackageRuleDao
 * MDM组织打包规则
 */
public interface IOrgPackageRuleDao {

	
	/**
	 * Deletes a packaging rule by its ID.
	 */
	public void delete(String id);
	
	/**
	 * Returns the generated ID of the saved packaging rule.
	 */
	public String save(OrgPackageRule orgPackageRule) ;
	
	/***
	 * 批量保存
	 * @param orgPackageRuleList
	 */  
	public void saveBatch(List<OrgPackageRule> orgPackageRuleList);
	
	/**
	 * Inserts or updates depending on the entity's state.
	 */
	public void saveOrUpdate(OrgPackageRule orgPackageRule);
	
	/**
	 * Loads a packaging rule by its primary key.
	 */
	public OrgPackageRule load(String id);
	
	/**
	 * 通过机构类型和编码查询打包规则
	 * @param fromOrgCode
	 * @param fromOrgType
	 * @return
	 */
	public List<OrgPackageRule> findFromOrg(String fromOrgCode,String fromOrgType);
	
	/**
	 * 通过目的机构编码查找目的机构信息
	 * @param destOrgCode
	 * @return
	 */
	public List<OrgPackageRule> findDestOrg(String destOrgCode);
	
	/**
	 * 分页查询
	 * @param quePage
	 * @return
	 */
	public IPage<OrgPackageRule> findByPage(QueryPage quePage);
	
	/**
	 * 
	 * findListByPage
	 * @param fromOrgCode
	 * @param destOrgCode
	 * @param ruleType
	 * @param pageNo
	 * @param pageSize
	 * @param keys
	 * @return IPage<OrgPackageRule>
	 */
	public IPage<OrgPackageRule> findListByPage(String fromOrgCode, String destOrgCode, String ruleType,int pageNo, int pageSize, Map<String, String> keys);
	
	/**
	 * 查询list集合
	 * @param list
	 * @param maxVersionNo
	 * @return
	 */
	public List<OrgPackageRule> listAll(List<String>  list,Long maxVersionNo);
	
	/**
	 * 校验是否有重复
	 * @param fromOrgCode
	 * @param destOrgCode
	 * @param ruleType
	 * @param id
	 * @return
	 */
	public boolean exists(String fromOrgCode, String destOrgCode,String ruleType,String id);
	
	/**
	 * 校验是否符合规则
	 * @param orgCode
	 * @param roleId
	 * @return
	 */
	public boolean checkIsRole(String orgCode,String roleId);
	
}
