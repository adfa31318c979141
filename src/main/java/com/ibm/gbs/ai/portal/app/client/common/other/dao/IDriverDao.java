package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.DriverDaoImpl;

import java.util.List;

/**
 * Guice binds this interface to DriverDaoImpl by default.
 */
@ImplementedBy(DriverDaoImpl.class)
public interface IDriverDao {

	/**
	 * The drivers bound to an org code (every driver for null); the no-argument overload returns
	 * every driver.
	 */
	public List<Driver> getDrivers(String driverList);
	public List<Driver> getDrivers();
	public Driver find(String driverCode);
	public String getDriverName(String driverCode);
}
