/*
 * Queries transport types in the system cache by an optional code and name and returns only those
 * with status VALID. Of this class's methods, only list reaches the cache. It releases the manager
 * in finally and turns any exception into a null return.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ITransportTypeDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

@Singleton
public class TransportTypeDaoImpl implements ITransportTypeDao {

	@Override
	public void delete(TransportType transportType) {

	}

	@Override
	public List<TransportType> list(String code, String name) {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(TransportType.class);

			 // Each non-null argument adds an exact-match constraint. With both arguments null,
			 // the result is every VALID transport type.
			 if(code != null){
				 query.descend("code").constrain(code);
			 }

			 if(name != null){
				 query.descend("name").constrain(name);
			 }

			 //状态
			 query.descend("status").constrain("VALID");

			 List<TransportType> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
			 // A failure gives null rather than an empty list, so callers must test for null.
			 return null;

		 } finally {
			 cacheMgr.release();
		 }
	}

	@Override
	public TransportType load(String id) {
		return null;
	}

	@Override
	public Integer save(TransportType transportType) {
		return null;
	}

	@Override
	public void saveOrUpdate(TransportType transportType) {
	}

}
