/*
 * Looks up organization master data through an injected DAO and keeps two lazily built digests:
 * org code to name over VALID orgs, and city code to full path name over VALID org-city mappings.
 * The synchronized refresh methods load the full list, keep it in a field and rebuild the digest
 * from it. Name and existence checks build the org digest on first use, and the unfiltered list
 * queries return the cached lists instead of querying again. buildOrgTree turns a flat org list
 * into a sorted tree by linking nodes through their parent ids.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgInfoDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.server.metadata.Tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class OrgInfoServiceImpl implements IOrgInfoService {
	private IOrgInfoDao orgInfoDao;
	public Map<String, String> orgDigest;

	public boolean isOrgExists(String orgCode) {
		if (orgDigest != null) {
			return orgDigest.containsKey(orgCode);
		} else {
			refreshOrgDigest();
			return orgDigest.containsKey(orgCode);
		}
	}

	private List<OrgInfo> allOrgList;
	private List<OrgCityMap> orgCityMapList;
	public Map<String, String> orgCityMapDigest;

	/**
	 * A null or empty result returns before orgDigest is replaced, although allOrgList has already
	 * been overwritten. Orgs that share a code keep the last name in the list.
	 */
	public synchronized void refreshOrgDigest() {
		allOrgList = getOrgInfoList();
		if (allOrgList == null || allOrgList.isEmpty()) {
			return;
		}
		int size = allOrgList.size();
		orgDigest = new HashMap<String, String>(size);
		for (int i = 0; i < size; i++) {
			OrgInfo org = allOrgList.get(i);
			orgDigest.put(org.getCode(), org.getName());
		}
	}

	/**
	 * Same pattern as refreshOrgDigest, keyed by city code with the full path name as value.
	 */
	public synchronized void refreshOrgCityMapDigest() {
		orgCityMapList = getOrgOrgCityMapList();
		if (orgCityMapList == null || orgCityMapList.isEmpty()) {
			return;
		}
		int size = orgCityMapList.size();
		orgCityMapDigest = new HashMap<String, String>(size);
		for (int i = 0; i < size; i++) {
			OrgCityMap org = orgCityMapList.get(i);
			orgCityMapDigest.put(org.getCityCode(), org.getFullPathName());
		}
	}

	public IOrgInfoDao getOrgInfoDao() {
		return orgInfoDao;
	}

	@Inject
	public void setOrgInfoDao(IOrgInfoDao orgInfoDao) {
		this.orgInfoDao = orgInfoDao;
	}

	/**
	 * Works in two passes: first it makes a node per org, indexed by id, with level 1 orgs as
	 * roots; then buildSubMenuTree links children to parents, so a parent may come after its
	 * children in the list. Sorting covers roots, their children and grandchildren; deeper levels
	 * keep the order in which they were linked. Null or empty input gives null.
	 */
	public List<Tree> buildOrgTree(List<OrgInfo> orgs) {
		if (orgs == null || orgs.isEmpty()) {
			return null;
		}
		List<Tree> tree = new ArrayList<Tree>(1);
		Map<String, Tree> tmpTree = new HashMap<String, Tree>(orgs.size());
		for (Iterator<OrgInfo> iterator = orgs.iterator(); iterator.hasNext();) {
			OrgInfo org = iterator.next();
			Tree node = new Tree();
			node.setId(org.getId());
			node.setName(org.getName());
			node.setExtraValue(org.getCode());
			node.setDisplayOrder(org.getDisplayOrder());
			node.setSubCount(0);
			if (1 == org.getLevel().intValue()) {
				tree.add(node);
			}
			tmpTree.put(node.getId(), node);
		}
		buildSubMenuTree(orgs, tmpTree);
		Collections.sort(tree);
		for (Iterator<Tree> iterator = tree.iterator(); iterator.hasNext();) {
			Tree t1 = iterator.next();
			if (t1.hasSubTree()) {
				Collections.sort(t1.getSubTree());
				for (Iterator<Tree> iterator2 = t1.getSubTree().iterator(); iterator2
						.hasNext();) {
					Tree t2 = iterator2.next();
					if (t2.hasSubTree()) {
						Collections.sort(t2.getSubTree());
					}
				}

			}
		}
		return tree;
	}

	/**
	 * Every org with a non-null parent id must have its parent in the same list, since the parent
	 * node is taken from tmpTree.
	 */
	public void buildSubMenuTree(List<OrgInfo> orgs, Map<String, Tree> tmpTree) {
		for (Iterator<OrgInfo> iterator = orgs.iterator(); iterator.hasNext();) {
			OrgInfo org = iterator.next();
			if (org.getParentOrgId() != null) {
				Tree parent = tmpTree.get(org.getParentOrgId());
				Tree current = tmpTree.get(org.getId());
				parent.addSubTree(current);
			}
		}
	}

	public List<OrgInfo> findOrg(String type, String code, String name,
			String status) {
		return orgInfoDao.findOrg(type, code, name, status);
	}

	public OrgInfo getOrgInfo(String parm) {
		return orgInfoDao.getOrgInfo(parm);
	}

	public String getOrgName(String parm) {
		if (orgDigest != null) {
			return orgDigest.get(parm);
		} else {
			refreshOrgDigest();
			return orgDigest.get(parm);
		}
	}

	public List<OrgInfo> listSubOrg(String parm) {
		return orgInfoDao.listSubOrg(parm);
	}

	private List<OrgInfo> getOrgInfoList() {
		return orgInfoDao.findOrg(null, null, null, "VALID");
	}

	private List<OrgCityMap> getOrgOrgCityMapList() {
		return orgInfoDao.findOrgCityMap(null, null, "VALID");
	}

	/**
	 * With both filters blank it returns the cached full org list, loading it only while it is
	 * null; otherwise it asks the DAO for VALID orgs matching the code and name.
	 */
	public List<OrgInfo> getOrgInfoList(String orgCode, String orgName) {
		if (StringUtils.isBlank(orgCode) && StringUtils.isBlank(orgName)) {
			if (allOrgList == null) {
				refreshOrgDigest();
			}
			return allOrgList;
		}
		return orgInfoDao.findOrg(null, orgCode, orgName, "VALID");
	}

	public List<OrgInfo> findOrgByType(List<String> types, String codeOrName) {
		return orgInfoDao.findOrgByType(types, codeOrName);
	}

	public List<OrgInfo> findOrgByFunction(List<String> functions,
			String codeOrName) {
		return orgInfoDao.findOrgByFunction(functions, codeOrName);
	}

	public OrgCityMap findOrgByCityCode(String parm) {
		return orgInfoDao.findOrgByCityCode(parm);
	}

	/**
	 * Always queries the DAO, unlike findOrgCityMap with blank filters, which serves the cached
	 * list.
	 */
	public List<OrgCityMap> getOrgCityMapList() {
		return orgInfoDao.findOrgCityMap(null, null, "VALID");
	}

	public List<OrgCityMap> findOrgCityMap(String orgCode, String orgName) {
		if (StringUtils.isBlank(orgCode) && StringUtils.isBlank(orgName)) {
			if (orgCityMapList == null) {
				refreshOrgCityMapDigest();
			}
			return orgCityMapList;
		}
		return orgInfoDao.findOrgCityMap(orgCode, orgName, "VALID");
	}

	public List<OrgInfo> findOrgByProvId(String id) {
		return orgInfoDao.findOrgByProvId(id);
	}

	public OrgInfo findOrgByCode(String orgCode) {
		return orgInfoDao.findOrgByCode(orgCode);
	}

}
