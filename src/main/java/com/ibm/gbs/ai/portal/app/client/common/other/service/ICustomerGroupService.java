/*
 * Declares customer-group lookups, one group by code and a list filtered by code, name, status and
 * type, with CustomerGroupServiceImpl as Guice's default binding through @ImplementedBy.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.CustomerGroup;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.CustomerGroupServiceImpl;

import java.util.List;

@ImplementedBy(CustomerGroupServiceImpl.class)
public interface ICustomerGroupService {

	CustomerGroup load(String code);

	List<CustomerGroup> list(String code, String name, String status, String type);

}
