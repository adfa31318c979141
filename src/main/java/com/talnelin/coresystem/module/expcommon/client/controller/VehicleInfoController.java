/*
 * Returns the VehicleForBill list from ILineService.getSelfAllVehicle, using a service looked up
 * once when the singleton is built.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class VehicleInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	private ILineService lineSvc = BeanHolder.getBean(ILineService.class);
	
	public List<VehicleForBill> getSelfAllVehicle(){
		return lineSvc.getSelfAllVehicle();
	}
}
