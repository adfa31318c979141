/*
 * Declares one persist method that stores an ExpWkBizExchange record, returning nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWkBizExchange;

public interface IExpWkBizExchangeDao {
	
	
	public void persist(ExpWkBizExchange r);
	
}
