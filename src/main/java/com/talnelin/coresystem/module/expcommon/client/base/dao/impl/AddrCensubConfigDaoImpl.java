/*
 * Reads and maintains a local table through the addrCensubConfigItem mapped statements: a lookup
 * by one string, an existence check, table creation and a column-length adjustment. Each method
 * opens its own SqlSession from the base DAO, runs one or two statements and closes the session in
 * finally, so no session outlives a call. Every failure goes to logSQLThrowableToFile, which logs
 * it and always throws ExpException with code 950, so code after a catch block only runs on
 * success.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IAddrCensubConfigDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class AddrCensubConfigDaoImpl extends BaseIbatisDao implements IAddrCensubConfigDao {
	
	/**
	 * Callers must check for null: an empty result comes back as null, never as an empty list. The
	 * argument is sent under the key des_org_name.
	 */
	public List selectCenshortCodeByWaybillNo(String waybillNoFirst) throws ExpException {
		SqlSession sqlSession = null;
		List list = null ;
		try{
			sqlSession =getSqlSession();

			Map map = new HashMap();
			map.put("des_org_name", waybillNoFirst);
			list = sqlSession.selectList("addrCensubConfigItem.selectCenshortCodeByWaybillNo",map);
		}catch (Exception e) {
			logSQLThrowableToFile(e);
		}finally{
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
		if ((list == null)||(list.size() == 0)) 
			return null;
		
		return list;
	}
	
	private void logSQLThrowableToFile(Throwable t)	throws ExpException {
		t.printStackTrace();
		ExpCommonUtils.logThrowableToFile(t);
		ExpException ee = new ExpException("950", null, "本地库执行出错");
		throw ee;
	}
	
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			
			sqlSession = getSqlSession();
			sqlSession.selectOne("addrCensubConfigItem.createTable", param);
			
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if(sqlSession != null) {
				sqlSession.close();
			}
		}
	}		

	public int tableExist(Map params) throws ExpException {
		int tableExist = 0;
		SqlSession sqlSession = null;
		try {

			sqlSession = getSqlSession();

			addDBSchema(params);
			// If the statement yields null, the Integer unboxing throws, and the catch reports
			// that as ExpException.
			tableExist =(Integer) sqlSession.selectOne("addrCensubConfigItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return tableExist;
	}
	
	public void alterColmunlength(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			Integer city_code_len = (Integer) sqlSession.selectOne("addrCensubConfigItem.colmunlength", params);
			// The alter runs only when a length came back and differs from 1000. For example, 500
			// triggers the alter, while 1000 or null leaves the column alone.
			if((city_code_len != null)&&(city_code_len != 1000)) {				
				// The first session is closed before a second one is taken here; finally closes
				// this one.
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("addrCensubConfigItem.alterColmun", params);
			}
			
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

}
