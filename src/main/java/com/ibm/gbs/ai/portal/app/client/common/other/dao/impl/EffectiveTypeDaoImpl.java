/*
 * Queries EffectiveType records from the system cache with optional filters. load and save return
 * null, while delete and saveOrUpdate do nothing. The Singleton annotation lets Guice share one
 * instance.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.EffectiveType;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IEffectiveTypeDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

@Singleton
public class EffectiveTypeDaoImpl implements IEffectiveTypeDao{

	@Override
	public void delete(EffectiveType effectiveType){
		
	}
	
	@Override
	public List<EffectiveType> list(String code, String name,String parentCode, String useRange){
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(EffectiveType.class);
			if (code != null) {
				query.descend("code").constrain(code);
			}
			if (name != null) {
				query.descend("name").constrain(name);
			}
			if (useRange != null) {
				query.descend("useRange").constrain(useRange);
			}
			// The parent filter descends two levels: it matches the code field of the linked
			// parentEffectiveType object, not a parent code stored on the row itself.
			if (parentCode != null) {
				query.descend("parentEffectiveType").descend("code").constrain(parentCode);
			}
			// Only rows with status "VALID" are returned. All-null filters yield every valid
			// effective type, and any exception yields null after the manager is released.
			query.descend("status").constrain("VALID");
			List<EffectiveType> localData = query.execute();
			return localData;
		} catch (Exception e) {

			return null;
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public EffectiveType load(String id){
		return null;
	}
	
	@Override
	public Integer save(EffectiveType effectiveType){
		return null;
	}

	@Override
	public void saveOrUpdate(EffectiveType effectiveType){
	}

}
