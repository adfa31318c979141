/*
 * Keeps a local table of invoice detail items through MyBatis statements in the
 * expIeInvoiceDetailItem namespace. Every public method opens its own SqlSession from
 * getSqlSession and closes it in a finally block, so no session is shared between calls. Failures
 * go through logSQLThrowableToFile, which logs them and throws ExpException, so callers get an
 * exception instead of a zero count or null. insertFromServer turns synchronized objects into
 * local items for the batch insert, and tableExist, createTable and alterColmunlength handle table
 * setup.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpIeInvoiceDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpIeInvoiceDetailItemDaoImpl extends BaseIbatisDao implements IExpIeInvoiceDetailItemDao{

    /**
     * Returns the count reported by the mapped insert; a failed insert ends in ExpException rather
     * than a returned count.
     */
    public int insert(ExpIeInvoiceDetailItem item) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try{
            sqlSession = getSqlSession();
            insertCount = sqlSession.insert("expIeInvoiceDetailItem.insert",item);
            // commit(true) forces MyBatis to commit even when the session does not consider itself
            // dirty.
            sqlSession.commit(true);
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return insertCount;
    }

    public int update(ExpIeInvoiceDetailItem item) throws ExpException {
        SqlSession sqlSession = null;
        int updateCount = 0;
        try{
            sqlSession = getSqlSession();
            updateCount = sqlSession.update("expIeInvoiceDetailItem.updateById",item);
            sqlSession.commit(true);
        }catch (Throwable e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return updateCount;
    }

    /**
     * Returns the first row matching the "id" parameter, or null when none match; any further
     * matches are ignored.
     */
    public ExpIeInvoiceDetailItem selectById(String id) throws ExpException {
        SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            Map data = new HashMap();
            data.put("id", id);
            List list = sqlSession.selectList("expIeInvoiceDetailItem.selectById", data);
            if(null == list || list.size() == 0){
                return null;
            }else{
                return (ExpIeInvoiceDetailItem) list.get(0);
            }
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        // Reached on no path, because the try either returns or its catch throws.
        return null;
    }

    /**
     * Returns null, not an empty list, when no row has the given refId, so callers must null-check
     * before iterating.
     */
    public List<ExpIeInvoiceDetailItem> selectByRefId(String refId) throws ExpException {
        SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            Map data = new HashMap();
            data.put("refId", refId);
            List list = sqlSession.selectList("expIeInvoiceDetailItem.selectByRefId", data);
            if(null == list || list.size() == 0){
                return null;
            }else{
                return list;
            }
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    // Always throws, so callers' catch blocks never fall through.
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        // The throwable is printed and passed to ExpCommonUtils.logThrowableToFile, then the fixed
        // "950" ExpException is thrown; e is not among its arguments.
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
    }

    /**
     * A null list returns 0 without opening a session. Null elements are skipped, and an element
     * whose copy fails is dropped with only a stack trace: five elements with one null and one
     * failed copy give three inserts and return 3.
     */
    public int insertFromServer(List<ISynchronize> list) throws ExpException {
        if(list != null){
            List<ExpIeInvoiceDetailItem> localList = new ArrayList<ExpIeInvoiceDetailItem>();
            Iterator<ISynchronize> it = list.iterator();
            while(it.hasNext()){
                ISynchronize syn = it.next();
                if(null == syn){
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
            return insert(localList);
        }else{
            return 0;
        }
    }

    /**
     * Every item goes through one session with a single commit after the loop, and the result sums
     * the per-insert counts. If any insert fails, the catch throws before the commit runs. A null
     * list still commits and returns 0.
     */
    public int insert(List<ExpIeInvoiceDetailItem> list) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try{
            sqlSession = getSqlSession();
            if(list != null){
                Iterator<ExpIeInvoiceDetailItem> it = list.iterator();
                while(it.hasNext()){
                    ExpIeInvoiceDetailItem item = it.next();
                    insertCount += sqlSession.insert("expIeInvoiceDetailItem.insert",item);
                }
            }
            sqlSession.commit(true);
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return insertCount;
    }

    /**
     * The Long returned by selectMaxVersion is unboxed into the long return value.
     */
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            Long maxVersion = (Long) sqlSession.selectOne("expIeInvoiceDetailItem.selectMaxVersion");
            return maxVersion;
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return 0;
    }

    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            sqlSession.selectOne("expIeInvoiceDetailItem.createTable", param);
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * params goes through addDBSchema before the query, and the Integer result is returned as is;
     * ExpIeInvoiceItemDaoImpl treats 0 or less as a missing table.
     */
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            addDBSchema(params);
            return (Integer) sqlSession.selectOne("expIeInvoiceDetailItem.tableExist", params);
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return 0;
    }

    @Override
    public void alterColmunlength(Map params, int lengthInput) throws ExpException {
        SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            addDBSchema(params);
            Integer length = (Integer) sqlSession.selectOne("expIeInvoiceDetailItem.colmunlength", params);
            if(null != length && length != lengthInput){
                params.put("length",lengthInput);
                // The alter runs on a fresh session; the finally block closes whichever session is
                // current.
                sqlSession.close();
                sqlSession = getSqlSession();
                sqlSession.selectOne("expIeInvoiceDetailItem.alterColmun", params);
            }
        }catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }


    }
}
