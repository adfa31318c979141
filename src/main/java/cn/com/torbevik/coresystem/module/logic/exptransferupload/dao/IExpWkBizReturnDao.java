/*
 * Declares persisting an ExpWkBizReturn and an update, upExpWk, whose int result is handed back to
 * the caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizReturn;

public interface IExpWkBizReturnDao {
	
	
	public void persist(ExpWkBizReturn r);
	
	/**
	 * 更新业务功能表为成功
	 * @param r
	 * @return
	 */
	public int upExpWk(ExpWkBizReturn r);
}
