/*
 * Keeps the local forwarder group table, reading and writing it through the forwarderGroupItem
 * mapped statements. Each method opens its own SqlSession, commits any writes, closes the session
 * in finally, and reports failure as ExpException through logSQLThrowableToFile. insertFromServer
 * is the sync entry point: it creates the table when tableExist finds none, maps each server
 * ForwarderGroup onto a ForwarderGroupItem field by field, and passes the batch to the list
 * insert, which deletes and reinserts each item and then commits once.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.ForwarderGroup;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IForwarderGroupItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ForwarderGroupItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 货代组数据本地操作类
 */
@Singleton
public class ForwarderGroupItemDaoImpl extends BaseIbatisDao implements IForwarderGroupItemDao {

	/** 表名常量 */
	private static final String T_MDM_FORWARDER_GROUP = "T_MDM_FORWARDER_GROUP";
	
	/**
	 * The table name is passed to tableExist and createTable under this map key.
	 */
	private static final String TABLE_NAME = "tableName";
	/**
	 * 插入数据
	 * @param forwarderGroupDaoImpl
	 * @return 0:失败 1:成功
	 */
	public int insert(ForwarderGroupItem forwarderGroupDaoImpl) throws ExpException {

		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			// The row count is returned only after the commit succeeds, because any failure is
			// rethrown as ExpException.
			insertCount = sqlSession.insert("forwarderGroupItem.insert",forwarderGroupDaoImpl);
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
	 * @param forwarderGroupItem
	 * @return 0:失败 1:成功
	 */
	public int update(ForwarderGroupItem forwarderGroupItem) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			// This catches Throwable, so Errors also reach the caller as ExpException.
			updateCount = sqlSession.update("forwarderGroupItem.updateById",forwarderGroupItem);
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
	public ForwarderGroupItem selectById(String id) throws ExpException {

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("id", id);
			
			// Only the first matching row is returned, and an empty or null list gives null.
			List list = sqlSession.selectList("forwarderGroupItem.selectById",data);
			if(list == null || list.size() == 0){
				return null;
			}else{
				return (ForwarderGroupItem)list.get(0);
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
			return (Long) sqlSession.selectOne("forwarderGroupItem.selectMaxVersion");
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
			sqlSession.selectOne("forwarderGroupItem.createTable",param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
	}

	public int tableExist(Map params) throws ExpException {

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// addDBSchema receives the caller's map itself, so insertFromServer passes createTable
			// that same map after this call.
			addDBSchema(params);
			return  (Integer)sqlSession.selectOne("forwarderGroupItem.tableExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally{
			if (sqlSession != null) //释放
				sqlSession.close();
		}
		return 0;
	}

	/**
	 * This method always throws ExpException code 950, so the fallback return after each try block
	 * is never taken on failure.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();

		ExpCommonUtils.logThrowableToFile(e);

		throw new ExpException("950", null,"本地库执行出错");
	}
   
   public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if(list != null){
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_FORWARDER_GROUP);
			// A count of 0 or less is taken to mean the table is absent, and it is created before
			// any rows are written.
			if(tableExist(map) <= 0){
				//create table
				createTable(map);

			}
			List<ForwarderGroupItem> forwarderGroupList = new ArrayList<ForwarderGroupItem>();
			for(ISynchronize syn : list){
				if(syn == null){
					continue;
				}
		
				// The cast is unchecked, so any non-ForwarderGroup entry throws
				// ClassCastException. It is not caught here and ends the sync before any row is
				// written.
				ForwarderGroup forwarderGroup = (ForwarderGroup) syn;
				ForwarderGroupItem forwarderGroupItem = new ForwarderGroupItem();
				forwarderGroupItem.setId(forwarderGroup.getId());
				forwarderGroupItem.setCode(forwarderGroup.getCode());
				forwarderGroupItem.setDescription(forwarderGroup.getDescription());
				forwarderGroupItem.setName(forwarderGroup.getName());
				forwarderGroupItem.setOrgId(forwarderGroup.getOrgId());
				forwarderGroupItem.setOrgCode(forwarderGroup.getOrgCode());
				forwarderGroupItem.setType(forwarderGroup.getType());
				forwarderGroupItem.setStatus(forwarderGroup.getStatus());
				forwarderGroupItem.setVersionNo(forwarderGroup.getVersionNo());
				forwarderGroupItem.setCreateUserCode(forwarderGroup.getCreateUserCode());
				forwarderGroupItem.setCreateOrgCode(forwarderGroup.getCreateOrgCode());
				forwarderGroupItem.setCreateTime(forwarderGroup.getCreateTime());
				forwarderGroupItem.setModifyTime(forwarderGroup.getModifyTime());
				forwarderGroupItem.setModifyUserCode(forwarderGroup.getModifyUserCode());
				forwarderGroupItem.setModifyOrgCode(forwarderGroup.getModifyOrgCode());
				forwarderGroupItem.setEnglishName(forwarderGroup.getEnglishName());
				// The source getter is getNamePinYin and the local setter is setNamePinyin, since
				// the two types differ in casing.
				forwarderGroupItem.setNamePinyin(forwarderGroup.getNamePinYin());
				forwarderGroupItem.setPriceTypeCode(forwarderGroup.getPriceTypeCode());;
				forwarderGroupItem.setPriceTypeId(forwarderGroup.getPriceTypeId());
				forwarderGroupList.add(forwarderGroupItem);
			}
			
			return insert(forwarderGroupList);
		}
		return 0;
	}
   public int insert(List<ForwarderGroupItem> list) throws ExpException {

		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			if(list != null){
				for (ForwarderGroupItem item : list) {
					// Every item runs delete and then insert in one session, and insertCount adds
					// up only the insert results. Example: two items whose inserts each report one
					// row return 2.
					sqlSession.delete("forwarderGroupItem.delete" ,item);
					insertCount += sqlSession.insert("forwarderGroupItem.insert",item);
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
