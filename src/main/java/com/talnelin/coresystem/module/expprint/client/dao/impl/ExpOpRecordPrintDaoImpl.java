/*
 * Stores, removes and queries ExpBaseAux<ExpOpRecordTruck> records in the app-level cache manager
 * from Toolkit. Each method takes a cache manager, does its work and releases the manager in
 * finally; save and delete commit before returning true. Save and delete swallow their failures
 * and report false, while findByOpCode logs its failure and returns null, so errors inside the try
 * reach callers only as false or null.
 */
package com.talnelin.coresystem.module.expprint.client.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expprint.client.controller.impl.ExpPrintControllerImpl;
import com.talnelin.coresystem.module.expprint.client.dao.IExpOpRecordPrintDao;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class ExpOpRecordPrintDaoImpl implements IExpOpRecordPrintDao{
	private static final Log logger = LogFactory.getLog(ExpPrintControllerImpl.class);

	@Override
	public boolean delete(ExpBaseAux<ExpOpRecordTruck> item) throws Exception {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			cacheMgr.delete(item, "key");
			cacheMgr.commit();
		} catch (Exception e) {
		
			return false;
		}finally {
			cacheMgr.release();
		}
		return true;
	}

	@Override
	public List<ExpBaseAux<ExpOpRecordTruck>> findByOpCode(int opCode) throws Exception {
		ICacheManager cacheMgr = null;
		try {
		
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			Query query = cacheMgr.getQuery();
			query.constrain(ExpBaseAux.class);
			query.descend("expOpRecord").descend("opCode").constrain(opCode);
			query.descend("expOpRecord").descend("modifyTime").orderDescending();
			List<ExpBaseAux<ExpOpRecordTruck>> localData = query.execute();
			return localData;
		} catch (Exception e) {
			logger.error(e);
			return null;
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public boolean save(ExpBaseAux<ExpOpRecordTruck> item) throws Exception {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			cacheMgr.save(item, "key");
			cacheMgr.commit();
		} catch (Exception e) {
			
			return false;
		}finally {
			cacheMgr.release();
		}
		return true; 
	}
	
	
}
