/*
 * Employee lookups: a name or a full Employee by code and org code, or a list filtered by name,
 * code and level code; EmployeeDaoImpl is bound by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.EmployeeDaoImpl;

import java.util.List;

@ImplementedBy(EmployeeDaoImpl.class)
public interface IEmployeeDao {

	public String getEmployeeName(String code, String orgCode);
	public Employee getEmployeeInfo(String code,String orgCode);

	public List<Employee> getEmployeeInfo(String name, String code, String levelCode, boolean isAll);

}
