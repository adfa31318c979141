/*
 * Stores and queries OrgGroupBuildOrg records by id, by filters, by start and end organization
 * codes, page by page, or by a ClientUpdateDataPack, and builds a String-to-String map of group
 * relations.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

public interface IOrgGroupBuildOrgDao {
	
	/**
	 * Returns a String for the stored row, while saveOrUpdate and delete return nothing.
	 */
	public String save(OrgGroupBuildOrg org);
	
	public void saveOrUpdate(OrgGroupBuildOrg org);
	
	public void delete(String id);
	
	/**
	 * Filters by an OrgGroupBuild, an OrgSimpleInfo, build code and name, and start and end
	 * organization values.
	 */
	public List<OrgGroupBuildOrg> list(OrgGroupBuild build,OrgSimpleInfo simpleInfo,String buildCode,String buildName,String startOrg,String endOrg);
	
	/**
	 * 通过ID查询数据
	 * @param orgId 
	 * 			组织机构ID
	 * @return
	 */
	public List<OrgGroupBuildOrg> findStartOrEndId(String orgId);
	
	/**
	 * 通过Code查询数据
	 * @param endOrg  BO组织机构编码
	 * @param startOrg  起始组织机构编码
	 * @return
	 */
	public List<OrgGroupBuildOrg> findBuildOrgByCode(String startOrg,String endOrg);
	
	/**
	 * 分页查询
	 * @param queryPage
	 * @return
	 */
	public IPage<OrgGroupBuildOrg> findOrgGroupOrgByPage(QueryPage queryPage);
	
	/**
	 * Two reads here take a ClientUpdateDataPack, this one and listForOrgGroupOrgSy below, and
	 * both return OrgGroupBuildOrg lists.
	 */
	public List<OrgGroupBuildOrg> listForSynchronization(ClientUpdateDataPack dataPack);
	
	@SuppressWarnings("rawtypes")
	public List<OrgGroupBuildOrg> listForOrgGroupOrgSy(ClientUpdateDataPack dataPack);
	
	
	/**
	 * 查询组织机构集团关系HashMap
	 * @return
	 */
	public Map<String,String> getOrgGroupMap(String isVoid, String isEffective);
}
