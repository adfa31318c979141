/*
 * Stores and queries truck operation items (ExpBaseAux wrapping an ExpOpRecordTruck) in the
 * app-level cache obtained from Toolkit. Each method gets its own cache manager, does its work and
 * releases the manager in a finally block. save and delete commit right after their single change
 * and report any exception as false instead of throwing. findByOpCode runs a db4o SODA query, logs
 * any error and returns null in that case.
 */
package com.talnelin.coresystem.module.exptruck.client.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptruck.client.controller.impl.ExpTruckArriveControllerImpl;
import com.talnelin.coresystem.module.exptruck.client.dao.IExpOpRecordTruckDao;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class ExpOpRecordTruckDaoImpl implements IExpOpRecordTruckDao {
	
	private static final Log logger = LogFactory.getLog(ExpTruckArriveControllerImpl.class);
	@SuppressWarnings("unchecked")
	@Override
	public boolean delete(ExpBaseAux<ExpOpRecordTruck> expBaseAux)
			throws Exception {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			// The object is passed together with the field name "key", the same name save uses, so
			// save and delete must keep using matching names.
			cacheMgr.delete(expBaseAux, "key");
			cacheMgr.commit();
		} catch (Exception ex) {
			return false;
		} finally {
			cacheMgr.release();
		}
		return true;
	}

	@Override
	public List<ExpBaseAux<ExpOpRecordTruck>> findByOpCode(int opCode)
			throws Exception {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			Query query = cacheMgr.getQuery();
			// Constraining on ExpBaseAux also matches stored subclasses such as the truck items.
			query.constrain(ExpBaseAux.class);
			// SODA descends by field name, so these strings must match the field names in the
			// stored objects; renaming those fields changes what this query finds.
			query.descend("expOpRecord").descend("opCode").constrain(opCode);
			// Newest first: records with a later modifyTime come before older ones.
			query.descend("expOpRecord").descend("modifyTime").orderDescending();  //操作时间先后顺序进行排列
			// A successful query with no matches gives an empty list; null is returned only from
			// the catch block.
			List<ExpBaseAux<ExpOpRecordTruck>> localData = query.execute();
			return localData;
		} catch(Exception e) {
			logger.error(e);
			return null;
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public boolean save(ExpBaseAux<ExpOpRecordTruck> expBaseAux)
			throws Exception {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			cacheMgr.save(expBaseAux, "key");
			cacheMgr.commit();
		} catch (Exception ex) {
			return false;
		} finally {
			cacheMgr.release();
		}
		return true;
	}
}
