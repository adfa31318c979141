/*
 * Runs the queries and maintenance commands of the local database for waybill scan records. Each
 * method maps one call onto one named iBatis statement in the expWayBillCheckItem or
 * expWayBillCheckItemQuery namespace. Every public method opens its own SqlSession, runs its
 * statement (in getSynContainerQueue, a select followed by updates), and closes the session in
 * finally, so nothing is kept between calls. List queries turn an empty result into null, count
 * queries unwrap an Integer, and every failure goes through logSQLThrowableToFile, which logs it
 * and throws ExpException. Only getSynContainerQueue and updateSynStatus commit.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Guice's Singleton scope gives one shared instance; the class declares no fields, and each call
 * opens and closes its own session, so calls share no state through this class.
 */
@Singleton
public class ExpWayBillCheckItemQueryDaoImpl extends BaseIbatisDao implements IExpWayBillCheckItemQueryDao {
	/**
	 * 从本地库获取系统当前时间
	 */
	public Date selectCurrentTime() throws ExpException {
		// The session stays null until getSqlSession succeeds, which is why finally checks it
		// before closing; a failure to open a session also goes to logSQLThrowableToFile.
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The statement takes no values, but an empty map is passed as its parameter object.
			HashMap data = new HashMap();
			Date date = (Date) sqlSession.selectOne(
					"expWayBillCheckItemQuery.getCurrentTime", data);
			return date;
		} catch (Exception e) {
			// logSQLThrowableToFile always throws, so a failed query reaches the caller as
			// ExpException after finally has closed the session; the local-clock Date on the next
			// line is never returned.
			this.logSQLThrowableToFile(e);
			return new Date();
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取某个运单的扫描记录
	 */
	public ExpWayBillCheckItem selectById(String waybillno, int opCode)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);

			// -1 selects no particular operation code: null goes under opCode instead of a boxed
			// -1, so the statement receives null for that key.
			if (-1 == opCode) {
				data.put("opCode", null);
			} else {
				data.put("opCode", new Integer(opCode));
			}

			// selectList is used although one record is wanted, so several matches do not fail;
			// only the first row in the statement's own order is kept, and no match gives null.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectById", data);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			// The row is cast to ExpWayBillCheckItem; if the statement mapped another type, the
			// ClassCastException is caught and becomes ExpException.
			return (ExpWayBillCheckItem) ret.get(0);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * 从本地库提取揽件扫描记录
	 */
	public List<ExpWayBillCheckItem> selectTakingInfoByCond(HashMap map)throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The caller's map goes to the statement unchanged, so its keys must match the
			// parameter names the statement uses; this method adds none.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectTakingInfoByCond", map);

