/*
 * Declares one operation: saving a single ExpOrdMessage, which hands a String back to the caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpOrdMessage;

public interface IExpExtendOrdMessageDao {
	public String save(ExpOrdMessage ordMessage);
}
