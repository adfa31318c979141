/*
 * Reads LateReason records from the system cache: all valid reasons, or the name for one code.
 * Each method borrows a cache manager and releases it in finally. Errors are printed to standard
 * error and turned into a null result.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.LateReason;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILateReasonDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

@Singleton
public class LateReasonDaoImpl implements ILateReasonDao{


	public List<LateReason> list(){
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(LateReason.class);
			// Only rows with status "VALID" are listed.
			query.descend("status").constrain("VALID");
			List<LateReason> localData = query.execute();
			return localData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			cacheMgr.release();
		}
	}
	
	@Override
	public String getCodeName(String code) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(LateReason.class);
			// No status filter applies here. A null code leaves only the class constraint, so the
			// name of the first LateReason of any code and status is returned.
			if (code != null) {
				query.descend("code").constrain(code);
			}
			List<LateReason> localData = query.execute();
			if (localData == null || localData.size() < 1)
				return null;
			LateReason lateReason = localData.get(0);
			if (lateReason == null)
				return null;
			return lateReason.getName();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			cacheMgr.release();
		}
	}

}
