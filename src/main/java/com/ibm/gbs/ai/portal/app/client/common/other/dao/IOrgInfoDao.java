/*
 * Organization lookups: an org's name or record, its sub-orgs, orgs matched by line, section,
 * frequency or op-frequency org, by type or function lists under a parent, by province or by code,
 * plus org-to-city mappings; OrgInfoDaoImpl is the default Guice binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.OrgInfoDaoImpl;

import java.util.List;

@ImplementedBy(OrgInfoDaoImpl.class)
public interface IOrgInfoDao {

	public String getOrgName(String code);

	public OrgInfo getOrgInfo(String id);

	public List<OrgInfo> listSubOrg(String sYOrgCode);

	public List<OrgInfo> findOrg(String sLineCode, String sLineSectionCode, String sLineFrequencyCode,
			String sOpFrequencyOrgCode);

	/**
	 * typeList, like fctnList below, takes several values in one call, and each such query is
	 * scoped by parentCode.
	 */
	public List<OrgInfo> findOrgByType(List<String> typeList, String parentCode);

	public List<OrgInfo> findOrgByFunction(List<String> fctnList, String parentCode);

	public OrgCityMap findOrgByCityCode(String code);

	public List<OrgCityMap> findOrgCityMap(String provDirCode, String provId, String parentCode);

	public List<OrgInfo> findOrgByProvId(String provId);

	public OrgInfo findOrgByCode(String code);

}
