/*
 * Implements the account service on top of IBalanceAccountsDao. The DAO is fetched lazily from the
 * module BeanHolder. DAO failures become logged errors with fallback results of 0 or null, so
 * callers never receive an ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz.impl;

import com.google.inject.Inject;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IBalanceAccountsDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BalanceAccountsBizImpl  implements IBalanceAccountsBiz {
	protected final Log logger = LogFactory.getLog(getClass());
	private IBalanceAccountsDao accountsDao;
	
	@Inject
	public IBalanceAccountsDao getBalanceAccountsDao(){
		if (this.accountsDao == null)
			this.accountsDao = BeanHolder.getBean(IBalanceAccountsDao.class);
		return this.accountsDao;
	}
	
	@Override
	public int tableExist() {
		Map<String, Object> param = new HashMap<String,Object>();
		// The DAO query reads the table name from this map under the key tableName.
		param.put("tableName", "LH_SALESMAN_ACCOUNT");
		int tabextis = 0;
		try {
			tabextis = this.getBalanceAccountsDao().tableExist(param);
		} catch (ExpException e) {
			logger.error("验证LH_SALESMAN_ACCOUNT表是否存在发生异常："+e.getMessage(),e);
			// A failed check yields 0, so callers cannot tell a failure apart from a DAO result of
			// 0.
			tabextis =0;
		}
		return tabextis;
	}

	@Override
	public BalanceAccounts getAccountInfo(String code) {
		try {
			return getBalanceAccountsDao().getAccountInfo(code);
		} catch (ExpException e) {
			logger.error(e.getMessage(),e);
		}
		// Reached only after an ExpException has been logged.
		return null;
	}


}
