/*
 * Declares one persist method that stores an ExpWkBizTruck record, returning nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizTruck;

public interface IExpWkBizTruckDao {
	
	
	public void persist(ExpWkBizTruck r);
	
}
