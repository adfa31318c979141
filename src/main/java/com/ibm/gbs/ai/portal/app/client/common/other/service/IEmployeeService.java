/*
 * Declares Employee lookups keyed by organization code plus employee code, and name and phone
 * lookups keyed by employee code alone. Guice binds the interface to EmployeeServiceImpl unless
 * another binding is configured.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.EmployeeServiceImpl;

import java.util.List;

@ImplementedBy(EmployeeServiceImpl.class)
public interface IEmployeeService {

	public String getEmployeeName(String orgCode, String employeeCode);

	public Employee getEmployeeInfo(String orgCode, String employeeCode);

	public List<Employee> getEmployeeInfoList(String orgCode, String employeeCode, String employeeName);

	List<Employee> getSubEmployeeInfoList(String orgCode, String employeeCode, String employeeName);
	
	/**
	 * These two FromCache methods take only employeeCode and no orgCode, unlike getEmployeeName.
	 */
	public String getEmployeeNameFromCache(String employeeCode);

	public String getEmployeePhoneFromCache(String employeeCode);

	public void reloadAllEmployees();
}
