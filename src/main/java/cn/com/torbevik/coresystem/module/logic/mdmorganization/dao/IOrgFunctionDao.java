package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data access for the function rows of an organization. Saves and deletes work on whole sets.
 */
public interface IOrgFunctionDao {

	/**
	 * 保存
	 * @param orgFunctionSet
	 */
	public void saveOrgFunction(Set<OrgFunction> orgFunctionSet);
	
	/**
	 * 删除
	 * @param orgFunctionSet
	 */
	public void deleteOrgFunction(Set<OrgFunction> orgFunctionSet);
	
	/**
	 * 
	 * @description 通过组织结构id获取orgFunction的list集合
	 * @param orgId
	 * @return
	 */
	public List<OrgFunction> listOrgFunctions(String orgId);
	
	/**
	 * queryAllOrgFuction
	 * @return
	 * Map<String, List<OrgFunction>>
	 */
	public Map<String, List<OrgFunction>> queryAllOrgFuction();
}
