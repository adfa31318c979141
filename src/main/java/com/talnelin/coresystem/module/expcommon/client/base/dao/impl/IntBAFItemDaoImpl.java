/*
 * Stores and queries IntBAFItem rows in the local database through the intBAFItem MyBatis
 * statements. insertFromServer copies each server ISynchronize into a new IntBAFItem and passes
 * the batch to insert(List), which deletes and re-inserts each item in one session and commits
 * once. listIntBAFPriceWithNodesWithoutCache reads rows for an org code, carrier code and
 * effective date. Each method opens and closes its own session and turns any caught failure into
 * ExpException through logSQLThrowableToFile.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IintBAFItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntBAFItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Guice singleton with no mutable instance state; sessions are opened per call and closed in
 * finally.
 */
@Singleton
public class IntBAFItemDaoImpl extends BaseIbatisDao implements IintBAFItemDao {

    @Override
    public int insert(IntBAFItem item) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            temp = sqlSession.insert("intBAFItem.insert", item);
            // commit(true) forces the commit even if MyBatis tracked no change; temp keeps the
            // insert's row count.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    @Override
    public int update(IntBAFItem item) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            temp = sqlSession.update("intBAFItem.updateById", item);
            sqlSession.commit(true);
        } catch (Throwable e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    @Override
    public IntBAFItem selectById(String id) throws ExpException {
        SqlSession sqlSession = null;
        IntBAFItem result = null;
        try {
            sqlSession = getSqlSession();
            Map data = new HashMap();
            data.put("id", id);
            List list = sqlSession.selectList("intBAFItem.selectById", data);
            // An empty result returns null after finally closes the session; otherwise only the
            // first row is returned.
            if(list == null || list.size() == 0)
                return null;
            result = (IntBAFItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return result;
    }
    /**
     * 从服务器向本地同步燃油附加费数据
     *
     * @param list
     * @return 本次操作执行成功条数
     */
    @Override
    public int insertFromServer(List<ISynchronize> list) throws ExpException {
        // A null list returns 0 without opening a session.
        if (list != null) {
            List<IntBAFItem> localList = new ArrayList();
            for (ISynchronize syn : list) {
                if (syn == null) {
                    continue;
                }

                IntBAFItem item = new IntBAFItem();
                try {
                    // The copy between syn and the new item uses the framework BeanUtils; if it
                    // throws, the stack trace is printed and only that element is dropped.
                    // Example: four inputs with one null and one failed copy give two items.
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

    public int insert(List<IntBAFItem> list) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            if(list != null) {
                // Each item is deleted and then inserted in the same session; temp adds up only
                // the insert counts.
                for(IntBAFItem item : list){
                    // 先删除已有记录再插入
                    sqlSession.delete("intBAFItem.delete", item);
                    temp += sqlSession.insert("intBAFItem.insert", item);
                }
            }
            // A single commit after the loop; a failing statement throws ExpException instead of
            // returning a partial count.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    @Override
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        long version = 0;
        try {
            sqlSession = getSqlSession();
            // A null result from selectMaxVersion fails the unboxing inside the try and is
            // reported as ExpException.
            version = (Long)sqlSession.selectOne("intBAFItem.selectMaxVersion");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return version;
    }

    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("intBAFItem.createTable", param);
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
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            // The map goes through the inherited addDBSchema before the count query runs.
            addDBSchema(params);
            temp = (int) sqlSession.selectOne("intBAFItem.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        // Always throws, so callers never return their default value after a failure.
        throw new ExpException("950", null, "本地库执行出错");
    }

    @Override
    public List listIntBAFPriceWithNodesWithoutCache(String orgCode, String carrierCode, Date effectiveDate) throws ExpException {

        // Each guard returns null before any session opens: a null or empty orgCode or
        // carrierCode, or a null effectiveDate. equalsIgnoreCase("") matches only the empty
        // string, so a blank such as " " passes.
        if (orgCode == null
                || orgCode.equalsIgnoreCase("")) {
            return null;
        }

        if (carrierCode == null
                || carrierCode.equalsIgnoreCase("")) {
            return null;
        }

        if (effectiveDate == null) {
            return null;
        }

        SqlSession sqlSession = null;
        List list = null;

        try {
            sqlSession = getSqlSession();
            // All three arguments reach the statement by name in one map; a query failure throws
            // ExpException, so an error is never reported as a null list.
            Map data = new HashMap();
            data.put("orgCode", orgCode);
            data.put("carrierCode", carrierCode);
            data.put("effectiveDate", effectiveDate);
            list = sqlSession.selectList("intBAFItem.listIntBAFPriceWithNodesWithoutCache", data);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }

        return list;
    }
}
