/*
 * Serves driver lookups as a Guice singleton that passes each request straight to an injected
 * driver service, so the setter must run before getDrivers is called.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDriverService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class DriverInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Stays null until Guice calls the setter, because nothing else assigns it here.
	 */
	private IDriverService driverSvc;
	
	@Inject
	public void setDriverSvc(IDriverService driverSvc){
		this.driverSvc = driverSvc;
	}
	
	/**
	 * The drivers bound to the org; a null orgCode returns all drivers.
	 */
	public List<Driver> getDrivers(String orgCode){
		// The service's list is returned unchanged.
		return driverSvc.getDrivers(orgCode);
		
	}

}
