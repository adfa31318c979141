/*
 * Fills the TTL cache with the function information of every outlet, keyed by outlet number, from
 * one IOrgSimpleInfoDao.listAllOrgFunLayerForStl call. getData needs a non-null key but does not
 * use it in the query, so any key returns the same full map. A DAO exception or a null map is
 * logged and returned as null.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.cache;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgSimpleInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgFunctionDto;

import com.ibm.gbs.ai.portal.framework.server.cache.ttl.TTLBaseCacheDataProvider;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description:
 * <p>
 * 网点职能缓存提供者，继承TTL缓存提供者
 * 在缓存容器中缓存的数据以map格式存放
 */
public class OrgFunCacheProvider extends TTLBaseCacheDataProvider {

	protected final Log logger = LogFactory.getLog(OrgFunCacheProvider.class);

	private IOrgSimpleInfoDao orgSimpleInfoDao;

	public IOrgSimpleInfoDao getOrgSimpleInfoDao() {
		return this.orgSimpleInfoDao;
	}

	public void setOrgSimpleInfoDao(IOrgSimpleInfoDao orgSimpleInfoDao) {
		this.orgSimpleInfoDao = orgSimpleInfoDao;
	}

	/**
	 * The last loaded map, replaced by each getData call and returned from it.
	 */
	private Map<String, OrgFunctionDto> map = null;

	public Object getData(Object key) {

		if (key == null) {

			logger.debug("Can not get function from funCache "
					+ "without assign a code");

			return null;
		}

		logger.info("从数据库加载获取系统(" + key + ")缓存数据-begin");

		try {

			// map ：key为网点编号,意为该网点对应的职能信息
			map = orgSimpleInfoDao.listAllOrgFunLayerForStl();

			// Turning null into an exception keeps a single error path in the catch block.
			if (null == map) {

				throw new BaseRuntimeException("Can not find application["
						+ key.toString() + "].");
			}
		} catch (Exception e) {

			logger.error("Can not get function from funCache. org code ["
					+ (String) key + "]", e);

			return null;

		} finally {

			logger.info("从数据库加载获取系统缓存数据-end");

		}
		return map;
	}

}
