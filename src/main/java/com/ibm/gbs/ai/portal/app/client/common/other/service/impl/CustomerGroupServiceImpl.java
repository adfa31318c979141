/*
 * Loads customer groups by id through an injected DAO, which setCustomerGroupDao must set before
 * load is called.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.CustomerGroup;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ICustomerGroupDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerGroupService;

import java.util.List;

/**
 * Service
 */
@Singleton
public class CustomerGroupServiceImpl implements ICustomerGroupService {
  // DAO
  private ICustomerGroupDao customerGroupDao;

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerGroupService#list(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public List<CustomerGroup> list(String code, String name, String leafCustomerCode,
      String leafCustomerName) {

    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerGroupService#load(java.lang.String)
   */
  @Override
  public CustomerGroup load(String id) {

    // The id goes to the DAO unchanged, and whatever the DAO returns, including null, is passed
    // back.
    return customerGroupDao.load(id);
  }

  /**
   * @param customerGroupDao the customerGroupDao to set
   */
  @Inject
  public void setCustomerGroupDao(ICustomerGroupDao customerGroupDao) {
    // Guice calls this setter after construction; until then customerGroupDao is null and load
    // would throw.
    this.customerGroupDao = customerGroupDao;
  }

}
