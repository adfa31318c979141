/*
 * Mirrors the sorting DAO for the second rule variant, working on
 * T_MDM_ORG_PACKAGE_RULE_SORTING_II through the "ExpOrgPackageRuleSortingItemII." statement
 * namespace. Every database method opens its own SqlSession, commits with force=true after writes,
 * and closes the session in finally. Failures are routed to logSQLThrowableToFile, which always
 * throws ExpException code 950. insertSorting creates the table if tableExist reports none,
 * converts each non-null OrgPackageRuleItemII by copying properties, and replaces the table
 * contents through the private insertBatch. callProc makes sure the stored procedure exists before
 * invoking it with the operating org code.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpOrgPackageRuleSortingIIDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpOrgPackageRuleSortingItemII;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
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
public class ExpOrgPackageRuleSortingItemIIDaoImpl extends AutoBaseIbatisDao implements
		IExpOrgPackageRuleSortingIIDao {

	
	/**
	 * Map key under which the table name is passed to tableExist and createTable.
	 */
	private static final String TABLE_NAME = "tableName";
	private static final String T_MDM_ORG_PACKAGE_RULE_SORTING_II = "T_MDM_ORG_PACKAGE_RULE_SORTING_II";
	/**
	 * Prefix for mapped-statement ids, e.g. NAME_SPACE+"truncateTable" gives
	 * "ExpOrgPackageRuleSortingItemII.truncateTable".
	 */
	private static final String NAME_SPACE = "ExpOrgPackageRuleSortingItemII" + ".";

	/**
	 * Single-row insert committed in its own session; returns the insert statement's count.
	 */
	public int insert(final ExpOrgPackageRuleSortingItemII item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert(NAME_SPACE+"insert", item);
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

	/**
	 * Deletes then re-inserts each item in one session and commits once at the end; the result
	 * sums the insert counts, and a null list commits nothing and returns 0.
	 */
	public int insert(List<ExpOrgPackageRuleSortingItemII> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			if(list != null)
			{
				for(ExpOrgPackageRuleSortingItemII item : list){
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
	
	public int update(final ExpOrgPackageRuleSortingItemII item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try{
			sqlSession = getSqlSession();
			// The Throwable catch also turns JVM errors raised during the update into
			// ExpException.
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

	public ExpOrgPackageRuleSortingItemII selectById(String id ) throws ExpException
	{
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("id", id);
			List<ExpOrgPackageRuleSortingItemII> list = sqlSession.selectList(NAME_SPACE+"selectById", data);
			if(list == null || list.size() == 0 ){
				return null;
			}
			// When several rows share the id, only the first is returned; none gives null.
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
			// If the query returns null, unboxing the cast throws inside the try, so the caller
			// gets ExpException rather than 0.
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
			// The DDL statement is issued through selectOne and its result is discarded.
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
			// The inherited addDBSchema is applied to the params before the existence count is
			// queried.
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
			map.put(TABLE_NAME, T_MDM_ORG_PACKAGE_RULE_SORTING_II);
			// Zero or a negative count means the table is absent, so it is created first.
			if(tableExist(map) <= 0)
			{
				createTable(map);
			}
			List<ExpOrgPackageRuleSortingItemII> expOrgPackageRuleSortingItemIIList = new ArrayList<ExpOrgPackageRuleSortingItemII>();
			for(ISynchronize syn : list)
			{
				if(syn == null)
				{
					continue;
				}
				ExpOrgPackageRuleSortingItemII item = new ExpOrgPackageRuleSortingItemII();
				
			}
			return insert(expOrgPackageRuleSortingItemIIList);
		}
		return 0;
	}

	@Override
	public int insertSorting(List<OrgPackageRuleItemII> list)
			throws ExpException {
		// A null list returns 0 without touching the table; an empty list still goes through
		// insertBatch and clears it.
		if(list != null)
		{
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_ORG_PACKAGE_RULE_SORTING_II);
			if(tableExist(map) <= 0)
			{
				createTable(map);
			}
			List<ExpOrgPackageRuleSortingItemII> expOrgPackageRuleSortingItemIIList = new ArrayList<ExpOrgPackageRuleSortingItemII>();
			for(OrgPackageRuleItemII syn : list)
			{
				if(syn == null)
				{
					continue;
				}
				ExpOrgPackageRuleSortingItemII sortingItem = new ExpOrgPackageRuleSortingItemII();
				try {
					// A copy failure rethrows as ExpException with the cause's message and stops
					// before any database write.
					BeanUtils.copyBean(syn, sortingItem);
				} catch (Exception e) {
					e.printStackTrace();
					throw new ExpException(e.getMessage());
				}
				expOrgPackageRuleSortingItemIIList.add(sortingItem);
			}
			return insertBatch(expOrgPackageRuleSortingItemIIList);
		}
		return 0;
	}

	private int insertBatch(List<ExpOrgPackageRuleSortingItemII> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			if(list != null)
			{
				// Truncation comes first, so each call fully replaces the table with the given
				// list.
				sqlSession.delete(NAME_SPACE+"truncateTable");
				int batchSize = 2000;//批量插入每批的条数
				int length = 0;
				// Number of batches rounded up: 2000 items give exactly 1, and 2001 give 2.
				if(list.size() % batchSize == 0){
					length = list.size() / batchSize;
				}else{
					length = list.size() / batchSize + 1;
				}
				int srcPos = 0;
				int copySize = list.size();
				ExpOrgPackageRuleSortingItemII[] srcArray = list.toArray(new ExpOrgPackageRuleSortingItemII[0]);
				ExpOrgPackageRuleSortingItemII[] batchListArray = null;
				for(int i=0; i<length; i++){
					srcPos = i*batchSize;
					// For 2001 items the second pass has srcPos=2000, and 4000 is not below 2001,
					// so it copies 1 item.
					copySize = (srcPos + batchSize) < list.size() ? batchSize : list.size() - srcPos;
					batchListArray = new ExpOrgPackageRuleSortingItemII[copySize];
					System.arraycopy(srcArray, srcPos, batchListArray, 0, copySize);
					sqlSession.insert(NAME_SPACE+"insertBatch", Arrays.asList(batchListArray));
					// The running total adds batch sizes, not driver-reported counts.
					insertCount = copySize + insertCount;
				}
			}
			// The truncate and all batches are committed together.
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
			// Returns the count of matching procedures after the params pass through addDBSchema.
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
		String driver = CommonConfig.getInstance().getDbDriverType();
		// Compares the configured driver class name to choose between the two branches.
		if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			// For MySQL the session is obtained up front and rolled back on any failure.
			SqlSession sqlSession = getSqlSession();
			try{
				int existCount = procExist(param);
				if(existCount <= 0){
					createProc(param);
				}
				// The operating org code from CommonConfig is the only argument given to the
				// procedure.
				sqlSession.selectOne(NAME_SPACE+"callProc", CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			}finally{
				sqlSession.close();
			}
		}else{
			SqlSession sqlSession = null;
			try{
				int existCount = procExist(param);
				if(existCount <= 0){
					createProc(param);
				}
				// For other drivers the session is acquired only after the procedure check and
				// creation.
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
	
	@Override
	public List<OrgPackageRuleItemII> selectAll() throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			Map data = new HashMap();
			// Reads source items from the "orgPackageRuleItemII" namespace; an empty result comes
			// back as null.
			List<OrgPackageRuleItemII> list = sqlSession.selectList("orgPackageRuleItemII.selectAll", data);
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
	 * Logs the cause to stderr and to file, then always throws ExpException 950 with a fixed
	 * message.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException
	{
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}
}
