/*
 * Declares a single persist operation for ExpWkBizBill records, with no return value.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizBill;

public interface IExpWkBizBillDao {
	
	
	public void persist(ExpWkBizBill r);
	
}
