/*
 * Finds organization-to-city mappings by organization id and name through IOrgInfoService, which
 * starts as a BeanHolder lookup and can be replaced by Guice injection.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class OrgCityMapController {
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * The initializer looks the service up in BeanHolder when the object is constructed. If Guice
	 * creates the controller, setOrgSvc then replaces it with the injected instance.
	 */
	private IOrgInfoService orgSvc = BeanHolder.getBean(IOrgInfoService.class);

	@Inject
	public void setOrgSvc(IOrgInfoService orgSvc){
		this.orgSvc = orgSvc;
	}
	
	public List<OrgCityMap> findOrgCityMap(String orgid,String orgname){
		// The organization id and name are passed to findOrgCityMap unchanged.
		return orgSvc.findOrgCityMap(orgid, orgname);
	}

}
