/*
 * Saves and deletes OrgPostCode records as Sets, so each call works on a whole group at once.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgPostCode;

import java.util.Set;

public interface IOrgPostCodeDao {
	
	public void saveOrgPostCode(Set<OrgPostCode> orgPostCodeSet);
	
	public void deleteOrgPostCode(Set<OrgPostCode> orgPostCodeSet);

}
