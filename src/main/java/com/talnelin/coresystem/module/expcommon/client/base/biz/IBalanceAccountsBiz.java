/*
 * Service contract for salesman account data, bound by Guice to BalanceAccountsBizImpl unless
 * another binding is configured.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.impl.BalanceAccountsBizImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;

@ImplementedBy(BalanceAccountsBizImpl.class)
public interface IBalanceAccountsBiz {

	/**
	 * 描述：验证LH_SALESMAN_ACCOUNT表是否存在
	 * @Title: tableExist 
	 * @return
	 */
	public int tableExist();
	
	/**
	 * Looks up the account for a code; the shown implementation returns null when the lookup
	 * fails.
	 */
	public BalanceAccounts getAccountInfo(String accountCode);
	
}
