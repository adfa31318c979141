/*
 * Declares create, read, update and delete operations for OrgBank records keyed by a String id,
 * plus a listing for one organization id.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;

import java.util.List;

public interface IOrgBankDao {
	
	public OrgBank loadOrgBank(String id);
	
	public String saveOrgBank(OrgBank orgBank);
	
	public void saveOrUpdateOrgBank(OrgBank orgBank);
	
	public void deleteOrgBank(String id);
	
	/**
	 * 查询组织下所有数据
	 * @return 
	 */
	public List<OrgBank> listOrgBank(String orgId);
}
