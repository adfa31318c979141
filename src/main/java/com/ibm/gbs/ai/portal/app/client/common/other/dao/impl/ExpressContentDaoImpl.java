/*
 * Builds a db4o query over ExpressContent in the system cache, narrowing it by each non-null
 * argument plus a VALID status, and releases the cache manager after the query runs.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ExpressContent;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IExpressContentDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

/**
 * Only list reads the cache. The other methods are empty or return null.
 */
@Singleton
public class ExpressContentDaoImpl implements IExpressContentDao{


	@Override
	public void delete(ExpressContent expressContent){
		
	}
	
	@Override
	public List<ExpressContent> list(String code, String name,String parentCode){
		// Declared outside try so the finally block can release it.
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(ExpressContent.class);
			if (code != null) {
				query.descend("code").constrain(code);
			}
			if (name != null) {
				query.descend("name").constrain(name);
			}
			if (parentCode != null && name != null) {
				query.descend("name").constrain(name);
			}
			if (parentCode != null) {
				// Matches the code of the linked parent entry, not a field of the entry itself.
				query.descend("parentExpressContent").descend("code").constrain(parentCode);
			}
			// Always applied, so entries whose status is not VALID are never returned, even when
			// every argument is null.
			query.descend("status").constrain("VALID");
			List<ExpressContent> localData = query.execute();
			return localData;
		} catch (Exception e) {

			// Any failure yields null rather than an empty list, so callers must check for null.
			return null;
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public ExpressContent load(String id){
		return null;
	}
	
	@Override
	public Integer save(ExpressContent expressContent){
		return null;
	}

	@Override
	public void saveOrUpdate(ExpressContent expressContent){
	}

}
