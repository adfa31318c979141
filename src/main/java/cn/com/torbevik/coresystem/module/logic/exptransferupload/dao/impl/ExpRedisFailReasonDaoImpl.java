/*
 * Persists ExpRedisErrorMessage records by passing each one straight to the inherited
 * BaseEntityDao save, with no other logic.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpRedisFailReasonDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpRedisErrorMessage;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpRedisFailReasonDaoImpl extends BaseEntityDao<ExpRedisErrorMessage> implements
		IExpRedisFailReasonDao {

	public void saveRedisFailInfo(ExpRedisErrorMessage redisErroMessage) {
		super.save(redisErroMessage);
	}

}
