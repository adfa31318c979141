/*
 * Stores ExpRealNamedBillRecord rows in a local table through statements in the
 * expRealNamedBillRecord namespace, and creates that table and its indexes. insertFromServer
 * copies incoming records and hands them to insert(List), which deletes and re-inserts each record
 * under one forced commit. procedureExist, createClearUpRealNameDownloadInfo and
 * callClearUpRealNameDownloadInfo each run a single statement. The last of these takes its
 * statement from the expWaybillDownloadInfoItem namespace and rolls back on failure. Each method
 * uses its own SqlSession, closed in finally, and failures surface as ExpException 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpSpareparts_RealNameDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

public class ExpSpareparts_RealNameDaoImpl extends BaseIbatisDao implements IExpSpareparts_RealNameDao{

	@Override
	public int insert(ExpRealNamedBillRecord item) throws ExpException {
		SqlSession ss = null;
		int insert = 0;
	    try {
	        ss = getSqlSession();
	        
	        // Adds one record with no preceding delete, then forces a commit.
	        insert = ss.insert("expRealNamedBillRecord.insert", item);
            ss.commit(true);
	    } catch (Exception e) {
	    	logSQLThrowableToFile(e);
	    } finally {
	        if (ss != null) {
	            ss.close();
	        }
	    }
		
		return insert;
	}
	@Override
	public int insertFromServer(List<ExpRealNamedBillRecord> list) throws ExpException {
		
		// A null list returns 0 without any database access. Null elements are skipped below.
		if (list != null) {
			List<ExpRealNamedBillRecord> localList = new ArrayList<ExpRealNamedBillRecord>();
			for (ExpRealNamedBillRecord syn : list) {
				if (syn == null)
					continue;
				ExpRealNamedBillRecord item = new ExpRealNamedBillRecord();
				try {
					// Each record is copied into a new object before storing. A record whose copy
					// throws is printed and dropped, and the loop continues with the next one.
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

	@Override
	public int insert(List<ExpRealNamedBillRecord> list) throws ExpException {
		SqlSession ss = null;
		int insert = 0;
	    try {
	        ss = getSqlSession();
	        
	        if (list != null) {
	            for (ExpRealNamedBillRecord item : list) {
	                // Running the delete before the insert means a record already matched by the
	                // delete statement is replaced rather than stored twice.
	                ss.delete("expRealNamedBillRecord.delete" ,item);
	                insert += ss.insert("expRealNamedBillRecord.insert", item);
	            }
	        }
            // All deletes and inserts share this one forced commit, and the method returns the sum
            // of the insert counts.
            ss.commit(true);

	    } catch (Exception e) {
	    	logSQLThrowableToFile(e);
	    } 
	    finally {
	        if (ss != null) {
	            ss.close();
	        }
	    }
		
		return insert;
	}

	@Override
	public long selectMaxVersion() throws ExpException {
		SqlSession ss = null;
        try {
            ss = getSqlSession();
            // The Long is unboxed to long, so a null result from the statement raises
            // NullPointerException, which becomes error 950.
            return (Long) ss.selectOne("expRealNamedBillRecord.selectMaxVersion");
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if (ss != null) {
                ss.close();
            }
        }
		
		return 0;
	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// Runs without addDBSchema and without a commit, and its result is ignored.
			sqlSession.selectOne("expRealNamedBillRecord.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession ss = null;
		try {
			ss = getSqlSession();
			addDBSchema(params);
			// Unboxing a null Integer here throws inside the try, so a missing count is reported
			// as error 950 rather than returned as 0.
			return (Integer) ss.selectOne("expRealNamedBillRecord.tableExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
		return 0;
	}
	

	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}
	
	@Override
	public List<ExpRealNamedBillRecord> selectByBillNo(String waybillNo) throws ExpException {
		SqlSession ss = null;
        try {
            ss = getSqlSession();
            List list = ss.selectList("expRealNamedBillRecord.selectByBillNo", waybillNo);
            // Returns null instead of an empty list when nothing matches.
            if (list == null || list.size() == 0)
                return null;
            else
                return list;
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if (ss != null) {
                ss.close();
            }
        }
		
		return null;
	}
	
	@Override
	public void createIndex(String indexName) throws ExpException {
		SqlSession ss = null;
		try {
			ss = getSqlSession();
			Map params = new HashMap();
			// Only the argument is upper-cased, and the prefix keeps its mixed case. For example,
			// "checktime" becomes IDX_EXP_RealNamedBillRecord_CHECKTIME.
			String indexNames = "IDX_EXP_RealNamedBillRecord_"+indexName.toUpperCase();
			params.put("indexName", indexNames);
			addDBSchema(params);
			// Matching is exact and case-sensitive. "waybillno" maps to the createIndex_waybill_no
			// statement, and any other name runs nothing.
			if(indexName.equals("checktime")){
				 ss.selectOne("expRealNamedBillRecord.createIndex_checktime" ,params);
			}else if(indexName.equals("waybillno")){
				 ss.selectOne("expRealNamedBillRecord.createIndex_waybill_no" ,params);
			}
		} catch (Exception e) {
			// Logs the throwable and throws a 950 exception with an index-specific message,
			// without printing the stack trace.
			ExpCommonUtils.logThrowableToFile(e);
			throw new ExpException("950",null,"创建本地实名信息表索引时本地库执行出错！");
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
	}
	@Override
	public int procedureExist(Map params) throws ExpException {
		SqlSession ss = null;
		try {
			ss = getSqlSession();
			addDBSchema(params);
			// Follows the same pattern as tableExist. A null count from the statement is reported
			// as error 950.
			return (Integer) ss.selectOne("expRealNamedBillRecord.procedureExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
		return 0;
	}
	@Override
	public void createClearUpRealNameDownloadInfo() throws ExpException {
		SqlSession ss = null;
		try {
			ss = getSqlSession();
			// Runs without parameters, addDBSchema or a commit, and discards the result.
			ss.selectOne("expRealNamedBillRecord.createClearUpRealNameDownloadInfo");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
	}
    @Override
    public void callClearUpRealNameDownloadInfo() throws ExpException {
        SqlSession ss = null;
        try {
            ss = getSqlSession();
            // This statement comes from the expWaybillDownloadInfoItem namespace, not from
            // expRealNamedBillRecord.
            ss.selectOne("expWaybillDownloadInfoItem.callClearUpRealNameDownloadInfo");
            ss.commit();
        } catch (Exception e) {
        	// ss is still null if getSqlSession failed, so the rollback is skipped then and
        	// the 950 exception is still raised.
        	if (ss != null) {
        		ss.rollback();
        	}
            // The rollback must come first, because logSQLThrowableToFile always throws and
            // nothing after it in this block would run.
            logSQLThrowableToFile(e);
        } finally {
            if (ss != null) {
                ss.close();
            }
        }
    }
}
