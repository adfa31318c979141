/*
 * Service layer over four injected DAOs for organization package rules and organization group
 * builds. It restamps rule versions, finds the groups an organization belongs to and the
 * organizations in a group through the same link table, and forwards client-update queries for
 * groups, group details and group-org links straight to their DAOs. The DAOs arrive only through
 * the setters, so each must be set before any method that uses it runs.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgGroupBuildDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgGroupBuildDetailDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgGroupBuildOrgDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgPackageRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgPackageRuleService;

import java.util.ArrayList;
import java.util.List;

public class OrgPackageRuleServiceImpl implements IOrgPackageRuleService{

	private IOrgPackageRuleDao orgPackageRuleDao;
	
	private IOrgGroupBuildDetailDao orgGroupBuildDetailDao;
	
	private IOrgGroupBuildDao orgGroupBuildDao;
	private IOrgGroupBuildOrgDao orgGroupBuildOrgDao;      
	public IOrgGroupBuildDao getOrgGroupBuildDao() {
		return orgGroupBuildDao;
	}

	public void setOrgGroupBuildDao(IOrgGroupBuildDao orgGroupBuildDao) {
		this.orgGroupBuildDao = orgGroupBuildDao;
	}



	public IOrgGroupBuildDetailDao getOrgGroupBuildDetailDao() {
		return orgGroupBuildDetailDao;
	}

	public void setOrgGroupBuildDetailDao(
			IOrgGroupBuildDetailDao orgGroupBuildDetailDao) {
		this.orgGroupBuildDetailDao = orgGroupBuildDetailDao;
	}

	public IOrgGroupBuildOrgDao getOrgGroupBuildOrgDao() {
		return orgGroupBuildOrgDao;
	}

	public void setOrgGroupBuildOrgDao(IOrgGroupBuildOrgDao orgGroupBuildOrgDao) {
		this.orgGroupBuildOrgDao = orgGroupBuildOrgDao;
	}

	/**
	 * Reads the clock once rather than per rule, so every rule found for the given org codes is
	 * stamped with the same millisecond value and the whole batch shares one version number when
	 * saveBatch writes it back.
	 */
	public void updateOrgPackageRuleVersion(List<String> orgCodes) {
		List<OrgPackageRule> alist = orgPackageRuleDao.listAll(orgCodes,null);
		  Long versionNo = System.currentTimeMillis();
		  if(alist!=null){
			  for(OrgPackageRule rule : alist){
				  rule.setVersionNo(versionNo);
			  }
		  }
		  orgPackageRuleDao.saveBatch(alist);
	}

	
	
	public IOrgPackageRuleDao getOrgPackageRuleDao() {
		return orgPackageRuleDao;
	}

	public void setOrgPackageRuleDao(IOrgPackageRuleDao orgPackageRuleDao) {
		this.orgPackageRuleDao = orgPackageRuleDao;
	}

	@Override
	public List<OrgGroupBuild> getOrgGroupByOrgBuild(String orgCode,String type,String executOrgCode) {
		                    
		List<OrgGroupBuild> orgGroupList = new ArrayList<OrgGroupBuild>();
		
		// Only link rows with status VALID are read; null is passed for the first two arguments,
		// so matching goes by org code, type and executing org.
		List<OrgGroupBuildOrg> orgGroupOrgBuildList = orgGroupBuildOrgDao.list(null, null, orgCode, type, executOrgCode, "VALID");
	
		if(orgGroupOrgBuildList!=null&&orgGroupOrgBuildList.size()>0){
			for(OrgGroupBuildOrg orgGroupBuildOrg:orgGroupOrgBuildList){
			    // The same group can come from several link rows; the equals-based contains check
			    // keeps each group once, in first-seen order, and the result is an empty list
			    // rather than null when nothing matches.
			    if(!orgGroupList.contains(orgGroupBuildOrg.getOrgGroupBuild())){
			    	orgGroupList.add(orgGroupBuildOrg.getOrgGroupBuild());
			    }
			}
		}
		
		return orgGroupList;
	}

	@Override
	public List<OrgSimpleInfo> getOrgsByGroupBuild(OrgGroupBuild orgGroupBuild) {
		List<OrgSimpleInfo> orgList = new ArrayList<OrgSimpleInfo>();
		
		// Mirror of the lookup above: link rows are filtered by the group instead, still only
		// VALID ones, and each distinct org is collected once in first-seen order.
		List<OrgGroupBuildOrg> orgGroupOrgList = orgGroupBuildOrgDao.list(orgGroupBuild, null, null, null, null, "VALID");
		
		if(orgGroupOrgList!=null&&orgGroupOrgList.size()>0){
			for(OrgGroupBuildOrg orgGroupBuildOrg:orgGroupOrgList){
			    if(!orgList.contains(orgGroupBuildOrg.getOrg())){
			    	orgList.add(orgGroupBuildOrg.getOrg());
			    }
			}
		}
		
		return orgList;
	}


	@Override
	public List<OrgGroupBuildDetail> listForOrgGroupDetailSy(
			ClientUpdateDataPack object) {
		// The client-update methods below add no logic; they hand the data pack straight to the
		// matching DAO and return its result as is.
		return orgGroupBuildDetailDao.listForOrgGroupDetailSy(object);
	}

	@Override
	public List<OrgGroupBuild> listForOrgGroupSy(ClientUpdateDataPack object) {
		return orgGroupBuildDao.listForOrgGroupSy(object);
	}

	@Override
	public List<OrgGroupBuildOrg> listForOrgGroupOrgSy(
			ClientUpdateDataPack object) {
		return orgGroupBuildOrgDao.listForOrgGroupOrgSy(object);
	}

}
