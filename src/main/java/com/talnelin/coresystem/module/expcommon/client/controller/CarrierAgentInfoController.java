/*
 * Serves the carrier list through the injected ICarrierService. It is a stateless Guice singleton
 * whose only dependency arrives by setter injection.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICarrierService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:承运商信息
 */
@Singleton
public class CarrierAgentInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	private ICarrierService databiz;
	
	/**
	 * Guice fills databiz through this setter; if the object is built without Guice, databiz stays
	 * null.
	 */
	@Inject
	public void setDatabiz(ICarrierService databiz){
		this.databiz = databiz;
	}
	
	public List<Carrier> getCarrierAgentInfo(String orgCode){
		// Fetches every carrier with getAllCarriers and returns that list without change.
		List<Carrier> lstCarriers = databiz.getAllCarriers();
		return lstCarriers;
	}

}
