/*
 * Declares persisting an ExpWkBizSignature and upExpWk, an update returning an int; ExpWkBizReturn
 * has the same pair of methods.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizSignature;

public interface IExpWkBizSignatureDao {
	
	
	public void persist(ExpWkBizSignature r);
	
	/**
	 * 更新业务功能表为成功
	 * @param r
	 * @return
	 */
	public int upExpWk(ExpWkBizSignature r);
}
