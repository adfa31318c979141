package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.BalanceAccountsDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

/**
  * 账户信息接口
  */
@ImplementedBy(BalanceAccountsDaoImpl.class)
public abstract interface IBalanceAccountsDao {
	/**
	 * Returns an int from the table lookup described by params; callers test it before reading
	 * account data.
	 */
	public abstract int tableExist(Map params) throws ExpException;
	
	/**
	 * Looks up one account record by a single string key.
	 */
	public BalanceAccounts getAccountInfo(String accountCode) throws ExpException;
}
