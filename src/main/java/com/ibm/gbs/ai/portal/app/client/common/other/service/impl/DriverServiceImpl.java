/*
 * Serves driver lookups through an injected DAO and keeps a driver-number-to-name cache that is
 * built on first use. getDriverNameFromCache reads driverMap, and when the map is still null it
 * calls reloadAllDrivers. That method fetches drivers through getDrivers(null), keys those with
 * non-blank trimmed numbers, and publishes the new map in one volatile write.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDriverDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDriverService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Service层实现类,负责对Driver数据的服务处理.
 */
@Singleton
public class DriverServiceImpl implements IDriverService {
 
	IDriverDao driverDao = null;

 	@Override
	public List<Driver> getAllDrivers() {
		
 		// The unfiltered DAO call.
 		return driverDao.getDrivers();
	}

	@Override
	public String getDriverName(String driverNo) {
	
		return driverDao.getDriverName(driverNo);
	}

	
	
	@Override 
	public List<Driver> getDrivers(String orgCode) {
	
		// A null orgCode returns every driver.
		return driverDao.getDrivers(orgCode);
	}



	
	@Override 
	public Driver getDriver(String driverNo) {
	
		return driverDao.find(driverNo);
	}
	

	@Inject
	public void setDriverDao(IDriverDao driverDao) {
		this.driverDao = driverDao;
	}

	/**
	 * Static, so the last loaded list is shared by all instances, while driverMap belongs to each
	 * instance.
	 */
	private static List<Driver> drivers = null;
	public volatile Map<String, String> driverMap;

	public synchronized void reloadAllDrivers(){

		drivers = getDrivers(null); 	
	    // A null or empty load leaves driverMap as it was.
	    if(drivers == null || drivers.isEmpty()){
	
	
		}else{
			int size = drivers.size();
			Map<String, String> newDriverMap = new HashMap<String, String>(size);
		    for(int i = 0; i < size; i ++){
		    	Driver driver = drivers.get(i);
				if(driver != null){
		         if(StringUtils.isNotBlank(driver.getDriverNo())){
		
		           // Keys are trimmed, so callers of getDriverNameFromCache must pass a trimmed
		           // number; when a driver number repeats, the last name read is kept.
		           newDriverMap.put(driver.getDriverNo().trim(), driver.getName());
		         }
				}       
		      }
			// Assigned only once the map is complete, so concurrent readers never see a partly
			// filled cache.
			driverMap = newDriverMap;
		}

	}

	@Override
	public String getDriverNameFromCache(String driverCode) {
		// Once filled, the cache is not refreshed here; only a call to reloadAllDrivers replaces
		// it.
		if(driverMap != null)
			  return driverMap.get(driverCode);

			// If the reload finds no drivers, driverMap stays null and the next line returns
			// null.
			reloadAllDrivers();
			
			return driverMap == null ? null : driverMap.get(driverCode);
	}

}
