/*
 * Keeps activated-material items in a local table. Records from the server sync are converted to
 * local items and inserted in one session. Other methods read the highest version, count matching
 * rows, check that the table exists, and create the table and its indexes. Each method opens its
 * own session, closes it in finally and turns any exception into ExpException code 950 through
 * logSQLThrowableToFile. Only the insert path commits; the read and DDL methods do not.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpActiveMaterialItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpActivedMaterialItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpActiveMaterialItemDaoImpl extends BaseIbatisDao implements IExpActiveMaterialItemDao {
	/**
	 * A null list returns 0 without opening a session. Null elements are skipped, and an element
	 * whose property copy fails is dropped after its stack trace is printed, so the rest are still
	 * inserted. An empty or fully dropped list still reaches insert, which commits nothing and
	 * returns 0.
	 */
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		int insertCount = 0;
		if (list != null) {
			List<ExpActivedMaterialItem> localList = new ArrayList<ExpActivedMaterialItem>();
			for (ISynchronize syn : list) {
				if (syn == null) {
					continue;
				}
				ExpActivedMaterialItem item = new ExpActivedMaterialItem();
				try {
					// Fills the new local item from the synchronized record before it is queued
					// for insert.
					BeanUtils.copyProperties(item, syn);
					localList.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			insertCount = insert(localList);
		}
		return insertCount;
	}

	/**
	 * All rows share one session and a single commit at the end. The result is the sum of the
	 * per-row counts, e.g. three rows each inserting one gives 3. A failure on any row skips the
	 * commit and surfaces as ExpException.
	 */
	public int insert(List<ExpActivedMaterialItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			if (list != null) {
				for (ExpActivedMaterialItem item : list) {
					insertCount += sqlSession.insert("expActivedMaterialItem.insert", item);
				}
			}
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return insertCount;
	}
	
	/**
	 * Always throws after logging, so the return statements after the catch blocks in this class
	 * are never reached through a failure.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}
	
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// A null result fails the Long unboxing and is reported as ExpException rather than
			// returned as 0.
			return (Long) sqlSession.selectOne("expActivedMaterialItem.selectMaxVersion");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The create statement runs through selectOne with its result ignored and no commit.
			sqlSession.selectOne("expActivedMaterialItem.createActivedMaterialItemTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// params pass through the inherited addDBSchema before the query; a null count fails
			// the Integer unboxing and becomes ExpException.
			return (Integer) sqlSession.selectOne("expActivedMaterialItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * Like the other index builders below, runs one parameterless mapped statement through
	 * selectOne in its own session and discards the result.
	 */
	public void createOrgCodeIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expActivedMaterialItem.createOrgCodeIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public void createParentOrgCodeIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expActivedMaterialItem.createParentOrgCodeIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public void createRangeNoIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expActivedMaterialItem.createRangeNoIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public void createVersionNoIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expActivedMaterialItem.createVersionNoIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public void createCreateTimeIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expActivedMaterialItem.createCreateTimeIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public long selectMatActivedMaterial(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// As in selectMaxVersion, a null result ends as ExpException rather than 0.
			return (Long) sqlSession.selectOne("expActivedMaterialItem.selectMatActivedMaterial", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
}
