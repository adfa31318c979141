/*
 * Writes batches of waybill route items into the local T_YTO_BARLCHUTE table through plain JDBC on
 * the connection of an iBatis session. Insert, update and delete each return at once on an empty
 * list. Otherwise each wraps its list in an anonymous BatchSetting callback and hands it to
 * batchUpdate, which asks the callback for one SQL string, binds one row per list index, and runs
 * everything as one batch that is committed or rolled back as a whole. Insert and update build
 * their statement text according to the configured database driver, setting DOWNLOAD_TIME to the
 * current time and DEAD_TIME to the current time plus the configured number of local data life
 * days.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoIbatisSessionFactory;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IBarchuteJdbcDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

/**
 *
 * 本地库访问接口的jdbc实现类。<br>
 *
 */
@Singleton
public class BarchuteJdbcDaoImpl extends AutoBaseIbatisDao implements IBarchuteJdbcDao {

    protected Log logger = LogFactory.getLog(this.getClass());

    /**
     * Driver class name that both prepare methods assign as their driver, so the MySQL branches in
     * them are the ones taken.
     */
    public static final String DS_DRIVER_MYSQL = "com.mysql.jdbc.Driver";

    @Override
    public void insert(final List<LocalWaybillRouteItem> routs) throws SQLException {
        // An empty list skips batchUpdate entirely, so no session or connection is opened.
        if (routs.size() == 0) {
            return;
        }
        this.batchUpdate(new BarlchuteJdbcRutLocalWaybillRouteDaoImpl.BatchSetting() {

            @Override
            public int getSize() {
                return routs.size();
            }

            @Override
            public String getSql() {
                // batchUpdate calls getSql once per batch, so the life-day count is read once and
                // written into the SQL text as a literal, not bound as a parameter. With a life of
                // 7, the SQL Server form ends in getdate()+7 and the MySQL form in
                // date_add(now(),interval 7 day).
                int localDataLifeDay = CommonConfig.getInstance().getLocalDataLifeDay();
                final String driver = CommonConfig.getInstance().getDbDriverType();
                // Only the SQL Server driver gets the getdate() form. Any other configured driver,
                // including a null one, falls through to the MySQL date_format form below.
                if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                    // There are fourteen placeholders: the first seven match ID through
                    // CREATE_TIME, the last seven match IO_TYPE through DA_TOU_BI, and
                    // DOWNLOAD_TIME and DEAD_TIME are computed in SQL. prepare must bind values in
                    // exactly this order.
                    return new StringBuilder("INSERT INTO T_YTO_BARLCHUTE (ID, WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO,CREATE_TIME, DOWNLOAD_TIME, DEAD_TIME,IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI)")
                       .append("values(?,?,?, ?, ?, ?, ?, getdate(), getdate()+")
                       .append(localDataLifeDay).append(",?,?,?,?,?,?,?)")
                       .toString();
                }
                // The MySQL form renders both computed times as text with fractional seconds
                // through date_format.
                return new StringBuilder("INSERT INTO T_YTO_BARLCHUTE (ID, WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO,CREATE_TIME, DOWNLOAD_TIME, DEAD_TIME,IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI)")
                         .append("values(?,?,?, ?, ?, ?, ?, date_format(now(),'%Y-%m-%d %T.%f'),")
                         .append(" date_format(date_add(now(),interval ")
                         .append(localDataLifeDay).append(" day),'%Y-%m-%d %T.%f'),?,?,?,?,?,?,?)")
                         .toString();
            }

            @Override
            public void prepare(PreparedStatement pst, int i) throws SQLException {
                LocalWaybillRouteItem rut = routs.get(i);
                // index counts up from 1 as each value is bound, so the order of the setter calls
                // below must follow the column order of the INSERT.
                int index = 1;
                pst.setString(index++, rut.getId());
                pst.setString(index++, rut.getWaybillNo());
                // A new SimpleDateFormat is created for each row; only the string-binding branches
                // use it.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                final String driver = DS_DRIVER_MYSQL;
                Date arriveTime = rut.getArriveTime();
                Date departureTime = rut.getDepartureTime();

                // Because driver is fixed to the MySQL constant, arrival and departure are bound
                // as Timestamp, and a null date becomes SQL NULL.
                if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                    pst.setTimestamp(index++, arriveTime == null ? null : new Timestamp(arriveTime.getTime()));
                    pst.setTimestamp(index++, departureTime == null ? null : new Timestamp(departureTime.getTime()));
                } else {
                    pst.setString(index++, arriveTime == null ? null : df.format(arriveTime));
                    pst.setString(index++, departureTime == null ? null : df.format(departureTime));
                }
                pst.setString(index++, rut.getNextOrgs());
                pst.setString(index++, rut.getIsAirEmbargo());
                if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                    // A missing create time is replaced by the current time at insert, so this
                    // path never writes a null CREATE_TIME.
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

    @Override
    public void update(final List<LocalWaybillRouteItem> updateList) throws SQLException {
        if (updateList.size() == 0) {
            return;
        }
        this.batchUpdate(new BarlchuteJdbcRutLocalWaybillRouteDaoImpl.BatchSetting() {

            @Override
            public int getSize() {
                return updateList.size();
            }

            @Override
            public String getSql() {
                int localDataLifeDay = CommonConfig.getInstance().getLocalDataLifeDay();
                final String driver = CommonConfig.getInstance().getDbDriverType();
                if (StringUtils.equals(AutoIbatisSessionFactory.DS_DRIVER_MSSQL, driver)) {
                    // The statement has twelve SET placeholders plus the ID in the WHERE clause,
                    // thirteen in all. Unlike the INSERT, CREATE_TIME comes last among the SET
                    // columns, so prepare binds it after DA_TOU_BI and binds the ID after that.
                    return new StringBuilder(
                            "UPDATE T_YTO_BARLCHUTE SET ARRIVAL_TIME=?, DEPARTURE_TIME=?, NEXT_ORGS=?, IS_AIR_EMBARGO=?,IO_TYPE =?,TRANSTYPE =?,VERSION_NO=?,OP_CODE=?,DEST_CENTER=?,DEST_ORG=?,DA_TOU_BI=?, CREATE_TIME=?, DOWNLOAD_TIME=getdate(), DEAD_TIME=getdate()+")
                            .append(localDataLifeDay).append(" WHERE ID=?").toString();

                }
                return new StringBuilder(
                        "UPDATE T_YTO_BARLCHUTE SET ARRIVAL_TIME=?, DEPARTURE_TIME=?, NEXT_ORGS=?, IS_AIR_EMBARGO=?,IO_TYPE =?,TRANSTYPE =?,VERSION_NO=?,OP_CODE=?,DEST_CENTER=?,DEST_ORG=?,DA_TOU_BI=?, CREATE_TIME=?, ")
                        .append(" DOWNLOAD_TIME=date_format(now(),'%Y-%m-%d %T.%f'), DEAD_TIME=date_format(date_add(now(),interval ")
                        .append(localDataLifeDay)
                        .append(" day),'%Y-%m-%d %T.%f')")
                        .append(" WHERE ID=?").toString();
            }

            @Override
            public void prepare(PreparedStatement pst, int i) throws SQLException {
                LocalWaybillRouteItem route = updateList.get(i);
                int indext = 1;
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                final String driver = DS_DRIVER_MYSQL;
                // Arrival and departure fill the first two placeholders as Timestamp values, and a
                // null date stays NULL.
                if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                    pst.setTimestamp(indext++, route.getArriveTime() == null ? null : new Timestamp(route.getArriveTime().getTime()));
                    pst.setTimestamp(indext++, route.getDepartureTime() == null ? null : new Timestamp(route.getDepartureTime().getTime()));
                } else if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                    pst.setString(indext++, route.getArriveTime() == null ? null : df.format(route.getArriveTime()));
                    pst.setString(indext++, route.getDepartureTime() == null ? null : df.format(route.getDepartureTime()));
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

                if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                    // Unlike insert, a null create time here is written as NULL rather than
                    // replaced by the current time.
                    pst.setTimestamp(indext++, route.getCreateTime() == null ? null : new Timestamp(route.getCreateTime().getTime()));
                } else if (StringUtils.equals(DS_DRIVER_MYSQL, driver)) {
                    pst.setString(indext++, route.getCreateTime() == null ? null : df.format(route.getCreateTime()));
                }
                // The ID goes last because it fills the WHERE placeholder. An ID that matches no
                // row updates nothing and raises no error.
                pst.setString(indext++, route.getId());
            }
        });
    }

