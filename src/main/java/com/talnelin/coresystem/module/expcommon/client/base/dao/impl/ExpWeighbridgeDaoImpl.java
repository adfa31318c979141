/*
 * Checks for, creates and appends to the local weighbridge weighing table through the
 * expLoadometerWeighing statements, opening and closing a session in each method. Failures are
 * printed and swallowed rather than rethrown: tableExist then returns 0, and insert rolls back and
 * returns the count it had reached.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.talnelin.coresystem.module.expcommon.client.base.dao.BaseExpDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWeighbridgeDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLoadometerWeighing;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExpWeighbridgeDaoImpl extends BaseExpDao implements IExpWeighbridgeDao {
	
	/**
	 * 判断表是否存在
	 */
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// params go to the statement exactly as given, with no addDBSchema step. Any failure,
			// including a null count that cannot unbox, returns 0, the same value as a missing
			// table.
			return (Integer) sqlSession.selectOne("expLoadometerWeighing.tableExist", params);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		return 0;
	}
	
	/**
	 * 创建表
	 */
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expLoadometerWeighing.createTable", param);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
	}
	
	@Override
	public int insert(ExpLoadometerWeighing expLoadometerWeighing) {
		SqlSession sqlSession = null;
		int count = 0;
		try {
			sqlSession = getSqlSession();
			count += sqlSession.insert("expLoadometerWeighing.insert", expLoadometerWeighing);
			sqlSession.commit(true);
		} catch (Exception e) {
			sqlSession.rollback(true);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		return count;
	}

}
