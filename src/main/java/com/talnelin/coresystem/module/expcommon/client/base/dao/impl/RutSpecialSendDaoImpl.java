/*
 * Keeps a local copy of RutSpecialSendItem rows in step with the server. insertFromServer copies
 * each ISynchronize record into a new item with commons BeanUtils and passes the batch to insert.
 * insert deletes and then inserts each item in one session and commits once at the end.
 * selectMaxVersion and getRutSpecialSend run single read statements. Each method opens its own
 * session and closes it in finally, and any failure goes through logSQLThrowableToFile, which
 * always throws ExpException 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IRutSpecialSendDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSpecialSendItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * DAO for RutSpecialSendItem rows; it follows the same session, upsert and error rules as the
 * same-office DAO.
 */
public class RutSpecialSendDaoImpl extends BaseIbatisDao implements IRutSpecialSendDao{
    
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = this.getSqlSession();
			// Runs the create statement through selectOne with the caller's map as given, with no
			// addDBSchema and no commit.
			sqlSession.selectOne("rutSpecialSendItem.createTable", param);
		} catch(Exception e){
			logSQLThrowableToFile(e);
		} finally {
	         if(sqlSession!=null){
	               sqlSession.close();
	         }
	    }
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = this.getSqlSession();
			// Adds the DB schema into the caller's map before the existence query.
			this.addDBSchema(params);
			// A null count fails the Integer unboxing and lands in the catch, so callers get
			// either a number or ExpException.
			return (Integer) sqlSession.selectOne("rutSpecialSendItem.tableExist", params);
		} catch(Exception e){
			logSQLThrowableToFile(e);
			// Never reached, because logSQLThrowableToFile always throws.
			return 0;
		} finally {
	         if(sqlSession!=null){
	               sqlSession.close();
	         }
	    }
	}

	@Override
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		// A null list returns 0 without opening a session; an empty list still goes to insert,
		// which commits an empty batch and returns 0.
		if(list != null){
            List<RutSpecialSendItem> localList = new ArrayList<RutSpecialSendItem>();
            for(ISynchronize syn : list){
                if(syn == null){ continue; }
                RutSpecialSendItem item = new RutSpecialSendItem();
                try {
                    // Commons copyProperties fills the new item from the server record by matching
                    // property names; if it throws, the trace is printed and that record is
                    // dropped while the rest continue.
                    BeanUtils.copyProperties(item, syn);
                    localList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For example, 3 records with one null and one failed copy send only 1 item here.
            return this.insert(localList);
        }
        return 0;
	}

	@Override
	public int insert(List<RutSpecialSendItem> list) throws ExpException {
		SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            if(list != null){
                for(RutSpecialSendItem item : list){
                    // Delete comes before insert so that reloading a record already stored does
                    // not leave a duplicate row.
                    sqlSession.delete("rutSpecialSendItem.delete", item);
                    // Adds up the row counts, so 4 items that each insert one row give 4.
                    insertCount += sqlSession.insert("rutSpecialSendItem.insert", item);
                }
            }
            // One forced commit after the loop; if any statement throws, control leaves before
            // this line and the method commits nothing.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            // Never reached, because logSQLThrowableToFile throws, so the partial count is never
            // returned.
            return insertCount;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return insertCount;
	}
	
	@Override
	public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // An empty table that yields a null max fails unboxing, which becomes ExpException.
            return (Long) sqlSession.selectOne("rutSpecialSendItem.selectMaxVersion");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

	@Override
	public List<RutSpecialSendItem> getRutSpecialSend(Map map)throws ExpException {
		SqlSession sqlSession = null;
		try {

			sqlSession = getSqlSession();
			   // Runs selectByNextCode with the caller's map as given; no schema is added.
			   return (List<RutSpecialSendItem>) (List<?>) sqlSession.selectList("rutSpecialSendItem.selectByNextCode",map);
			    } catch (Exception e) {
			      logSQLThrowableToFile(e);
			    } finally {
			      if (sqlSession != null) {
			        sqlSession.close();
			      }
			    }
			    // Reached only if the catch returned normally, which it never does.
			    return (null);
	}

	/**
	 * Logs to file and always throws ExpException 950; unlike the other DAOs it does not print the
	 * stack trace.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		// Logging comes first because the throw on the next line ends the method.
		ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
	}


}
