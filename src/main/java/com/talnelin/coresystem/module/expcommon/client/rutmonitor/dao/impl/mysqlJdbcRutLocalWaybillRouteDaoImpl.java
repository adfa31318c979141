/*
 * Stores and reads per-waybill route records in the local table
 * T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING. Single-row writes and schema upkeep go through MyBatis
 * mapped statements. Reads and list writes use plain JDBC on the connection of a new session. The
 * driver type from CommonConfig picks the SQL dialect: SQL Server syntax (WITH (NOLOCK),
 * GETDATE(), ROW_NUMBER) or the NOW()/LIMIT form used otherwise. Reads return only rows whose
 * DEAD_TIME is now or later, and list insert/update set DEAD_TIME to now plus the configured local
 * data life in days. The list writes hand their SQL and per-row binding to batchUpdate through
 * BatchSetting callbacks, so each list is written in one transaction.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoIbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.mysqlIRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

/**
 * 用于存放运单rut查询数据
 *
 */
@Singleton
public class mysqlJdbcRutLocalWaybillRouteDaoImpl extends AutoBaseIbatisDao implements
        mysqlIRutLocalWaybillRouteDao {
    /**
     * Used only by batchUpdate, to log failures while restoring auto-commit or closing the
     * session.
     */
    protected Log logger = LogFactory.getLog(getClass());

    /**
     * Operation codes 0, 1 and 2, exposed as constants alongside the DAO methods.
     */
    private static final Integer CREATE = 0;// 新增
    public static final Integer UPDATE = 1;// 更新
    public static final Integer DELETE = 2;// 删除
    /**
     * Compared with CommonConfig's driver type in several methods; a match selects the MySQL form
     * of a statement or its parameters.
     */
    public static final String DS_DRIVER_MYSQL = "com.mysql.jdbc.Driver";

    /**
     * Runs the deleteAll mapped statement and commits. If the delete throws, commit is skipped and
     * the finally block still closes the session, so nothing from this call is committed.
     */
    public void clean() {
        SqlSession sqlSession = this.getSqlSession();
        try {
            sqlSession.delete("ExpWaybillRUTSorting.deleteAll");
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    /**
     * Passes time as the only parameter to deleteByTime and commits; the session is closed whether
     * or not the statement succeeds.
     */
    public void delete(Date time) {
        SqlSession sqlSession = this.getSqlSession();
        try {
            sqlSession.delete("ExpWaybillRUTSorting.deleteByTime", time);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    /**
     * Inserts one item through the mapped insert statement and commits in its own session,
     * independent of the JDBC batch insert(List) below.
     */
    public void insert(LocalWaybillRouteItem route) {
        SqlSession sqlSession = this.getSqlSession();
        try {
            sqlSession.insert("ExpWaybillRUTSorting.insert", route);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    /**
     * Single-row update through the mapped statement, committed and closed per call; the batch
     * update(List) is the JDBC alternative for many rows.
     */
    public void update(LocalWaybillRouteItem route) {
        SqlSession sqlSession = this.getSqlSession();
        try {
            sqlSession.update("ExpWaybillRUTSorting.update", route);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    /**
     * Removes the rows for one waybill number through deleteByWaybillNum, with commit and close
     * done by this call.
     */
    public void deleteByWaybillNum(String waybillNum) {
        SqlSession sqlSession = this.getSqlSession();
        try {
            sqlSession.delete("ExpWaybillRUTSorting.deleteByWaybillNum", waybillNum);
            sqlSession.commit();
        } finally {
            sqlSession.close();
        }
    }

    /**
     * Asks colmunlength for the current column length and returns early when it is non-null and
     * non-zero, so the alter runs only when the lookup gives null or 0. Otherwise it writes the
     * key "length" with lengthInput into the caller's own params map and runs alterColmun through
     * selectOne. Any failure goes to logSQLThrowableToFile, which throws ExpException.
     */
    @Override
    public void alterColmunlength(Map params, int lengthInput) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // params is handed to addDBSchema before the query, so whatever that call puts into
            // the map reaches both the length lookup and the later alter.
            this.addDBSchema(params);
            Integer length = (Integer) sqlSession.selectOne("ExpWaybillRUTSorting.colmunlength", params);
            if (length != null && length != 0) {
                return;
            }
            params.put("length", lengthInput);
            // sqlSession is reassigned on the next line, so the finally block closes only the
            // second session. The first one has to be closed here or it would stay open.
            sqlSession.close();
            sqlSession = this.getSqlSession();
            sqlSession.selectOne("ExpWaybillRUTSorting.alterColmun", params);
        } catch (Exception ex) {
            // logSQLThrowableToFile logs and then throws ExpException, so a failure here reaches
            // the caller as that exception with code "950".
            this.logSQLThrowableToFile(ex);
            return;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Returns the Integer produced by the tableExist mapped statement, unboxed to int, after
     * addDBSchema has run on params. A failure, including one raised while unboxing, is logged and
     * rethrown as ExpException by logSQLThrowableToFile.
     */
    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            this.addDBSchema(params);
            return (Integer) sqlSession.selectOne("ExpWaybillRUTSorting.tableExist", params);
        } catch (Exception ex) {
            this.logSQLThrowableToFile(ex);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Unlike the neighbouring schema methods, param goes to createTable unchanged, without
     * addDBSchema. selectOne is the call used to run the statement. Errors surface as
     * ExpException.
     */
    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            sqlSession.selectOne("ExpWaybillRUTSorting.createTable", param);
        } catch (Exception ex) {
            this.logSQLThrowableToFile(ex);
            return;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Builds a fresh map with addDBSchema entries. The map is passed to createDeadTimeIndex only
     * when the configured driver equals DS_DRIVER_MYSQL; for any other driver the statement runs
     * with no parameter object.
     */
    @Override
    public void createDeadTimeIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            Map params = new HashMap();
            this.addDBSchema(params);
            String driver = CommonConfig.getInstance().getDbDriverType();
            if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                sqlSession.selectOne("ExpWaybillRUTSorting.createDeadTimeIndex", params);
            } else {
                sqlSession.selectOne("ExpWaybillRUTSorting.createDeadTimeIndex");
            }
        } catch (Exception ex) {
            this.logSQLThrowableToFile(ex);
            return;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Same driver split as createDeadTimeIndex, applied to the createWaybillNoIndex statement.
     * Errors are logged and turned into ExpException.
     */
    @Override
    public void createWaybillNoIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            Map params = new HashMap();
            this.addDBSchema(params);
            String driver = CommonConfig.getInstance().getDbDriverType();
            if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                sqlSession.selectOne("ExpWaybillRUTSorting.createWaybillNoIndex", params);
            } else {
                sqlSession.selectOne("ExpWaybillRUTSorting.createWaybillNoIndex");
            }
        } catch (Exception ex) {
            this.logSQLThrowableToFile(ex);
            return;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Prints the stack trace, writes the throwable to file through ExpCommonUtils, then always
     * throws ExpException with code "950". Every catch block in this class that calls it therefore
     * ends by throwing.
     */
    @Override
    public void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * Returns null for a null or empty waybill number and null when no row qualifies. Otherwise it
     * returns the single row with the latest DEAD_TIME among the rows for that waybill whose
     * DEAD_TIME is not yet past. SQLException is wrapped as DaoException with code 1.
     */
    @Override
    public LocalWaybillRouteItem getWaybillRoute(String waybillNo) {
        if (StringUtils.isEmpty(waybillNo)) {
            return null;
        }
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        LocalWaybillRouteItem route = null;
        try {
            // The connection comes from a new session and is closed by closeAll in the finally
            // block, together with the statement and result set.
            conn = this.getSqlSession().getConnection();
            String sql = "";
            String driver = CommonConfig.getInstance().getDbDriverType();
            // For SQL Server, ROW_NUMBER ordered by DEAD_TIME descending plus ROWNUM <= 1 keeps
            // only the latest row, matching the LIMIT 1 used in the other branch. WITH (NOLOCK)
            // reads the table without taking shared locks.
            if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                sql = new StringBuilder()
                        .append("SELECT * FROM (")
                        .append("SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI,")
                        .append(" ROW_NUMBER() OVER (ORDER BY DEAD_TIME DESC) AS ROWNUM")
                        .append(" FROM T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING  WITH (NOLOCK)")
                        .append(" WHERE WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= GETDATE()")
                        .append(" ) AS A WHERE A.ROWNUM <= 1").toString();
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                pstmt.setString(1, waybillNo);
                rs = pstmt.executeQuery();
                // Columns are read by position 1 to 12 in the order of the inner SELECT list. The
                // outer SELECT * also returns ROWNUM as column 13, which is not read. Reordering
                // the select list means renumbering every getter.
                if (rs.next()) {
                    route = new LocalWaybillRouteItem();
                    route.setWaybillNo(rs.getString(1));
                    // Timestamps become java.util.Date through their millisecond value; a NULL
                    // column stays null on the item.
                    Timestamp timestamp = rs.getTimestamp(2);
                    route.setArriveTime(timestamp == null ? null : new Date(timestamp.getTime()));
                    timestamp = rs.getTimestamp(3);
                    route.setDepartureTime(timestamp == null ? null : new Date(timestamp.getTime()));
                    route.setNextOrgs(rs.getString(4));
                    route.setIsAirEmbargo(rs.getString(5));
                    route.setIoType(rs.getString(6));
                    route.setTransType(rs.getString(7));
                    route.setVersionNo(rs.getString(8));
                    route.setOpCode(rs.getString(9));
                    route.setDestCenter(rs.getString(10));
                    route.setDestOrg(rs.getString(11));
                    route.setDaTouBi(rs.getString(12));
                }
            } else {
                // Non-SQL Server drivers order by DEAD_TIME descending and take LIMIT 1 in a
                // derived table aliased t, using NOW() as the cutoff.
                sql = new StringBuilder()
                        .append("select * from (")
                        .append(
                                "select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI from T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING where WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= NOW()")
                        .append(" order by DEAD_TIME desc limit 1) t").toString();
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                pstmt.setString(1, waybillNo);
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    route = new LocalWaybillRouteItem();
                    route.setWaybillNo(rs.getString(1));
                    // In this branch the two times are fetched as strings and parsed with the
                    // pattern yyyy-MM-dd HH:mm:ss.SSS, so text without the fractional seconds does
                    // not match. Both parses share one try: if the arrival parse fails, the
                    // departure time is not set either. The error is printed and the item is still
                    // returned with its other fields filled.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        route.setArriveTime(rs.getString(2) == null ? null : df.parse(rs.getString(2)));
                        route.setDepartureTime(rs.getString(3) == null ? null : df.parse(rs.getString(3)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    route.setNextOrgs(rs.getString(4));
                    route.setIsAirEmbargo(rs.getString(5));
                    route.setIoType(rs.getString(6));
                    route.setTransType(rs.getString(7));
                    route.setVersionNo(rs.getString(8));
                    route.setOpCode(rs.getString(9));
                    route.setDestCenter(rs.getString(10));
                    route.setDestOrg(rs.getString(11));
                    route.setDaTouBi(rs.getString(12));
                }
            }
        } catch (SQLException e) {
            // Only SQLException is wrapped here; other runtime exceptions pass through unchanged,
            // and closeAll still runs.
            throw new DaoException(e.getMessage(), 1);
        } finally {
            this.closeAll(rs, stmt, conn);
        }
        return route;
    }

    /**
     * Closes the result set, then the statement, then the connection, skipping nulls so it works
     * when a step never ran. Each close swallows its own SQLException, so a failure on one does
     * not stop the rest from closing.
     */
    private void closeAll(ResultSet rs, Statement stmt, Connection conn) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
            }
        }
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
            }
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Returns null for an empty number and an empty list when nothing matches. On SQL Server it
     * returns every row for the waybill that has not expired, with no row cap and no ORDER BY. For
     * other drivers it returns at most the two rows with the latest DEAD_TIME.
     */
    public List<LocalWaybillRouteItem> getWaybillRouteList(String waybillNo) {
        if (StringUtils.isEmpty(waybillNo)) {
            return null;
        }
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        // A new item is created for each row before it is added, so the list never holds the same
        // object twice.
        List<LocalWaybillRouteItem> routes = new ArrayList();
        LocalWaybillRouteItem route = null;
        try {
            conn = this.getSqlSession().getConnection();
            String sql = "";
            String driver = CommonConfig.getInstance().getDbDriverType();
            if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                sql = new StringBuilder()
                        .append("SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI")
                        .append(" FROM T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING  WITH (NOLOCK)")
                        .append(" WHERE WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= GETDATE() ").toString();
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                pstmt.setString(1, waybillNo);
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    route = new LocalWaybillRouteItem();
                    route.setWaybillNo(rs.getString(1));
                    Timestamp timestamp = rs.getTimestamp(2);
                    route.setArriveTime(timestamp == null ? null : new Date(timestamp.getTime()));
                    timestamp = rs.getTimestamp(3);
                    route.setDepartureTime(timestamp == null ? null : new Date(timestamp.getTime()));
                    route.setNextOrgs(rs.getString(4));
                    route.setIsAirEmbargo(rs.getString(5));
                    route.setIoType(rs.getString(6));
                    route.setTransType(rs.getString(7));
                    route.setVersionNo(rs.getString(8));
                    route.setOpCode(rs.getString(9));
                    route.setDestCenter(rs.getString(10));
                    route.setDestOrg(rs.getString(11));
                    route.setDaTouBi(rs.getString(12));
                    routes.add(route);
                }
            } else {
                // The derived table keeps the ORDER BY DEAD_TIME desc LIMIT 2, so the list comes
                // back latest first, holding at most two items.
                sql = new StringBuilder()
                        .append("select * from (")
                        .append(
                                "select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI from T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING where WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= NOW()")
                        .append(" order by DEAD_TIME desc limit 2) t").toString();
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                pstmt.setString(1, waybillNo);
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    route = new LocalWaybillRouteItem();
                    route.setWaybillNo(rs.getString(1));
                    // Same string-parsing rule as getWaybillRoute: a parse failure leaves both
                    // times unset on that item, and the item is still added to the list.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        route.setArriveTime(rs.getString(2) == null ? null : df.parse(rs.getString(2)));
                        route.setDepartureTime(rs.getString(3) == null ? null : df.parse(rs.getString(3)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    route.setNextOrgs(rs.getString(4));
                    route.setIsAirEmbargo(rs.getString(5));
                    route.setIoType(rs.getString(6));
                    route.setTransType(rs.getString(7));
                    route.setVersionNo(rs.getString(8));
                    route.setOpCode(rs.getString(9));
                    route.setDestCenter(rs.getString(10));
                    route.setDestOrg(rs.getString(11));
                    route.setDaTouBi(rs.getString(12));
                    routes.add(route);
                }
            }
            return routes;
        } catch (SQLException e) {
            throw new DaoException(e.getMessage(), 1);
        } finally {
            this.closeAll(rs, stmt, conn);
        }
    }

    /**
     * Works like getWaybillRouteList, with an added filter on IO_TYPE. A non-null ioType must
     * match exactly, and a null ioType selects rows whose IO_TYPE is NULL. Returns null for an
     * empty waybill number.
     */
    public List<LocalWaybillRouteItem> getWaybillRouteListForIoType(String waybillNo, String ioType) {
        if (StringUtils.isEmpty(waybillNo)) {
            return null;
        }
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        List<LocalWaybillRouteItem> routeIoTypes = new ArrayList();
        LocalWaybillRouteItem routeIoType = null;
        try {
            conn = this.getSqlSession().getConnection();
            String sql = "";
            String driver = CommonConfig.getInstance().getDbDriverType();
            if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                // In SQL an equality test against NULL matches no row, so a null ioType is
                // expressed as IO_TYPE is null, with no placeholder.
                if (ioType != null) {
                    sql = new StringBuilder()
                            .append("SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI")
                            .append(" FROM T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING  WITH (NOLOCK)")
                            .append(" WHERE IO_TYPE = ?")
                            .append(" AND ").append("WAYBILL_NO = ?")
                            .append(" AND DEAD_TIME >= GETDATE() ").toString();
                } else {
                    sql = new StringBuilder()
                            .append("SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI")
                            .append(" FROM T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING  WITH (NOLOCK)")
                            .append(" WHERE IO_TYPE is null AND WAYBILL_NO = ?")
                            .append(" AND DEAD_TIME >= GETDATE() ").toString();
                }
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                int index = 1;
                // the IO_TYPE placeholder only exists when an ioType was given
                if (ioType != null) {
                    pstmt.setString(index++, ioType);
                }
                pstmt.setString(index, waybillNo);
                rs = pstmt.executeQuery();
                // Every unexpired matching row is returned on SQL Server; there is no ORDER BY or
                // row cap in either of the two SQL forms above.
                while (rs.next()) {
                    routeIoType = new LocalWaybillRouteItem();
                    routeIoType.setWaybillNo(rs.getString(1));
                    Timestamp timestamp = rs.getTimestamp(2);
                    routeIoType.setArriveTime(timestamp == null ? null : new Date(timestamp.getTime()));
                    timestamp = rs.getTimestamp(3);
                    routeIoType.setDepartureTime(timestamp == null ? null : new Date(timestamp.getTime()));
                    routeIoType.setNextOrgs(rs.getString(4));
                    routeIoType.setIsAirEmbargo(rs.getString(5));
                    routeIoType.setIoType(rs.getString(6));
                    routeIoType.setTransType(rs.getString(7));
                    routeIoType.setVersionNo(rs.getString(8));
                    routeIoType.setOpCode(rs.getString(9));
                    routeIoType.setDestCenter(rs.getString(10));
                    routeIoType.setDestOrg(rs.getString(11));
                    routeIoType.setDaTouBi(rs.getString(12));
                    routeIoTypes.add(routeIoType);
                }
            } else {
                // The same null handling is built inline: either IO_TYPE = ? or IO_TYPE is null.
                // The result is capped at the two rows with the latest DEAD_TIME.
                sql = new StringBuilder()
                        .append("select * from (")
                        .append(
                                "select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI from T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING where " + (ioType != null ? "IO_TYPE = ?" : "IO_TYPE is null"))
                        .append(" AND WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= NOW() order by DEAD_TIME desc limit 2) t")
                        .toString();
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                // Example: ioType "I" binds "I" to placeholder 1 and the waybill to placeholder 2.
                // A null ioType binds the waybill to placeholder 1, since the IS NULL form has
                // only one placeholder.
                int index = 1;
                if (ioType != null) {
                    pstmt.setString(index++, ioType);
                }
                pstmt.setString(index, waybillNo);
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    routeIoType = new LocalWaybillRouteItem();
                    routeIoType.setWaybillNo(rs.getString(1));
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        routeIoType.setArriveTime(rs.getString(2) == null ? null : df.parse(rs.getString(2)));
                        routeIoType.setDepartureTime(rs.getString(3) == null ? null : df.parse(rs.getString(3)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    routeIoType.setNextOrgs(rs.getString(4));
                    routeIoType.setIsAirEmbargo(rs.getString(5));
                    routeIoType.setIoType(rs.getString(6));
                    routeIoType.setTransType(rs.getString(7));
                    routeIoType.setVersionNo(rs.getString(8));
                    routeIoType.setOpCode(rs.getString(9));
                    routeIoType.setDestCenter(rs.getString(10));
                    routeIoType.setDestOrg(rs.getString(11));
                    routeIoType.setDaTouBi(rs.getString(12));
                    routeIoTypes.add(routeIoType);
                }
            }

            return routeIoTypes;
        } catch (SQLException e) {
            throw new DaoException(e.getMessage(), 1);
        } finally {
            this.closeAll(rs, stmt, conn);
        }
    }

    /**
     * Returns the RUT_PLAN strings of VALID rows in T_RUT_TIME_EFFECTIVE that match the three
     * codes, or an empty list when there are none. Returns null if any argument is null or empty.
     */
    public List getWaybillRouteList(String orgcode, String effecode, String descode) {
        if (StringUtils.isEmpty(orgcode) || StringUtils.isEmpty(effecode) || StringUtils.isEmpty(descode)) {
            return null;
        }
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        List list = new ArrayList();
        try {
            conn = this.getSqlSession().getConnection();
            String sql = "";
            CommonConfig.getInstance().getDbDriverType();
            // Here the table hint is left off only when the driver equals DS_DRIVER_MYSQL, so any
            // other driver gets WITH (NOLOCK). The other methods in this class choose their
            // dialect by testing for the SQL Server driver instead.
            sql = new StringBuilder()
                    .append("SELECT RUT_PLAN")
                    .append(StringUtils.equals(DS_DRIVER_MYSQL, CommonConfig.getInstance().getDbDriverType()) ? " FROM T_RUT_TIME_EFFECTIVE" : " FROM T_RUT_TIME_EFFECTIVE  WITH (NOLOCK)")
                    .append(" WHERE ORIG_ORG_CODE = ?")
                    .append(" AND DEST_ORG_CODE = ?")
                    .append(" AND EFFECTTIVE_CODE = ?")
                    .append(" AND STATUS = 'VALID' ").toString();

            PreparedStatement pstmt = conn.prepareStatement(sql);
            stmt = pstmt;
            pstmt.setString(1, orgcode);
            pstmt.setString(2, effecode);
            pstmt.setString(3, descode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String rut_plan = rs.getString(1);
                list.add(rut_plan);
            }

            return list;
        } catch (SQLException e) {
            throw new DaoException(e.getMessage(), 1);
        } finally {
            this.closeAll(rs, stmt, conn);
        }
    }


    /**
     * Returns at once for an empty list. Otherwise all items go into one JDBC batch that
     * batchUpdate commits as a whole or rolls back as a whole.
     */
    public void insert(final List<LocalWaybillRouteItem> routs) throws SQLException {
        if (routs.size() == 0) {
            return;
        }
        this.batchUpdate(new mysqlJdbcRutLocalWaybillRouteDaoImpl.BatchSetting() {
            public int getSize() {
                return routs.size();
            }

            public String getSql() {
                // DEAD_TIME is now plus localDataLifeDay days. With a life of 7, a row inserted
                // now is returned by the read methods for 7 days and then drops out of their
                // DEAD_TIME filter. SQL Server gets getdate()+N, which adds N days. MySQL gets
                // date_add(now(), interval N day) formatted as text with microseconds (%f).
                // DOWNLOAD_TIME is set to now in both forms.
                int localDataLifeDay = CommonConfig.getInstance().getLocalDataLifeDay();
                String driver = CommonConfig.getInstance().getDbDriverType();
                if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                    return new StringBuilder()
                            .append("INSERT INTO " + "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING")
                            .append(" (ID, WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO,")
                            .append(
                                    "CREATE_TIME, DOWNLOAD_TIME, DEAD_TIME,IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI)")
                            .append("values(?,?,?, ?, ?, ?, ?, getdate(), getdate()+").append(
                            localDataLifeDay)
                            .append(",?,?,?,?,?,?,?)").toString();
                }
                // Both SQL forms have 14 placeholders: seven before the two computed time columns
                // and seven after them. prepare binds the same count: 2 ids, 2 times, 2 strings, 1
                // create time and 7 trailing strings.
                return new StringBuilder()
                        .append("INSERT INTO " + "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING")
                        .append(" (ID, WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO,")
                        .append(
                                "CREATE_TIME, DOWNLOAD_TIME, DEAD_TIME,IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI)")
                        .append("values(?,?,?, ?, ?, ?, ?, date_format(now(),'%Y-%m-%d %T.%f'), date_format(date_add(now(),interval ").append(
                        localDataLifeDay)
                        .append(
                                " day),'%Y-%m-%d %T.%f'),?,?,?,?,?,?,?)").toString();
            }

            // Called by batchUpdate once per index i, with i from 0 to size minus 1. It binds
            // route i in the column order of the INSERT list.
            public void prepare(PreparedStatement pst, int i) throws SQLException {
                LocalWaybillRouteItem rut = routs.get(i);
                int index = 1;
                pst.setString(index++, rut.getId());
                pst.setString(index++, rut.getWaybillNo());
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                // driver is set to the DS_DRIVER_MYSQL constant itself, not read from
                // CommonConfig, so the equals tests below take the setTimestamp branches.
                String driver = mysqlJdbcRutLocalWaybillRouteDaoImpl.DS_DRIVER_MYSQL;
                Date arriveTime = rut.getArriveTime();
                Date departureTime = rut.getDepartureTime();

                if (StringUtils.equals(driver, DS_DRIVER_MYSQL)) {
                    pst.setTimestamp(index++, arriveTime == null ? null : new Timestamp(arriveTime.getTime()));
                    pst.setTimestamp(index++, departureTime == null ? null : new Timestamp(departureTime.getTime()));
                } else {
                    pst.setString(index++, arriveTime == null ? null : df.format(arriveTime));
                    pst.setString(index++, departureTime == null ? null : df.format(departureTime));
                }
                pst.setString(index++, rut.getNextOrgs());
                pst.setString(index++, rut.getIsAirEmbargo());
                if (StringUtils.equals(driver, DS_DRIVER_MYSQL)) {
                    // A missing create time is bound as the current time rather than NULL. The
                    // update batch below binds NULL in the same case.
                    pst.setTimestamp(index++, rut.getCreateTime() == null ? new Timestamp(new Date().getTime()) : new Timestamp(rut.getCreateTime().getTime()));
                } else {
                    pst.setString(index++, rut.getCreateTime() == null ? null : df.format(rut.getCreateTime()));
                }

                pst.setString(index++, rut.getIoType());
                pst.setString(index++, rut.getTransType());
                pst.setString(index++, rut.getVersionNo());
                pst.setString(index++, rut.getOpCode());
                pst.setString(index++, rut.getDestCenter());
                pst.setString(index++, rut.getDestOrg());
                pst.setString(index++, rut.getDaTouBi());
            }
        });
    }

    /**
     * Saves the connection's auto-commit flag, turns it off, and prepares the SQL once. It then
     * binds and adds one batch entry per index, runs executeBatch and commits, returning the
     * per-row update counts. On SQLException it rolls back and rethrows, so a list is written
     * entirely or not at all.
     */
    private int[] batchUpdate(mysqlJdbcRutLocalWaybillRouteDaoImpl.BatchSetting setting) throws SQLException {
        SqlSession sqlSession = this.getSqlSession();
        Connection conn = sqlSession.getConnection();
        Boolean autoCommit = null;
        PreparedStatement pst = null;
        try {
            // autoCommit stays null if reading the flag fails; the finally block then skips
            // restoring it, because the original value is unknown.
            autoCommit = Boolean.valueOf(conn.getAutoCommit());
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(setting.getSql());

            for (int i = 0; i < setting.getSize(); ++i) {
                setting.prepare(pst, i);
                pst.addBatch();
            }

            int[] ret = pst.executeBatch();
            conn.commit();
            return ret;
        } catch (SQLException e) {
            conn.rollback();
            throw e;
        } finally {
            // Auto-commit is restored before the session and connection are closed, so the
            // connection is left in its original mode. Errors in this cleanup are only logged, so
            // they do not hide the batch result or its exception.
            try {
                if (autoCommit != null) {
                    conn.setAutoCommit(autoCommit.booleanValue());
                }
            } catch (Exception e) {
                this.logger.error(e);
            }

            try {
                sqlSession.close();
            } catch (Exception e) {
                this.logger.error(e);
            }

            this.closeAll((ResultSet) null, pst, conn);
        }
    }


    /**
     * Returns at once for an empty list. Otherwise each item's row is matched by ID and all listed
     * fields are rewritten in one transaction. DOWNLOAD_TIME is reset to now and DEAD_TIME is
     * moved to now plus the local data life in days, which extends each updated row's lifetime.
     */
    public void update(final List<LocalWaybillRouteItem> updateList) throws SQLException {
        if (updateList.size() == 0) {
            return;
        }
        this.batchUpdate(new BatchSetting() {
            public int getSize() {
                return updateList.size();
            }

            public String getSql() {
                int localDataLifeDay = CommonConfig.getInstance().getLocalDataLifeDay();
                String driver = CommonConfig.getInstance().getDbDriverType();
                if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                    // Both forms have 13 placeholders: the 12 SET values from ARRIVAL_TIME through
                    // CREATE_TIME, then ID last. prepare binds them in that order: 2 times, 9
                    // strings, the create time, then the id.
                    return new StringBuilder()
                            .append("UPDATE " + "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING")
                            .append(
                                    " SET ARRIVAL_TIME=?, DEPARTURE_TIME=?, NEXT_ORGS=?, IS_AIR_EMBARGO=?,IO_TYPE =?,TRANSTYPE =?,VERSION_NO=?,OP_CODE=?,DEST_CENTER=?,DEST_ORG=?,DA_TOU_BI=?, CREATE_TIME=?, DOWNLOAD_TIME=getdate(), DEAD_TIME=getdate()+")
                            .append(localDataLifeDay)
                            .append(" WHERE ID=?").toString();
                }
                return new StringBuilder()
                        .append("UPDATE " + "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING")
                        .append(
                                " SET ARRIVAL_TIME=?, DEPARTURE_TIME=?, NEXT_ORGS=?, IS_AIR_EMBARGO=?,IO_TYPE =?,TRANSTYPE =?,VERSION_NO=?,OP_CODE=?,DEST_CENTER=?,DEST_ORG=?,DA_TOU_BI=?, CREATE_TIME=?, ")
                        .append(" DOWNLOAD_TIME=date_format(now(),'%Y-%m-%d %T.%f'), DEAD_TIME=date_format(date_add(now(),interval ").append(
                        localDataLifeDay)
                        .append(" day),'%Y-%m-%d %T.%f')").append(" WHERE ID=?").toString();
            }

            public void prepare(PreparedStatement pst, int i) throws SQLException {
                LocalWaybillRouteItem route = updateList.get(i);
                int indext = 1;
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                String driver = mysqlJdbcRutLocalWaybillRouteDaoImpl.DS_DRIVER_MYSQL;
                // As in insert, driver holds the DS_DRIVER_MYSQL constant, so the two times are
                // bound with setTimestamp, keeping NULL for a missing time.
                if (StringUtils.equals(driver, DS_DRIVER_MYSQL)) {
                    pst.setTimestamp(indext++, route.getArriveTime() == null ? null : new Timestamp(route
                            .getArriveTime().getTime()));
                    pst.setTimestamp(indext++, route.getDepartureTime() == null ? null : new Timestamp(route
                            .getDepartureTime().getTime()));
                } else if (StringUtils.equals(driver, DS_DRIVER_MYSQL)) {
                    pst.setString(indext++, route.getArriveTime() == null ? null : df.format(route
                            .getArriveTime()));
                    pst.setString(indext++, route.getDepartureTime() == null ? null : df.format(route
                            .getDepartureTime()));
                }

                pst.setString(indext++, route.getNextOrgs());
                pst.setString(indext++, route.getIsAirEmbargo());
                pst.setString(indext++, route.getIoType());
                pst.setString(indext++, route.getTransType());
                pst.setString(indext++, route.getVersionNo());
                pst.setString(indext++, route.getOpCode());
                pst.setString(indext++, route.getDestCenter());
                pst.setString(indext++, route.getDestOrg());
                pst.setString(indext++, route.getDaTouBi());
                if (StringUtils.equals(driver, DS_DRIVER_MYSQL)) {
                    // A null create time is bound as NULL here, so an update clears CREATE_TIME
                    // when the item carries none.
                    pst.setTimestamp(indext++, route.getCreateTime() == null ? null : new Timestamp(route
                            .getCreateTime().getTime()));
                } else if (StringUtils.equals(driver, DS_DRIVER_MYSQL)) {
                    pst.setString(indext++, route.getCreateTime() == null ? null : df.format(route
                            .getCreateTime()));
                }

                // ID is bound last because the WHERE ID=? placeholder follows all the SET
                // placeholders.
                pst.setString(indext++, route.getId());
            }
        });
    }

    /**
     * Deletes each listed item's row by ID in one transaction. The method is synchronized on this
     * singleton instance, so concurrent delete batches run one after another. insert and update
     * batches are not synchronized.
     */
    public synchronized void delete(final List<LocalWaybillRouteItem> deleteList) throws SQLException {
        if (deleteList.size() == 0) {
            return;
        }
        this.batchUpdate(new BatchSetting() {
            public int getSize() {
                return deleteList.size();
            }

            public String getSql() {
                String sql = "DELETE FROM " + "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING"
                        + " WHERE ID =?";
                return sql;
            }

            public void prepare(PreparedStatement pst, int i) throws SQLException {
                LocalWaybillRouteItem rut = deleteList.get(i);
                int index = 1;
                pst.setString(index++, rut.getId());
            }
        });
    }

    /**
     * Callback contract for batchUpdate. getSql is called once to prepare the statement. getSize
     * is checked on every loop pass. prepare(pst, i) must bind every placeholder for row i before
     * batchUpdate adds it to the batch.
     */
    public interface BatchSetting {
        int getSize();

        String getSql();

        void prepare(PreparedStatement pst, int i) throws SQLException;
    }
}
