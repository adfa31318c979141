/*
 * Looks up one real-name bill record in the system cache through a db4o SODA query, optionally
 * filtered by the code of the record's nested locale. Any exception during the lookup is rethrown
 * as a ListFailureException carrying only the original message. The cache manager is fetched for
 * each call and released in the finally block after the query returns or fails.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IRealNameInfoDao;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.ListFailureException;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

@Singleton
public class RealNameInfoDaoImpl implements IRealNameInfoDao {

	public ExpRealNamedBillRecord getRealNameInfo(String code) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(ExpRealNamedBillRecord.class);
			
			// A null code adds no filter, so the method then returns the first record of the whole
			// extent.
			if(code != null) {
				query.descend("locale").descend("code").constrain(code);
			}
			
	        List<ExpRealNamedBillRecord> localData	= query.execute();
	        
	        // When several records match, only the first in the query's result order is returned.
	        // When none match, the method returns null.
	        if( localData.size() <= 0 ){
	        	return null;
	        }
	        
			return localData.get(0);
		} catch (Exception e) {
			throw new ListFailureException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

}
