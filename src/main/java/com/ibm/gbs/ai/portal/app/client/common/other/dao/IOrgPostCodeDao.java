/*
 * OrgPostCode create, read, update and delete: save returns a String, delete takes a batch of ids,
 * and listOrgPostCode filters by org code.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgPostCode;

import java.util.List;

public interface IOrgPostCodeDao {
   
	public OrgPostCode loadOrgPostCode(String id);
	
	public String saveOrgPostCode(OrgPostCode orgPostCode);
	
	public void saveOrUpdateOrgPostCode(OrgPostCode orgPostCode);
	
	public void deleteOrgPostCode(String[] ids);
	
	public List<OrgPostCode> listOrgPostCode(String orgCode);
}
