/*
 * Runs an endless loop that loads the GIS download service by class name, calls its no-argument
 * downExpGis on a new instance by reflection, then sleeps 15 minutes.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpGisDownloading implements Runnable {

	private static final Log logger = LogFactory.getLog(ExpGisDownloading.class);
	private static final String GIS_DOWN_SERVICE_IMPL="com.talnelin.coresystem.module.expcommon.client.expgis.service.impl.DownGisMachineService";	
	public void run(){
		
	
			while(true){

				try{
					startDownGisService();
					// Sleeps 900000 ms after each call; a failure skips the sleep and is logged,
					// so the next call starts at once.
					Thread.sleep(15*60*1000);
				}catch(Throwable e){
					logger.error("rut down thread downloading error", e);
				}				
				
			}
			
	}

	private void startDownGisService() throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			SecurityException, NoSuchMethodException, IllegalArgumentException, InvocationTargetException {
		Class daoClass=Class.forName(GIS_DOWN_SERVICE_IMPL);
		Object daoObject=daoClass.newInstance();
		Method downGisMethod=daoClass.getDeclaredMethod("downExpGis");
		downGisMethod.invoke(daoObject);
	}
	
	
	
	
	
	
}
