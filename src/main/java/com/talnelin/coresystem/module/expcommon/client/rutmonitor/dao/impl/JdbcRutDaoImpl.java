/*
 * Reads and writes waybill route rows for a local route cache over plain JDBC, with a separate SQL
 * variant for each case depending on whether the configured driver is the SQL Server driver. The
 * read methods take a connection from the SQL session, bind the waybill number, and copy each
 * result row into a LocalWaybillRouteItem, keeping only rows whose DEAD_TIME has not yet passed.
 * The write methods hand batch callbacks to batchUpdate and target one of several daily tables,
 * T_RUT_DOWNLOAD_WAYBILL_ROUTE_ followed by a day of the month. Inserts pick the table from the
 * current day, while deletes pick it from each item's create time.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Guice keeps a single instance of this DAO per injector, so every caller shares it. The read and
 * insert methods keep all state in locals and do not lock. The delete method is synchronized.
 */
@Singleton
public class JdbcRutDaoImpl extends BatchOperateDao implements IJdbcRutDao
{



	/**
	 * 查询面单routeList
	 */
	@Override
	public List<LocalWaybillRouteItem> getWaybillRouteList(String waybillNo)
	{
		// A null or empty waybill number returns null rather than an empty list, so callers must
		// check for null.
		if (StringUtils.isEmpty(waybillNo))
		{
			return null;
		}
		// These start as null so that the finally block can pass whatever was actually opened to
		// closeAll.
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// A waybill with no live rows yields this empty list, not null.
		List<LocalWaybillRouteItem> routes = new ArrayList<LocalWaybillRouteItem>();
		LocalWaybillRouteItem route = null;
		try
		{
			// Any SQLException from here on is rethrown as DaoException with code 1. The finally
			// block runs on every path, including the early return inside the SQL Server branch.
			conn = this.getSqlSession().getConnection();
			String sql = "";

			// The driver class name picks the SQL dialect. Any value other than the SQL Server
			// driver class takes the second branch, which uses NOW() and LIMIT.
			String driver = CommonConfig.getInstance().getDbDriverType();

			// SQL Server branch: it reads ID as column 1, so every later column index is one
			// higher than in the other branch.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))//mssql数据库
			{
				// WITH (NOLOCK) reads without taking shared locks. GETDATE() keeps only rows whose
				// dead time has not passed. This branch has no row limit and orders rows oldest
				// download first.
				sql = new StringBuilder(
						"SELECT ID,WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI FROM ")
						.append("T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW  WITH (NOLOCK) WHERE WAYBILL_NO = ?")
						.append(" AND DEAD_TIME >= GETDATE() ORDER BY DOWNLOAD_TIME ASC").toString();

				// The statement is stored in stmt so that closeAll in finally closes it.
				PreparedStatement pstmt = conn.prepareStatement(sql);
				stmt = pstmt;
				pstmt.setString(1, waybillNo);
				rs = pstmt.executeQuery();

				// Each row becomes a new item, appended in the order the query returns.
				while (rs.next())
				{
					route = new LocalWaybillRouteItem();
					route.setId(rs.getString(1));
					route.setWaybillNo(rs.getString(2));
					// A SQL NULL timestamp stays null. Otherwise it is copied into a plain
					// java.util.Date holding the same millisecond value.
					Timestamp timestamp = rs.getTimestamp(3);
					route.setArriveTime(timestamp == null ? null : new Date(timestamp.getTime()));
					timestamp = rs.getTimestamp(4);
					route.setDepartureTime(timestamp == null ? null : new Date(timestamp.getTime()));
					route.setNextOrgs(rs.getString(5));
					route.setIsAirEmbargo(rs.getString(6));
					route.setIoType(rs.getString(7));
					route.setTransType(rs.getString(8));
					route.setVersionNo(rs.getString(9));
					route.setOpCode(rs.getString(10));
					route.setDestCenter(rs.getString(11));
					route.setDestOrg(rs.getString(12));
					route.setDaTouBi(rs.getString(13));
					routes.add(route);
				}
				// Returning here still runs the finally block, so rs, stmt and conn are closed
				// before the list reaches the caller.
				return routes;
			}

			// 非sqlserver数据库
			sql = new StringBuilder(
					"select * from (select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI from ")
					.append("T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW where WAYBILL_NO = ?")
					.append(" AND DEAD_TIME >= NOW() order by DOWNLOAD_TIME ASC limit 2) t").toString();
			// The non-SQL Server query does not select ID, so items built here have no ID set. It
			// returns at most two rows, oldest DOWNLOAD_TIME first.
			PreparedStatement pstmt = conn.prepareStatement(sql);
			stmt = pstmt;
			pstmt.setString(1, waybillNo);
			rs = pstmt.executeQuery();

			// Column indexes here start at WAYBILL_NO = 1, one lower than in the SQL Server
			// branch.
			while (rs.next())
			{
				route = new LocalWaybillRouteItem();
				route.setWaybillNo(rs.getString(1));
				// A new formatter is built for each row, so no SimpleDateFormat instance is shared
				// between threads. Times are read as text and must match yyyy-MM-dd HH:mm:ss.SSS
				// exactly. For example, a value without the millisecond part raises
				// ParseException.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				try
				{
					// If the arrival text fails to parse, the departure time is not set either.
					// The item is still filled in and added after the catch.
					route.setArriveTime(rs.getString(2) == null ? null : df.parse(rs.getString(2)));
					route.setDepartureTime(rs.getString(3) == null ? null : df.parse(rs.getString(3)));
				}
				catch (ParseException e)
				{
					// A parse failure only prints the stack trace. It is not turned into a
					// DaoException.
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
		catch (SQLException e)
		{
			// Only the message text of the SQLException is kept, and it is wrapped with code 1.
			throw new DaoException(e.getMessage(), 1);
		}
		finally
		{
			// closeAll receives whichever of the three resources were opened. Some may still be
			// null if an earlier step threw.
			closeAll(rs, stmt, conn);
		}
		// Reached only by the non-SQL Server branch.
		return routes;
	}

	/**
     * 只获取对应运单号的最新一条Route信息
     */
    @Override
    public LocalWaybillRouteItem getWaybillRoute(String waybillNo) {
        
        // Returns null both for an empty waybill number and when no live row matches.
        if (StringUtils.isEmpty(waybillNo)) {
            return null;
        }
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        LocalWaybillRouteItem route = null;
        try {
            conn = this.getSqlSession().getConnection();
            String sql = "";

            String driver = CommonConfig.getInstance().getDbDriverType();

            // Both branches keep the single live row with the greatest DEAD_TIME, one by
            // ROW_NUMBER and the other by LIMIT 1. Unlike the list query, neither branch selects
            // ID, so the returned item has no ID.
            if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))// mssql数据库
            {
                // ROW_NUMBER ranks rows by DEAD_TIME descending, and the outer filter ROWNUM <= 1
                // keeps only the top-ranked row. For example, live rows with dead times in two and
                // five days leave just the five-day row.
                sql = new StringBuilder()
                        .append("SELECT * FROM ")
                        .append("(SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI, ")
                        .append("ROW_NUMBER() OVER (ORDER BY DEAD_TIME DESC) AS ROWNUM ")
                        .append("FROM T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW  WITH (NOLOCK) ")
                        .append("WHERE WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= GETDATE()) ")
                        .append("AS A WHERE A.ROWNUM <= 1")
                        .toString();

                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                pstmt.setString(1, waybillNo);
                rs = pstmt.executeQuery();

                // The query returns at most one row, so an if replaces the loop. When there is no
                // row, route stays null.
                if (rs.next()) {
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
                }
            }
            else 
            {
                // 非sqlserver数据库
                sql = new StringBuilder()
                        .append("select * from ")
                        .append("(select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI ")
                        .append("from T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW where WAYBILL_NO = ?")
                        .append(" AND DEAD_TIME >= NOW() order by DEAD_TIME desc limit 1) t")
                        .toString();
                // Same binding and cleanup pattern as the SQL Server branch; only the SQL text and
                // the time reading differ.
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                pstmt.setString(1, waybillNo);
                rs = pstmt.executeQuery();
    
                // At most one row is returned because of LIMIT 1.
                if (rs.next()) {
                    route = new LocalWaybillRouteItem();
                    route.setWaybillNo(rs.getString(1));
                    // Time columns are parsed from text with the same millisecond pattern as in
                    // getWaybillRouteList. A parse failure is printed and leaves the times unset.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        route.setArriveTime(rs.getString(2) == null ? null : df.parse(rs.getString(2)));
                        route.setDepartureTime(rs.getString(3) == null ? null : df.parse(rs.getString(3)));
                    }
                    catch (ParseException e) {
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
        }
        catch (SQLException e) {
            throw new DaoException(e.getMessage(), 1);
        }
        finally {
            closeAll(rs, stmt, conn);
        }
        // Null when the waybill number is empty or no live row exists.
        return route;
    }
    
    /**
     * 查询面单routeList
     */
    @Override
	public List<LocalWaybillRouteItem> getOldWaybillRouteList(String waybillNo) {
		// Reads the base table T_RUT_DOWNLOAD_WAYBILL_ROUTE instead of the _VIEW used by the other
		// readers. An empty waybill number returns null.
		if (StringUtils.isEmpty(waybillNo)) {
			return null;
		}
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		List<LocalWaybillRouteItem> routes = new ArrayList<LocalWaybillRouteItem>();
		LocalWaybillRouteItem route = null;
		try {
			conn = this.getSqlSession().getConnection();
			String sql = "";
			String driver = CommonConfig.getInstance().getDbDriverType();
			// Column layout per branch matches getWaybillRouteList: ID at 1 on SQL Server, no ID
			// elsewhere.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))// mssql数据库
			{
				// The SQL Server query has no ORDER BY and no limit, so it returns every live row
				// in whatever order the database yields.
				sql = new StringBuilder(
						"SELECT ID,WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI FROM ")
						.append("T_RUT_DOWNLOAD_WAYBILL_ROUTE  WITH (NOLOCK) WHERE WAYBILL_NO = ?")
						.append(" AND DEAD_TIME >= GETDATE() ").toString();
				PreparedStatement pstmt = conn.prepareStatement(sql);
				stmt = pstmt;
				pstmt.setString(1, waybillNo);
				rs = pstmt.executeQuery();
				while (rs.next()) {
					route = new LocalWaybillRouteItem();
					route.setId(rs.getString(1));
					route.setWaybillNo(rs.getString(2));
					Timestamp timestamp = rs.getTimestamp(3);
					route.setArriveTime(timestamp == null ? null : new Date(timestamp.getTime()));
					timestamp = rs.getTimestamp(4);
					route.setDepartureTime(timestamp == null ? null : new Date(timestamp.getTime()));
					route.setNextOrgs(rs.getString(5));
					route.setIsAirEmbargo(rs.getString(6));
					route.setIoType(rs.getString(7));
					route.setTransType(rs.getString(8));
					route.setVersionNo(rs.getString(9));
					route.setOpCode(rs.getString(10));
					route.setDestCenter(rs.getString(11));
					route.setDestOrg(rs.getString(12));
					route.setDaTouBi(rs.getString(13));
					routes.add(route);
				}
			} else {
				// 非sqlserver数据库
				sql = new StringBuilder(
						"select * from (select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI from ")
						.append("T_RUT_DOWNLOAD_WAYBILL_ROUTE where WAYBILL_NO = ?")
						.append(" AND DEAD_TIME >= NOW() order by DEAD_TIME desc limit 2) t").toString();
				// The other branch returns at most two live rows, latest DEAD_TIME first.
				PreparedStatement pstmt = conn.prepareStatement(sql);
				stmt = pstmt;
				pstmt.setString(1, waybillNo);
				rs = pstmt.executeQuery();
				// Times are parsed from text here; a ParseException is printed and the item is
				// still added.
				while (rs.next()) {
					route = new LocalWaybillRouteItem();
					route.setWaybillNo(rs.getString(1));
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
		} catch (SQLException e) {
			throw new DaoException(e.getMessage(), 1);
		} finally {
			closeAll(rs, stmt, conn);
		}
		// Either branch falls through to this single return of the filled list, and the finally
		// block has already closed the resources.
		return routes;
	}

	/**
	 * 根据ioType类型查询面单routeList
	 */
	@Override
	public List<LocalWaybillRouteItem> getWaybillRouteListForIoType(String waybillNo, String ioType)
	{
		// Only the waybill number is checked. A null ioType is a valid filter that matches rows
		// whose IO_TYPE is NULL.
		if (StringUtils.isEmpty(waybillNo))
		{
			return null;
		}
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		List<LocalWaybillRouteItem> routeIoTypes = new ArrayList<LocalWaybillRouteItem>();
		LocalWaybillRouteItem routeIoType = null;
		try
		{
			conn = this.getSqlSession().getConnection();
			String sql = "";

			String driver = CommonConfig.getInstance().getDbDriverType();

			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))//mssql数据库
			{
				// SQL "IO_TYPE = ?" bound to null never matches any row, so a null ioType switches
				// to an explicit IS NULL clause with one fewer placeholder.
				if (ioType != null)
				{
					sql = new StringBuilder(
							"SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI FROM ")
							.append("T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW  WITH (NOLOCK) WHERE IO_TYPE = ?")
							.append(" AND ").append("WAYBILL_NO = ?")
							.append(" AND DEAD_TIME >= GETDATE() ").toString();
				}
				else
				{
					// Without the IO_TYPE placeholder, the waybill number becomes parameter 1.
					sql = new StringBuilder(
							"SELECT WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI FROM ")
							.append("T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW  WITH (NOLOCK) WHERE IO_TYPE is null AND WAYBILL_NO = ?")
							.append(" AND DEAD_TIME >= GETDATE() ").toString();
				}
				PreparedStatement pstmt = conn.prepareStatement(sql);
				stmt = pstmt;
				// paramIndex tracks the placeholder shift. With an ioType, it is bound at 1 and
				// the waybill at 2. Without one, the waybill goes at 1.
				int paramIndex = 1;
				if (ioType != null)
				{
					pstmt.setString(paramIndex++, ioType);
				}
				// The waybill number is always the last placeholder, whichever SQL text was
				// chosen.
				pstmt.setString(paramIndex, waybillNo);
				rs = pstmt.executeQuery();
				while (rs.next())
				{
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
				return routeIoTypes;
			}

			// 非sqlserver数据库
			sql = new StringBuilder(
					"select * from (select WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO, IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI from ")
					.append(ioType != null ? "T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW where IO_TYPE = ?"
							: "T_RUT_DOWNLOAD_WAYBILL_ROUTE_VIEW where IO_TYPE is null").append(" AND ")
					.append("WAYBILL_NO = ?").append(" AND DEAD_TIME >= NOW() order by ")
					.append("DEAD_TIME desc limit 2) t").toString();
			// The non-SQL Server query applies the same IO_TYPE choice inside one builder and
			// keeps at most two live rows, latest DEAD_TIME first.
			PreparedStatement pstmt = conn.prepareStatement(sql);
			stmt = pstmt;
			// The same placeholder shift as the SQL Server branch applies here.
			int paramIndex = 1;
			if (ioType != null)
			{
				pstmt.setString(paramIndex++, ioType);
			}
			pstmt.setString(paramIndex, waybillNo);
			rs = pstmt.executeQuery();

			while (rs.next())
			{
				routeIoType = new LocalWaybillRouteItem();
				routeIoType.setWaybillNo(rs.getString(1));
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				try
				{
					routeIoType.setArriveTime(rs.getString(2) == null ? null : df.parse(rs.getString(2)));
					routeIoType.setDepartureTime(rs.getString(3) == null ? null : df.parse(rs.getString(3)));
				}
				catch (ParseException e)
				{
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
		catch (SQLException e)
		{
			throw new DaoException(e.getMessage(), 1);
		}
		finally
		{
			closeAll(rs, stmt, conn);
		}
		return routeIoTypes;
	}

	/**
	 * 查询面单routeList的维护规则
	 */
	@Override
	public List getWaybillRouteList(String orgcode, String effecode, String descode)
	{
		// Any one of the three codes being empty returns null without touching the database.
		if (StringUtils.isEmpty(orgcode) || StringUtils.isEmpty(effecode) || StringUtils.isEmpty(descode))
		{
			return null;
		}
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// The raw List holds only the RUT_PLAN strings, one per matching VALID row, in result
		// order.
		List list = new ArrayList();
		try
		{
			conn = this.getSqlSession().getConnection();
			String sql = "";

			// NOLOCK only for SQL Server; MySQL/MariaDB reject it.
			CommonConfig.getInstance().getDbDriverType();

			// WITH (NOLOCK) is added only when the driver is the SQL Server driver. Both forms
			// filter on three bound codes plus the literal STATUS 'VALID'.
			sql = new StringBuilder(
					"SELECT RUT_PLAN FROM ").append(StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",
					CommonConfig.getInstance().getDbDriverType()) ? "T_RUT_TIME_EFFECTIVE  WITH (NOLOCK) WHERE ORIG_ORG_CODE = ?"
					: "T_RUT_TIME_EFFECTIVE WHERE ORIG_ORG_CODE = ?")
					.append(" AND ").append("DEST_ORG_CODE = ?").append(" AND EFFECTTIVE_CODE = ?")
					.append(" AND STATUS = 'VALID' ").toString();
			PreparedStatement pstmt = conn.prepareStatement(sql);
			stmt = pstmt;
			// The parameters are bound in the order ORIG_ORG_CODE, DEST_ORG_CODE, EFFECTTIVE_CODE,
			// matching the placeholder order in the SQL text; callers pass the destination code
			// second and the effective code third, whatever the parameter names say.
			pstmt.setString(1, orgcode);
			pstmt.setString(2, effecode);
			pstmt.setString(3, descode);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				String rut_plan = rs.getString(1);
				list.add(rut_plan);
			}
			// Returning from inside try still runs finally, which closes the statement, result set
			// and connection.
			return list;
		}
		catch (SQLException e)
		{
			throw new DaoException(e.getMessage(), 1);
		}
		finally
		{
			closeAll(rs, stmt, conn);
		}
	}


	/**
	 * Writes each item as one batched row into the table for today's day of the month. An empty
	 * list returns without a call to batchUpdate, and a null list throws NullPointerException at
	 * size().
	 */
	@Override
	public void insert(final List<LocalWaybillRouteItem> routs) throws SQLException
	{
		if (routs.size() == 0)
		{
			return;
		}
		// The anonymous callbacks supply the row count, the insert text, and the bindings for the
		// row at index i.
		batchUpdate(new JdbcRutLocalWaybillRouteDaoImpl.BatchSetting()
		{
			@Override
			public int getSize()
			{
				return routs.size();
			}

			@Override
			public String getSql()
			{
				// localDataLifeDay sets how far in the future DEAD_TIME lands. For example, 3
				// gives a dead time three days after the insert, after which the read queries stop
				// returning the row.
				int localDataLifeDay = CommonConfig.getInstance().getLocalDataLifeDay();
				String driver = CommonConfig.getInstance().getDbDriverType();
				Calendar now = Calendar.getInstance();
				// Calendar.DATE is the day of the month, 1 to 31. For example, inserting on the
				// 14th targets T_RUT_DOWNLOAD_WAYBILL_ROUTE_14.
				int days = now.get(Calendar.DATE);

				if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))
				{
					// Sixteen columns but fourteen placeholders: DOWNLOAD_TIME and DEAD_TIME come
					// from getdate() and getdate() plus the life days, which SQL Server adds as
					// whole days.
					return new StringBuilder()
							.append("INSERT INTO T_RUT_DOWNLOAD_WAYBILL_ROUTE_").append(days)
							.append(" (")
							.append("ID, WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO,")
							.append("CREATE_TIME, DOWNLOAD_TIME, DEAD_TIME,IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI)")
							.append("values(?,?,?, ?, ?, ?, ?, getdate(), getdate()+").append(localDataLifeDay)
							.append(",?,?,?,?,?,?,?)").toString();
				}
				else
				{
					// The other branch builds DOWNLOAD_TIME and DEAD_TIME as formatted text with
					// microseconds (%f), using date_add for the dead time. The placeholder count
					// stays fourteen.
					return new StringBuilder()
							.append("INSERT INTO T_RUT_DOWNLOAD_WAYBILL_ROUTE_").append(days)
							.append(" (")
							.append("ID, WAYBILL_NO, ARRIVAL_TIME, DEPARTURE_TIME, NEXT_ORGS, IS_AIR_EMBARGO,")
							.append("CREATE_TIME, DOWNLOAD_TIME, DEAD_TIME,IO_TYPE,TRANSTYPE,VERSION_NO,OP_CODE,DEST_CENTER,DEST_ORG,DA_TOU_BI)")
							.append("values(?,?,?, ?, ?, ?, ?, date_format(now(),'%Y-%m-%d %T.%f'),")
							.append(" date_format(date_add(now(),interval ").append(localDataLifeDay)
							.append(" day),'%Y-%m-%d %T.%f'),?,?,?,?,?,?,?)").toString();
				}
			}

			@Override
			public void prepare(PreparedStatement pst, int i) throws SQLException
			{
				// The index i must lie in 0 to size-1 of routs. The binding order below follows
				// the column list exactly: seven values before the two database-computed times and
				// seven after.
				LocalWaybillRouteItem rut = routs.get(i);
				int index = 1;
				pst.setString(index++, rut.getId());
				pst.setString(index++, rut.getWaybillNo());
				// The formatter writes the same millisecond pattern that the readers parse, so
				// text written here reads back through df.parse.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				String driver = CommonConfig.getInstance().getDbDriverType();
				Date arriveTime = rut.getArriveTime();
				Date departureTime = rut.getDepartureTime();
				// SQL Server receives real Timestamp values. Other drivers receive formatted
				// strings, and null times stay null in both.
				if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))
				{
					pst.setTimestamp(index++, arriveTime == null ? null : new Timestamp(arriveTime.getTime()));
					pst.setTimestamp(index++, departureTime == null ? null : new Timestamp(departureTime.getTime()));
				}
				else
				{
					pst.setString(index++, arriveTime == null ? null : df.format(arriveTime));
					pst.setString(index++, departureTime == null ? null : df.format(departureTime));
				}
				pst.setString(index++, rut.getNextOrgs());
				pst.setString(index++, rut.getIsAirEmbargo());
				// A missing create time becomes the current time on SQL Server, but is bound as
				// null on other drivers.
				if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))
				{
					pst.setTimestamp(
							index++,
							(rut.getCreateTime() == null) ? new Timestamp((new Date()).getTime()) : new Timestamp(rut
									.getCreateTime().getTime()));
				}
				else
				{
					pst.setString(index++,
							rut.getCreateTime() == null ? null : df.format(rut.getCreateTime()));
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
	 * Deletes each item by ID from the daily table chosen by the day of month of its create time.
	 * The method is synchronized, and its recursive calls re-enter the same monitor on the same
	 * thread.
	 */
	@Override
	public synchronized void delete(final List<LocalWaybillRouteItem> deleteList) throws SQLException
	{
		if (deleteList.size() == 0)
		{
			return;
		}
		// Items are grouped by day of month, keeping first-seen order, because one batch can only
		// target one daily table.
		Map<Integer, List<LocalWaybillRouteItem>> byDay = new LinkedHashMap<Integer, List<LocalWaybillRouteItem>>();
		for (LocalWaybillRouteItem item : deleteList)
		{
			// An item without a create time is given the current time. This changes the caller's
			// object and sends the delete to today's table.
			if (item.getCreateTime() == null)
			{
				item.setCreateTime(new Date());
			}
			Calendar data = Calendar.getInstance();
			data.setTime(item.getCreateTime());
			// For example, items created on the 3rd and the 17th fall into two groups keyed 3 and
			// 17.
			Integer days = Integer.valueOf(data.get(Calendar.DATE));
			List<LocalWaybillRouteItem> group = byDay.get(days);
			if (group == null)
			{
				group = new ArrayList<LocalWaybillRouteItem>();
				byDay.put(days, group);
			}
			group.add(item);
		}
		// With more than one day, each group is deleted by a recursive call. Each group then holds
		// a single day, so the recursion goes straight to the batch below.
		if (byDay.size() > 1)
		{
			for (List<LocalWaybillRouteItem> group : byDay.values())
			{
				delete(group);
			}
			return;
		}
		// Only reached when every item shares one day of month, so one DELETE statement covers the
		// whole list.
		batchUpdate(new JdbcRutLocalWaybillRouteDaoImpl.BatchSetting()
		{
			@Override
			public int getSize()
			{
				return deleteList.size();
			}

			@Override
			public String getSql()
			{
				// The table suffix comes from the day of the month of the last item's create time.
				// delete splits the list by day first, so every ID in the batch belongs to that one
				// daily table.
				String day = null;//列表中最后一条的创建日期
				// Since all items share a day, the last item's day equals every item's day. The
				// null check repeats the default from delete for safety inside the callback.
				for (LocalWaybillRouteItem localWaybillRouteItem : deleteList)
				{
					Calendar data = Calendar.getInstance();
					if (localWaybillRouteItem.getCreateTime() == null)
					{
						localWaybillRouteItem.setCreateTime(new Date());
					}
					data.setTime(localWaybillRouteItem.getCreateTime());
					int days = data.get(Calendar.DATE);
					day = String.valueOf(days);
				}
				// Day numbers are not zero-padded. Day 5 targets T_RUT_DOWNLOAD_WAYBILL_ROUTE_5,
				// matching the insert naming.
				String sql = new StringBuilder()
						.append("DELETE FROM T_RUT_DOWNLOAD_WAYBILL_ROUTE_").append(day)
						.append(" WHERE ID =?").toString();
				return sql;
			}

			@Override
			public void prepare(PreparedStatement pst, int i) throws SQLException
			{
				// Each batch row binds only the item's ID. An item with a null ID binds null, and
				// "ID = null" matches no row.
				LocalWaybillRouteItem rut = deleteList.get(i);
				int index = 1;
				pst.setString(index++, rut.getId());
			}
		});
	}

	

}
