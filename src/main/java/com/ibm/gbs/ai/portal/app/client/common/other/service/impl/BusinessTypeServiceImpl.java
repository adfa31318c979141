/*
 * Serves business-type records and converts them into code/name option pairs for drop-down lists
 * through one injected DAO. The two-argument listOption filters by code and name through list,
 * which delegates to the DAO, and maps each row to a pair in DAO order. The three-argument
 * listOption calls the two-argument one and then prepends a placeholder with an empty key and the
 * caller's default label. setBusinessTypeDao must run before any query.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessType;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IBusinessTypeDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessTypeService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Service
 */
@Singleton
public class BusinessTypeServiceImpl implements IBusinessTypeService {
  // DAO
  private IBusinessTypeDao businessTypeDao;

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessTypeService#list(java.lang.String,
   * java.lang.String)
   */
  @Override
  public List<BusinessType> list(String code, String name) {
    return businessTypeDao.list(code, name);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessTypeService#listOption(java.lang.String,
   * java.lang.String)
   */
  @Override
  public List<OptionObjectPair> listOption(String code, String name) {
    List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(1);
    // Goes through this class's own list, so both option methods share the same DAO filtering.
    List<BusinessType> businessTypeList = list(code, name);
    for (BusinessType businessType : businessTypeList) {
      // The pair's key is the type code and its label the type name.
      options.add(new OptionObjectPair(businessType.getCode(), businessType.getName()));
    }
    return options;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessTypeService#load(java.lang.String)
   */
  @Override
  public BusinessType load(String id) {
    return businessTypeDao.load(id);
  }

  /**
   * @param businessTypeDao the businessTypeDao to set
   */
  @Inject
  public void setBusinessTypeDao(IBusinessTypeDao businessTypeDao) {
    this.businessTypeDao = businessTypeDao;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.gbs.ai.portal.app.client.common.other.service.IBusinessTypeService#listOption(java.lang.String,
   * java.lang.String, java.lang.String)
   */
  @Override
  public List<OptionObjectPair> listOption(String code, String name, String defaultValue) {
    List<OptionObjectPair> options = listOption(code,name);
    //设置下拉列表第一项为 请选择
    OptionObjectPair optionObjectPair = new OptionObjectPair();
    optionObjectPair.setKey("");
    optionObjectPair.setValue(defaultValue);
    // Index 0 puts the placeholder ahead of every type, so three types from the DAO yield four
    // options, with the empty key first.
    options.add(0, optionObjectPair);
    
    return options;
  }


}
