/*
 * Supplies entries to an LRU cache: given a data source name as key, it loads the matching
 * ExpFrontDbInfo through the injected DAO and returns it, or returns null when the key is blank or
 * the lookup throws.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.cache;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpFrontDbInfoDao;

import com.ibm.gbs.ai.portal.framework.server.cache.lru.LRUBaseCacheDataProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpFrontDatasourceCacheProvider extends LRUBaseCacheDataProvider {

	protected final Log logger = LogFactory.getLog(ExpFrontDatasourceCacheProvider.class);
	/**
	 * 运单前端info Dao
	 */
	private IExpFrontDbInfoDao expFrontDbInfoDao;

	/**
	 * @return the expFrontDbInfoDao
	 */
	public IExpFrontDbInfoDao getExpFrontDbInfoDao() {
		return expFrontDbInfoDao;
	}

	/**
	 * @param expFrontDbInfoDao the expFrontDbInfoDao to set
	 */
	public void setExpFrontDbInfoDao(IExpFrontDbInfoDao expFrontDbInfoDao) {
		this.expFrontDbInfoDao = expFrontDbInfoDao;
	}

	public Object getData(Object key) {
		// String.valueOf turns a null key into "null", so the explicit null test comes first; a
		// blank key such as "  " returns null without touching the DAO.
		if (key == null || "".equals(String.valueOf(key).trim())) {
			logger.debug("Can not get frontdscache from datasourceCache without assign a datasourcename");
			return null;
		}
		try {
			// A non-String key throws ClassCastException here, which the catch below logs before
			// returning null.
			String dsName = (String) key;
			ExpFrontDbInfo expFrontDbInfo = expFrontDbInfoDao.queryExpFrontDbInfo(dsName);
			return expFrontDbInfo;
		} catch (Exception e) {
			logger.error("Can not get datasource from datasourceCache. datasourcename is " + "["
					+ (String) key, e);
			return null;
		}
	}

}
