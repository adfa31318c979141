/*
 * Declares a single write that stores an ExpRedisErrorMessage record and returns nothing to the
 * caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpRedisErrorMessage;

public interface IExpRedisFailReasonDao {
	public void saveRedisFailInfo(ExpRedisErrorMessage d);
}
