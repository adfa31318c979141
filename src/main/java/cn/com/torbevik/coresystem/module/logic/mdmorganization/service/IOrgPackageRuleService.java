/*
 * Declares organization group lookups and a version update over a list of organization ids. It
 * also declares three listings for a data pack: groups, group details and group-org links.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;

import java.util.List;

public interface IOrgPackageRuleService {

	/**
	 * 机构禁揽状态刷新-->机构+补充 生产模式
	 * @param orgIds
	 */
	void updateOrgPackageRuleVersion(List<String> orgIds);

	/**
	 * 查询机构所在的组
	 * @param orgCode
	 * @return
	 */
	public List<OrgGroupBuild> getOrgGroupByOrgBuild(String orgCode,String type,String function);

	/**
	 * The parameter is named buildId but takes a whole OrgGroupBuild.
	 */
	List<OrgSimpleInfo> getOrgsByGroupBuild(OrgGroupBuild buildId);
	//***************************获取网点信息， 终端下发
	public List<OrgGroupBuildDetail>  listForOrgGroupDetailSy(ClientUpdateDataPack dataPack);
	/**
	 * Each of the three listing methods takes the same ClientUpdateDataPack and returns one table
	 * type.
	 */
	public List<OrgGroupBuild> listForOrgGroupSy(ClientUpdateDataPack dataPack);
	public List<OrgGroupBuildOrg>  listForOrgGroupOrgSy(ClientUpdateDataPack dataPack);


}
