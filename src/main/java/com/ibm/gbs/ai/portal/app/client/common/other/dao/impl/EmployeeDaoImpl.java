/*
 * Finds employees in the system cache by querying EmpOrg objects, which link an employee (emp)
 * with an organization (org), and returning the linked Employee. Only employees with status
 * "VALID" and inService "ACTIVE" match. The list lookup collapses several version records of one
 * employee code into one entry. getEmployeeName delegates to the single lookup, and errors are
 * rethrown as RuntimeException carrying only the message.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmpOrg;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IEmployeeDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EmployeeDaoImpl implements IEmployeeDao {

	/**
	 * A null or empty employee code returns null without querying. A null orgCode searches all
	 * organizations. The employee of the first matching link is returned.
	 */
	public Employee getEmployeeInfo(String orgCode, String code) {
		if (code == null || code.equalsIgnoreCase("")) {
			return null;
		}
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(EmpOrg.class);
			if (orgCode != null) {
				query.descend("org").descend("code").constrain(orgCode);
			}
			query.descend("emp").descend("code").constrain(code);
			query.descend("emp").descend("status").constrain("VALID");
			query.descend("emp").descend("inService").constrain("ACTIVE");
			List<EmpOrg> localData = query.execute();
			if (localData != null && localData.size() > 0) {
				EmpOrg o = localData.get(0);
				return o.getEmp();
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return null;
	}

	@Override
	public List<Employee> getEmployeeInfo(String orgCode, String code, String name, boolean needSubOrgEmp) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(EmpOrg.class);
			if (orgCode != null) {
				query.descend("org").descend("code").constrain(orgCode);
			}
			if (code != null) {
				query.descend("emp").descend("code").constrain(code);
			}
			if (name != null) {
				query.descend("emp").descend("name").constrain(name);
			}
			// needSubOrgEmp 为 false 时只查直属员工
			if (!needSubOrgEmp) {
				// The constraint value is the char 'Y', not the string "Y".
				query.descend("directConnect").constrain('Y');
			}
			query.descend("emp").descend("status").constrain("VALID");
			query.descend("emp").descend("inService").constrain("ACTIVE");
			// Because rows come in ascending versionNo order, a later put for the same code in the
			// loop below overwrites an earlier one. For example, rows for code E1 with versions 1
			// and 3 leave version 3 in the map.
			query.descend("emp").descend("versionNo").orderAscending();
			List<EmpOrg> localData = query.execute();
			List<Employee> result = new ArrayList<Employee>();
			Map<String, Employee> employees = new HashMap<String, Employee>();
			if (localData != null && localData.size() > 0) {
				for (int i = 0; i < localData.size(); i++) {
					EmpOrg o = localData.get(i);
					// 相同 的员工以最新员工信息版本记录为准
					employees.put(o.getEmp().getCode(), o.getEmp());
				}
			}
			// 从employees中获取数据到最终结果集
			Iterator it = employees.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next().toString();
				result.add(employees.get(key));
			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public String getEmployeeName(String orgCode, String code) {
		Employee emp = getEmployeeInfo(orgCode, code);
		if (emp != null) {
			return emp.getName();
		}
		return null;
	}

}
