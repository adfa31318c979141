/*
 * Implements the customer group DAO as a Guice singleton whose methods touch no data: delete and
 * saveOrUpdate are empty, and list, load and save return null for every input.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.CustomerGroup;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ICustomerGroupDao;

import java.util.List;

@Singleton
public class CustomerGroupDaoImpl implements ICustomerGroupDao {

	public void delete(CustomerGroup CustomerGroup) {
	}

	public List<CustomerGroup> list(String customerGroupCode, String customerGroupName, String customerCode, String customerName) {
		return null;
	}

	public CustomerGroup load(String customerGroupId) {
		return null;
	}

	public Integer save(CustomerGroup customerGroup) {
		return null;
	}

	public void saveOrUpdate(CustomerGroup customerGroup) {
	}

}
