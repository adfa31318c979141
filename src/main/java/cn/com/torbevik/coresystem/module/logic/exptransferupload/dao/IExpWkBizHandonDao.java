/*
 * Declares one persist method that stores an ExpWkBizHandon record, returning nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizHandon;

public interface IExpWkBizHandonDao {
	public void persist(ExpWkBizHandon r);
}
