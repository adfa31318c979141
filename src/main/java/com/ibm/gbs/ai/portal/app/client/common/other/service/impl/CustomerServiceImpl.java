/*
 * Looks up customers through one injected DAO whose list method takes eight positional filters.
 * Each public method fills only the slots it needs and passes null for the rest. The general
 * search uses the first six slots, the phone lookup only the eighth, and the operator search uses
 * code, name and the seventh. getCustomerName and getCustomerByCode search by code alone and keep
 * only the first match.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ICustomerDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;

import java.util.List;

/**
 * Service
 */
@Singleton
public class CustomerServiceImpl implements ICustomerService {
  // DAO
  private ICustomerDao customerDao;

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService#list(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public List<Customer> list(String code, String name, String manageOrgCode, String type,
      String enterpriceType, String mainProduct) {

    // The seventh and eighth slots stay null, so this method adds no operator-org or phone filter.
    return customerDao.list(code, name, manageOrgCode, type, enterpriceType, mainProduct, null, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService#load(java.lang.String)
   */
  @Override
  public Customer load(String id) {
    return customerDao.load(id);
  }

  /**
   * @param customerDao the customerDao to set
   */
  @Inject
  public void setCustomerDao(ICustomerDao customerDao) {
    this.customerDao = customerDao;
  }

/* (non-Javadoc)
 * @see com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService#getCustomerInfoByPhoneNo(java.lang.String)
 */
  @Override
	public List<Customer> getCustomerInfoByPhoneNo(String mobilePhone) {
	  // The phone number goes in the eighth slot, which only this method fills.
	  return customerDao.list(null,null, null, null, null, null, null, mobilePhone);
  }
  
  /* (non-Javadoc)
 * @see com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService#getCustomerInfoList(java.lang.String, java.lang.String, java.lang.String)
 */
@Override
	public List<Customer> getCustomerInfoList(String operatorOrgCode,
			String customerCode, String customerName) {
		// Code and name take the first two slots and the operator org takes the seventh.
		return customerDao.list(customerCode, customerName, null, null, null, null, operatorOrgCode, null);
}


@Override
public String getCustomerName(String customerCode, String operatorOrgCode) {
String customerName = null;	
	// Only the customer code is passed as a filter; operatorOrgCode does not reach the DAO.
	List<Customer> customerList = customerDao.list(customerCode, null, null, null, null, null,null,null);
	//查询出客户信息
	if(customerList != null && customerList.size() > 0){
		// With several matches the first in DAO order wins; with no match or a null list the name
		// stays null.
		customerName= customerList.get(0).getName();
	}
	
	return customerName;
}

@Override
public Customer getCustomerByCode(String code) {
  List<Customer> lst = customerDao.list(code, null, null, null, null, null,null,null);
  // Uses the same first-match rule as getCustomerName, but returns the whole customer or null.
  if (lst != null && lst.size() > 0) return lst.get(0);
  return null;
}

}
