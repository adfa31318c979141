/*
 * Keeps the local copy of waybill wanted records, read and written through mapped statements in
 * the expWaybillWantedItem namespace. Each method opens its own SqlSession, runs one statement or
 * a batch, commits if it wrote anything, and closes the session in finally. Server records enter
 * through insertFromServer, which copies their properties into local items and hands them to the
 * list insert for a delete-then-insert replace. Except in selectAllIdForDataComp, every failure
 * goes through logSQLThrowableToFile and reaches the caller as an ExpException, not as a 0 or null
 * result.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillWantedItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillWantedItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * 运单通缉数据本地操作类
 */
@Singleton
public class ExpWaybillWantedItemDaoImpl extends BaseIbatisDao implements IExpWaybillWantedItemDao {

	/** 表名常量 */
	private static final String T_EXP_WAYBILL_WANTED_SCOPE = "T_EXP_WAYBILL_WANTED_SCOPE";
	
	private static final String TABLE_NAME = "tableName";

	/**
	 * 插入数据
	 * @param ageGroup
	 * @return 0:失败 1:成功
	 */
	public int insert(ExpWaybillWantedItem ageGroup) throws ExpException {
		
		// No session is shared between calls or kept on the singleton, because each method gets a
		// new session here and closes it in finally.
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			// The insert's row count is returned only after the commit succeeds. A failure at
			// either step is rethrown as ExpException, so a return of 0 does not signal failure.
			insertCount = sqlSession.insert("expWaybillWantedItem.insert",ageGroup);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return insertCount;
	
	}
	/**
	 * @param params
	 */
	public void alterColmunlength(Map params ,int lengthInput) throws ExpException{
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			addDBSchema(params);
			// A null or 0 column length counts as missing. Only in that case is the alter
			// statement run, with the caller's lengthInput put under the key "length".
			Integer length =(Integer) sqlSession.selectOne("expWaybillWantedItem.colmunlength", params);
			if(length == null || length == 0){
				params.put("length",lengthInput);
				// The first session is closed before its reference is replaced, and the last
				// session opened is closed in finally.
				sqlSession.close();
				sqlSession = getSqlSession();
				// The alter statement runs through selectOne, and its result is discarded.
				sqlSession.selectOne("expWaybillWantedItem.alterColmun", params);
			}
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			if(sqlSession != null){
				sqlSession.close();				
			}
		}
	}

	/**
	 * 更新数据
	 * @param ageGroup
	 * @return 0:失败 1:成功
	 */
	public int update(ExpWaybillWantedItem ageGroup) throws ExpException {
		
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWaybillWantedItem.updateById",ageGroup);
			sqlSession.commit(true);
		} catch (Throwable e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return updateCount;
	}
	/**
	 * 根据id查询数据
	 * @param wayBillNo
	 * @return 查询结果，无数据时返回null
	 */
	public ExpWaybillWantedItem selectById(String wayBillNo) throws ExpException {
		
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			// The id is put under the key "waybillNo". When several rows match, only the first
			// element of the list is returned.
			data.put("waybillNo", wayBillNo);
			
			List list = sqlSession.selectList("expWaybillWantedItem.selectById",data);
			if(list == null || list.size() == 0){
				return null;
			}else{
				return (ExpWaybillWantedItem)list.get(0);
			}
			
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		
		return null;
	}
	/**
	 * 根据运单号查询数据
	 * @param wayBillNo
	 * @return 查询结果，无数据时返回null
	 */
	public ExpWaybillWantedItem selectByWaybill(String wayBillNo) throws ExpException {
		
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("waybillNo", wayBillNo);
			
			// Only the first matching row is returned, and an empty or null list gives null.
			List list = sqlSession.selectList("expWaybillWantedItem.selectByWaybill",data);
			if(list == null || list.size() == 0){
				return null;
			}else{
				return (ExpWaybillWantedItem)list.get(0);
			}
			
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		
		return null;
	}

	/**
	 * This method always throws, so each caller's catch ends by propagating ExpException code 950.
	 * The fallback return after each try block is therefore never taken on failure.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();

		ExpCommonUtils.logThrowableToFile(e);

		throw new ExpException("950", null,"本地库执行出错");
	}
	
	/**
	 * Each non-null server record is copied by same-named bean properties into a new local item.
	 * An item whose copy throws is only printed and left out, so the batch can be shorter than the
	 * input. A null list returns 0 without opening a session.
	 */
	public int insertFromServer(List<ExpWaybillWantedNew> list) throws ExpException {
		if(list != null){
			List<ExpWaybillWantedItem> localList = new ArrayList<ExpWaybillWantedItem>();
			for(ExpWaybillWantedNew syn : list){
				if(syn == null){
					continue;
				}
				ExpWaybillWantedItem item = new ExpWaybillWantedItem();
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
	public int insert(List<ExpWaybillWantedItem> list) throws ExpException {

		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			if(list != null){
				for (ExpWaybillWantedItem item : list) {
					// The status picks the delete statement: "-3" uses deleteByWaybillNo and any
					// other value uses delete, and both are followed by the same insert. A null
					// status throws here and fails the whole batch as ExpException. Example:
					// statuses "-3" and "1" run deleteByWaybillNo+insert, then delete+insert,
					// giving 2 when each insert reports one row.
					if(item.getStatus().equals("-3")){
						sqlSession.delete("expWaybillWantedItem.deleteByWaybillNo" ,item);
						insertCount += sqlSession.insert("expWaybillWantedItem.insert",item);
					}else{
						sqlSession.delete("expWaybillWantedItem.delete" ,item);
						insertCount += sqlSession.insert("expWaybillWantedItem.insert",item);
					}
				}
			}
			// A single commit covers every delete and insert in the batch, so a failure on any
			// item means nothing from this call is committed.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if(sqlSession != null) //释放
				sqlSession.close();
		}

		return insertCount;
	}
	/*
	 * 查询最大版本号
	 */
	public long selectMaxVersion() throws ExpException{

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// If selectMaxVersion returns null, unboxing the Long to long throws, and this is
			// reported as ExpException instead of returning 0.
			return (Long) sqlSession.selectOne("expWaybillWantedItem.selectMaxVersion");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		}finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return 0;
	}
	
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expWaybillWantedItem.createTable",param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
	}
	/**
	 * @param params
	 * @throws ExpException
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// params passes through addDBSchema before the query, so the caller's map may hold
			// extra entries afterward. If the count is null, unboxing it fails as ExpException.
			addDBSchema(params);
			return  (Integer)sqlSession.selectOne("expWaybillWantedItem.tableExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return 0;
		
	}
	
	@Override
	public List<String> selectAllIdForDataComp() throws ExpException{
		
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// Unlike the other methods, a failure here is only printed and null is returned, so
			// callers must handle null as well as an empty list. The cast through List<?> returns
			// the raw list as List<String> without checking its elements.
			return (List<String>) (List<?>) sqlSession.selectList("expWaybillWantedItem.selectAllIdForDataComp");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return null;
	}
	
	@Override
	public void createWaybillIndex() throws ExpException{
		
		
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map params = new HashMap();
			addDBSchema(params);
			String driver = CommonConfig.getInstance().getDbDriverType();
			// The schema-augmented params are passed only when the configured driver is the MySQL
			// JDBC driver. For any other driver the index statement runs with no parameter.
			if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
				sqlSession.selectOne("expWaybillWantedItem.createWaybillIndex", params);
			}else{
				sqlSession.selectOne("expWaybillWantedItem.createWaybillIndex");
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
	
	}


}
