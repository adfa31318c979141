/*
 * Stores request items and their detail rows in a local database through MyBatis mapped statements
 * in the expTransReqItem and expTransReqDetailItem namespaces. Each method opens its own
 * SqlSession, runs its statements, commits with force and closes the session in finally, so no
 * session is shared between calls. Any failure goes to logSQLThrowableToFile, which always throws
 * ExpException with code 950. The class can also check whether its table exists, create it, and
 * set a column to a requested length.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTransReqDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTransReqItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpTransReqItemDaoImpl extends BaseIbatisDao implements IExpTransReqItemDao {
    
    private final static String T_EXP_TRANS_REQ_DETAIL = "Trans_ReqItems";
    
    private final static String TABLE_NAME="tableName";
    
    private IExpTransReqDetailItemDao expTransReqDetailItemDao ;
    
    public ExpTransReqItemDaoImpl(){
        
        // When Guice builds the instance, the @Inject setter runs after this constructor, and the
        // injected value replaces the one from BeanHolder.
        expTransReqDetailItemDao = BeanHolder.getBean(IExpTransReqDetailItemDao.class);
    }
    
    @Override
    public int insert(ExpTransReqItem item) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount =0; 
        try {
            sqlSession = getSqlSession();
            insertCount =sqlSession.insert("expTransReqItem.insert", item);
            // commit(true) forces the commit. It is only reached when the insert did not throw.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return insertCount;
    }

    @Override
    public ExpTransReqItem selectById(Long reqID) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            Map data = new HashMap();
            data.put("reqID",reqID);
            List list = sqlSession.selectList("expTransReqItem.selectById", data);
            // Because selectList is used, several matching rows do not fail the call. The first
            // row is returned, and an empty or null list gives null.
            if(list == null || list.size()==0){
                return null;
            }
            
            return (ExpTransReqItem)list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return null;
    }
    
    /**
     * Always throws, so a caller's catch block never falls through to its trailing return. Callers
     * get either a real result or ExpException.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    } 

    @Override
    public int insert(ExpTransReqItem item, ExpTransReqDetailItem detailItem) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount =0;
        int insertDetaliCount = 0;
        try {
            sqlSession = getSqlSession();
            // The item and its detail row share one session and one commit. A null item skips both
            // inserts, but the commit still runs. Only item rows are counted in the return value.
            if(item != null){
                insertCount +=sqlSession.insert("expTransReqItem.insert", item);
                insertDetaliCount +=sqlSession.insert("expTransReqDetailItem.insert", detailItem);
            }
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return insertCount;
    }
    
    @Override
    public int insert(List<ExpTransReqItem> list, List<ExpTransReqDetailItem> detailList) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount =0,insertDetaliCount = 0;
        try {
            sqlSession = getSqlSession();
            // A null list skips both loops. Example: 3 items and 5 details return 3, because only
            // item inserts are counted.
            if(list != null){
                for(ExpTransReqItem item : list){
                    insertCount +=sqlSession.insert("expTransReqItem.insert", item);
                }
                for(ExpTransReqDetailItem itemDetail : detailList){
                    insertDetaliCount +=sqlSession.insert("expTransReqDetailItem.insert", itemDetail);
                 }
            }
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return insertCount;
    }

    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // selectOne runs the create statement, and its result is ignored.
            sqlSession.selectOne("expTransReqItem.createTable",param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
    }

    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            // A null count fails when it is unboxed, and the catch turns that into ExpException.
            return (Integer)sqlSession.selectOne("expTransReqItem.tableExist",params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return 0;
    }
    

   
    @Override
    public void alterColmunlength(Map params ,int lengthInput) throws ExpException{
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            // Nothing changes when the stored length is null or already equals lengthInput.
            // Example: if the stored length is 20 and lengthInput is 50, 50 is put into params and
            // alterColmun runs.
            Integer length = (Integer)sqlSession.selectOne("expTransReqItem.colmunlength",params);
            if(length != null && length.intValue() != lengthInput){//长度

                // This writes into the caller's own map, so the caller sees the new length entry
                // afterwards.
                params.put("length", lengthInput);
                // The first session is closed before a second one is opened here, and the latest
                // one is closed in finally.
                sqlSession.close();
                sqlSession = getSqlSession();
                sqlSession.selectOne("expTransReqItem.alterColmun",params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
    }

    public IExpTransReqDetailItemDao getExpTransReqDetailItemDao() {
        return expTransReqDetailItemDao;
    }

    @Inject
    public void setExpTransReqDetailItemDao(IExpTransReqDetailItemDao expTransReqDetailItemDao) {
        this.expTransReqDetailItemDao = expTransReqDetailItemDao;
    }

}
