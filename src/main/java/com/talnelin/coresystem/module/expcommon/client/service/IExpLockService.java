package com.talnelin.coresystem.module.expcommon.client.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLockItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl;

/**
 * Guice binds this interface to ExpLockServiceImpl by default; lock returns a version string that
 * callers pass back to unlock.
 */
@ImplementedBy(ExpLockServiceImpl.class)
public interface IExpLockService {
	
	/**
	 * 上锁
	 * @param lockType
	 * @return
	 * @throws ExpException
	 */
	public String lock(String lockType, int lockMin) throws ExpException;
	/**
	 * 解锁
	 * @param lockType
	 * @param lastVersion
	 * @return
	 * @throws ExpException
	 */
	public boolean unlock(String lockType,String lastVersion) throws ExpException;
	/**
	 * 获取锁定数据
	 * @param matLockType
	 * @return
	 * @throws ExpException
	 */
	public ExpLockItem getLockItemByType(String matLockType)throws ExpException;

}
