/*
 * Lists OrgPackageRule records for one organization code and a Long version number.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;

import java.util.List;

public interface IOrgPackageRuleDtoDao {
	
	public List<OrgPackageRule> listPackAll(String orgCode,Long versionNo);

}
