/*
 * Reads and writes a local route-check table through named MyBatis statements in the
 * expRouteCheckTemp namespace, opening a new SqlSession for each call and closing it in finally.
 * The methods check for the table and can create it, insert one row or a batch, look rows up by
 * code or by a parameter map, and read the highest version. insertFromServer turns synchronized
 * objects into ExpRouteCheckTemp and hands them to insert, which deletes and inserts each row and
 * commits once. Every method routes its exceptions into logSQLThrowableToFile, so callers see
 * failures only as ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IExpRouteCheckTempDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.ExpRouteCheckTemp;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DAO for the expRouteCheckTemp mapper statements. Every error becomes ExpException code 950
 * through logSQLThrowableToFile.
 */
public class ExpRouteCheckTempDaoImpl extends BaseIbatisDao implements IExpRouteCheckTempDao {

    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The schema step runs before the query because the same map is then handed to the
            // statement.
            addDBSchema(params);
            // A null count fails when it is unboxed to int. That happens inside the try, so it is
            // reported as error 950 and does not return 0.
            return (Integer) sqlSession.selectOne("expRouteCheckTemp.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return 0;
    }


    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("expRouteCheckTemp.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }


    @Override
    public int insertExpRouteCheck(ExpRouteCheckTemp expRouteCheckTemp) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            insertCount = sqlSession.insert("expRouteCheckTemp.insertRouteCheck", expRouteCheckTemp);
            // commit(true) forces the commit for this single row. If the commit throws, the count
            // already obtained is dropped and error 950 is raised instead.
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


    @Override
    public List<ExpRouteCheckTemp> getExpRouteCheckTemps(ExpRouteCheckTemp expRouteCheckTemp) throws ExpException {
        SqlSession sqlSession = null;
        List<ExpRouteCheckTemp> expRouteCheckTemps = null;
        try {
            sqlSession = getSqlSession();
            expRouteCheckTemps = sqlSession.selectList("expRouteCheckTemp.selectByCode", expRouteCheckTemp);

        } catch (Exception e) {
            logSQLThrowableToFile(e);
            // This return cannot run, because the helper always throws.
            return null;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return expRouteCheckTemps;
    }


    @Override
    public int insertFromServer(List<ISynchronize> right) throws ExpException {
        // A null list returns 0 without opening a session. For example, three entries with one
        // null give two converted objects and a single call to insert.
        if (right != null) {
            List<ExpRouteCheckTemp> rights = new ArrayList<ExpRouteCheckTemp>();
            for (ISynchronize tmp : right) {
                if (tmp == null) {
                    continue;
                }
                ExpRouteCheckTemp trans = new ExpRouteCheckTemp();
                try {
                    // If copying any element fails, the helper throws and the loop stops. insert
                    // is never called, so none of the batch is written.
                    BeanUtils.copyProperties(trans, tmp);
                    rights.add(trans);
                } catch (Exception e) {
                    logSQLThrowableToFile(e);
                }
            }
            return insert(rights);
        }
        return 0;
    }


    @Override
    public int insert(List<ExpRouteCheckTemp> list) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            if (list != null) {
                for (ExpRouteCheckTemp expRouteCheckTemp : list) {
                    // Each element runs the delete statement and then the insert with the same
                    // object, all in one session. The returned count adds up only the insert
                    // results, never the deletes.
                    sqlSession.delete("expRouteCheckTemp.delete", expRouteCheckTemp);
                    insertCount += sqlSession.insert("expRouteCheckTemp.insertRouteCheck", expRouteCheckTemp);
                }
            }
            // An empty or null list still commits and returns 0. On failure nothing from this call
            // is committed.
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


    @Override
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // If the statement yields null, unboxing to long throws inside the try and becomes
            // error 950, not 0L.
            return (Long) sqlSession.selectOne("expRouteCheckTemp.selectMaxVersion");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return 0L;
    }


    /**
     * Always throws. Unlike the other DAOs it is public, so other classes can use it to raise the
     * same error.
     */
    public void logSQLThrowableToFile(Throwable e) throws ExpException {
        // The original exception is printed to standard error and also logged through
        // ExpCommonUtils. The thrown ExpException is built only from the fixed code and message,
        // not from e.
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    } 


    @Override
    public List<ExpRouteCheckTemp> getExpRouteCheckTemps(Map mp) throws ExpException {
        SqlSession sqlSession = null;
        List<ExpRouteCheckTemp> expRouteCheckTemps = null;
        try {
            sqlSession = getSqlSession();
            // This overload differs from the entity one only in its statement and argument: it
            // runs selectByNextCode with a map, where the other runs selectByCode with an
            // ExpRouteCheckTemp.
            expRouteCheckTemps = sqlSession.selectList("expRouteCheckTemp.selectByNextCode", mp);

        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return null;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return expRouteCheckTemps;

    }
}