    @Override
    public synchronized void delete(final List<LocalWaybillRouteItem> deleteList) throws SQLException {
        if (deleteList.size() == 0) {
            return;
        }

        this.batchUpdate(new BarlchuteJdbcRutLocalWaybillRouteDaoImpl.BatchSetting() {

            @Override
            public int getSize() {
                return deleteList.size();
            }

            @Override
            public String getSql() {
                // Each list item becomes one DELETE in the batch, with its ID bound to the single
                // placeholder.
                String sql = "DELETE FROM T_YTO_BARLCHUTE WHERE ID =?";
                return sql;
            }

            @Override
            public void prepare(PreparedStatement pst, int i) throws SQLException {
                LocalWaybillRouteItem rut = deleteList.get(i);
                int index = 1;
                pst.setString(index++, rut.getId());
            }
        });
    }

    /**
     * Runs the callback's statement once for each index from 0 to getSize()-1 as a single JDBC
     * batch inside one transaction, and returns the per-statement update counts from executeBatch.
     */
    private int[] batchUpdate(BarlchuteJdbcRutLocalWaybillRouteDaoImpl.BatchSetting setting) throws SQLException {

        SqlSession sqlSession = getSqlSession();
        Connection conn = sqlSession.getConnection();
        Boolean autoCommit = null;
        PreparedStatement pst = null;
        try {
            // The caller's auto-commit setting is saved and then turned off so the whole batch
            // commits or rolls back together. If reading the setting fails, autoCommit stays null
            // and the finally block leaves the setting untouched.
            autoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(setting.getSql());
            // getSize is evaluated on every pass of the loop, while getSql was called only once
            // above.
            for (int i = 0; i < setting.getSize(); i++) {
                setting.prepare(pst, i);
                pst.addBatch();
            }
            int[] ret = pst.executeBatch();
            conn.commit();
            return ret;

        } catch (SQLException e) {
            // On any SQLException the partial batch is rolled back and the same exception is
            // rethrown to the caller.
            conn.rollback();
            throw e;
        } finally {
            // Each cleanup step has its own try, so a failure while restoring auto-commit or
            // closing the session is only logged and the later steps still run.
            try {
                if (autoCommit != null) {
                    conn.setAutoCommit(autoCommit);
                }
            } catch (Exception e2) {
                this.logger.error(e2);
            }
            try {
                sqlSession.close();
            } catch (Exception e2) {
                this.logger.error(e2);
            }
            // No result set is opened for batching, so null is passed for it; the statement and
            // the connection are closed quietly.
            closeAll(null, pst, conn);
        }
    }

    /**
     * Closes whichever of result set, statement and connection is non-null, in that order,
     * ignoring any SQLException so a close failure never hides the outcome of the batch.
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
}
