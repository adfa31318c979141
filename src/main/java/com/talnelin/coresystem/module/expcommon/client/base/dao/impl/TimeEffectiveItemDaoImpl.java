/*
 * Keeps the local copy of time-effectiveness rows through MyBatis statements in the
 * timeEffectiveItem namespace, plus two statements from the expPrintDetailsItem namespace. Server
 * data enters through insertFromServer, which copies each record into a TimeEffectiveItem and
 * passes the batch to insert(List), where each row is deleted and then inserted again in one
 * transaction. Reads cover lookup by id, lookup by origin and destination codes, the highest
 * version, and a full list that switches to a paged statement for large tables. Each method opens
 * and closes its own SqlSession, and most failures pass through logSQLThrowableToFile and leave as
 * ExpException code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class TimeEffectiveItemDaoImpl extends BaseIbatisDao implements ITimeEffectiveItemDao {

	public int insert(TimeEffectiveItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("timeEffectiveItem.insert", item);
			// This single-row insert commits here, while insert(List) commits once for the whole
			// batch.
			sqlSession.commit(true);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return insertCount;
	}
	
	public int update(TimeEffectiveItem item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try{
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("timeEffectiveItem.updateById",item);
			sqlSession.commit(true);
		}catch(Throwable e){
			logSQLThrowableToFile(e);
		}finally{
			if(sqlSession != null) sqlSession.close();
		}
		return updateCount;
	}

	@SuppressWarnings("unchecked")
	public TimeEffectiveItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("id",id);
			List list = sqlSession.selectList("timeEffectiveItem.selectById",data);
			// Returns null when no row matches the id; if several rows match, only the first is
			// returned.
			if(list == null || list.size() == 0){
				return null;
			}
			return (TimeEffectiveItem) list.get(0);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return null;
	}
	
	public int insertFromServer(@SuppressWarnings("rawtypes") List<ISynchronize> list) throws ExpException {
		// A null list inserts nothing and returns 0 without opening a session.
		if(list != null){
			List<TimeEffectiveItem> localList = new ArrayList<TimeEffectiveItem>();
			TimeEffectiveItem item = null;
			for(ISynchronize syn : list){
				// Null entries are skipped. An entry whose property copy throws is printed and
				// left out, and the batch goes on with the rest.
				if(syn != null){
					item = new TimeEffectiveItem();
					try {
						BeanUtils.copyProperties(item, syn);
						localList.add(item);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The returned count covers only the items that were copied successfully.
			return insert(localList);
		}
		return 0;
	}
	
	public int insert(List<TimeEffectiveItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			if(list != null){
				// Deleting first lets a record that is sent again replace its earlier copy instead
				// of adding a second row, as far as the delete statement matches it.
				for(TimeEffectiveItem item : list){
					sqlSession.delete("timeEffectiveItem.delete",item);
					// Only insert counts are summed: three items that each insert one row return
					// 3, however many rows were deleted.
					insertCount +=sqlSession.insert("timeEffectiveItem.insert",item);
				}
			}
			// There is one commit after the loop, so if any item fails, the whole batch stays
			// uncommitted when the session closes.
			sqlSession.commit(true);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return insertCount;
	}

	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// A null result fails unboxing here and is reported as the 950 exception.
			return (Long) sqlSession.selectOne("timeEffectiveItem.selectMaxVersion");
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return 0l;
	}
	
	@SuppressWarnings("rawtypes")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("timeEffectiveItem.createTable",param);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			 sqlSession = getSqlSession();
			 addDBSchema(params);
			 return ((Integer) sqlSession.selectOne("timeEffectiveItem.tableExist",params)).intValue();
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return 0;
	}
	
	/**
	 * Always throws ExpException code 950 after printing and logging the cause, so callers never
	 * get the fallback values returned after their catch blocks.
	 */
	private void logSQLThrowableToFile(Throwable tx) throws ExpException{
		tx.printStackTrace();
		ExpCommonUtils.logThrowableToFile(tx);
		throw new ExpException("950", null, "本地库执行出错");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<TimeEffectiveItem> selectByDestOrgAndEffective(String origOrgCode, String destOrgCode,String effectiveCode) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("origOrgCode",origOrgCode);
			// Blank codes, such as an empty or whitespace-only string, are passed as null instead
			// of as the blank text.
			if(!StringUtils.isBlank(destOrgCode)){
				data.put("destOrgCode",destOrgCode);
			}else{
				data.put("destOrgCode",null);
			}
			if(!StringUtils.isBlank(effectiveCode)){
				data.put("effectiveCode",effectiveCode);
			}else{
				data.put("effectiveCode",null);
			}
			List<TimeEffectiveItem> list = sqlSession.selectList("timeEffectiveItem.selectByDestOrgAndEffective",data);
			// An empty result comes back as null, not as an empty list, so callers must check for
			// null.
			if(list == null || list.size() == 0){
				return null;
			}
			return list;
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<TimeEffectiveItem> selectByRutEffective(String orgCode, String destOrgCode, String time)throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("origOrgCode",orgCode);
			if(!StringUtils.isBlank(destOrgCode)){
				data.put("destOrgCode",destOrgCode);
			}else{
				data.put("destOrgCode",null);
			}
			// A blank time is sent as a null takingTime, in the same way as the destination code.
			if(!StringUtils.isBlank(time)){
				data.put("takingTime",time);
			}else{
				data.put("takingTime",null);
			}
			List<TimeEffectiveItem> list = sqlSession.selectList("timeEffectiveItem.selectByRutEffective",data);
			if(list == null || list.size() == 0){
				return null;
			}
			return list;
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TimeEffectiveItem> selectDataList(Map params)throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			List<TimeEffectiveItem> list = null;
			
			// The count uses the same params as the list query. A count of exactly 5000 still
			// takes the unpaged statement, and a null count fails unboxing and becomes
			// ExpException.
			Integer count = (Integer)sqlSession.selectOne("timeEffectiveItem.selectCountByVersion",params);
			//如果记录条数大于5000，进行分页显示。
			if(count > 5000){
				list = sqlSession.selectList("timeEffectiveItem.selectListByPage",params);
			}else{
				list = sqlSession.selectList("timeEffectiveItem.selectList",params);
			}
			if(list == null || list.size() == 0){
				return null;
			}
			return list;
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return null;
	}

	@Override
	@SuppressWarnings({"rawtypes","unchecked"})
	public void createIndex(String indexName) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap params = new HashMap();
			// The name is prefixed and uppercased, so "orig" becomes IDX_EXP_EFFECTIVE_ORIG; a
			// null name throws here.
			String indexNames = "IDX_EXP_EFFECTIVE_" + indexName.toUpperCase();
			params.put("indexName", indexNames);
			addDBSchema(params);
			// Only the exact lowercase values orig, dest and takingtime run a statement; any other
			// name does nothing and reports no error.
			if(indexName.equals("orig")){
				sqlSession.selectOne("timeEffectiveItem.createIndex_orig",params);
			}else if(indexName.equals("dest")){
				sqlSession.selectOne("timeEffectiveItem.createIndex_dest",params);				
			}else if(indexName.equals("takingtime")){
				sqlSession.selectOne("timeEffectiveItem.createIndex_takingtime",params);				
			}
		} catch (Exception e) {
			// Failures here skip logSQLThrowableToFile, so no stack trace is printed, and the
			// exception carries a message specific to index creation.
			ExpCommonUtils.logThrowableToFile(e);
			throw new ExpException("950", null,"创建本地路由时效表索引时本地库执行出错！");
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> selectAllIdForDataComp() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			return sqlSession.selectList("timeEffectiveItem.selectAllIdForDataComp");
		} catch (Exception e) {
			// Failures are only printed, and the method returns null instead of throwing.
			e.printStackTrace();
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int columnExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			 sqlSession = getSqlSession();
			 // This statement is in the expPrintDetailsItem namespace, and params are passed
			 // without addDBSchema, unlike in tableExist.
			 return ((Integer) sqlSession.selectOne("expPrintDetailsItem.columeOfTableExist",params)).intValue();
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return 0;
	}

	@Override
	public void addPlanColumn() throws ExpException {
		SqlSession sqlSession = null;
		@SuppressWarnings("rawtypes")
		Map params = new HashMap();
		try {
			 sqlSession = getSqlSession();
			 sqlSession.selectOne("expPrintDetailsItem.addPlanColumn",params);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
	}
}
