/*
 * Loads every organization business rule into one map for the TTL cache through
 * IOrgBusinessRuleDao.listMap, keyed by rule number joined with the outlet organization id.
 * getData uses the key only for a null check and for logging, and returns the whole map. A DAO
 * exception or a null DAO result both come back as null.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.cache;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBusinessRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import com.ibm.gbs.ai.portal.framework.server.cache.ttl.TTLBaseCacheDataProvider;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description:
 * <p>
 * 网点营业规则缓存提供者，继承TTL缓存提供者
 * 在缓存容器中缓存的数据为Map对象
 */
public class OrgBusinessRuleCacheProvider extends TTLBaseCacheDataProvider {

	protected final Log logger = LogFactory
			.getLog(OrgBusinessRuleCacheProvider.class);

	private IOrgBusinessRuleDao orgBusinessRuleDao;

	/**
	 * Reassigned on every load; the value getData returns is whatever this field holds after the
	 * try block.
	 */
	private Map<String, OrgBusinessRule> map = null; // 缓存结果

	public IOrgBusinessRuleDao getOrgBusinessRuleDao() {
		return this.orgBusinessRuleDao;
	}

	public void setOrgBusinessRuleDao(IOrgBusinessRuleDao orgBusinessRuleDao) {
		this.orgBusinessRuleDao = orgBusinessRuleDao;
	}

	public Object getData(Object key) {
		if (key == null) {
			logger.debug("Can not get Application from ApplicationCache "
					+ "without assign a application name");
			return null;
		}

		logger.info("从数据库加载获取系统(" + key + ")缓存数据-begin");

		try {

			//map ：key为规则编号（拼接上组织网点id）, 意为该规则编号对应的网点规则类型
			map = orgBusinessRuleDao.listMap();

			// A missing map becomes an exception so it shares the catch block's
			// log-and-return-null handling.
			if (map == null) {
				throw new BaseRuntimeException("Can not find application["
						+ key.toString() + "].");
			}

		} catch (Exception e) {

			logger.error("Can not get Application from ApplicationCache."
					+ " application_name[" + (String) key + "]", e);

			return null;

		} finally {

			logger.info("从数据库加载获取系统缓存数据-end");

		}
		return map;
	}

}
