/*
 * Provides BusinessType lookups from the system db4o cache as a Guice singleton. Only list touches
 * data; load and save return null, and saveOrUpdate and delete do nothing. list borrows a cache
 * manager, adds optional code and name constraints, always restricts results to VALID status, and
 * releases the manager in finally.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessType;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IBusinessTypeDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;

import java.util.List;

@Singleton
public class BusinessTypeDaoImpl implements IBusinessTypeDao {

	@SuppressWarnings("unchecked")
	public List<BusinessType> list(String code, String name) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(BusinessType.class);
			// A null code or name adds no constraint, so list(null, null) returns every VALID
			// business type.
			if (code != null) {
				query.descend("code").constrain(code);
			}

			if (name != null) {
				query.descend("name").constrain(name);
			}
			// The status constraint is applied for every call, so INVALID entries are never
			// returned even on an exact code match.
			query.descend("status").constrain("VALID");
			List<BusinessType> localData = query.execute();
			return localData;
		} catch (Exception e) {
			// Exception happen,return null.
			return null;
		} finally {
			cacheMgr.release();
		}
	}

	public BusinessType load(String id) {
		return null;
	}

	public Integer save(BusinessType businessType) {
		return null;
	}

	public void saveOrUpdate(BusinessType businessType) {
	}

	public void delete(BusinessType businessType) {
	}

}
