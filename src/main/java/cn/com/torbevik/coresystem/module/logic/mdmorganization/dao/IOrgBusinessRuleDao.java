package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.CheckResult;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

/**
 * IOrgBusinessRuleDao
 * 机构业务规则Dao给MDM获取数据
 */
public interface IOrgBusinessRuleDao {
	
	/**
	 * 
	 * save
	 * @param orgBusinessRule
	 * @return
	 */
	public String save(OrgBusinessRule orgBusinessRule);
	
	/**
	 * 
	 * saveBatch
	 * @param orgBusinessRules void
	 */
	public void saveBatch(List<OrgBusinessRule> orgBusinessRules);
	
	/**
	 * 
	 * saveOrUpdate
	 * @param orgBusinessRule void
	 */
	public void saveOrUpdate(OrgBusinessRule orgBusinessRule);
	
	/**
	 * 
	 * load
	 * @param id
	 * @return OrgBusinessRule
	 */
	public OrgBusinessRule load(String id);
	
	/**
	 * 
	 * delete void
	 */
	public void delete(String id);
	
	/**
	 * 
	 * list
	 * @param id
	 * @return List<OrgBusinessRule>
	 */
	public List<OrgBusinessRule> list(String id);
	
	/**
	 * 机构业务规则分页查询
	 * @param orgCode
	 * @param ruleType
	 * @param ruleKey
	 * @param ruleValue
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public IPage<OrgBusinessRule> findOrgBusinessRuleByPage(String orgCode,String ruleType,String ruleKey,String ruleValue,int pageNo, int pageSize);
	
	/**
	 * 分页查询
	 * @param queryPage
	 * @return
	 */
	public IPage<OrgBusinessRule> findOrgBusinessRuleByPage(QueryPage queryPage);
	
	/**
	 * Returns a raw list for client synchronization. The data pack decides which rows are
	 * included, so callers must cast the elements.
	 */
	@SuppressWarnings("rawtypes")
	public List<?> listAll(ClientUpdateDataPack dataPack);
	
	/**
	 * 
	 * findRulesByType
	 * @param orgId
	 * @param type
	 * @return List<OrgBusinessRule>
	 */
	public List<OrgBusinessRule> findRulesByType(String orgId, String type);
	
	/**
	 * 
	 * getRuleByTypeAndOrgCodeAndKey
	 * @param orgId	
	 * @param type
	 * @param key
	 * @return OrgBusinessRule
	 */
	public OrgBusinessRule getRuleByTypeAndOrgCodeAndKey(String orgId, String type,String key);
	
	/**
	 * 
	 * findByOrgCode
	 * @param orgCode
	 * @param ruleName
	 * @param ruleKey
	 * @return OrgBusinessRule
	 */
	public OrgBusinessRule findByOrgCode(String orgCode,String ruleName,String ruleKey);
	
	/**
	 * 
	 * listByOrgCode
	 * @param orgCode
	 * @return List<OrgBusinessRule>
	 */
	public List<OrgBusinessRule> listByOrgCode(String orgCode);
	
	/**
	 * 
	 * listByOrgCodeAndType
	 * @param orgCode
	 * @param ruleName
	 * @return List<OrgBusinessRule>
	 */
	public List<OrgBusinessRule> listByOrgCodeAndType(String orgCode,String ruleName);
	
	/**
	 * 
	 * listMap
	 * @return Map<String,OrgBusinessRule>
	 */
	public Map<String, OrgBusinessRule> listMap();
	
	/**
	 * 
	 * checkUnique
	 * @param ruleName
	 * @param orgCode
	 * @param ruleKey
	 * @return CheckResult
	 */
	public CheckResult checkUnique(String ruleName,String orgCode,String ruleKey);
	
	/**
	 * 
	 * getFeedbackType
	 * @param orgPackCode
	 * @param ruleName
	 * @param ruleKey
	 * @return String
	 */
	public String getFeedbackType(String orgPackCode,String ruleName,String ruleKey);

	public List<?> listAll();
}
