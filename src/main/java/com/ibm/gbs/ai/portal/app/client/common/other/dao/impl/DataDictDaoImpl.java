/*
 * Reads data dictionary entries from the system-level cache through a db4o-style query interface.
 * Each data-access method gets the system cache manager, runs either a constrained query or an id
 * lookup, and releases the manager in a finally block. Any exception is rethrown as
 * ListFailureException carrying only the original message. getCodeName builds on getDataDict.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDataDictDao;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.ListFailureException;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;

import java.util.List;

public class DataDictDaoImpl implements IDataDictDao {

	/**
	 * Null type or locale means no filter on that field; VALID entries come back sorted by
	 * displayOrder ascending.
	 */
	@SuppressWarnings("unchecked")
	public List<DataDict> list(String type, String locale) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(DataDict.class);
			if (locale != null) {
				// Locale is matched through the nested locale object's code field, not a plain
				// string field on the entry.
				query.descend("locale").descend("code").constrain(locale);
			}
			if (type != null) {
				query.descend("type").constrain(type);
			}
			// The status filter is applied whatever the arguments are, so non-VALID entries never
			// come back from list.
			query.descend("status").constrain("VALID");
			query.descend("displayOrder").orderAscending();
			List<DataDict> localData = query.execute();
			return localData;
		} catch (Exception e) {
			throw new ListFailureException(e.getMessage());
		} finally {
			// Releasing in finally returns the cache manager on both the normal-return and the
			// exception path.
			cacheMgr.release();
		}
	}

	public DataDict load(String encryptCode) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			// encryptCode is passed straight through as the id for the cache's lookup by class and
			// id.
			return (DataDict) cacheMgr.getById(DataDict.class, encryptCode);
		} catch (Exception e) {
			throw new ListFailureException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	/**
	 * Null when no VALID entry matches; otherwise the name of the first match.
	 */
	public String getCodeName(String type, String code, String locale) {
		DataDict o = getDataDict(type, code, locale);
		if (o != null) {
			return o.getName();
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public DataDict getDataDict(String type, String code, String locale) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(DataDict.class);
			if (locale != null) {
				query.descend("locale").descend("code").constrain(locale);
			}
			if (type != null) {
				query.descend("type").constrain(type);
			}
			if (code != null) {
				// With type, code and locale all null, only the VALID status filter narrows the
				// result.
				query.descend("code").constrain(code);
			}
			query.descend("status").constrain("VALID");

			List<DataDict> localData = query.execute();
			// No match gives null rather than an exception; failures raise ListFailureException.
			if (localData == null || localData.size() <= 0) {
				return null;
			}
			// No sort order is set here, so with several matches "first" is whatever order the
			// query yields.
			return localData.get(0);

		} catch (Exception e) {
			throw new ListFailureException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

}
