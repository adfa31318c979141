/*
 * Looks up employees by organization code, user code and user name through the injected
 * IEmployeeService; the class keeps no other state.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:员工信息
 */
@Singleton
public class EmpInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	private IEmployeeService empSvc;
	
	@Inject
	public void setDatabiz(IEmployeeService empSvc){
		this.empSvc = empSvc;
	}
	
	public List<Employee> getUserInfo(final String orgCode,final String userCode,final String userName){
	      // The three filters go straight to getEmployeeInfoList, and its list is returned as is.
	      return empSvc.getEmployeeInfoList(orgCode, userCode, userName);
	}

}
