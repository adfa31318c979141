/*
 * Declares one operation: saving a return record, which hands a String back to the caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

public interface IExpOpRecordReturnDao {
	/**
	 * 退货记录
	 * @param record
	 * @return
	 */
	public String save(ExpOpRecordReturn record);
}
