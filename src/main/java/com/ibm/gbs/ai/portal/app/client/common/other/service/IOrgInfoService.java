/*
 * Declares organization lookups: existence checks, names, single OrgInfo records, sub-organization
 * and filtered lists, and OrgCityMap lookups by city. Guice binds the interface to
 * OrgInfoServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.OrgInfoServiceImpl;

import java.util.List;

@ImplementedBy(OrgInfoServiceImpl.class)
public interface IOrgInfoService {

	public boolean isOrgExists(String orgNo);

	/**
	 * Takes and returns nothing, so anything it updates lives inside the implementation.
	 */
	public void refreshOrgDigest();

	public String getOrgName(String orgCode);

	public OrgInfo getOrgInfo(String orgCode);

	public List<OrgInfo> listSubOrg(String orgCode);

	public List<OrgInfo> findOrg(String code, String name, String stopFlag, String type);

	public List<OrgInfo> getOrgInfoList(String parentOrgCode, String orgType);

	public OrgCityMap findOrgByCityCode(String cityCode);

	public List<OrgCityMap> getOrgCityMapList();

	public List<OrgCityMap> findOrgCityMap(String cityCode, String cityName);

	List<OrgInfo> findOrgByProvId(String orgCode);

	/**
	 * Has the same String-to-OrgInfo signature as getOrgInfo.
	 */
	public OrgInfo findOrgByCode(String orgCode);
}
