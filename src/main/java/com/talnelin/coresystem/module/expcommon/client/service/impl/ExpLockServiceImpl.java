/*
 * Implements a database row lock per lock type in the T_EXP_LOCK table. lock reads the row for the
 * type, inserts a COMPLETED row with version "0" when none exists, marks it LOCKED with this
 * process's key and has the DAO claim it with lockMin, returning the version on success. The
 * caller passes that version to unlock, which marks the row COMPLETED again. Every DAO access goes
 * through getExpLockItemDao, which makes sure the table exists first.
 */
package com.talnelin.coresystem.module.expcommon.client.service.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpLockItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLockItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.service.IExpLockService;

import java.lang.management.ManagementFactory;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class ExpLockServiceImpl implements IExpLockService{
	
	//数据访问对象
	private IExpLockItemDao expLockItemDao = null;
	//目标表名
	public static final String LOCK_TABLE_NAME = "T_EXP_LOCK";
	
	/**
	 * Fetches the DAO from BeanHolder once, but checks for the table on every call and creates it
	 * when the count is zero or less, so the first lock on a fresh database needs no setup.
	 */
	protected IExpLockItemDao getExpLockItemDao() throws ExpException {
		if(expLockItemDao==null){
			expLockItemDao = BeanHolder.getBean(IExpLockItemDao.class);
		}
		Map<String,String> map = new HashMap<String,String>();
		map.put("tableName", LOCK_TABLE_NAME);
		try {
			int cnt = expLockItemDao.tableExist(map);
			if(cnt<=0){
				expLockItemDao.createLockTable(map);
			}
		} catch (ExpException e) {
			throw e;
		}
		return expLockItemDao;
	}
	/**
	 * 上锁
	 * @return
	 */
	public String lock(String lockType, int lockMin) throws ExpException{
		//1获取目标数据表中的加锁信息
		ExpLockItem lockItem = this.getLockItemByType(lockType);
		if(lockItem==null){//无数据则初始化默认数据
			lockItem = initializeDefaultDate(lockType, lockItem);
		}		
		// The key joins the MAC address and the JVM runtime name with @, identifying this process
		// on this machine.
		lockItem.setLockKey(TerminalTool.getMacAddress()+"@"+ManagementFactory.getRuntimeMXBean().getName());
		lockItem.setLockTime(new Date());
		lockItem.setStatus("LOCKED");
		lockItem.setLastUpdateDesc(CommonUtils.convert(lockItem.getLockTime(), null, null)+"@"+lockItem.getLockKey());
		//获取锁
		int lockCount = this.getExpLockItemDao().lock(lockItem, lockMin);
		// A row count of zero means the DAO did not take the lock, and null is returned instead of
		// a version.
		if(lockCount>0){//获取锁成功
			return lockItem.getLastVersion();//返回版本
		}
		return null;
	}
	
	private ExpLockItem initializeDefaultDate(String lockType, ExpLockItem lockItem)
			throws ExpException {
			lockItem = new ExpLockItem();
			lockItem.setLockType(lockType);
			lockItem.setLockKey(TerminalTool.getMacAddress()+"@"+ManagementFactory.getRuntimeMXBean().getName());
			lockItem.setLockTime(new Date());
			// A new row starts at version "0" and COMPLETED, so it is free for the lock or unlock
			// that follows.
			lockItem.setLastVersion("0");
			lockItem.setStatus("COMPLETED");
			this.getExpLockItemDao().insert(lockItem);
		return lockItem;
	}
	/**
	 * 解锁
	 * @return
	 */
	public boolean unlock(String lockType,String lastVersion) throws ExpException{
		//1获取目标数据表中的加锁信息
		ExpLockItem lockItem = this.getLockItemByType(lockType);
		if(lockItem==null){//无数据则初始化默认数据
			lockItem = initializeDefaultDate(lockType, lockItem);
		}		
		lockItem.setLockKey(TerminalTool.getMacAddress()+"@"+ManagementFactory.getRuntimeMXBean().getName());
		// An existing lock time is kept; only a missing one is filled with the current time.
		if(lockItem.getLockTime()==null){
			lockItem.setLockTime(new Date());
		}
		lockItem.setStatus("COMPLETED");
		lockItem.setLastVersion(lastVersion);
		int unlockCount = this.getExpLockItemDao().unlock(lockItem);
		if(unlockCount>0){//解锁成功
			return true;
		}
		return false;
	}
	@Override
	public ExpLockItem getLockItemByType(String matLockType)
			throws ExpException {
		return this.getExpLockItemDao().getLockItemByType(matLockType);
	}
}
