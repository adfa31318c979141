/*
 * Declares one persist method that stores an ExpWkBizStay record, returning nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizStay;

public interface IExpWkBizStayDao {
	
	
	public void persist(ExpWkBizStay r);
	
}
