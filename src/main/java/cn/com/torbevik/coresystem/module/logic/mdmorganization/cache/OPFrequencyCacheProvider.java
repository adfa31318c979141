/*
 * Supplies the TTL cache with the whole per-outlet query-frequency map, read by one
 * IOPFrequencyDao.listAll call. The key passed to getData only guards against null and labels log
 * lines, so every key yields the same map. The DAO must be injected through setoPFrequencyDao
 * before loading.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.cache;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOPFrequencyDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;

import com.ibm.gbs.ai.portal.framework.server.cache.ttl.TTLBaseCacheDataProvider;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description:
 * <p>
 * 营业网点频次缓存提供者，继承TTL缓存提供者<p>
 * 在缓存容器中缓存的数据以map格式存放
 */
public class OPFrequencyCacheProvider extends TTLBaseCacheDataProvider {

	protected final Log logger = LogFactory
			.getLog(OPFrequencyCacheProvider.class);

	private IOPFrequencyDao oPFrequencyDao;

	/**
	 * Overwritten by each getData call and returned at its end, so it keeps the last loaded map
	 * between calls.
	 */
	private Map<String, OPFrequency> map = null; // 缓存结果

	public Object getData(Object key) {
		if (key == null) {
			logger.debug("Can not get opfrequency from op frequency "
					+ "without assign a key");
			return null;
		}

		logger.info("从数据库加载获取系统(" + key + ")缓存数据-begin");

		try {

			// map ：key为营业网点编号,意为该营业网点对应的查询频次
			map = oPFrequencyDao.listAll();
			// Throwing here sends a null DAO result through the catch below, so it is logged like
			// any other failure and the caller gets null.
			if (null == map) {
				throw new BaseRuntimeException("Can not find application["
						+ key.toString() + "].");
			}

		} catch (Exception e) {

			logger.error("Can not get op frequency from ca[" + (String) key
					+ "]", e);

			return null;

		} finally {

			logger.info("从数据库加载获取系统缓存数据-end");

		}

		return map; // 返回Map<String, OPFrequency>

	}

	/**
	 * <p>
	 * 功能说明：用来获取oPFrequencyDao
	 */
	public IOPFrequencyDao getoPFrequencyDao() {

		return oPFrequencyDao;
	}

	/**
	 * <p>
	 * 功能说明：用来设置oPFrequencyDao
	 */
	public void setoPFrequencyDao(IOPFrequencyDao oPFrequencyDao) {
		this.oPFrequencyDao = oPFrequencyDao;
	}

}
