/*
 * Reads sanction reasons from the system cache with db4o SODA queries and keeps only those whose
 * status is VALID. Both methods build the query the same way; list adds an optional type filter.
 * Both catch any exception and return null in place of a list, so callers must check for null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SanctionReason;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ISanctionReasonDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class SanctionReasonDaoImpl implements ISanctionReasonDao {

	@Override
	public List<SanctionReason> list(String type) {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(SanctionReason.class);

			 // A null type skips this filter, which makes the call return the same records as
			 // listAll.
			 if (type != null) {
				 query.descend("type").constrain(type);
			 }

			 //状态
			 query.descend("status").constrain("VALID");

			 // Constraints added to one query are combined with AND, so a record must match both
			 // the type and the VALID status.
			 List<SanctionReason> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
			 return null;

		 } finally {
			 cacheMgr.release();
		 }
	}

	@Override
	public List<SanctionReason> listAll() {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(SanctionReason.class);

			//状态
			query.descend("status").constrain("VALID");

			List<SanctionReason> localData	= query.execute();
			return localData;
		} catch (Exception e) {
			return null;

		} finally {
			cacheMgr.release();
		}
	}

}
