package cn.com.torbevik.coresystem.module.logic.mdmorganization.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import java.util.Map;

/**
 * Reads and writes business rules per organisation. The type code, the organisation code and the
 * key together identify a rule.
 */
public interface IOrgBusinessRuleService {

	public String getTestAll(String orgId, String urId);
	
	/**
	 * 
	 * @param type 属性类别 0-系统参数，1-运营参数， 2-特安参数
	 * @param orgCode 机构代码
	 * @param key 属性key.
	 * @param value 属性值
	 * return  属性值
	 */
	public String setOrgBusinessRuleValue(String type, String orgCode, String key, Object value);
	/**
	 * 邮政等业务,禁揽规则
	 * @param orgCode 机构代码
	 * @param isForbidden 是否禁揽
	 * return  属性值
	 */
	public String  setOrgExpTakingForbiddenValue(String orgCode,Boolean isForbidden);
	/**
	 * 邮政等业务,禁揽规则,不刷新缓存
	 */
	public String setOrgExpTakingForbiddenValueWithoutRefresh(String orgCode,Boolean isForbidden);
	
	/**
	 * 服务端 刷新缓存
	 */
	public void refreshAll();
	
	/**
	 * 
	 * @param type 属性类别 0-系统参数，1-运营参数， 2-特安参数
	 * @param orgCode 机构代码
	 * @param key 属性key
	 * @param isLoadByCache 是否从缓存读取
	 * return  获取规则值
	 */
	public OrgBusinessRule getRuleByTypeAndOrgCodeAndKey(String type, String orgCode, String key, boolean isLoadByCache);
	/**
	 * 
	 * @param type 属性类别 0-系统参数，1-运营参数， 2-特安参数
	 * @param orgCode 机构代码
	 * @param key 属性key
	 * @param dictMap 封装了业务字典的map，默认为空，如果上层调用者本身也是循环调用，外层已经有了业务字典的相关数据，优先拿外层的业务字典
	 * return  获取规则值
	 */
	public OrgBusinessRule getRuleByTypeAndOrgCodeAndKey(String type, String orgCode, String key, Map<String, DataDict> dictMap);
}
