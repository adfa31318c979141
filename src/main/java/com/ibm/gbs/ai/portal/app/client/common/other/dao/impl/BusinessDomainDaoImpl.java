/*
 * Implements the business domain DAO as a Guice singleton in which only listExpressInfo reads
 * data: it queries the system cache and returns null on any exception. load, list and save return
 * null, saveOrUpdate does nothing, and delete only sets the passed object's status to INVALID in
 * memory, with no cache or store call.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomain;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IBusinessDomainDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;

import java.util.List;

@Singleton
public class BusinessDomainDaoImpl implements IBusinessDomainDao {

	public BusinessDomain load(String id) {
		return null;
	}

	public List<BusinessDomain> list(String code, String name, String fromOrg, String toOrg) {
		return null;
	}

	public Integer save(BusinessDomain businessDomain) {
		return null;
	}

	public void saveOrUpdate(BusinessDomain businessDomain) {
	}

	public void delete(BusinessDomain businessDomain) {
		businessDomain.setStatus("INVALID");
	}

	/**
	 * Query business domain
	 * 
	 * get cache data
	 */
	@Override
	public List<BusinessDomain> listExpressInfo(String fromOrg, String toOrg) {
		List<BusinessDomain> localData;
		ICacheManager cacheMgr = null;
		// If not found cache data,must be close the connection
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);

			// fromOrg and toOrg are not used; the lookup is driven only by a freshly constructed
			// BusinessDomain with no fields set.
			BusinessDomain businessDomain = new BusinessDomain();
			localData = cacheMgr.query(businessDomain);
			return localData;
		} catch (Exception e) {
			// Exception happen,return null.
			return null;
		} finally {
			cacheMgr.release();
		}
	}

}
