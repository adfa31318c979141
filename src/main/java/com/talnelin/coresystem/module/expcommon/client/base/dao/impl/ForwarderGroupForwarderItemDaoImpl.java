/*
 * Keeps the local table linking forwarder groups to forwarders, using the
 * forwarderGroupForwarderItem mapped statements. Each method opens and closes its own SqlSession,
 * commits its writes, and turns any failure into ExpException through logSQLThrowableToFile.
 * insertFromServer is the sync path: it ensures the table exists, converts each server record into
 * a local item field by field, and passes the batch to the list insert, which replaces rows by
 * delete-then-insert under one commit.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.ForwarderGroupForwarder;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IForwarderGroupForwarderItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ForwarderGroupForwarderItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 货代组与货代关系数据本地操作类
 */
@Singleton
public class ForwarderGroupForwarderItemDaoImpl extends BaseIbatisDao implements IForwarderGroupForwarderItemDao {

	/** 表名常量 */
	private static final String T_MDM_FORWARDER_GROUP_FORWARDE = "T_MDM_FORWARDER_GROUP_FORWARDE";
	/**
	 * The table name is passed to tableExist and createTable under this map key.
	 */
	private static final String TABLE_NAME = "tableName";
	
	/**
	 * 插入数据
	 * @param dateTypeItem
	 * @return 0:失败 1:成功
	 */
	public int insert(ForwarderGroupForwarderItem dateTypeItem) throws ExpException {

		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("forwarderGroupForwarderItem.insert",dateTypeItem);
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
	 * 更新数据
	 * @param dateTypeItem
	 * @return 0:失败 1:成功
	 */
	public int update(ForwarderGroupForwarderItem dateTypeItem) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			// This catches Throwable, so Errors are also logged and rethrown as ExpException.
			updateCount = sqlSession.update("forwarderGroupForwarderItem.updateById",dateTypeItem);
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
	 * @param id
	 * @return 查询结果，无数据时返回null
	 */
	public ForwarderGroupForwarderItem selectById(String id) throws ExpException {

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("id", id);

			// Only the first matching row is returned, and an empty or null list gives null.
			List list = sqlSession.selectList("forwarderGroupForwarderItem.selectById",data);
			if(list == null || list.size() == 0){
				return null;
			}else{
				return (ForwarderGroupForwarderItem)list.get(0);
			}

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}

		return null;
	}

	/*
	 * 查询最大版本号
	 */
	public long selectMaxVersion() throws ExpException{

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// If the mapped query returns null, unboxing to long throws, and this surfaces as
			// ExpException.
			return (Long) sqlSession.selectOne("forwarderGroupForwarderItem.selectMaxVersion");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		}finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return 0;
	}
	/**
	 * 新建表
	 * @param param
	 * @throws ExpException
	 */
	public void createTable(Map param) throws ExpException {

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("forwarderGroupForwarderItem.createTable",param);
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
			// addDBSchema receives the caller's map itself, so insertFromServer passes createTable
			// the same map after this call.
			addDBSchema(params);
			return  (Integer)sqlSession.selectOne("forwarderGroupForwarderItem.tableExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return 0;
	}

	/**
	 * This method always throws ExpException code 950, so the fallback returns after the try
	 * blocks are not taken on failure.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();

		ExpCommonUtils.logThrowableToFile(e);

		throw new ExpException("950", null,"本地库执行出错");
	}
    
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if(list != null){
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_FORWARDER_GROUP_FORWARDE);
			// A count of 0 or less means the table is absent, so it is created before any row is
			// written. A failure in either call stops the sync with ExpException.
			if(tableExist(map) <= 0){
				//create table
				createTable(map);

			}
			List<ForwarderGroupForwarderItem> forwarderGroupForwarderList = new ArrayList<ForwarderGroupForwarderItem>();
			for(ISynchronize syn : list){
				if(syn == null){
					continue;
				}
				// Each entry is cast without a check, so an entry of another ISynchronize type
				// throws ClassCastException. That exception is not caught here and ends the call
				// before any row is written. Only the six fields below are copied to the local
				// item.
				ForwarderGroupForwarder forwarderGroupForwarder = (ForwarderGroupForwarder) syn;
				ForwarderGroupForwarderItem forwarderGroupForwarderItem = new ForwarderGroupForwarderItem();
				forwarderGroupForwarderItem.setId(forwarderGroupForwarder.getId());
		        forwarderGroupForwarderItem.setForwarderId(forwarderGroupForwarder.getForwarderId());
		        forwarderGroupForwarderItem.setForwarderCode(forwarderGroupForwarder.getForwarderCode());
		        forwarderGroupForwarderItem.setForwarderGroupId(forwarderGroupForwarder.getForwarderGroupId());
		        forwarderGroupForwarderItem.setStatus(forwarderGroupForwarder.getStatus());
		        forwarderGroupForwarderItem.setVersionNo(forwarderGroupForwarder.getVersionNo());
		       
				forwarderGroupForwarderList.add(forwarderGroupForwarderItem);
			}
			return insert(forwarderGroupForwarderList);
		}
		return 0;
	}
	
	public int insert(List<ForwarderGroupForwarderItem> list) throws ExpException {

		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			if(list != null){
				for (ForwarderGroupForwarderItem item : list) {
					// Every item runs delete and then insert in the same session, and insertCount
					// adds up only the insert results. Example: three items whose inserts each
					// report one row return 3.
					sqlSession.delete("forwarderGroupForwarderItem.delete" ,item);
					insertCount += sqlSession.insert("forwarderGroupForwarderItem.insert",item);
				}
			}
			// A single commit covers the whole batch, so a failure on any item leaves nothing from
			// this call committed.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if(sqlSession != null) //释放
				sqlSession.close();
		}

		return insertCount;
	}

}
