/*
 * Declares the persistence contract for EmployeesSortingItem records. Through Guice's
 * @ImplementedBy, EmployeesSortingDaoImpl is the default binding wherever this interface is
 * injected without an explicit binding.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.client.util.EmployeesSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.EmployeesSortingDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

/**
 * 工号排序
  *
 */
@ImplementedBy(EmployeesSortingDaoImpl.class)
public interface EmployeesSortingDao {

	public int insertEmployees(EmployeesSortingItem employee) throws ExpException;
	
	public int tableExist(Map m)throws ExpException;

	public void createTable(Map<String, Object> parameter) throws ExpException;

	/**
	 * Returns a boolean and declares no ExpException, unlike tableExist, which takes a raw
	 * parameter Map and returns an int.
	 */
	public boolean isPrintDBExist(); 

	public int deleteEmployees(EmployeesSortingItem item) throws ExpException;
}
