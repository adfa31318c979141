/*
 * Declares one persist method that stores an ExpWkBizTaking record, returning nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizTaking;

public interface IExpWkBizTakingDao {
	public void persist(ExpWkBizTaking r);
}
