/*
 * Manages `RutLocalWaybillGis` rows in a local database through MyBatis statements in the
 * `rutLocalWaybillGis` namespace: table and column existence checks, table and column creation, a
 * single-row insert, and three list queries. Every method opens its own `SqlSession` from the
 * inherited `getSqlSession` and closes it in a finally block, so no session is shared between
 * calls. Except in `save`, any exception goes to `logSQLThrowableToFile`, which logs it and
 * rethrows it as an `ExpException` with code 950. The existence checks return the integer produced
 * by their query rather than a boolean.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IRutLocalWaybillGisDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RutLocalWaybillGisDaoImpl extends BaseIbatisDao implements IRutLocalWaybillGisDao {


    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The mapped statement is executed through `selectOne` and its result discarded; no
            // schema step is applied to `param`, and no commit is called here.
            sqlSession.selectOne("rutLocalWaybillGis.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The params map goes through the inherited `addDBSchema` before the query, a step
            // that `createTable` and `addColmun` do not take.
            this.addDBSchema(params);
            // The result is unboxed from `Integer` to `int`; if the query yields no value,
            // unboxing null throws a `NullPointerException`, which the catch turns into an
            // `ExpException`.
            return (Integer) sqlSession.selectOne("rutLocalWaybillGis.tableExist", params);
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
    public boolean save(RutLocalWaybillGis r) {
        // The session is opened outside any try and there is no catch, so a failing insert or
        // commit propagates as the MyBatis runtime exception rather than an `ExpException`; the
        // finally block still closes the session.
        SqlSession sqlSession = getSqlSession();

        int i = 0;
        try {
            i = sqlSession.insert("rutLocalWaybillGis.insert", r);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }

        // Success means exactly one affected row: an insert that reports 0 rows, or 2 rows, makes
        // this return false.
        if (i == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Never returns normally: it prints the stack trace, writes the throwable to the log file,
     * then throws `ExpException` code 950 with null as the second argument, so a caller's catch
     * block ends here.
     */
    public void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    @Override
    public List<RutLocalWaybillGis> selectByFlagOrDate(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            // The double cast through `List<?>` retypes the list returned by `selectList` without
            // checking its elements at run time.
            return (List<RutLocalWaybillGis>) (List<?>) sqlSession.selectList("rutLocalWaybillGis.selectByFlagOrDate", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    @Override
    public List<RutLocalWaybillGis> selectByFlagOrDateTwo(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            return (List<RutLocalWaybillGis>) (List<?>) sqlSession.selectList("rutLocalWaybillGis.selectByFlagOrDateTwo", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    @Override
    public List<RutLocalWaybillGis> selectByPage(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            // Any paging values must already be in `params`; this method adds nothing to the map
            // beyond the schema step.
            return (List<RutLocalWaybillGis>) (List<?>) sqlSession.selectList("rutLocalWaybillGis.selectByPage", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    @Override
    public void addColmun(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // Follows the same pattern as `createTable`: the statement runs through `selectOne`,
            // its result is dropped, and there is no schema step and no commit.
            sqlSession.selectOne("rutLocalWaybillGis.addColmun", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public int colmunExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            // As in `tableExist`, a null result fails on unboxing and surfaces as an
            // `ExpException`.
            return (Integer) sqlSession.selectOne("rutLocalWaybillGis.colmunExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }
}
