/*
 * Answers employee queries by passing them straight to the DAO, and keeps a per-instance map from
 * code to name and mobile for quick lookups. Both cache getters read the map when it exists and
 * otherwise call reloadAllEmployees first, which queries every employee through
 * getEmployeeInfoList and publishes a freshly built map in a single write.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IEmployeeDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Caches employee name and mobile by trimmed code, loaded lazily on first lookup.
 */
@Singleton
public class EmployeeServiceImpl implements IEmployeeService{

    private IEmployeeDao employeeDao;
    
    /**
     * Static, so the last loaded list is shared by every instance, while employeeMaps belongs to
     * this instance; only the synchronized reload reads or writes it.
     */
    private static List<Employee> employees = null;

    
    /**
     * Volatile, so a map published by one thread's reload is seen by readers without locking; it
     * stays null until a reload finds at least one row.
     */
    public volatile Map<String,String[]> employeeMaps;
    
    @Inject
    public void setEmployeeDao(IEmployeeDao employeeDao) {
        this.employeeDao = employeeDao;
    }

    public Employee getEmployeeInfo(String orgCode,String code) {
        return employeeDao.getEmployeeInfo(orgCode,code);
    }

    @Override
    public List<Employee> getEmployeeInfoList(String orgCode, String code,String name) {
        // The final flag is true here and false in getSubEmployeeInfoList, which is the only
        // difference between the two calls.
        return employeeDao.getEmployeeInfo(orgCode, code,name,true);
    }
    
    @Override
    public String getEmployeeName(String orgCode, String code) {
        return employeeDao.getEmployeeName(orgCode, code);
    }

    @Override
    public List<Employee> getSubEmployeeInfoList(String orgCode, String code,String name) {
        return employeeDao.getEmployeeInfo(orgCode, code,name,false);
    }
    
    public synchronized void reloadAllEmployees() {
        employees = this.getEmployeeInfoList(null, null, null);
        // With no rows the map keeps its old value, so a null map causes a reload on each later
        // call.
        if (employees == null || employees.isEmpty()) {
            return;
        }
        Employee employee;
        // 先清空 hashmap 然后再重新构造

        int size = employees.size();
        // Each value is a two-slot array: slot 0 holds the name, slot 1 holds the mobile.
        Map<String,String[]> newMaps = new HashMap<String,String[]>(size);
        for (int i = 0; i < size; ++i) {
            employee = employees.get(i);
            if (employee != null && StringUtils.isNotBlank(employee.getCode())) {
            	String StrEmps[] = new String[2];
            	StrEmps[0] = employee.getName();
            	StrEmps[1] = employee.getMobile();
                newMaps.put(employee.getCode().trim(), StrEmps);
            }
        }
        // Publishing in one assignment after the loop means a reader sees either the old map or
        // the complete new one, never a half-filled map.
        employeeMaps = newMaps;
    }
    
    public String getEmployeeNameFromCache(String employeeCode) {
        if (employeeMaps != null) {
        	// An unknown code returns the code itself, so callers always get a displayable string.
        	if (employeeMaps.get(employeeCode) == null)
        		return employeeCode;
            return employeeMaps.get(employeeCode)[0];
        } else {
        	
            reloadAllEmployees();
            if(employeeMaps == null)
            	return employeeCode;
            if (employeeMaps.get(employeeCode) == null)
        		return employeeCode;
            return employeeMaps.get(employeeCode)[0];
        }
    }
    
    /**
     * Mirrors getEmployeeNameFromCache but reads slot 1, and a miss or empty cache returns the
     * fixed fallback number instead of the code. A known code whose stored mobile is null returns
     * null, not the fallback.
     */
    public String getEmployeePhoneFromCache(String employeeCode){
    	if (employeeMaps != null) {
    		if (employeeMaps.get(employeeCode) == null)
        		return "555-0100";
    		return employeeMaps.get(employeeCode)[1];
        } else {
        	
            reloadAllEmployees();
            if(employeeMaps == null)
            	return "555-0100";
            if (employeeMaps.get(employeeCode) == null)
        		return "555-0100";
            return employeeMaps.get(employeeCode)[1];
        }
    }
}
