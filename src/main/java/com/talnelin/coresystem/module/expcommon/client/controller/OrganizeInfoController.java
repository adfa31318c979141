/*
 * Reads organization records through IOrgInfoService, either filtered by id and name or as the
 * FOREIGN_AREA subset of the full list. The service first comes from a BeanHolder lookup, and
 * Guice setter injection can replace it later.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:获取组织信息树
 */
@Singleton
public class OrganizeInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * The field initializer runs first, and Guice's setter injection overwrites it afterwards. So
	 * the BeanHolder lookup stays in use only when the object is created without Guice.
	 */
	private IOrgInfoService orgSvc = BeanHolder.getBean(IOrgInfoService.class);
	
	@Inject
	public void setOrgSvc(IOrgInfoService orgSvc){
		this.orgSvc = orgSvc;
	}
	
	public List<OrgInfo> getOrgInfo(final String zone,final String orgid,final String orgname){
		// Forwards orgid and orgname to getOrgInfoList and returns that list.
		return orgSvc.getOrgInfoList(orgid, orgname);
	}
	
	/**
	 * 只返回类型为 FOREIGN_AREA 的组织
	 */
	public List<OrgInfo> getInterOrgInfo(){
		List<OrgInfo> lstInterOrg = new ArrayList<OrgInfo>();
		// Both service filters are null here; the type check below does the selection.
		List<OrgInfo> lstOrg = orgSvc.getOrgInfoList(null, null);
		
		for(OrgInfo info:lstOrg){
			// StringUtils.equals is null-safe, so an entry with a null type is skipped rather than
			// throwing. The match is case-sensitive, and the kept entries stay in source order.
			if(StringUtils.equals(info.getType(), "FOREIGN_AREA")){
				lstInterOrg.add(info);
			}
		}
		
		return lstInterOrg;
	}

}
