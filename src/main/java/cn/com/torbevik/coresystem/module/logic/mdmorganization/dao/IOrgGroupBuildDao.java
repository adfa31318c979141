/*
 * Stores and queries OrgGroupBuild records by id, by filters, page by page, or for synchronization
 * through a ClientUpdateDataPack.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;

public interface IOrgGroupBuildDao {
	
	/**
	 * Returns a String for the stored build, whereas saveOrUpdate returns nothing.
	 */
	public String save(OrgGroupBuild build);
	
	public void saveOrUpdate(OrgGroupBuild build);
	
	public OrgGroupBuild load(String id);
	
	/**
	 * Removes the build by its String id and returns nothing.
	 */
	public void delete(String id);
	
	/**
	 * Filters by build id, code and name, by an OrgSimpleInfo, and by start and end organization
	 * values.
	 */
	public List<OrgGroupBuild> listBuild(String buildId,String buildCode,String buildName,OrgSimpleInfo simpleInfo,String startOrg,String endOrg);
	
	/**
	 * 分页查询
	 * @param orgCode
	 * @param orgName
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public IPage<OrgGroupBuild> findOrgGroupByPage(String orgCode,String orgName,int pageNo,int pageSize);
	
	/**
	 * This overload takes a prepared QueryPage instead of separate code, name, page number and
	 * page size arguments.
	 */
	public IPage<OrgGroupBuild> findOrgGroupByPage(QueryPage queryPage);
	
	/**
	 * 通过ID获取数据
	 * @param id
	 * @return
	 */
	public OrgGroupBuild getOrgGroupBuildId(String id);
	
	@SuppressWarnings("rawtypes")
	public List<OrgGroupBuild> listForOrgGroupSy(ClientUpdateDataPack dataPack);
	
	/**
	 * 通过组织名称查询
	 * @param orgName
	 * @param id
	 * @param orgCode
	 * @return
	 */
	public List<OrgGroupBuild> findGroupByName(String orgName, String id, String orgCode);
	
	/**
	 * 通过组织编码查询
	 * @param orgCode
	 * @param id
	 * @param orgCode1
	 * @return
	 */
	public List<OrgGroupBuild> findGroupByCode(String orgCode, String id, String orgCode1);
	
}
