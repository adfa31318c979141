/*
 * Returns the provinces and municipalities as OptionObjectPair entries from IDistrictService,
 * which the singleton gets from BeanHolder or from Guice.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:获取所有的省,直辖市等
 */
@Singleton 
public class ProvinceController {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * The service is looked up from BeanHolder at construction. Guice's setter injection below
	 * replaces it when Guice creates the controller.
	 */
	private IDistrictService districtService = BeanHolder.getBean(IDistrictService.class);

	@Inject
	public void setDistrictService(IDistrictService districtService){
		this.districtService = districtService;
	}
	/**
	 * 查找省
	 */
	public List<OptionObjectPair> findOrgProvince() {
		// getAllProvince receives null as its argument, and the list it returns comes back
		// unchanged; the service decides what null selects.
		List<OptionObjectPair> lst =districtService.getAllProvince(null);
		return lst;
	}
}
