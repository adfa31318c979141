/*
 * Queries customers by organization id, customer id and customer name through ICustomerService,
 * which Guice injects into this stateless singleton.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:获取客户信息
 */
@Singleton 
public class CustomerInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * The field is package-private rather than private, so other classes in this package can read
	 * or replace the service directly.
	 */
	ICustomerService cusSvc;
	
	@Inject
	public void setCusSvc(ICustomerService cusSvc) {
		this.cusSvc = cusSvc;
	}

	public List<Customer> getCustomerInfo(final String orgid,final String customerid,final String customername){
		// All three filters reach getCustomerInfoList unchanged; that method decides how null or
		// empty values are treated.
		return cusSvc.getCustomerInfoList(orgid, customerid, customername);	 
	}
}
