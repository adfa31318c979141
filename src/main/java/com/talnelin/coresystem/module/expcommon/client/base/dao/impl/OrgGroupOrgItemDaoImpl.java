/*
 * Stores server-downloaded OrgGroupOrg records, each linking an org to an org group, as
 * OrgGroupOrgItem rows in the local table T_MDM_ORG_GROUP_ORG. It uses mapped statements in the
 * "orgGroupOrgItem" namespace. Each public method gets and closes its own SqlSession, so there is
 * no shared session or transaction between calls. insertFromServer makes sure the table exists,
 * converts the records and passes them to the list insert, which deletes and reinserts each row
 * under one commit. Failures pass through logSQLThrowableToFile and reach callers as ExpException
 * "950".
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.OrgGroupOrg;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupOrgItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupOrgItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 安网点分组网点关系本地操作实体实现类
 */
@Singleton
public class OrgGroupOrgItemDaoImpl extends BaseIbatisDao implements IOrgGroupOrgItemDao {
	/**
	 * The map key for the table name, read by the tableExist and createTable statements.
	 */
	private static final String TABLE_NAME ="tableName";//表名 字段名
	private static final String T_MDM_ORG_GROUP_ORG="T_MDM_ORG_GROUP_ORG";//安网点分组网点 表名
	
	/**
	 * 插入单条记录
	 * @param item 待插入的记录
	 * @return 插入条数
	 * @exception ExpException
	 */
	public int insert(OrgGroupOrgItem item) throws ExpException{
		SqlSession sqlSession=null;
		int insertCount=0;
		try{
			sqlSession=getSqlSession();
			
			// Plain insert with no delete first; a duplicate key is decided by the table's
			// constraints.
			insertCount=sqlSession.insert("orgGroupOrgItem.insert",item);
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

	public int update(OrgGroupOrgItem item) throws ExpException {
		SqlSession sqlSession=null;
		int updateCount=0;
		try{
			sqlSession=getSqlSession();
			
			// The update count is 0 when no row has the item's id.
			updateCount=sqlSession.update("orgGroupOrgItem.updateById",item);
			sqlSession.commit(true);
		}
		catch(Throwable th)
		{
			// Catches Throwable, so Errors are converted to ExpException as well as Exceptions.
			logSQLThrowableToFile(th);
		}
		finally{
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return updateCount;
	}
	
	public OrgGroupOrgItem selectById(String id) throws ExpException {
		SqlSession sqlSession=null;
		try{
			sqlSession=getSqlSession();
			Map data =new HashMap();
			data.put("id",id);
			// selectList keeps several matches from failing; the first row returned by the
			// statement wins.
			List list=sqlSession.selectList("orgGroupOrgItem.selectById",data);
			if(list==null||list.size()==0)
				return null;
			else 
				return (OrgGroupOrgItem)list.get(0);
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
			// A null maximum fails when unboxed and surfaces as ExpException.
			return ((Long) sqlSession.selectOne("orgGroupOrgItem.selectMaxVersion")).longValue();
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
	 * 本地库建表T_MDM_ORG_GROUP_ORG
	 * @param 表名id
	 * @throws ExpException
	 */
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession=null;
		try{
			sqlSession=getSqlSession();
			// The DDL runs through selectOne with its result ignored.
			sqlSession.selectOne("orgGroupOrgItem.createTable",param);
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
			// addDBSchema is applied to the map the caller passed in, which insertFromServer
			// reuses for createTable.
			addDBSchema(params);
			return ((Integer) sqlSession.selectOne("orgGroupOrgItem.tableExist", params)).intValue();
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
		// Always throws, so the default returns after the catch blocks serve only the compiler.
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * 从服务端下载安网点分组网点关系数据更新到本地
	 * @param list
	 * @return 插入条数
	 * @exception ExpException
	 */
	public int insertFromServer(List<ISynchronize> list) throws ExpException{
		
		// A null list returns 0 with no database access; an empty list still creates the table if
		// needed and commits nothing.
		if (list != null) {
			//创建表
			Map map = new HashMap();
			map.put(TABLE_NAME, T_MDM_ORG_GROUP_ORG);
			// A result of 0 from tableExist means the table is missing, so it is created before
			// any insert runs against it.
			if(tableExist(map)<=0){//如果表不存在,就新建
				createTable(map);
			}
			List<OrgGroupOrgItem> orgGroupOrgList=new ArrayList<OrgGroupOrgItem>();
			for(ISynchronize syn:list){
				if(syn==null)
					continue;
				// A cast outside any try: a wrong element type throws ClassCastException, not
				// ExpException.
				OrgGroupOrg orgGroupOrg = (OrgGroupOrg) syn;
				OrgGroupOrgItem orgGroupOrgItem=new OrgGroupOrgItem();
				// Only these six fields are stored; other OrgGroupOrg properties do not reach the
				// local table.
				orgGroupOrgItem.setId(orgGroupOrg.getId());
				orgGroupOrgItem.setOrgId(orgGroupOrg.getOrgId());
				orgGroupOrgItem.setOrgCode(orgGroupOrg.getOrgCode());
				orgGroupOrgItem.setOrgGroupId(orgGroupOrg.getOrgGroupId());
				orgGroupOrgItem.setStatus(orgGroupOrg.getStatus());
				orgGroupOrgItem.setVersionNo(orgGroupOrg.getVersionNo());
				orgGroupOrgList.add(orgGroupOrgItem);
			}
			return insert(orgGroupOrgList);
		}
		return 0;
	}

	public int insert(List<OrgGroupOrgItem> list) throws ExpException {
		
		SqlSession sqlSession=null;
		int insertCount=0;
		try{
			sqlSession=getSqlSession();
			if(list != null)
			{
				//先删除已有记录再插入
				for(OrgGroupOrgItem item : list)
				{
					// Removing the item's existing row first lets a re-sent link replace it rather
					// than duplicate it.
					sqlSession.delete("orgGroupOrgItem.delete", item);
					// The count adds up per-item insert results; for example, four links inserting
					// one row each give 4.
					insertCount+=sqlSession.insert("orgGroupOrgItem.insert",item);
				}
			}
			// A single commit follows all the items, so a failure partway through means this
			// commit is never reached.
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
	
}
