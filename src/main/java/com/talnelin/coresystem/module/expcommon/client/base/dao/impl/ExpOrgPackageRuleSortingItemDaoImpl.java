/*
 * Keeps a local table of package-rule sorting items in step with source rule items, using iBatis
 * statements in the "ExpOrgPackageRuleSortingItem." namespace. Each public method gets its own
 * SqlSession, runs its statements, commits with force=true when it writes, and closes the session
 * in finally. Any failure goes to logSQLThrowableToFile, which logs it and throws an ExpException
 * with code 950. insertSorting is the main write path: it creates T_MDM_ORG_PACKAGE_RULE_SORTING
 * if tableExist reports none, copies each non-null source item into a sorting item, and hands the
 * list to insertBatch, which empties the table and refills it. callProc likewise creates the
 * stored procedure on demand before calling it.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpOrgPackageRuleSortingDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpOrgPackageRuleSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpOrgPackageRuleSortingItemDaoImpl extends AutoBaseIbatisDao implements
		IExpOrgPackageRuleSortingDao {

	/**
	 * Map key that carries the table name into tableExist and createTable.
	 */
	private static final String TABLE_NAME = "tableName";
	private static final String T_MDM_ORG_PACKAGE_RULE_SORTING = "T_MDM_ORG_PACKAGE_RULE_SORTING";
	
	/**
	 * Joined with a statement id to form the full mapped-statement id: NAME_SPACE+"insert" gives
	 * "ExpOrgPackageRuleSortingItem.insert".
	 */
	private static final String NAME_SPACE="ExpOrgPackageRuleSortingItem.";

	/**
	 * Writes one row and commits in the same session; the result is the count that the insert
	 * statement reports.
	 */
	public int insert(final ExpOrgPackageRuleSortingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert(NAME_SPACE+"insert", item);
			sqlSession.commit(true);
		}catch(Exception e){
			// The helper always throws, so a failed insert ends in ExpException and never returns
			// the zero count.
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return insertCount;
	}

	/**
	 * Reads the source rule items through the "orgPackageRuleItem" namespace rather than this
	 * class's own; its element type is the one insertSorting accepts.
	 */
	@Override
	public List<OrgPackageRuleItem> selectAll() throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			Map data = new HashMap();
			List<OrgPackageRuleItem> list = sqlSession.selectList("orgPackageRuleItem.selectAll", data);
			// An empty result is returned as null, not as an empty list, so callers must check for
			// null.
			if(list == null || list.size() == 0 ){
				return null;
			}
			return list;
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * Catches Throwable rather than Exception, so JVM errors raised during the update also end up
	 * as ExpException.
	 */
	public int update(final ExpOrgPackageRuleSortingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try{
			sqlSession = getSqlSession();
			updateCount = sqlSession.update(NAME_SPACE+"updateById", item);
			sqlSession.commit(true);
		}catch(Throwable e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return updateCount;
	}

	public ExpOrgPackageRuleSortingItem selectById(String id ) throws ExpException
	{
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("id", id);
			List<ExpOrgPackageRuleSortingItem> list = sqlSession.selectList(NAME_SPACE+"selectById", data);
			if(list == null || list.size() == 0 ){
				return null;
			}
			// Returns only the first row if several match the id.
			return list.get(0);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return null;
	}

	@Override
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			// The cast unboxes the statement result; if the query yields null, the unboxing throws
			// inside the try and becomes ExpException rather than returning 0.
			return (Long)sqlSession.selectOne(NAME_SPACE+"selectMaxVersion");
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * 功能描述：根据参数创建表
	 * 参数描述：tableName表名
	 */
	public void createTable(final Map param) throws ExpException{
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			// Runs the DDL statement through selectOne and ignores the result.
			sqlSession.selectOne(NAME_SPACE+"createTable", param);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
	}
	
	/**
	 * 功能描述：判断是否存在指定表
	 */
	public int tableExist(final Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			// Passes the map through the inherited addDBSchema before the count query runs.
			addDBSchema(params);
			return (Integer)sqlSession.selectOne(NAME_SPACE+"tableExist",params);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return 0;
	}

	@Override
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if(list != null)
		{
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_ORG_PACKAGE_RULE_SORTING);
			// A count of zero or less is treated as "missing", so the table is created before any
			// rows are written to it.
			if(tableExist(map) <= 0)
			{
				createTable(map);
			}
			List<ExpOrgPackageRuleSortingItem> expOrgPackageRuleSortingItemList = new ArrayList<ExpOrgPackageRuleSortingItem>();
			for(ISynchronize syn : list)
			{
				if(syn == null)
				{
					continue;
				}
				ExpOrgPackageRuleSortingItem item = new ExpOrgPackageRuleSortingItem();
				
			}
			return insert(expOrgPackageRuleSortingItemList);
		}
		return 0;
	}

	@Override
	public int insertSorting(List<OrgPackageRuleItem> list)
			throws ExpException {
		// A null list skips the table check and returns 0; an empty list still reaches insertBatch
		// and truncates the table.
		if(list != null)
		{
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_ORG_PACKAGE_RULE_SORTING);
			if(tableExist(map) <= 0)
			{
				createTable(map);
			}
			List<ExpOrgPackageRuleSortingItem> expOrgPackageRuleSortingItemList = new ArrayList<ExpOrgPackageRuleSortingItem>();
			for(OrgPackageRuleItem syn : list)
			{
				if(syn == null)
				{
					continue;
				}
				ExpOrgPackageRuleSortingItem sortingItem = new ExpOrgPackageRuleSortingItem();
				try {
					// Copies properties from the source item; if any copy fails, the whole call
					// stops with ExpException before anything is written.
					BeanUtils.copyBean(syn, sortingItem);
				} catch (Exception e) {
					e.printStackTrace();
					throw new ExpException(e.getMessage());
				}
				expOrgPackageRuleSortingItemList.add(sortingItem);
			}
			return insertBatch(expOrgPackageRuleSortingItemList);
		}
		return 0;
	}
	
	
	/**
	 * For each item, deletes the matching row and then inserts it, all in one session with a
	 * single commit at the end, so the count is the sum of the insert results.
	 */
	public int insert(List<ExpOrgPackageRuleSortingItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			if(list != null)
			{
				for(ExpOrgPackageRuleSortingItem item : list){
					sqlSession.delete(NAME_SPACE+"delete", item);
					insertCount = insertCount + sqlSession.insert(NAME_SPACE+"insert", item);
				}
			}
			sqlSession.commit(true);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return insertCount;
	}

	
	
	public int insertBatch(List<ExpOrgPackageRuleSortingItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			if(list != null)
			{
				// Empties the whole table first, so the new list replaces the old contents instead
				// of adding to them.
				sqlSession.delete(NAME_SPACE+"truncateTable");
				int batchSize = 2000;//批量插入每批的条数
				int length = 0;
				// Ceiling division into batches: 4500 items gives 4500 % 2000 = 500, so length =
				// 4500 / 2000 + 1 = 3.
				if(list.size() % batchSize == 0){
					length = list.size() / batchSize;
				}else{
					length = list.size() / batchSize + 1;
				}
				int srcPos = 0;
				int copySize = list.size();
				ExpOrgPackageRuleSortingItem[] srcArray = list.toArray(new ExpOrgPackageRuleSortingItem[0]);
				ExpOrgPackageRuleSortingItem[] batchListArray = null;
				for(int i=0; i<length; i++){
					srcPos = i*batchSize;
					// The last batch takes the remainder: for i=2, srcPos=4000 and 6000 is not
					// below 4500, so copySize = 500.
					copySize = (srcPos + batchSize) < list.size() ? batchSize : list.size() - srcPos;
					batchListArray = new ExpOrgPackageRuleSortingItem[copySize];
					System.arraycopy(srcArray, srcPos, batchListArray, 0, copySize);
					sqlSession.insert(NAME_SPACE+"insertBatch", Arrays.asList(batchListArray));
					// Counts the rows handed to each batch, not a value reported by the driver.
					insertCount = copySize + insertCount;
				}
			}
			// One commit covers the truncate and every batch.
			sqlSession.commit(true);
		}catch(Exception e){
			e.printStackTrace();
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return insertCount;
	}
	
	@Override
	public int procExist(final Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			addDBSchema(params);
			// Same pattern as tableExist: the params pass through addDBSchema, then the count of
			// matching procedures is returned.
			return (Integer)sqlSession.selectOne(NAME_SPACE+"procExist",params);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return 0;
	}
	/**
	 * 功能描述：根据参数创建存储过程
	 */
	@Override
	public void createProc(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			sqlSession.selectOne(NAME_SPACE+"createProc", param);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			// 关闭数据库对象
			if(sqlSession != null){
				sqlSession.close();
			}
		}
	}
	@Override
	public void callProc(Map param) throws ExpException {
		// The configured JDBC driver class name decides which branch runs.
		String driver = CommonConfig.getInstance().getDbDriverType();
		if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			// On MySQL the session is opened before the procedure check, and that session is
			// rolled back if anything fails.
			SqlSession sqlSession = getSqlSession();
			try{
				int existCount = procExist(param);
				if(existCount <= 0){
					createProc(param);
				}
				// The procedure's only argument is the configured operating org code.
				sqlSession.selectOne(NAME_SPACE+"callProc", CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			}finally{
				sqlSession.close();
			}
		}else{
			// On other drivers the session is opened only after the procedure is known to exist.
			SqlSession sqlSession = null;
			try{
				int existCount = procExist(param);
				if(existCount <= 0){
					createProc(param);
				}
				sqlSession = getSqlSession();
				sqlSession.selectOne(NAME_SPACE+"callProc", CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
				logSQLThrowableToFile(e);
			}finally{
				// 关闭数据库对象
				if(sqlSession != null){
					sqlSession.close();
				}
			}
		}
	}
	
	/**
	 * Prints and file-logs the cause, then always throws ExpException code 950, so the cause's
	 * type does not reach callers.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException
	{
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

}
