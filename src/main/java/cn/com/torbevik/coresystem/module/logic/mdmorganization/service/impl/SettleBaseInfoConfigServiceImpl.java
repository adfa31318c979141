/*
 * Maintains settlement relations and per-organization business rules. Relation copying reads a
 * settlement organization's fee relations through the config DAO and re-adds them under another
 * org code. Business rules are looked up in a shared cache region by a type#org#key string,
 * created if absent, saved through the rule DAO, and then the cache region is refreshed so later
 * lookups see the write. Resetting alarm days with flag N first clears the org's taking-forbidden
 * rule through this same path.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;
import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgBusinessRuleConst;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBusinessRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ISettleBaseInfoConfigDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.FeeOrgSettleRelation;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.ISettleBaseInfoConfigService;

import com.ibm.gbs.ai.portal.framework.server.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.service.BaseService;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SettleBaseInfoConfigServiceImpl extends BaseService implements ISettleBaseInfoConfigService{
	
	private ISettleBaseInfoConfigDao configDao;
	
	private IOrgBusinessRuleDao orgBusinessRuleDao;

	public boolean upgradeFromSite2Settle(String orgCode) {
		return false;  
	}

	public ISettleBaseInfoConfigDao getConfigDao() {
		return configDao;
	}

	public void setConfigDao(ISettleBaseInfoConfigDao configDao) {
		this.configDao = configDao;
	}
	
	public boolean addOrg(String settleCode, String siteCode) {
		// Nothing to copy when the site code is empty or the site is its own settlement org; both
		// cases still report success, as does a settlement org with no relations.
		if(StringUtils.isEmpty(siteCode) || settleCode.equals(siteCode)){
			return true;
		}
		//将结算机构的结算关系复制给新增机构
		List<FeeOrgSettleRelation> settles = configDao.listRelationsByOrg(settleCode);
		if(settles == null){
			return true;
		}
		Date now = new Date();
		// Each returned relation object is retargeted to the new site and re-added, all sharing
		// one creation time; e.g. three relations of settle org S become three relations of the
		// site.
		for(FeeOrgSettleRelation r : settles){
			r.setOrgCode(siteCode);
			r.setRelationCreateTime(now);
			configDao.addFeeOrgSettleRelation(r);
		}
		return true;
	}
	
	public boolean changeSettleRelation(String orgCode, String newSettleCode,
			String oldSettleCode) {
		//更改中转结算：
		//重新生成机构的中转配置
		configDao.removeRelationByFeeAndOrg(FeeType.TRANSFER, orgCode);
		
		List<FeeOrgSettleRelation> allTransfers = configDao.listRelationsByOrg(newSettleCode);
		//生成中转结算关系
		for(FeeOrgSettleRelation rel : allTransfers){
			// Only transfer-type relations of the new settlement org are copied, each given its
			// own creation time.
			if(!FeeType.TRANSFER.getCode().equals(rel.getFeeType())){
				continue;
			}
			rel.setOrgCode(orgCode);
			rel.setRelationCreateTime(new Date());
			configDao.addFeeOrgSettleRelation(rel);
		}
		
		
		
		return true;
	}
	
	public void resetAlarmDays(String orgCode, Double newAlarmAmt,
			Double oldAlarmAmt) {
	}
	
	public void resetAlarmDays(String orgCode , String alarmFlag) {
		// Matches 'N' or 'n'; any other flag, null included, skips the rule update, but alarm days
		// are still reset.
		if(String.valueOf('N').equalsIgnoreCase(alarmFlag)){
			this.setOrgExpTakingForbiddenValue(orgCode,Boolean.FALSE);
		}
		
		this.configDao.resetAlarmDays(orgCode);
	}


	public void setOrgBusinessRuleDao(IOrgBusinessRuleDao orgBusinessRuleDao) {
		this.orgBusinessRuleDao = orgBusinessRuleDao;
	}


	/**
	 * 操作特定组织的某组织业务规则值
	 *@param type
	 *@param orgCode
	 *@param key 
	 *@param value
	 */
	public void setOrgBusinessRuleValue(String type,	String orgCode, String key, Object value) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		// Any null or blank argument makes the call a silent no-op; orgCode is checked without
		// trimming but trimmed before use.
		if ((null != value && !"".equals(value.toString().trim()))
				&& (null != type && !"".equals(type.trim()))
				&& (null != orgCode && !"".equals(orgCode))
				&& (null != key && !"".equals(key.trim()))) {
			// The stored type code comes from the value's runtime class: Boolean, Double and
			// Integer map to BOOLEAN, DOUBLE and INTEGER, and anything else, such as a Long or
			// String, becomes STRING.
			String valueType = value.getClass().getSimpleName().toUpperCase();
			if(!("BOOLEAN".equals(valueType) || "DOUBLE".equals(valueType) || "INTEGER".equals(valueType))){
				valueType = "STRING";
			}
			String t_type = type.trim();
			String t_orgCode = orgCode.trim();
			String t_key = key.trim();
			// E.g. type EXP_PARM_RULE, org A01 and key EXP_TAKING_FORBIDDEN_FLG give the cache key
			// EXP_PARM_RULE#A01#EXP_TAKING_FORBIDDEN_FLG.
			String rule_key = t_type + "#" + t_orgCode + "#" + t_key;
			OrgBusinessRule rule = (OrgBusinessRule) this.getOrgBusinessRuleCached(rule_key); //从缓存里取
			if(null == rule) {
				rule = new OrgBusinessRule();
				String name = orgCode;
				// The display name looks up a KEY_<key>_VALUE constant on OrgBusinessRuleConst
				// using the untrimmed key; if that lookup throws, a generic rule suffix is
				// appended to the org code instead.
				String fieldName = "KEY_" + key + "_VALUE";
				Field field = null;
				try {
					field = OrgBusinessRuleConst.class.getField(fieldName);
					if(null != field && null != field.get(fieldName)) {
						name += " " + field.get(fieldName);
					}
				} catch (Exception e) {
					name += "组织业务规则";
				}
				rule.setName(name);
				rule.setType(t_type);
				rule.setOrgCode(t_orgCode);
				rule.setKey(t_key);
				rule.setCreateTime(new Date());
			}
			
			// Code, value, status, version and modify time are set on both new and cached rules,
			// so an update overwrites these while an existing rule keeps its name and create time.
			rule.setCode(valueType);
			rule.setValue(value.toString());
			rule.setStatus("VALID");
			rule.setVersionNo(System.currentTimeMillis());
			rule.setModifyTime(new Date());
			orgBusinessRuleDao.saveOrUpdate(rule); 
			try {
				// A refresh failure is only logged; the saved rule stands, but the cached map may
				// stay stale until a later refresh.
				CacheManager.getInstance().refresh("_org_business_rule_cache_region", "ORG_BUSINESS_RULES_KEY");
			} catch (Exception e) {
				logger.error("刷新缓存失败 : " + e);
				e.printStackTrace();
			}
			return;
		}
	}
	
	/**
	 * 从缓存中获取组织业务规则
	 * @param key
	 * @return
	 */
	private Object getOrgBusinessRuleCached(String key) {
		ICache ruleCache = CacheManager.getInstance().getCache("_org_business_rule_cache_region");
		@SuppressWarnings("unchecked")
		Map<String, Object> ruleMap = (Map<String, Object>) ruleCache.getData("ORG_BUSINESS_RULES_KEY");
		// Returns null when the region holds no map yet, which the caller treats as a new rule.
		if(null != ruleMap) {
			return ruleMap.get(key);
		}
		return null;
	}
	
	/**
	 * 设置组织的禁止收件属性
	 * 
	 * @param orgCode
	 * @param expTakingForbiddenFlg
	 */
	private void setOrgExpTakingForbiddenValue(String orgCode, Boolean expTakingForbiddenFlg) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		this.setOrgBusinessRuleValue("EXP_PARM_RULE", orgCode, "EXP_TAKING_FORBIDDEN_FLG",
				expTakingForbiddenFlg);
	}
}
