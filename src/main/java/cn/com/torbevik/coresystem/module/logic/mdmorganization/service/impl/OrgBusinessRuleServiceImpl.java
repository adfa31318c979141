/*
 * Reads and writes organisation business rules, which are kept in a cache map under keys of the
 * form type#orgCode#key. A lookup first tries the exact key. If asked, it then walks the
 * organisation's layer record from the lowest level up to the top, trying the same type and key at
 * each ancestor. Writes build or update a rule, store it through the DAO, and then optionally
 * reload the rule cache region. The dictionary-driven lookup overload decides from a DataDict flag
 * whether the ancestor walk is allowed.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgBusinessRuleConst;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBusinessRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgLayerDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgBusinessRuleService;

import com.ibm.gbs.ai.portal.framework.server.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.service.BaseService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

public class OrgBusinessRuleServiceImpl extends BaseService implements
		IOrgBusinessRuleService {
	
	private IOrgBusinessRuleDao orgBusinessRuleDao;

	public IOrgBusinessRuleDao getOrgBusinessRuleDao() {
		return orgBusinessRuleDao;
	}

	public void setOrgBusinessRuleDao(IOrgBusinessRuleDao orgBusinessRuleDao) {
		this.orgBusinessRuleDao = orgBusinessRuleDao;
	}

	
	
	/**
	 * Both rule methods read the "ORG_BUSINESS_RULES_KEY" map from this region. No null check is
	 * made on the region itself.
	 */
	public ICache getOrgBusinessRuleCache() {
		return CacheManager.getInstance().getCache("_org_business_rule_cache_region");
	}
	//获取组织缓存中的某个组织业务规则
	public Object getOrgBusinessRuleCached(String key) {
		// Returns null when the map is absent or has no entry for the key.
		ICache ruleCache = getOrgBusinessRuleCache();
		Map ruleMap = (Map) ruleCache.getData("ORG_BUSINESS_RULES_KEY");
		if (ruleMap != null) {
			return ruleMap.get(key);
		}
		return null;
	}
	
	//获取组织结点层级缓存
	public ICache getOrgCache() {
		return CacheManager.getInstance().getCache("_org_layer_vo_cache_region");
	}
	
	//获取组织缓存中的某个组织层级结构
		public Object getOrgFromCache(String key) {
			// The layer map is keyed by organisation code and holds OrgLayerDto values.
			ICache orgCache = getOrgCache();
			Map orgmap = (Map) orgCache.getData("ORG_LAYER_KEY");
			if (orgmap != null) {
				return orgmap.get(key);
			}
			return null;
		}

	@SuppressWarnings("unchecked")
	@Override
	public OrgBusinessRule getRuleByTypeAndOrgCodeAndKey(String type,
			String orgCode, String key,boolean needParent) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service:get Every OrgBusinessRule!");
		}
		// Parts are trimmed before the key is built, so " A01 " and "A01" resolve to the same
		// rule.
		String t_type = null==type?null:type.trim();
		String t_orgCode = null==orgCode?null:orgCode.trim();
		String t_key = null==key?null:key.trim();
		// Only all three parts being null short-circuits. A single null part is concatenated into
		// the key as the text "null".
		if (null == t_type && null == t_orgCode && null == t_key) return null;
		String rule_key = t_type + "#" + t_orgCode + "#" + t_key;
		
		OrgBusinessRule rule = null;
		rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(rule_key);
		if (rule != null) return rule;
		
		//如果不查上级，返回空
		if(false==needParent)
			return null ;
		
		@SuppressWarnings("unused")
		Object obj = null;
		// The layer cache is looked up with orgCode as passed, not the trimmed value.
		obj = this.getOrgFromCache(orgCode);
		if(obj== null)
			return null ;
		OrgLayerDto vo = (OrgLayerDto) obj;
		
		//查询上级节点
		String[] ss = new String[7];
		// Index 6 holds the deepest level (level7) and index 0 the top (hq). Each entry reuses the
		// caller's type and key with that ancestor's code.
		ss[6] = t_type + "#" + vo.getLevel7() + "#" + t_key;
		ss[5] = t_type + "#" + vo.getLevel6() + "#" + t_key;
		ss[4] = t_type + "#" + vo.getSubDepartment() + "#" + t_key;
		ss[3] = t_type + "#" + vo.getBranch() + "#" + t_key;
		ss[2] = t_type + "#" + vo.getTransportCenter() + "#" + t_key;
		ss[1] = t_type + "#" + vo.getManagementArea() + "#" + t_key;
		ss[0] = t_type + "#" + vo.getHq() + "#" + t_key;
		
		//逐级查询缓存
		//优先从最底层的孩子开始查
			if(vo.getLevel7()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[6])) != null){
				return rule;
			}
			if(vo.getLevel6()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[5])) != null){
				return rule;
			}
			if(vo.getSubDepartment()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[4])) != null){
				return rule;
			}
			if(vo.getBranch()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[3])) != null){
				return rule;
			}
			if(vo.getTransportCenter()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[2])) != null){
				return rule;
			}
			if(vo.getManagementArea()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[1])) != null){
				return rule;
			}
			if(vo.getHq()!=null&&(rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(ss[0])) != null){
				return rule;
			}
			//没有相关规则，返回空
		return null;
	}

	@Override
	public String getTestAll(String orgCode, String key) {
		logger.trace("entering service...");
		return null;
	}
	@Override
	public String setOrgBusinessRuleValue(String type,
			String orgCode, String key,Object value) {
		if(logger.isTraceEnabled()){
			logger.trace("entering service...");
		}
		// Blank value, type or key, or a null or empty orgCode, rejects the call with "false" and
		// nothing is saved.
		if(null==value||"".equals(value.toString().trim())||
				null==type||"".equals(type.trim())||
				null==orgCode||"".equals(orgCode)||
				null==key||"".equals(key.trim())){
			return "false";
		}
		// The rule code records the value's class: Boolean becomes "BOOLEAN", Double "DOUBLE",
		// Integer "INTEGER", and anything else, such as a Long, becomes "STRING".
		String valueType = value.getClass().getSimpleName().toUpperCase();
		if(!"BOOLEAN".equals(valueType)&&!"DOUBLE".equals(valueType)&&!"INTEGER".equals(valueType))
		{
			valueType = "STRING";
		}
		String t_type = type.trim();
		String t_orgCode = orgCode.trim();
		String t_key = key.trim();
		String rule_key = t_type + "#" + t_orgCode + "#" + t_key;
		// An existing cached rule is updated in place. A cache miss creates a new rule even if a
		// row already exists in storage.
		OrgBusinessRule rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(rule_key);
		//新增
		if(null == rule){
			rule = new OrgBusinessRule();
			String name = orgCode;
			// A new rule's name is orgCode plus the value of the public constant KEY_<key>_VALUE.
			// If that constant is absent or unreadable, the fixed suffix is appended instead.
			String fieldName = "KEY_"+key+"_VALUE";
			Field field = null;
			try {
				field = OrgBusinessRuleConst.class.getField(fieldName);
				if(null != field && null !=field.get(fieldName)){
					name = name+" "+field.get(fieldName);
				}
			} catch (Exception e) {
				name = name+"组织业务规则";
			}
			
			rule.setName(name);
			rule.setType(t_type);
			rule.setOrgCode(t_orgCode);
			rule.setKey(t_key);
			rule.setCreateTime(new Date());
		}
		rule.setCode(valueType);
		rule.setValue(value.toString());
		rule.setStatus("VALID");
		// Each save stamps a new version and modify time, and forces the status to VALID.
		rule.setVersionNo(System.currentTimeMillis());
		rule.setModifyTime(new Date());
		this.orgBusinessRuleDao.saveOrUpdate(rule);
		//刷新缓存
		try {
			// The rule is already saved by this point. A refresh failure still returns "false"
			// followed by the message, so callers cannot tell from the result alone whether the
			// save happened.
			CacheManager.getInstance().refresh("_org_business_rule_cache_region","ORG_BUSINESS_RULES_KEY");
		} catch (Exception e) {
			logger.error("刷新缓存失败 : "+ e);
			e.printStackTrace();
			return "false"+e.getMessage();
		}
		
		return "true";
	}
	
	//设置是否禁止揽件 true 禁止揽件 false 允许揽件
	@Override
	public String setOrgExpTakingForbiddenValue(String orgCode, Boolean value){
		if(logger.isTraceEnabled()){
			logger.trace("entering service...");
		}
		return this.setOrgBusinessRuleValue("EXP_PARM_RULE", orgCode, "EXP_TAKING_FORBIDDEN_FLG", value);
		 
	}
	
	@Override
	public String setOrgExpTakingForbiddenValueWithoutRefresh(
			String orgCode, Boolean value) {
		if(logger.isTraceEnabled()){
			logger.trace("entering service...");
		}
		
		// The rule is stored, but the cache keeps its old contents until refreshAll runs. Until
		// then, a second call for the same key sees no cached rule and builds a new one.
		return this.setOrgBusinessRuleValueWithoutRefresh("EXP_PARM_RULE", orgCode, "EXP_TAKING_FORBIDDEN_FLG", value);
	}

	/**
	 * 仅仅存储  不刷新缓存
	 */
	private String setOrgBusinessRuleValueWithoutRefresh(String type,
			String orgCode, String key, Object value) {
		// Same validation, type detection, naming and save as setOrgBusinessRuleValue, but without
		// the cache reload.
		if (logger.isTraceEnabled()) {
			logger.trace("entering service... methord setOrgBusinessRuleValueWithoutRefresh");
		}
		if (null == value || "".equals(value.toString().trim())
				|| null == type || "".equals(type.trim()) || null == orgCode
				|| "".equals(orgCode) || null == key
				|| "".equals(key.trim())) {
			return "false";
		}
		String valueType = value.getClass().getSimpleName().toUpperCase();
		if (!"BOOLEAN".equals(valueType) && !"DOUBLE".equals(valueType)
				&& !"INTEGER".equals(valueType)) {
			valueType = "STRING";
		}
		String t_type = type.trim();
		String t_orgCode = orgCode.trim();
		String t_key = key.trim();
		String rule_key = t_type + "#" + t_orgCode + "#" + t_key;
		OrgBusinessRule rule = (OrgBusinessRule) this
				.getOrgBusinessRuleCached(rule_key);
		// 新增
		if (null == rule) {
			rule = new OrgBusinessRule();
			String name = orgCode;
			String fieldName = "KEY_" + key + "_VALUE";
			Field field = null;
			try {
				field = OrgBusinessRuleConst.class.getField(fieldName);
				if (null != field && null != field.get(fieldName)) {
					name = name + " " + field.get(fieldName);
				}
			} catch (Exception e) {
				name = name + "组织业务规则";
			}

			rule.setName(name);
			rule.setType(t_type);
			rule.setOrgCode(t_orgCode);
			rule.setKey(t_key);
			rule.setCreateTime(new Date());
		}
		rule.setCode(valueType);
		rule.setValue(value.toString());
		rule.setStatus("VALID");
		rule.setVersionNo(System.currentTimeMillis());
		rule.setModifyTime(new Date());
		this.orgBusinessRuleDao.saveOrUpdate(rule);
		// 不刷新缓存
		return "true";
	}
	
	@Override
	public void refreshAll() {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service... methord refreshAll");
		}		
		// Failures are logged and swallowed, so callers get no signal that the reload failed.
		try {
			CacheManager.getInstance().refresh("_org_business_rule_cache_region",
					"ORG_BUSINESS_RULES_KEY");
		} catch (Exception e) {
			logger.error("刷新缓存失败 : " + e);
			e.printStackTrace();
		}
	}

	@Override
	public OrgBusinessRule getRuleByTypeAndOrgCodeAndKey(String type,
			String orgCode, String key,Map<String, DataDict> map) {
		 
		if(logger.isTraceEnabled()){
			logger.trace("entering service...");
		}
		
		
		// A key missing from the dictionary, or a null map, returns null without any cache lookup.
		// Extension attribute "N", in any case, limits the lookup to the exact organisation. Any
		// other value, including null, allows the ancestor walk.
		DataDict dd = null==map?null:map.get(key);
		if(null != dd){
			String exdvalue = dd.getExtendAtt1();
			if(null!=exdvalue&&exdvalue.equalsIgnoreCase("N")){
				return this.getRuleByTypeAndOrgCodeAndKey(type, orgCode, key,false);
			}else{
				return this.getRuleByTypeAndOrgCodeAndKey(type, orgCode, key,true);
			}
		}
		
		return null;
	}

}
