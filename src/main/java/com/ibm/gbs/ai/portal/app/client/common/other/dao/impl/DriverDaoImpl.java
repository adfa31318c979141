/*
 * Reads Driver records from the system cache: all drivers, the drivers of one organization, or the
 * driver matching a driver number. Each method borrows a cache manager, queries it and releases it
 * in finally. Failures are rethrown as RuntimeException carrying only the original message, and
 * getDriverName builds on find.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDriverDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DriverDaoImpl implements IDriverDao {

	@Override
	public List<Driver> getDrivers(String orgCode) {
		//默认返回所有数据
		ICacheManager cacheMgr = null;
		List<Driver> lstDriver = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			qr.constrain(Driver.class);
			// A null orgCode leaves the query constrained by class only, so all drivers are
			// returned. No status filter is applied here.
			if (orgCode != null) {
				qr.descend("orgCode").constrain(orgCode);
			}
			lstDriver = qr.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return lstDriver;
	}
	public List<Driver> getDrivers() {
		//默认返回所有数据
		ICacheManager cacheMgr = null;
		List<Driver> lstDriver = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			qr.constrain(Driver.class);
			lstDriver = qr.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return lstDriver;
	}
	
	@Override
	public Driver find(String driverNo) {
		if(StringUtils.isEmpty(driverNo))
			return null;
		ICacheManager cacheMgr = null;
		List<Driver> lstDriver = null;
		
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// A Driver prototype with only driverNo set is handed to the cache manager's query,
			// and the first element of the result is taken as the match.
			Driver driver = new Driver();
			driver.setDriverNo(driverNo);
			lstDriver = cacheMgr.query(driver);
			if(lstDriver == null || lstDriver.isEmpty())
				return null;
			return lstDriver.get(0);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}
	
	@Override
	public String getDriverName(String driverNo) {
		// Null or empty numbers return null before find is called, and find runs the same check
		// again.
		if(StringUtils.isEmpty(driverNo))
			return null;
		try {
			Driver driver = find(driverNo);
			if(driver == null)
				return null;
				return driver.getName();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} 
	}

}
