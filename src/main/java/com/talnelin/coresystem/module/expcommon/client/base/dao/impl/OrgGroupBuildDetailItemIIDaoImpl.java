/*
 * Keeps one local table in step with server data through statements in the
 * orgGroupBuildDetailItemII namespace: creating it, testing that it exists, storing records, and
 * reading the highest version or all ids. insertFromServer turns server records into local beans
 * by property copy and hands them to insert, which writes them in one session under one commit.
 * Each method takes its own SqlSession and closes it in finally. Errors become ExpException 950
 * through the helper, except in selectAllIdForDataComp.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupBuildDetailItemIIDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildDetailItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * 区划网点组II
 * 
 * @ClassName: OrgGroupBuildDetailItemIIDaoImpl
 */
@Singleton
public class OrgGroupBuildDetailItemIIDaoImpl extends BaseIbatisDao implements
		IOrgGroupBuildDetailItemIIDao {

	@SuppressWarnings("unchecked")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The create statement is issued with selectOne and its result discarded; param is
			// passed as given, and addDBSchema is not called here.
			sqlSession.selectOne("orgGroupBuildDetailItemII.createTable", param);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Logs the error to file and always rethrows it as a local database error.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	@SuppressWarnings("unchecked")
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildDetailItemII.tableExist", params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if (null != list) {
			List<OrgGroupBuildDetailItemII> localList = new ArrayList<OrgGroupBuildDetailItemII>();
			for (ISynchronize syn : list) {
				// A null entry is skipped; a copy failure is printed and that record left out, so
				// insert receives only the beans that copied.
				if (null == syn)
					continue;
				OrgGroupBuildDetailItemII item = new OrgGroupBuildDetailItemII();
				try {
					BeanUtils.copyProperties(item, syn);
					localList.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return insert(localList);
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	public int insert(List<OrgGroupBuildDetailItemII> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (null != list) {
				for (OrgGroupBuildDetailItemII item : list) {
					// Each item is deleted before it is inserted, so sending the same record twice
					// leaves one row rather than two, provided the delete statement matches it.
					sqlSession.delete("orgGroupBuildDetailItemII.delete", item);
					insertCount += sqlSession.insert(
							"orgGroupBuildDetailItemII.insert", item);
				}
			}
			// commit(true) forces the commit for the whole batch; for an empty list no statement
			// runs and insertCount stays 0.
			sqlSession.commit(true);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return insertCount;
	}

	@Override
	@SuppressWarnings("unchecked")
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// A null result from the statement cannot unbox to long; the NullPointerException is
			// caught and reported as ExpException 950.
			return (Long) sqlSession
					.selectOne("orgGroupBuildDetailItemII.selectMaxVersion");
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return 0;
	}

	@Override
	public List<String> selectAllIdForDataComp() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return sqlSession
					.selectList("orgGroupBuildDetailItemII.selectAllIdForDataComp");
		} catch (Exception e) {
			// Here the error is only printed, and the method falls through to return null instead
			// of throwing.
			e.printStackTrace();
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return null;
	}

}
