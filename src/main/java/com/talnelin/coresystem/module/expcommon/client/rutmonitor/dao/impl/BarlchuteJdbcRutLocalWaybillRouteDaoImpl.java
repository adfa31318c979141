/*
 * Manages the local route table through iBatis mapped statements in the expWaybillBarlchuteSorting
 * namespace. It covers bulk and per-item deletes, single inserts and updates, and schema upkeep:
 * checking that the table exists, creating it, widening a column and adding indexes. Each database
 * method opens its own session from getSqlSession and closes it in finally, and the data-changing
 * methods commit before closing. The schema methods pass any failure to logSQLThrowableToFile,
 * which always throws, so callers see an ExpException with code 950. The file also declares
 * BatchSetting, the callback used by the JDBC batch writer.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.BarchuteJdbcIRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class BarlchuteJdbcRutLocalWaybillRouteDaoImpl extends AutoBaseIbatisDao
        implements BarchuteJdbcIRutLocalWaybillRouteDao {

    protected Log logger = LogFactory.getLog(this.getClass());

    private static final Integer CREATE = 0;

    public static final Integer UPDATE = 1;

    public static final Integer DELETE = 2;

    public static final String DS_DRIVER_MYSQL = "com.mysql.jdbc.Driver";

    @Override
    public void clean() {
        SqlSession sqlSession = getSqlSession();
        try {
            // If the statement throws, the commit is skipped but the finally block still closes
            // the session.
            sqlSession.delete("expWaybillBarlchuteSorting.deleteAll");
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }

    }

    @Override
    public void delete(Date time) {
        SqlSession sqlSession = getSqlSession();
        try {
            // The time is the only parameter of deleteByTime; which column it is compared with is
            // defined in the mapping.
            sqlSession.delete("expWaybillBarlchuteSorting.deleteByTime", time);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }

    }

    @Override
    public void insert(LocalWaybillRouteItem route) {
        SqlSession sqlSession = getSqlSession();
        try {
            sqlSession.insert("expWaybillBarlchuteSorting.insert", route);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    @Override
    public void update(LocalWaybillRouteItem route) {
        SqlSession sqlSession = getSqlSession();
        try {
            sqlSession.update("expWaybillBarlchuteSorting.update", route);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    @Override
    public void deleteByWaybillNum(String waybillNum) {
        SqlSession sqlSession = getSqlSession();
        try {
            sqlSession.delete("expWaybillBarlchuteSorting.deleteByWaybillNum", waybillNum);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    @Override
    public void alterColmunlength(Map params, int lengthInput) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            Integer length = sqlSession.selectOne("expWaybillBarlchuteSorting.colmunlength", params);
            // A null or zero length triggers the alter. The requested length is added to the same
            // map, and a fresh session is opened to run the alterColmun statement through
            // selectOne.
            if (length == null || length == 0) {
                params.put("length", lengthInput);
                sqlSession.close();
                sqlSession = getSqlSession();
                sqlSession.selectOne("expWaybillBarlchuteSorting.alterColmun", params);
            }

        } catch (Exception e) {

            // A failure in either query becomes an ExpException through logSQLThrowableToFile, and
            // the finally block still closes the session.
            this.logSQLThrowableToFile(e);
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
            addDBSchema(params);
            // A null query result fails when unboxed to int, so it is also reported as an
            // ExpException.
            return (Integer) sqlSession.selectOne("expWaybillBarlchuteSorting.tableExist", params);
        } catch (Exception e) {

            this.logSQLThrowableToFile(e);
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
            sqlSession.selectOne("expWaybillBarlchuteSorting.createTable", param);
        } catch (Exception e) {

            this.logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public void createDeadTimeIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap params = new HashMap<>();
            addDBSchema(params);
            final String driver = CommonConfig.getInstance().getDbDriverType();
            // For MySQL the map prepared by addDBSchema is passed to the statement; for any other
            // driver the statement runs with no parameter.
            if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                sqlSession.selectOne("expWaybillBarlchuteSorting.createDeadTimeIndex", params);
            } else {
                sqlSession.selectOne("expWaybillBarlchuteSorting.createDeadTimeIndex");
            }
        } catch (Exception e) {

            this.logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public void createWaybillNoIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap params = new HashMap<>();
            addDBSchema(params);
            final String driver = CommonConfig.getInstance().getDbDriverType();
            if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                sqlSession.selectOne("expWaybillBarlchuteSorting.createWaybillNoIndex", params);
            } else {
                sqlSession.selectOne("expWaybillBarlchuteSorting.createWaybillNoIndex");
            }
        } catch (Exception e) {
            this.logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Prints the throwable and logs it to file, then always throws an ExpException with code 950
     * and a fixed message.
     */
    public void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * Callback for a JDBC batch: getSql supplies the statement text, getSize the number of rows,
     * and prepare binds row i's values onto the shared statement before each addBatch.
     */
    public static interface BatchSetting {
        String getSql();

        int getSize();

        void prepare(PreparedStatement pst, int i) throws SQLException;
    }
}
