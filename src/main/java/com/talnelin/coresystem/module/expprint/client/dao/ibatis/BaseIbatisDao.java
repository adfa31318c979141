/*
 * Gives each subclass DAO a new SqlSession from the shared IbatisSessionFactory on every call,
 * opened with true; ExpPrintDaoImpl closes each session in finally.
 */
package com.talnelin.coresystem.module.expprint.client.dao.ibatis;

import com.ibm.gbs.ai.portal.framework.client.base.dao.BaseDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;

import org.apache.ibatis.session.SqlSession;

public abstract class BaseIbatisDao extends BaseDao {
	public  SqlSession getSqlSession() {
		return IbatisSessionFactory.getInstance().openSession(true);
	}
}
