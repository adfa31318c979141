/*
 * Stores and reads ExpIeInvoiceDetailItem rows through the expIeInvoiceDetailItem mapped
 * statements, and manages their table: existence check, creation and changing a column's length.
 * Guice's @Singleton has one injector hand out a single instance; the class has no fields, and
 * every method opens its own SqlSession and closes it in finally. Writes force a commit, and
 * failures go through logSQLThrowableToFile, which always throws ExpException. insertFromServer
 * turns synchronized objects into items and passes them to insert(List), which adds them in one
 * session with one commit.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTransReqDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpTransReqDetailItemDaoImpl extends BaseIbatisDao implements
IExpTransReqDetailItemDao {

	/**
	 * Inserts one item with a forced commit and returns the affected-row count.
	 */
	@Override
	public int insert(ExpIeInvoiceDetailItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount=0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("expIeInvoiceDetailItem.insert", item);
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
	 * Runs the updateById statement with the item itself as the parameter object; Throwable is
	 * caught, so Errors also become ExpException.
	 */
	@Override
	public int update(ExpIeInvoiceDetailItem item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount=0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expIeInvoiceDetailItem.updateById", item);
			sqlSession.commit(true);
		} catch (Throwable e) {
			logSQLThrowableToFile(e);
	} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * The id is bound under key id; the first matching row is returned, or null when none match.
	 */
	@Override
	public ExpIeInvoiceDetailItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("id", id);
			List<ExpIeInvoiceDetailItem> list = sqlSession.selectList("expIeInvoiceDetailItem.selectById", data);
			if (list==null||list.size() == 0) {
				return null;
			}
			return list.get(0);
	} catch (Exception e) {
		logSQLThrowableToFile(e);
	} finally {
		if (sqlSession != null) {
			sqlSession.close();
		}
	}
	return null;
	}

	/**
	 * Rows sharing refId come back as a list, or null when there are none.
	 */
	@Override
	public List<ExpIeInvoiceDetailItem> selectByRefId(String refId)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			HashMap data=new HashMap();
			data.put("refId", refId);
			List<ExpIeInvoiceDetailItem> list = sqlSession.selectList("expIeInvoiceDetailItem.selectByRefId", data);
			if (list==null||list.size() == 0) {
				return null;
			}
			return list;
	} catch (Exception e) {
		logSQLThrowableToFile(e);
	} finally {
		if (sqlSession != null) {
			sqlSession.close();
		}
	}
	return null;
	}
	
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}

	/**
	 * A null list returns 0 with no session opened. Null entries are skipped, and entries whose
	 * copy throws are printed and dropped, so the count covers only the items that copied.
	 */
	@Override
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		if (list != null) {
			List<ExpIeInvoiceDetailItem> localList = new ArrayList<ExpIeInvoiceDetailItem>();
			for(ISynchronize syn : list){
				if (syn == null) {
					continue;
				}
				ExpIeInvoiceDetailItem item = new ExpIeInvoiceDetailItem();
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
	 * Each item is inserted in the same session, with no delete first and one forced commit after
	 * the loop; the insert counts are summed, so 4 items inserting one row each return 4.
	 */
	@Override
	public int insert(List<ExpIeInvoiceDetailItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount=0;
		try {
			sqlSession = getSqlSession();
			if (list != null) {
				for (ExpIeInvoiceDetailItem item : list) {
					insertCount += sqlSession.insert("expIeInvoiceDetailItem.insert", item);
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
	 * The maximum is unboxed from Long, so a null result throws NullPointerException inside the
	 * try, which becomes ExpException.
	 */
	@Override
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			long version = (Long)sqlSession.selectOne("expIeInvoiceDetailItem.selectMaxVersion");
			return version;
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
	 * Runs the DDL through selectOne with its result discarded, and with neither a commit nor
	 * addDBSchema.
	 */
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expIeInvoiceDetailItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * params goes through addDBSchema, and the Integer count is unboxed, so a null result also
	 * ends in ExpException.
	 */
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			int count = (Integer) sqlSession.selectOne(
					"expIeInvoiceDetailItem.tableExist", params);
			return count;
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
	 * params gains the schema and, when the column is altered, the key length, so the caller's map
	 * is changed. For a column now 50 long with lengthInput 100, length is set to 100 and
	 * alterColmun runs; if the current length is already 100 or the lookup yields null, nothing is
	 * altered.
	 */
	@Override
	public void alterColmunlength(Map params, int lengthInput)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// only alter the column when its current length differs
			Integer length = (Integer) sqlSession.selectOne("expIeInvoiceDetailItem.colmunlength", params);
			// length is unboxed for the comparison, so the two lengths are compared by value, not
			// by reference.
			if (length != null && length != lengthInput) {
				params.put("length", lengthInput);
				// The first session is closed and a new one is taken for the alter; the second is
				// closed in finally.
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("expIeInvoiceDetailItem.alterColmun", params);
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
