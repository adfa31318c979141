/*
 * Reads Forwarder records from the system cache: the full list, the one whose code matches, or
 * that forwarder's name. Each method borrows a cache manager, runs the query and releases the
 * manager in finally. Failures are rethrown as RuntimeException with only the message kept.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.Forwarder;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IForwarderDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class ForwarderDaoImpl implements IForwarderDao{
	
	@Override
	public List<Forwarder> getForwarders(String orgCode) {
		//默认返回所有数据
		ICacheManager cacheMgr = null;
		List<Forwarder> lstForwarder = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			// The query is constrained by class only, with no status filter, so every stored
			// Forwarder is returned.
			qr.constrain(Forwarder.class);
			lstForwarder = qr.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return lstForwarder;
	}
	
	@Override
	public List<Forwarder> getForwarders() {
		//默认返回所有数据
		ICacheManager cacheMgr = null;
		List<Forwarder> lstForwarder = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			qr.constrain(Forwarder.class);
			lstForwarder = qr.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return lstForwarder;
	}
	
	@Override
	public Forwarder find(String code) {
		ICacheManager cacheMgr = null;
		List<Forwarder> lstForwarder = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// A Forwarder prototype with only code set is passed to the cache manager's query, and
			// the first result element is returned. Unlike the driver lookup, there is no empty
			// check on code first.
			Forwarder forwarder = new Forwarder();
			forwarder.setCode(code);
			lstForwarder = cacheMgr.query(forwarder);
			if(lstForwarder == null || lstForwarder.isEmpty())
				return null;
			return lstForwarder.get(0);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}
	
	@Override
	public String getForwarderName(String code) {
		// A null from find becomes a null name. Exceptions from find are wrapped once more in a
		// new RuntimeException.
		try {
			Forwarder forwarder = find(code);
			if(forwarder == null)
				return null;
			return forwarder.getName();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} 
	}
}
