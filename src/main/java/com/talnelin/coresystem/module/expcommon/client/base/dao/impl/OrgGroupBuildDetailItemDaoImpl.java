/*
 * Manages one local table through mapped statements in the orgGroupBuildDetailItem namespace:
 * creating it, checking that it exists, storing records, and reading the highest version and all
 * ids. Server records enter through insertFromServer, are copied into local beans and passed to
 * insert, which replaces each row with a delete and an insert in one session and commits once.
 * Each method opens a SqlSession from the base DAO and closes it in finally. Failures are logged
 * and rethrown as ExpException 950, except in selectAllIdForDataComp.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupBuildDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class OrgGroupBuildDetailItemDaoImpl extends BaseIbatisDao implements
		IOrgGroupBuildDetailItemDao {

	@SuppressWarnings("unchecked")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The create statement runs through selectOne and its result is ignored; any failure
			// goes to the helper, which throws.
			sqlSession.selectOne("orgGroupBuildDetailItem.createTable", param);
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
		// The caught exception is not passed into the new ExpException, so its detail survives
		// only in these two outputs.
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	@SuppressWarnings("unchecked")
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			// A null result fails the Integer unboxing; the NullPointerException is caught below
			// and becomes ExpException 950.
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildDetailItem.tableExist", params);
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
			List<OrgGroupBuildDetailItem> localList = new ArrayList<OrgGroupBuildDetailItem>();
			for (ISynchronize syn : list) {
				// Null entries are skipped, and an entry whose copy fails is printed and dropped.
				// From [a, null, b] with b failing to copy, only a reaches insert, and the result
				// is 1 if its insert affects one row.
				if (null == syn)
					continue;
				OrgGroupBuildDetailItem item = new OrgGroupBuildDetailItem();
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
	public int insert(List<OrgGroupBuildDetailItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (null != list) {
				for (OrgGroupBuildDetailItem item : list) {
					// Deleting before inserting lets a re-sent record replace the stored row
					// instead of adding a second one, as far as the delete statement matches it.
					sqlSession.delete("orgGroupBuildDetailItem.delete", item);
					insertCount += sqlSession.insert(
							"orgGroupBuildDetailItem.insert", item);
				}
			}
			// One commit covers every delete and insert, and a failure jumps to the catch before
			// it is reached. For an empty list the loop does nothing and 0 is returned.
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
					.selectOne("orgGroupBuildDetailItem.selectMaxVersion");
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
					.selectList("orgGroupBuildDetailItem.selectAllIdForDataComp");
		} catch (Exception e) {
			// Unlike the other methods, a failure here is only printed and null is returned, so a
			// null result can mean an error.
			e.printStackTrace();
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return null;
	}

}
