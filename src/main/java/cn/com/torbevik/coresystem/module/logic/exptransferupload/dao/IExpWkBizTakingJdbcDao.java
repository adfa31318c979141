/*
 * Declares two persist overloads for ExpWkBizTaking, one taking a whole List and one taking a
 * single record.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizTaking;

import java.util.List;

public interface IExpWkBizTakingJdbcDao {
	public void persist(List<ExpWkBizTaking> r);
	
	public void persist(ExpWkBizTaking r);
}