			// An empty result becomes null instead of an empty list, so callers must test for null
			// before iterating; every list query in this class follows the same rule.
			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * 从本地库提取本网点的所有揽件统计1
	 */
	public List<HashMap> selectTakingTotalInfo(HashMap map) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Each row comes back as a HashMap rather than a domain object, keyed by what the
			// statement selects.
			List ret = sqlSession.selectList("expWayBillCheckItem.selectTakingTotalInfo", map);
			if (ret == null || ret.size() == 0) {
				return null;
			}
			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * 从本地库提取各目的站的所有揽件统计
	 */
	public List<HashMap> selectTakingTotalInfoByDesOrg(HashMap map) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectTakingTotalInfoByDesOrg", map);
			if (ret == null || ret.size() == 0) {
				return null;
			}
			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * 从本地库提取揽件统计2
	 */
	public int selectTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The count statement must yield an Integer: a null result makes intValue throw
			// NullPointerException, another type throws ClassCastException, and both are caught
			// and turned into ExpException instead of returning 0.
			Integer ret = (Integer) sqlSession.selectOne(
					"expWayBillCheckItem.selectTotalInfo", map);
			return ret.intValue();
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return 0;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * 从本地库提取签收扫描记录
	 */
	public List<ExpWayBillCheckItem> selectSignInfoByCond(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Same pattern as the taking query: caller's map in, matched rows out, null when none
			// match.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSignInfoByCond", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取运单签收扫描统计信息
	 */
	public List<HashMap> selectSignTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSignTotalInfo", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 导出揽件扫描记录到EXCEL
	 */
	public List<ExpWayBillCheckItem> selectTakingExport(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The export query returns full ExpWayBillCheckItem rows with the caller's filter; how
			// many rows come back depends only on the statement, since no limit is added here.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectTakingExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 导出签收扫描记录到EXCEL
	 */
	public List<ExpWayBillCheckItem> selectSignInfoExport(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSignInfoExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取到件扫描记录
	 */
	public List<ExpWayBillCheckItem> selectInOutByCond(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectInOutByCond", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 导出到件扫描记录到EXCEL
	 */
	public List<ExpWayBillCheckItem> selectInOutExport(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectInOutExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取到件的所有统计
	 */
	public int selectInOutTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Integer ret = (Integer) sqlSession.selectOne(
					"expWayBillCheckItem.selectInOutTotalInfo", map);
			// A zero returned here always comes from the statement itself, because a null or
			// failed result throws instead.
			return ret.intValue();
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return 0;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	
	/**
	 * 从本地库提取各上一站的所有交接单接收统计
	 */
	public List<HashMap> selectHandonInTotalInfoByPreOrg(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Grouping is done by the named statement; this method only forwards the map and
			// returns the grouped rows as maps.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonInTotalInfoByPreOrg", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取各下一站的所有交接单接收统计
	 */
	public List<HashMap> selectHandonInTotalInfoByNextOrg(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonInTotalInfoByNextOrg", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取各操作员的所有交接单接收统计
	 */
	public List<HashMap> selectHandonInTotalInfoByOp(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonInTotalInfoByOp", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取本网点的所有交接单接收详细统计
	 */
	public List<ExpWayBillCheckItem> selectHandonInByCond(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Detail rows come back as ExpWayBillCheckItem objects, while the matching total
			// methods return maps or a single int.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonInByCond", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 导出本网点的所有交接单接收详细统计信息到EXCEL
	 */
	public List<ExpWayBillCheckItem> selectHandonInByExport(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonInByExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	
	

	/**
	 * 从本地库提取本网点的所有交接单接收统计2
	 */
	public int selectHandonInTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Integer ret = (Integer) sqlSession.selectOne(
					"expWayBillCheckItem.selectHandonInTotalInfo", map);
			// As with the other counts, an int is returned, so a caller cannot receive a null
			// count; a missing result ends as ExpException.
			return ret.intValue();
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return 0;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 封装异常信息
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		// Logging comes first because the throw on the next line ends the method.
		ExpCommonUtils.logThrowableToFile(e);
		// The caught Throwable is not passed to the exception, so its cause is kept only by the
		// log call above; every failure in this class reaches callers with code 950 and the same
		// message.
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * 执行创建索引操作
	 */
	public void createIndex(String indexName) throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			params.put("indexName", indexName);
			// addDBSchema, inherited from BaseIbatisDao, works on the same params map, so it must
			// run before selectOne reads that map.
			this.addDBSchema(params);

			// The index statement goes through selectOne and its result is discarded; no commit
			// follows.
			sqlSession.selectOne("expWayBillCheckItem.createIndex", params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 设置本地库用户模式（单用户或多用户）
	 */
	public void setDatabaseUserModel(String modelName, String dbName)
			throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			// Both names go into params; modelName also picks which statement runs.
			params.put("dbName", dbName);
			params.put("modelName", modelName);

			// Names are compared exactly and case-sensitively: any other value, such as
			// "single_user", runs no statement and returns without error, while a null modelName
			// throws NullPointerException, which ends as ExpException.
			if (modelName.equals("SINGLE_USER")) {
				sqlSession.selectOne(
						"expWayBillCheckItem.setDatabaseSingleUserModel",
						params);
			} else if (modelName
					.equals("MULTI_USER")) {
				sqlSession.selectOne(
						"expWayBillCheckItem.setDatabaseMultiUserModel", params);
			}
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 执行数据库备份
	 */
	public void createBackUp(String fileName, String dbName)
			throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			// The name is wrapped in single quotes before it goes into the map, e.g. backup.bak
			// becomes 'backup.bak', so the value the statement receives already carries the
			// quotes.
			fileName = new StringBuilder("'").append(fileName).append("'")
					.toString();
			params.put("fileName", fileName);
			params.put("dbName", dbName);
			sqlSession.selectOne("expWayBillCheckItem.createBackUp", params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 重新创建索引
	 */
	public void reCreateIndex() throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = this.getSqlSession();
			// The statement runs with no parameter object and its result is discarded.
			sqlSession.selectOne("expWayBillCheckItem.reCreateIndex");
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 数据库压缩
	 */
	public void shrinkDatabase(String dbName) throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			params.put("dbName", dbName);
			// Unlike the other maintenance calls this goes through update; the returned row count
			// is ignored and no commit follows.
			sqlSession.update("expWayBillCheckItem.shrinkDatabase", params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取本网点的所有交接单发出统计
	 */
	public List<HashMap> selectHandonOutTotalInfoByOrg(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Organisation-level send totals come back as one map per row produced by the
			// statement.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonOutTotalInfoByOrg", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * 从本地库提取各操作员的交接单发出统计
	 */
	public List<HashMap> selectHandonOutTotalInfoByOp(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonOutTotalInfoByOp", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	/**
	 * 从本地库提取本网点的所有交接单发出详细统计
	 */
	@Override
	public List<ExpWayBillCheckItem> selectHandonOutByCond(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Detail query for sent handover records; its export counterpart below uses a separate
			// statement with the same map.
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonOutByCond", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	/**
	 * 导出本网点的所有交接单发出详细统计信息到EXCEL
	 */
	@Override
	public List<ExpWayBillCheckItem> selectHandonOutByExport(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectHandonOutByExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	/**
	 * 从本地库提取本网点的所有交接单发出统计2
	 */
	public int selectHandonOutTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Integer ret = (Integer) sqlSession.selectOne(
					"expWayBillCheckItem.selectHandonOutTotalInfo", map);
			return ret.intValue();
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return 0;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Runs selectUnUploadTotalInfo with the caller's map and returns its rows as maps, or null
	 * when none match.
	 */
	public List<HashMap> selectUnUploadTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectUnUploadTotalInfo", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Returns the single Integer the count statement yields; a null or non-Integer result ends as
	 * ExpException rather than 0.
	 */
	public int selectUnUploadTotalCount(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Integer ret = (Integer) sqlSession.selectOne(
					"expWayBillCheckItem.selectUnUploadTotalCount", map);
			return ret.intValue();
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return 0;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	/**
	 * Despite the count in its name, this returns ExpWayBillCheckItem rows, or null when none
	 * match.
	 */
	public List<ExpWayBillCheckItem> selectUnUploadTotalCountByCon(HashMap  map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectUnUploadTotalCountByCon", map);
			if (ret == null || ret.size() == 0) {
				return null;
			}
			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Export form of the un-uploaded query: full rows for the caller's filter, null when empty.
	 */
	public List<ExpWayBillCheckItem> selectUnUploadExport(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectUnUploadExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public List<HashMap> selectSearchTotalInfo(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSearchTotalInfo", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Takes a plain Map, so any Map implementation can carry the filter, unlike the HashMap
	 * parameters elsewhere.
	 */
	public int selectSearchTotalCount(Map map) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Integer ret = (Integer) sqlSession.selectOne(
					"expWayBillCheckItem.selectSearchTotalCount", map);
			return ret.intValue();
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return 0;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public List<ExpWayBillCheckItem> selectSearchTotalCountByCon(HashMap map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSearchTotalCountByCon", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Also accepts any Map; results and the empty-to-null rule match the other exports.
	 */
	public List<ExpWayBillCheckItem> selectSearchExport(Map map)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSearchExport", map);

			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * The typed List is taken straight from selectList, so the element type is not checked until a
	 * caller reads an element.
	 */
	public List<ExpWayBillCheckItem> selectSearchCustomerTaking(
			Map<String, Object> map) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List<ExpWayBillCheckItem> ret = sqlSession.selectList(
					"expWayBillCheckItem.selectSearchCustomerTaking", map);
			if (ret == null || ret.size() == 0) {
				return null;
			}

			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Same shape as selectSearchCustomerTaking but runs the selectCustomerTaking statement.
	 */
	public List<ExpWayBillCheckItem> selectCustomerTaking(
			Map<String, Object> map) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectCustomerTaking", map);
			if (ret == null || ret.size() == 0) {
				return null;
			}
			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * The waybill number filter travels inside the caller's map; no key is added here.
	 */
	public List<ExpWayBillCheckItem> selectCustomerTakingByWaybillNo(
			Map<String, Object> map) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.selectCustomerTakingByWaybillNo", map);
			if (ret == null || ret.size() == 0) {
				return null;
			}
			return ret;
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Reads the sync queue from one day back and marks every row read as synced within one
	 * transaction before returning the rows.
	 */
	@Override
	public List<ExpWayBillCheckItem> getSynContainerQueue()
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			// Calendar.getInstance uses the current time in the default time zone; stepping DATE
			// back by one keeps the clock time, so a call at 10:30 gives 10:30 of the previous day
			// as beginDate.
			Calendar lastDate=Calendar.getInstance();
			lastDate.add(Calendar.DATE,-1);
			sqlSession = this.getSqlSession();
			Map<String, Object> queryParmater = new HashMap<String, Object>();
			queryParmater.put("beginDate", lastDate.getTime());
			List ret = sqlSession.selectList(
					"expWayBillCheckItem.getSynContainerQueue", queryParmater);
			// 标记已取出的队列记录为同步成功
			Map<String, Object> map = new HashMap<String, Object>();
			// One map is reused for every update: the status and memo stay fixed and only ID is
			// replaced before each row is updated.
			map.put("EXTEND12","1");
			map.put("MEMO","成功");
			// Only the records read are marked, by id, so a record added since the select stays queued.
			for (Object item : ret) {
				map.put("ID", ((ExpWayBillCheckItem) item).getId());
				sqlSession.update("expWayBillCheckItem.updateSynStatus", map);
			}
			// A single commit covers all status updates, so either every fetched row is marked or,
			// on any failure, the rollback below leaves them all unmarked.
			sqlSession.commit();
			// The empty check runs after the commit, so an empty queue still commits and then
			// returns null; a null list would already have failed in the loop and ended as
			// ExpException.
			if (ret == null || ret.size() == 0) {
				return null;
			}
			return ret;
		} catch (Exception e) {
			if (sqlSession != null) {
				// Rollback undoes any status updates made before the failure in this session.
				sqlSession.rollback();
			}
			this.logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public int updateSynStatus(Map<String, Object> args)
			throws ExpException {
		// ret holds the row count the update reports; it is returned only after the commit
		// succeeds.
		int ret = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The caller's map supplies every value; getSynContainerQueue passes a map with ID,
			// EXTEND12 and MEMO to this same statement.
			ret = sqlSession.update("expWayBillCheckItem.updateSynStatus",
					args);
			// Committed here so the update stands on its own; if the commit fails, the catch rolls
			// back and throws ExpException.
			sqlSession.commit();
		} catch (Exception e) {
			if (sqlSession != null) {
				sqlSession.rollback();
			}
			this.logSQLThrowableToFile(e);
			return ret;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return ret;
	}

}
