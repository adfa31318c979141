/*
 * OrgFunction create, read, update and delete in the same shape as the bank contract: save returns
 * a String, delete takes an array of ids, and listing is by org code.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;

import java.util.List;

public interface IOrgFunctionDao {
  
	public OrgBank loadOrgFunction(String id);
	
	public String saveOrgFunction(OrgFunction orgBank);
	
	public void saveOrUpdateOrgFunction(OrgFunction orgBank);
	
	public void deleteOrgFunction(String[] ids);
	
	public List<OrgFunction> listOrgFunction(String orgCode);
}
