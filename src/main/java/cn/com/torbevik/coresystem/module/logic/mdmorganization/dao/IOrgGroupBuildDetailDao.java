/*
 * Stores and queries OrgGroupBuildDetail records, and offers a paged search that returns
 * OrgGroupBuildDto rows rather than the stored type.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgGroupBuildDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.UserComplex;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

public interface IOrgGroupBuildDetailDao {
	
	public String save(OrgGroupBuildDetail detail);
	
	public void saveOrUpdate(OrgGroupBuildDetail detail);
	
	public OrgGroupBuildDetail load(String id);
	
	/**
	 * This two-argument overload of findEndId takes an id as well, while the other overload takes
	 * only an organization code.
	 */
	public List<OrgGroupBuildDetail> findEndId(String id,String orgCode);
	
	public List<OrgGroupBuildDetail> findStartId(String orgCode);
	
	public List<OrgGroupBuildDetail> findEndId(String orgCode);
	
	/**
	 * Unlike delete in IOrgGroupBuildDao and IOrgGroupBuildOrgDao, which return nothing, this
	 * returns an OrgGroupBuildDetail.
	 */
	public OrgGroupBuildDetail delete(String id);
	
	/**
	 * Takes a String id and returns a list of matching details.
	 */
	public List<OrgGroupBuildDetail> validateBuildName(String id);
	
	/**
	 * 通过起始组织和BO机构集合模糊查询分页数据
	 * @param queryPage
	 * @return
	 */
	public IPage<OrgGroupBuildDto> findListByPage(QueryPage queryPage, UserComplex operator,Map<String, String> queryOperator);
	
	/**
	 * Takes a ClientUpdateDataPack and returns the details for synchronization.
	 */
	@SuppressWarnings("rawtypes")
	public List<OrgGroupBuildDetail> listForOrgGroupDetailSy(ClientUpdateDataPack dataPack);
	
}
