/*
 * Maintains the local orgGroupBuildOrgItem table through mapped statements that create it, test
 * that it exists, store records, and read the highest version and all ids. Server records pass
 * from insertFromServer, which copies them into OrgGroupBuildOrgItem beans, to insert, which
 * deletes and inserts each bean in one session and commits once. Every method opens its own
 * SqlSession and closes it in finally. Database errors in each method are logged and rethrown as
 * ExpException 950 through the private helper.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupBuildOrgItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildOrgItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class OrgGroupBuildOrgItemDaoImpl extends BaseIbatisDao implements
		IOrgGroupBuildOrgItemDao {

	@SuppressWarnings("unchecked")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("orgGroupBuildOrgItem.createTable", param);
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
			// addDBSchema runs on params before the query, which then sees the map as updated.
			this.addDBSchema(params);
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildOrgItem.tableExist", params);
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
			List<OrgGroupBuildOrgItem> localList = new ArrayList<OrgGroupBuildOrgItem>();
			for (ISynchronize syn : list) {
				// Nulls are skipped and failed copies dropped: from [a, null, b] with b failing,
				// insert gets [a] and returns a's row count.
				if (null == syn)
					continue;
				OrgGroupBuildOrgItem item = new OrgGroupBuildOrgItem();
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
	public int insert(List<OrgGroupBuildOrgItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (null != list) {
				for (OrgGroupBuildOrgItem item : list) {
					// Each bean is deleted before it is inserted, so a record sent again replaces
					// the stored one if the delete statement matches it.
					sqlSession.delete("orgGroupBuildOrgItem.delete", item);
					insertCount += sqlSession.insert(
							"orgGroupBuildOrgItem.insert", item);
				}
			}
			// The commit comes after the loop, so a failing statement sends control to the catch
			// and this batch is not committed.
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
			// A null from the statement fails the Long unboxing; it is caught and rethrown as
			// ExpException 950.
			return (Long) sqlSession
					.selectOne("orgGroupBuildOrgItem.selectMaxVersion");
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
					.selectList("orgGroupBuildOrgItem.selectAllIdForDataComp");
		} catch (Exception e) {
			// Errors here also go through the helper, so callers get ExpException 950 and the
			// return below is never reached.
			this.logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return null;
	}

}
