/*
 * Declares lookups over Driver records that return lists, a single Driver or a String for a driver
 * code. Guice injects DriverServiceImpl wherever this interface is requested and no explicit
 * binding exists.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.DriverServiceImpl;

import java.util.List;

@ImplementedBy(DriverServiceImpl.class)
public interface IDriverService {

	public List<Driver> getAllDrivers();
	
	public List<Driver> getDrivers(String orgCode);

	public String getDriverName(String driverCode);

	public Driver getDriver(String driverCode);

	public void reloadAllDrivers();
	public String getDriverNameFromCache(String driverCode);

}
