/*
 * Declares one persist method that stores an ExpWkBizContainer record and returns nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizContainer;

public interface IExpWkBizContainerDao {
	
	
	public void persist(ExpWkBizContainer r);
	
}
