/*
 * Stores, updates, deletes and looks up OrgSubAddInfo rows, either by primary key or through the
 * owning organisation's id or code. The lookups by organisation return only the first matching
 * row, or null when there is none.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgSubAddInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgSubAddInfoDaoImpl extends BaseEntityDao<OrgSubAddInfo>implements IOrgSubAddInfoDao {

	@Override
	public String saveOrgSubAddInfo(OrgSubAddInfo object) {
		// The cast assumes the generated identifier is a String.
		return (String) super.save(object);
	}
    
	@Override
	public void delOrgSubAddInfo(String oid) {
		super.remove(oid);
		
	}

	@Override
	public Integer updateOrgSubAddInfo(OrgSubAddInfo object) {
		// The result is always 1 once update returns, so it does not reflect how many rows
		// changed.
		super.update(object);
		return 1;
	}

	@Override
	public OrgSubAddInfo getOrgSubAddInfo(String id) {
		// HibernateTemplate.get returns null rather than throwing when no row has this id.
		return getHibernateTemplate().get(OrgSubAddInfo.class,
				id);
	}

	/**
	 * With an empty id no argument is bound, although the query still has one placeholder. Returns
	 * null when no row matches.
	 */
	@Override
	public OrgSubAddInfo getOrgSubAddInfobyorgId(String oid) {
		StringBuffer buffer = new StringBuffer(
				"from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo where orgId=?");
		List<Object> listObj = new ArrayList<Object>();
		if (StringUtils.isNotEmpty(oid)) {
			listObj.add(oid);
		}
		List<OrgSubAddInfo> addInfos = getHibernateTemplate().find(buffer.toString(), 
				listObj.toArray());
		if(addInfos==null||addInfos.isEmpty()){
			return null;
		}
		return addInfos.get(0);
	}
	

	@Override
	public OrgSubAddInfo getOrgSubAddInfobyorgCode(String orgCode) {
		// A subquery on OrgInfo resolves the code to an organisation, so a single query covers
		// both steps.
		StringBuffer buffer = new StringBuffer("from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo where orgId= ( from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo c where c.code =?)");
		List<Object> listObj = new ArrayList<Object>();
		// A null or empty code returns null before any query is run.
		if(StringUtils.isNotEmpty(orgCode)){
			listObj.add(orgCode);
		}else{
			return null;
		}
		List<OrgSubAddInfo> addInfos = this.findByValue(buffer.toString(), listObj.toArray());
		if(addInfos==null||addInfos.isEmpty()){
			return null;
		}
		return addInfos.get(0);
		
	}

}
