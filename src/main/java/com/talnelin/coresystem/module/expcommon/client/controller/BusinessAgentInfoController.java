/*
 * Fetches the forwarder list for one organization code through the injected IForwarderService. The
 * Guice singleton holds only that service and a logger, so it can be shared between callers.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.Forwarder;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IForwarderService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:业务中介信息
 */
@Singleton
public class BusinessAgentInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	private IForwarderService databiz;
	
	/**
	 * Guice calls this setter after construction. Until then databiz is null, and
	 * getBussinessAgentInfo would throw NullPointerException.
	 */
	@Inject
	public void setDatabiz(IForwarderService databiz){
		this.databiz = databiz;
	}
	
	public List<Forwarder> getBussinessAgentInfo(String orgCode){
		// The org code goes to getForwarders unchanged; any filtering, and what a null code gives,
		// is decided by that service.
		List<Forwarder> lstForwarder = databiz.getForwarders(orgCode);
		return lstForwarder;
	}

}
