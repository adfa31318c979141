/*
 * Declares customer queries: two single lookups by code, a six-filter list, a search by phone
 * number, a name resolved from code and name, and a three-filter list; @ImplementedBy makes
 * CustomerServiceImpl Guice's default binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.CustomerServiceImpl;

import java.util.List;

@ImplementedBy(CustomerServiceImpl.class)
public interface ICustomerService {
	
	Customer load(String code);

	Customer getCustomerByCode(String code);

	List<Customer> list(String code, String name, String phone, String type, String settleType, String status);

	List<Customer> getCustomerInfoByPhoneNo(String phoneNo);

	public String getCustomerName(String customerCode, String customerName);

	public List<Customer> getCustomerInfoList(String code, String name, String type);
	
}
