/*
 * Declares storage for two row types: ExpOrgPackageRuleSortingItem records handled one at a time,
 * and OrgPackageRuleItem lists written by insertSorting. It also covers schema and procedure
 * handling (createTable, procExist, createProc, callProc), a server sync path through
 * insertFromServer, and selectMaxVersion returning a long. Every method reports failure with
 * ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpOrgPackageRuleSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * Guice binds this to ExpOrgPackageRuleSortingItemDaoImpl by default.
 */
@ImplementedBy(ExpOrgPackageRuleSortingItemDaoImpl.class)
public interface IExpOrgPackageRuleSortingDao {

	int insert(ExpOrgPackageRuleSortingItem item) throws ExpException;

	int update(ExpOrgPackageRuleSortingItem item) throws ExpException;

	ExpOrgPackageRuleSortingItem selectById(String id) throws ExpException;

	long selectMaxVersion() throws ExpException;

	void createTable(Map parameter) throws ExpException;

	/**
	 * Inserts OrgPackageRuleItem rows, a different type from the one insert takes.
	 */
	int insertSorting(List<OrgPackageRuleItem> items) throws ExpException;

	/**
	 * Runs a database procedure with the parameters in the map.
	 */
	void callProc(Map parameter) throws ExpException;

	/**
	 * Reads back the OrgPackageRuleItem type that insertSorting writes, not the
	 * ExpOrgPackageRuleSortingItem that selectById returns.
	 */
	List<OrgPackageRuleItem> selectAll() throws ExpException;

	/**
	 * Takes records as ISynchronize rather than a concrete domain type.
	 */
	public int insertFromServer(List<ISynchronize> list) throws ExpException;

	/**
	 * Reports through an int, not a boolean, so callers interpret the value before choosing
	 * createProc.
	 */
	public int procExist(Map params) throws ExpException;

	public void createProc(Map param) throws ExpException;
}
