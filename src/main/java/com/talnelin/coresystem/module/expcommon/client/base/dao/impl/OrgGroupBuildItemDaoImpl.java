/*
 * Provides local storage for orgGroupBuildItem records through mapped statements: table creation,
 * an existence check, bulk storing, and two read queries for the highest version and all ids. Data
 * from the server flows from insertFromServer, which copies each record into an OrgGroupBuildItem,
 * into insert, which deletes and re-inserts each one and commits once. Sessions are opened per
 * call and closed in finally. Errors become ExpException 950, except in selectAllIdForDataComp.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupBuildItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * Guice shares one instance; it has no fields, and each method opens and closes its own session.
 */
@Singleton
public class OrgGroupBuildItemDaoImpl extends BaseIbatisDao implements
		IOrgGroupBuildItemDao {

	@SuppressWarnings("unchecked")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("orgGroupBuildItem.createTable", param);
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
			// The cast assumes the statement returns an Integer; a null fails on unboxing and is
			// reported as ExpException 950.
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildItem.tableExist", params);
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
			List<OrgGroupBuildItem> localList = new ArrayList<OrgGroupBuildItem>();
			for (ISynchronize syn : list) {
				// Example: for [r1, null, r2] with r2 failing to copy, only r1 reaches insert, and
				// the result is what inserting it returns.
				if (null == syn)
					continue;
				OrgGroupBuildItem item = new OrgGroupBuildItem();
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
	public int insert(List<OrgGroupBuildItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (null != list) {
				for (OrgGroupBuildItem item : list) {
					// Each item is deleted and then inserted, so a record already stored is
					// replaced, as far as the delete statement matches it.
					sqlSession.delete("orgGroupBuildItem.delete", item);
					insertCount += sqlSession.insert(
							"orgGroupBuildItem.insert", item);
				}
			}
			// A failure in the loop jumps to the catch before this commit, so none of the batch is
			// committed by this call.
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
					.selectOne("orgGroupBuildItem.selectMaxVersion");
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
					.selectList("orgGroupBuildItem.selectAllIdForDataComp");
		} catch (Exception e) {
			// Errors are printed only; callers get null rather than an ExpException, so a null
			// result can mean failure.
			e.printStackTrace();
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return null;
	}

}
