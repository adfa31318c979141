/*
 * Stores and reads orgGroupBuildItemII rows in the local database through mapped statements.
 * insertFromServer copies server records into beans and delegates to insert, which deletes and
 * then inserts each bean in one session before a single commit. Each method closes the session it
 * opens in finally. Failures go through the helper as ExpException 950, except in
 * selectAllIdForDataComp.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupBuildItemIIDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * 机构组II
 * 
 * @ClassName: OrgGroupBuildItemIIDaoImpl
 */
@Singleton
public class OrgGroupBuildItemIIDaoImpl extends BaseIbatisDao implements
		IOrgGroupBuildItemIIDao {

	@SuppressWarnings("unchecked")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// param is passed straight to the create statement; unlike tableExist, addDBSchema is
			// not called here.
			sqlSession.selectOne("orgGroupBuildItemII.createTable", param);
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
					"orgGroupBuildItemII.tableExist", params);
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
		// A null list returns 0 without opening a session; an empty one still goes to insert,
		// which runs no statements and returns 0.
		if (null != list) {
			List<OrgGroupBuildItemII> localList = new ArrayList<OrgGroupBuildItemII>();
			for (ISynchronize syn : list) {
				if (null == syn)
					continue;
				OrgGroupBuildItemII item = new OrgGroupBuildItemII();
				try {
					// Copies same-named readable properties of the server record onto the new
					// bean; any exception is printed and the record dropped.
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
	public int insert(List<OrgGroupBuildItemII> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (null != list) {
				for (OrgGroupBuildItemII item : list) {
					// Removing the item first means a re-sent record ends up as one row rather
					// than two, to the extent the delete statement finds it.
					sqlSession.delete("orgGroupBuildItemII.delete", item);
					insertCount += sqlSession.insert(
							"orgGroupBuildItemII.insert", item);
				}
			}
			// insertCount adds the row count from each insert, so two items of one row each return
			// 2 once this commit succeeds.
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
			return (Long) sqlSession
					.selectOne("orgGroupBuildItemII.selectMaxVersion");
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
					.selectList("orgGroupBuildItemII.selectAllIdForDataComp");
		} catch (Exception e) {
			// A failure is only printed here and the method returns null, unlike the other
			// methods, which throw.
			e.printStackTrace();
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return null;
	}

}
