/*
 * Declares storage for ExpOrgPackageRuleSortingItemII rows: insert, update, id lookup and maximum
 * version, plus table setup and a server load of ISynchronize items. It also declares procExist,
 * createProc and callProc, which all take raw Maps, and Guice binds
 * ExpOrgPackageRuleSortingItemIIDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemIIDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpOrgPackageRuleSortingItemII;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpOrgPackageRuleSortingItemIIDaoImpl.class)
public interface IExpOrgPackageRuleSortingIIDao {

	int insert(ExpOrgPackageRuleSortingItemII item) throws ExpException;

	int update(ExpOrgPackageRuleSortingItemII item) throws ExpException;

	ExpOrgPackageRuleSortingItemII selectById(String id) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map parameter) throws ExpException;

	/**
	 * insertSorting and selectAll work on OrgPackageRuleItemII, a different type from the
	 * ExpOrgPackageRuleSortingItemII taken by insert and update.
	 */
	int insertSorting(List<OrgPackageRuleItemII> items) throws ExpException;

	void callProc(Map parameter) throws ExpException;

	List<OrgPackageRuleItemII> selectAll() throws ExpException;

	public int insertFromServer(List<ISynchronize> list) throws ExpException;

	public int procExist(Map params) throws ExpException;

	public void createProc(Map param) throws ExpException;
}
