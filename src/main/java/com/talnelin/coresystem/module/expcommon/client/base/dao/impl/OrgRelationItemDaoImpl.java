/*
 * Local store for org relation records. It checks and creates the table, replaces rows received
 * from a server, and reads the highest version and a related org code. insertFromServer copies
 * each incoming ISynchronize object into an OrgRelation and hands the list to insert, which writes
 * all rows in one session and commits once. Failures are logged and rethrown as one ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgRelationItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

public class OrgRelationItemDaoImpl extends BaseIbatisDao implements
		IOrgRelationItemDao {

	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("orgRelationItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null,
				"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
	}
	
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne("orgRelationItem.tableExist", params);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * Returns 0 for a null list. Null elements are skipped, and an element whose properties fail
	 * to copy is printed and dropped, so three inputs with one failed copy yield at most two
	 * inserts.
	 */
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if (list != null) {
			List<OrgRelation> localList = new ArrayList<OrgRelation>();
			for (ISynchronize syn : list) {
				if (syn == null) {
					continue;
				}
				OrgRelation item = new OrgRelation();
				try {
					BeanUtils.copyProperties(item, syn);
					localList.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return this.insert(localList);
		}
		return 0;
	}

	/**
	 * For each item, runs the delete and then the insert in one shared session and sums the insert
	 * counts. commit(true) forces a single commit at the end, so an error part way raises
	 * ExpException before this method commits. A null list still reaches the commit and returns 0.
	 */
	public int insert(List<OrgRelation> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (list != null) {
				for (OrgRelation item : list) {
					sqlSession.delete("orgRelationItem.delete", item);
					insertCount += sqlSession.insert("orgRelationItem.insert",
							item);
				}
			}
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return insertCount;
	}
	
	/**
	 * The result is unboxed from Long, so a null from the statement becomes a
	 * NullPointerException, which is reported as ExpException.
	 */
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			return (Long)sqlSession.selectOne("orgRelationItem.selectMaxVersion");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
		
	public List<String> selectAllIdForDataComp() throws ExpException {
		return null;
	}
	
	/**
	 * Looks up one String under the code key. selectOne returns null for no row and throws for
	 * several, which is reported as ExpException.
	 */
	public String selectRelationOrgCodeByCode(String code) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Map data = new HashMap();
			data.put("code", code);
			return (String) sqlSession.selectOne("orgRelationItem.selectByCode", data);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}
	
	/**
	 * Unlike the package rule DAOs, this alters only on a non-zero length and skips addDBSchema. A
	 * length of 50 with lengthInput 100 puts length=100 into params and runs alterColmun, while
	 * null or 0 leaves the column alone.
	 */
	public void alterColmunlength(Map params, int lengthInput) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			Integer length = (Integer) sqlSession.selectOne("orgRelationItem.colmunlength", params);
			if (length != null && length.intValue() != 0) {
				params.put("length", lengthInput);
				sqlSession.close();
				sqlSession = this.getSqlSession();
				sqlSession.selectOne("orgRelationItem.alterColmun", params);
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
