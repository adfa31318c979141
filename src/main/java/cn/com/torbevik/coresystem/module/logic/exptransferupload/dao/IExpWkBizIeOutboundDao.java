/*
 * Declares one persist method that stores an ExpWkBizIeOutbound record and returns nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizIeOutbound;

public interface IExpWkBizIeOutboundDao {
	
	
	public void persist(ExpWkBizIeOutbound r);
	
}
