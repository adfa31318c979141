/*
 * Stores server-downloaded OrgGroup records as OrgGroupItem rows in the local table
 * T_MDM_ORG_GROUP, through mapped statements in the "orgGroupItem" namespace. Each public method
 * opens its own SqlSession, commits if it writes, and closes the session in finally, so calls
 * never share a transaction. insertFromServer first calls tableExist and, if the table is missing,
 * createTable, both with a map naming the table. It then copies each OrgGroup field by field and
 * hands the list to the list insert, which deletes and reinserts every row before a single commit.
 * Database failures are logged and rethrown as ExpException "950".
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.freight.domain.OrgGroup;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 安网点分组本地操作实体实现类
 */
@Singleton
public class OrgGroupItemDaoImpl extends BaseIbatisDao implements IOrgGroupItemDao {
	/**
	 * The map key under which the table name is passed to the tableExist and createTable
	 * statements.
	 */
	private static final String TABLE_NAME ="tableName";//表名 字段名
	private static final String T_MDM_ORG_GROUP="T_MDM_ORG_GROUP";//安网点分组 表名

	/**
	 * 插入单条记录
	 * @param item 待插入的记录
	 * @return 插入条数
	 * @exception ExpException
	 */
	public int insert(OrgGroupItem item) throws ExpException{
		SqlSession sqlSession=null;
		int insertCount=0;
		try{
			sqlSession=getSqlSession();
			// Unlike the list insert, nothing is deleted first, so an existing row with the same
			// key is left to the table's own constraints.
			insertCount=sqlSession.insert("orgGroupItem.insert",item);
			sqlSession.commit(true);
		}catch (Exception ex) {
			logSQLThrowableToFile(ex);
		}finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return insertCount;
	};
	
	public int update(OrgGroupItem item) throws ExpException {
		SqlSession sqlSession=null;
		int updateCount=0;
		try{
			sqlSession=getSqlSession();

			// Returns the number of rows the updateById statement matched, so 0 means no row had
			// this item's id.
			updateCount=sqlSession.update("orgGroupItem.updateById",item);
			sqlSession.commit(true);
		}
		catch(Throwable th)
		{
			// This method catches Throwable rather than Exception, so Errors raised here are also
			// logged and rethrown as ExpException.
			logSQLThrowableToFile(th);
		}
		finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return updateCount;
	}
	
	public OrgGroupItem selectById(String id) throws ExpException {
		SqlSession sqlSession=null;
		try{
			sqlSession=getSqlSession();
			// The id goes into a raw map under the key "id", which is the parameter the selectById
			// statement reads.
			Map data =new HashMap();
			data.put("id",id);
			// Uses selectList instead of selectOne, so several matching rows return the first one
			// rather than failing with too many results.
			List list=sqlSession.selectList("orgGroupItem.selectById",data);
			if(list==null||list.size()==0)
				return null;
			else 
				return (OrgGroupItem)list.get(0);
		}
		catch(Exception ex){
			logSQLThrowableToFile(ex);
		}finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * 获取数据中的最大版本号
	 * @return 生成的最大版本号
	 * @exception ExpException
	 */
	public long selectMaxVersion() throws ExpException{
		SqlSession sqlSession=null;
		try{
			sqlSession=getSqlSession();
			// A null result fails when unboxed and is reported as ExpException by the catch.
			return ((Long) sqlSession.selectOne("orgGroupItem.selectMaxVersion")).longValue();
		}catch (Exception ex) {
			logSQLThrowableToFile(ex);
		}finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return 0L;

	}

	/**
	 * 本地库建表T_MDM_ORG_GROUP
	 * @param 表名id
	 * @throws ExpException
	 */
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession=null;
		try{
			sqlSession=getSqlSession();
			// Runs the DDL through selectOne and discards the result; param must carry the table
			// name under TABLE_NAME.
			sqlSession.selectOne("orgGroupItem.createTable",param);
		}catch (Exception ex) {
			logSQLThrowableToFile(ex);
		}finally{
			if(sqlSession!=null){
				sqlSession.close();
			}

		}
	}

