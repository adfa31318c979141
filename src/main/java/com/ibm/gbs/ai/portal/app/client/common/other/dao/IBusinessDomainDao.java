/*
 * Declares persistence operations for BusinessDomain records (save returning an Integer,
 * saveOrUpdate, load by String id, delete and two filtered queries), with Guice binding the
 * interface to BusinessDomainDaoImpl by default; callers inject the interface and never name the
 * implementation.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomain;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.BusinessDomainDaoImpl;

import java.util.List;

/**
 * 适用业务板块
 */
@ImplementedBy(BusinessDomainDaoImpl.class)
public interface IBusinessDomainDao {
	/**
	 * @param businessDomain
	 */
	public Integer save(BusinessDomain businessDomain);

	/**
	 * @param businessDomain
	 */
	public void saveOrUpdate(BusinessDomain businessDomain);

	/**
	 * @param id
	 */
	public BusinessDomain load(String id);

	/**
	 * @param businessDomain
	 */
	public void delete(BusinessDomain businessDomain);

	/**
	 * @param businessDomainCode
	 * @param businessDomainName
	 * @param status
	 * @return
	 */
	public List<BusinessDomain> list(String businessDomainCode, String businessDomainName, String status,String userId);

	/**
	 * Filters by a from-org and to-org pair instead of the code, name, status and user filters of
	 * list.
	 */
	public List<BusinessDomain> listExpressInfo(String fromOrg, String toOrg);
}
