/*
 * Declares one persist method that stores an ExpWkBizIeInbound record and returns nothing.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizIeInbound;

public interface IExpWkBizIeInboundDao {
	
	
	public void persist(ExpWkBizIeInbound r);
	
}