	/**
	 * 判断表是否存在
	 * @param params 表名
	 * @return 1 存在, 0 不存在
	 * @exception ExpException
	 */
	@SuppressWarnings("unchecked")
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession=null;
		try{
			sqlSession=getSqlSession();
			// addDBSchema is applied to the caller's map, so the same map passed on to createTable
			// carries whatever it adds.
			addDBSchema(params);
			return ((Integer) sqlSession.selectOne("orgGroupItem.tableExist", params)).intValue();
		}catch (Exception ex) {
			logSQLThrowableToFile(ex);
		}finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * 记录日志到本地
	 * @exception ExpException
	 */

	private void logSQLThrowableToFile(Throwable t)
	throws ExpException {
		t.printStackTrace();
		ExpCommonUtils.logThrowableToFile(t);
		// Always throws, which is why the returns after each catch are never reached once a
		// failure has been logged.
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * 从服务端下载安网点分组数据更新到本地
	 * @param list
	 * @return 插入条数
	 * @exception ExpException
	 */
	public int insertFromServer(List<ISynchronize> list) throws ExpException{
		
		// A null list returns 0 without checking or creating the table; an empty list still does
		// both and then commits an empty batch.
		if (list != null) {
			//创建表
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_ORG_GROUP);
			// tableExist returns 1 or 0, so 0 triggers creation. Either call can throw
			// ExpException, and in that case nothing is inserted.
			if(tableExist(map)<=0){//如果表不存在,就新建
				createTable(map);
			}
			List<OrgGroupItem> orgGroupList=new ArrayList<OrgGroupItem>();
			for(ISynchronize syn:list){
				if(syn==null)
					continue;
				// The cast sits outside any try, so an element that is not an OrgGroup throws
				// ClassCastException, which is not wrapped in ExpException.
				OrgGroup orgGroup = (OrgGroup) syn;
				OrgGroupItem orgGroupItem=new OrgGroupItem();
				// Only the fields copied below reach the local row; a new OrgGroup property is
				// lost unless it is added here.
				orgGroupItem.setId(orgGroup.getId());
				orgGroupItem.setCode(orgGroup.getCode());
				orgGroupItem.setDescription(orgGroup.getDescription());
				orgGroupItem.setName(orgGroup.getName());
				orgGroupItem.setOrgCode(orgGroup.getOrgCode());	
				orgGroupItem.setOrgId(orgGroup.getOrgId());
				orgGroupItem.setType(orgGroup.getType());
				orgGroupItem.setStatus(orgGroup.getStatus());
				orgGroupItem.setVersionNo(orgGroup.getVersionNo());
				orgGroupItem.setCreateUserCode(orgGroup.getCreateUserCode());
				orgGroupItem.setCreateOrgCode(orgGroup.getCreateOrgCode());
				orgGroupItem.setCreateTime(orgGroup.getCreateTime());
				orgGroupItem.setModifyTime(orgGroup.getModifyTime());
				orgGroupItem.setModifyUserCode(orgGroup.getModifyUserCode());
				orgGroupItem.setModifyOrgCode(orgGroup.getModifyOrgCode());
				orgGroupItem.setEnglishName(orgGroup.getEnglishName());
				orgGroupItem.setNamePinyin(orgGroup.getNamePinYin());
				orgGroupItem.setPriceTypeCode(orgGroup.getPriceTypeCode());
				orgGroupItem.setPriceTypeId(orgGroup.getPriceTypeId());
				orgGroupList.add(orgGroupItem);
			}
			return insert(orgGroupList);
		}
		return 0;
	}

	public int insert(List<OrgGroupItem> list) throws ExpException {
		SqlSession sqlSession=null;
		int insertCount=0;
		try{
			sqlSession=getSqlSession();

			if(list != null)
			{
				//先删除已有记录再插入
				for(OrgGroupItem item : list)
				{
					// The delete then insert pair replaces any existing row for the item, so
					// repeated downloads keep one row per record.
					sqlSession.delete("orgGroupItem.delete", item);
					insertCount+=sqlSession.insert("orgGroupItem.insert",item);
				}
			}
			// One commit for the whole batch; a failure on any item skips it, and the count is not
			// returned.
			sqlSession.commit(true);
		}catch (Exception ex) {
			logSQLThrowableToFile(ex);
		}finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return insertCount;
	};
	

	/**
	 * 获取所有对象ID
	 * 
	 * @return ID列表
	 * @throws ExpException
	 */
    @Override
	public List<String> selectAllIdForDataComp() throws ExpException {
    	SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The list from selectList is returned directly after the session is closed in
            // finally.
            return sqlSession.selectList("orgGroupItem.selectAllIdForDataComp");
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
