/*
 * Looks up expThreeSectionCode rows by waybill number through MyBatis, using one session per call
 * that is closed in finally, and rethrows any failure as ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpThreeSectionCodeItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class ExpThreeSectionItemDaoImpl extends BaseIbatisDao implements
IExpThreeSectionCodeItemDao {

	@Override
	public List selectByTaking(String wayBillNo) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("waybillNo", wayBillNo);
			List list = sqlSession.selectList("expThreeSectionCode.selectByWaybillNo", data);
			// A query with no rows returns null, not an empty list.
			if (list==null||list.size() == 0) {
				return null;
			}
			return list;
	} catch (Exception e) {
		logSQLThrowableToFile(e);
	} finally {
		if (sqlSession != null) {
			sqlSession.close();
		}
	}
	return null;
	}
	
	/**
	 * Always throws ExpException with code 950 after printing e and writing it to the log file; e
	 * is not attached to the new exception.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}
}
