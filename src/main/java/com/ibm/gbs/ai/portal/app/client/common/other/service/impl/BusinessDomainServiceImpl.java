/*
 * Serves business-domain records and turns them into code/name option pairs for drop-down lists,
 * all through one injected DAO. The two-argument listExpressInfoOption fetches domains through
 * getBusinessDomainList and maps each to a pair. The three-argument form builds on that list and
 * puts a placeholder with an empty key in front. setBusinessDomainDao must run before any call.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomain;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IBusinessDomainDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessDomainService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Service
 */
@Singleton
public class BusinessDomainServiceImpl implements IBusinessDomainService {
  // DAO
  private IBusinessDomainDao businessDomainDao;

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessDomainService#list(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public List<BusinessDomain> list(String code, String name, String parentCode, String parentName) {
    return businessDomainDao.list(code, name, parentCode, parentName);
  }

  @Override
  public List<OptionObjectPair> listExpressInfoOption(String fromOrg, String toOrg){
	// Capacity 1 is only a sizing hint; the list grows as domains are added.
	List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(1);
    List<BusinessDomain> businessDomainList = getBusinessDomainList(null,null);
    for (BusinessDomain businessDomain : businessDomainList) {
    	// Each option's key is the domain code and its label the domain name, kept in DAO order.
    	options.add(new OptionObjectPair(businessDomain.getCode(), businessDomain.getName()));
    }
    return options;
  }
  
  @Override
  public List<OptionObjectPair> listExpressInfoOption(String fromOrg, String toOrg, String defaultValue){
	List<OptionObjectPair> options = listExpressInfoOption(fromOrg,toOrg);
    //设置下拉列表第一项为 请选择
    OptionObjectPair optionObjectPair = new OptionObjectPair();
    optionObjectPair.setKey("");
    optionObjectPair.setValue(defaultValue);
    // Index 0 shifts the domain options down, so two domains give [("", defaultValue), (code1,
    // name1), (code2, name2)].
    options.add(0, optionObjectPair);
    
    return options;
  }
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessDomainService#load(java.lang.String)
   */
  @Override
  public BusinessDomain load(String id) {
    return businessDomainDao.load(id);
  }

  /**
   * @param businessDomainDao the businessDomainDao to set
   */
  @Inject
  public void setBusinessDomainDao(IBusinessDomainDao businessDomainDao) {
    this.businessDomainDao = businessDomainDao;
  }

@Override
public List<BusinessDomain> getBusinessDomainList(String fromOrg,
		String toOrg) {
	// Every filter is null, so this method passes no criteria to the DAO.
	return businessDomainDao.list(null, null, null, null);
}

}
