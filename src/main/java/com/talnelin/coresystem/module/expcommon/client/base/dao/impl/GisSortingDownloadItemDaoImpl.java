/*
 * Maintains the local table behind the gisSortingDownload MyBatis statements. Two probes return
 * counts telling whether the table and an index exist, and two actions create them. Each method
 * opens its own session, closes it in finally and rethrows any failure as ExpException through
 * logSQLThrowableToFile. None of them commits.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IGisSortingDownloadItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class GisSortingDownloadItemDaoImpl extends BaseIbatisDao implements IGisSortingDownloadItemDao {



    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("gisSortingDownload.createTable", param);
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
            // The caller's map goes through the inherited addDBSchema before the count query, so
            // the statement sees the map as that call leaves it.
            addDBSchema(params);
            temp = (int) sqlSession.selectOne("gisSortingDownload.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return temp;
    }

    /**
     * Returns the count from the indexExist statement, which a caller can test for 0 before
     * calling addIndex, the same way FreightItemDaoImpl checks tableExist before createTable.
     */
    @Override
    public int indexExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            temp = (int) sqlSession.selectOne("gisSortingDownload.indexExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return temp;
    }

    @Override
    public void addIndex(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The index statement is issued through selectOne and no commit follows, as in
            // createTable.
            sqlSession.selectOne("gisSortingDownload.addIndex", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
    }


    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        // Always throws ExpException with code 950 after printing and logging the cause, so the
        // caller's default return is reached only when no error occurred.
        throw new ExpException("950", null, "本地库执行出错");
    }

}
