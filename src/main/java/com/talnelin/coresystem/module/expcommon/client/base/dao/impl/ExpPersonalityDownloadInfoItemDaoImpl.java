/*
 * Keeps a local table of ExpAlipayOrder rows through statements in the expAlipayOrderItem
 * namespace, and creates that table and its indexes. Server data enters through insertFromServer,
 * which copies each record and passes the copies to insert(List). There, every item is deleted and
 * re-inserted inside one session, followed by a single forced commit. selectMaxVersion, select and
 * selectByWaybillNo read the table back. Each method opens and closes its own SqlSession, and
 * database failures surface as ExpException 950 through logSQLThrowableToFile.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpAlipayOrder;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpPersonalityDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAlipayOrderItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

public class ExpPersonalityDownloadInfoItemDaoImpl extends BaseIbatisDao implements IExpPersonalityDownloadInfoItemDao{

	/**
	 * Inserts a single item with no delete beforehand, unlike insert(List), and forces a commit.
	 * It returns the count the statement reports.
	 */
	public int insert(ExpAlipayOrderItem item) throws ExpException {
		SqlSession ss = null;
		int insert = 0;
	    try {
	        ss = getSqlSession();
	        
	        insert = ss.insert("expAlipayOrderItem.insert", item);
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
	public int insertFromServer(List<ExpAlipayOrder> list) throws ExpException {
		
		// A null list returns 0 without opening a session. An empty list still goes to
		// insert(List), which only commits and returns 0.
		if (list != null) {
			List<ExpAlipayOrder> localList = new ArrayList<ExpAlipayOrder>();
			for (ExpAlipayOrder syn : list) {
				// Null entries are skipped, so they add nothing to the returned count.
				if (syn == null)
					continue;
				ExpAlipayOrder item = new ExpAlipayOrder();
				try {
					// insert(List) works on freshly built objects rather than the caller's
					// instances. If copying fails, the stack trace is printed and that record is
					// left out, while the rest are still stored.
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
	public int insert(List<ExpAlipayOrder> list) throws ExpException {
		SqlSession ss = null;
		int insert = 0;
	    try {
	        ss = getSqlSession();
	        
	        if (list != null) {
	            for (ExpAlipayOrder item : list) {
	                // Running the delete with the same item first removes whatever row that
	                // statement matches. The following insert then stores this item in its place
	                // rather than beside it.
	                ss.delete("expAlipayOrderItem.delete" ,item);
	                // The total adds each insert's count. For example, three items that each
	                // insert one row return 3.
	                insert += ss.insert("expAlipayOrderItem.insert", item);
	                System.out.println(item);
	            }
	        }
            // One forced commit after the loop covers every delete and insert. A null list skips
            // the loop but still reaches this commit and returns 0.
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
            // The Long is unboxed to the long return value, so a null result raises
            // NullPointerException. That exception is reported as error 950.
            return (Long) ss.selectOne("expAlipayOrderItem.selectMaxVersion");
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
			// Executed for its effect only, with no commit and with param passed as given, without
			// addDBSchema.
			sqlSession.selectOne("expAlipayOrderItem.createTable", param);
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
			return (Integer) ss.selectOne("expAlipayOrderItem.tableExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
		return 0;
	}
	
	public void createIndex(String indexName) throws ExpException {
		SqlSession ss = null;
		try {
			ss = getSqlSession();
			Map params = new HashMap();
			// The prefix is fixed and only the argument is upper-cased. For example, "logisticsNo"
			// becomes IDX_EXP_PERSONALITY_LOGISTICSNO.
			String indexNames = "IDX_EXP_PERSONALITY_"+indexName.toUpperCase();
			params.put("indexName", indexNames);
			addDBSchema(params);
			// Matching is exact and case-sensitive. Any name other than logisticsNo or createTime
			// runs no statement and returns normally. A null indexName fails at toUpperCase and
			// ends up as error 950.
			if(indexName.equals("logisticsNo")){
				 ss.selectOne("expAlipayOrderItem.createIndex_logisticsNo" ,params);
			}else if(indexName.equals("createTime")){
				 ss.selectOne("expAlipayOrderItem.createIndex_createTime" ,params);
			}
		} catch (Exception e) {
			// This catch logs and throws its own index-specific 950 message instead of calling
			// logSQLThrowableToFile, so no stack trace is printed here.
			ExpCommonUtils.logThrowableToFile(e);
			throw new ExpException("950",null,"创建本地支付宝表索引时本地库执行出错！");
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
	}

	@Override
	public ExpAlipayOrderItem select(String waybillNo) throws ExpException {
		SqlSession ss = null;
        try {
            ss = getSqlSession();
            List list = ss.selectList("expAlipayOrderItem.select", waybillNo);
            // When several rows match, only the first is returned. An empty or null list gives
            // null.
            if (list == null || list.size() == 0)
                return null;
            else
                return (ExpAlipayOrderItem) list.get(0);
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
	public List selectByWaybillNo(String wayBillNo) throws ExpException {
		SqlSession ss = null;
        try {
            ss = getSqlSession();
            Map data = new HashMap();
            data.put("waybillNo", wayBillNo);
            List list = ss.selectList("expAlipayOrderItem.selectByWaybillNo", data);
            // No match yields null rather than an empty list, so callers must test for null before
            // iterating.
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

	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}

}
