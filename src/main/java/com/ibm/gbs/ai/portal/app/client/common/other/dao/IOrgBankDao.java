/*
 * OrgBank create, read, update and delete: save returns a String, delete takes an array of ids,
 * and listOrgBank filters by org code.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;

import java.util.List;

public interface IOrgBankDao {
  
	public OrgBank loadOrgBank(String id);
	
	public String saveOrgBank(OrgBank orgBank);
	
	public void saveOrUpdateOrgBank(OrgBank orgBank);
	
	public void deleteOrgBank(String[] ids);
	
	public List<OrgBank> listOrgBank(String orgCode);
}
