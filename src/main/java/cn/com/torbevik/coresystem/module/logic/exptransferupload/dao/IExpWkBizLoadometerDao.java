/*
 * Declares one persist method that stores an ExpWkBizLoadometer record and returns nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizLoadometer;

public interface IExpWkBizLoadometerDao {
	
	
	public void persist(ExpWkBizLoadometer r);
	
}
