/*
 * Reads and writes ExpTakingDownloadInfo rows through the expTakingDownloadInfo MyBatis mapped
 * statements, and checks for and creates the table and an index. Each method opens its own
 * SqlSession with the inherited getSqlSession, runs one or more statements, forces a commit after
 * writes and closes the session in finally. Every failure goes through logSQLThrowableToFile,
 * which always throws ExpException, so an error is never returned as a zero count or a null.
 * insertFromServer turns synchronized objects into items and passes them to insert(List), which
 * replaces rows one at a time in a single session and commits once.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTakingDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExpTakingDownloadInfoItemDaoImpl extends BaseIbatisDao implements
		IExpTakingDownloadInfoItemDao {
	
	/**
	 * Inserts one row and commits with force set, so the commit is sent even when MyBatis sees no
	 * dirty state; returns the number of rows the insert statement affected.
	 */
	public int insert(ExpTakingDownloadInfo item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount=0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("expTakingDownloadInfo.insert", item);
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
	 * Catches Throwable rather than Exception, so Errors raised during the update are also logged
	 * and turned into ExpException.
	 */
	@Override
	public int update(ExpTakingDownloadInfo item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount=0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expTakingDownloadInfo.update", item);
			sqlSession.commit(true);
		} catch (Throwable e) {
			logSQLThrowableToFile(e);
	} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * The id argument is bound under waybillNo and desCode under desOrgCode, the keys the
	 * updateById statement reads; the number of updated rows is returned.
	 */
	@Override
	public int updateById(String id, String desCode) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount=0;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("desOrgCode", desCode);
			data.put("waybillNo",id);
			updateCount = sqlSession.update("expTakingDownloadInfo.updateById", data);
			sqlSession.commit(true);
		} catch (Throwable e) {
			logSQLThrowableToFile(e);
	} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * When the query yields several rows only the first is returned, and null is returned when it
	 * yields none.
	 */
	@Override
	public ExpTakingDownloadInfo selectById(String wayBillNo) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("waybillNo", wayBillNo);
			List<ExpTakingDownloadInfo> list = sqlSession.selectList("expTakingDownloadInfo.selectById", data);
			if (list==null||list.size() == 0) {
				return null;
			}
			return list.get(0);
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
	 * Prints the trace, writes it to the log file through ExpCommonUtils, then always throws
	 * ExpException with code 950; e is not passed to that exception, so the cause is kept only in
	 * the printed trace and the log.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}

	/**
	 * A null list returns 0 without opening a session. Null entries are skipped, and an entry
	 * whose BeanUtils.copyProperties call throws is printed and dropped. With 5 entries, one of
	 * them null and one failing to copy, 3 items reach insert(List), and the returned count comes
	 * from those 3.
	 */
	@Override
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if (list != null) {
			List<ExpTakingDownloadInfo> localList = new ArrayList<ExpTakingDownloadInfo>();
			for(ISynchronize syn : list){
				if (syn == null) {
					continue;
				}
				ExpTakingDownloadInfo item = new ExpTakingDownloadInfo();
				try {
					BeanUtils.copyProperties(item, syn);
					localList.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			return this.insert(localList);
		}
		return 0;
	}
	/**
	 * All items share one session and one forced commit after the loop; if any delete or insert
	 * fails, the commit is never reached and the exception becomes ExpException. A null list still
	 * commits and returns 0.
	 */
	@Override
	public int insert(List<ExpTakingDownloadInfo> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount=0;
		try {
			sqlSession = getSqlSession();
			if (list != null) {
				for (ExpTakingDownloadInfo item : list) {
					// replace any existing row for this item
					sqlSession.delete("expTakingDownloadInfo.delete", item);
					// Only insert counts are summed and the delete's count is dropped, so
					// replacing 3 existing rows returns 3, not 6.
					insertCount += sqlSession.insert("expTakingDownloadInfo.insert", item);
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
	 * The maximum is unboxed from Long; if selectOne yields null, the unboxing throws
	 * NullPointerException, which is caught and rethrown as ExpException rather than returned as
	 * 0.
	 */
	@Override
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			long version = (Long)sqlSession.selectOne("expTakingDownloadInfo.selectMaxVersion");
			return version;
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
	 * The DDL runs through selectOne, its result is discarded and no commit follows; param is
	 * passed as is, without addDBSchema.
	 */
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expTakingDownloadInfo.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * params goes through the inherited addDBSchema before the query, and the count is unboxed
	 * from Integer, so a null result also ends in ExpException.
	 */
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			int count = (Integer) sqlSession.selectOne(
					"expTakingDownloadInfo.tableExist", params);
			return count;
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
	 * An empty result is returned as null, not as an empty list, so callers must test for null.
	 */
	@Override
	public List selectByTaking(String wayBillNo) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("waybillNo", wayBillNo);
			List list = sqlSession.selectList("expTakingDownloadInfo.selectByWaybillNo", data);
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
	 * The item itself is the parameter object; the first matching row is returned, or null when
	 * none match.
	 */
	@Override
	public ExpTakingDownloadInfo select(ExpTakingDownloadInfo item)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			List<ExpTakingDownloadInfo> list = sqlSession.selectList("expTakingDownloadInfo.select", item);
			if (list==null||list.size() == 0) {
				return null;
			}
			return list.get(0);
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
	 * Follows the same path as tableExist, against the indexExist statement.
	 */
	@Override
	public int indexExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			int count = (Integer) sqlSession.selectOne(
					"expTakingDownloadInfo.indexExist", params);
			return count;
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
	 * Runs addIndex through selectOne with neither addDBSchema nor a commit; the result is
	 * discarded.
	 */
	@Override
	public void addIndex(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expTakingDownloadInfo.addIndex", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * selectOne returns null when no row matches, and MyBatis throws when more than one row
	 * matches, which here becomes ExpException.
	 */
	@Override
	public Date selectDownTime(String waybillNo) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("waybillNo", waybillNo);
			Date downTime = (Date) sqlSession.selectOne("expTakingDownloadInfo.selectDownTime", data);
			return downTime;
	} catch (Exception e) {
		logSQLThrowableToFile(e);
	} finally {
		if (sqlSession != null) {
			sqlSession.close();
		}
	}
	return null;
	}

}
