/*
 * Looks up OPFrequency records with status VALID in the system cache, either as a list optionally
 * narrowed by type and sorted by code, or as one record matched on type and code. Guice's
 * Singleton gives one shared instance per injector, and the class holds no fields, so sharing
 * carries no state.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOPFrequencyDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

@Singleton
public class OPFrequencyDaoImpl implements IOPFrequencyDao {

	@Override
	public List<OPFrequency> getOPFrequency(String orgCd,String type) {
		List localData=null;
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit
					.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OPFrequency.class);
			query.descend("status").constrain("VALID");
			query.descend("code").orderAscending();
			// With a null type, every valid frequency is returned.
			if(type!=null)
			{
				query.descend("type").constrain(type);
			}
			localData = query.execute();
		} catch (Exception e) {
			
		} finally {
			// Releases the cache manager whether the query succeeded or not.
			cacheMgr.release();
		}
		return localData;
	}
	@Override
	public OPFrequency getOPFrequency(String orgCd,String type,String freqNo) {
		List localData=null;
		ICacheManager cacheMgr = null;
		OPFrequency rlt = null;
		try {
			cacheMgr = Toolkit
					.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OPFrequency.class);
			query.descend("status").constrain("VALID");
			query.descend("type").constrain(type);
			query.descend("code").constrain(freqNo);
			localData = query.execute();
			// Only the first match is kept; with none, rlt stays null.
			if(localData.size()>0)
			{
				rlt = (OPFrequency) localData.get(0);
			}
		} catch (Exception e) {
			
		} finally {
			cacheMgr.release();
		}
		return rlt;
	}
}
