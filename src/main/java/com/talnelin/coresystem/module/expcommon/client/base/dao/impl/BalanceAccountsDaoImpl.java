/*
 * Reads a local balance-accounts table through the balanceAccounts mapped statements: an existence
 * check and a lookup of one account by its code. Each call opens and closes its own SqlSession.
 * Any failure is logged and rethrown as ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IBalanceAccountsDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class BalanceAccountsDaoImpl extends BaseIbatisDao
		implements
			IBalanceAccountsDao {

	@Override
	public int tableExist(Map params) throws ExpException {
		int tableExist = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			tableExist = (Integer) sqlSession.selectOne(
					"balanceAccounts.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return tableExist;
	}

	private void logSQLThrowableToFile(Throwable t) throws ExpException {
		t.printStackTrace();
		ExpCommonUtils.logThrowableToFile(t);
		ExpException ee = new ExpException(
				"950", null, "本地库执行出错");
		throw ee;
	}

	@Override
	public BalanceAccounts getAccountInfo(String accountCode)
			throws ExpException {
		BalanceAccounts balanceAccount = null;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			balanceAccount = (BalanceAccounts) sqlSession.selectOne(
					"balanceAccounts.salesmanAccountCode", accountCode);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return balanceAccount;
	}

}
