/*
 * Read access to Customer records, either one by id or a filtered list, with CustomerDaoImpl as
 * the Guice default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.CustomerDaoImpl;

import java.util.List;

@ImplementedBy(CustomerDaoImpl.class)
public interface ICustomerDao {

	public Customer load(String id);

	/**
	 * Besides the filter strings, sortField and sortOrder let the caller choose the ordering.
	 */
	public List<Customer> list(String customerCode, String customerType, String checkoutStatus, String customerName,
			String telephone, String castomerName, String sortField, String sortOrder);

}
