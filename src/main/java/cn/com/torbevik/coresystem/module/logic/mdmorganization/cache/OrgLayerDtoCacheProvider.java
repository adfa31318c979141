/*
 * Gives the TTL cache the full organization layer map keyed by outlet number, read through
 * IOrgSimpleInfoDao.listAllOrgLayer. getData treats the key only as a non-null trigger and a log
 * label, so every key gets the same map. The DAO has to be injected via setOrgSimpleInfoDao; DAO
 * errors and a null map both yield null after being logged.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.cache;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgSimpleInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgLayerDto;

import com.ibm.gbs.ai.portal.framework.server.cache.ttl.TTLBaseCacheDataProvider;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description:
 * <p>
 * 组织机构层级缓存提供者，继承TTL缓存提供者
 * 在缓存容器中缓存的数据以map格式存放
 */
public class OrgLayerDtoCacheProvider extends TTLBaseCacheDataProvider {

	protected final Log logger = LogFactory
			.getLog(OrgLayerDtoCacheProvider.class);

	private IOrgSimpleInfoDao orgSimpleInfoDao;
	/**
	 * Replaced on every load and returned as the result.
	 */
	private Map<String, OrgLayerDto> map = null;

	public Object getData(Object key) {

		if (key == null) {

			logger.debug("Can not get Org from OrgCache "
					+ "without assign a code");

			return null;
		}

		logger.info("从数据库加载获取系统(" + key + ")缓存数据-begin");

		try {

			// map ：key为网点编号
			map = orgSimpleInfoDao.listAllOrgLayer();
			// A null map is sent through the catch block as an exception.
			if (null == map) {
				throw new BaseRuntimeException("Can not find application["
						+ key.toString() + "].");
			}

		} catch (Exception e) {

			logger.error("Can not get Org from OrgCache. org code ["
					+ (String) key + "]", e);

			return null;

		} finally {

			logger.info("从数据库加载获取系统缓存数据-end");

		}
		return map;
	}

	public IOrgSimpleInfoDao getOrgSimpleInfoDao() {
		return this.orgSimpleInfoDao;
	}

	public void setOrgSimpleInfoDao(IOrgSimpleInfoDao orgSimpleInfoDao) {
		this.orgSimpleInfoDao = orgSimpleInfoDao;
	}
}
