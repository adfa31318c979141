/*
 * Writes, removes and reads GIS sorting rows in table T_GIS_SORTING_DOWNLOAD with JDBC. Both
 * writes go through the inherited batchUpdate, and a BatchSetting callback supplies the row count,
 * the SQL text and the binding for each row. The read takes a connection from getSqlSession and
 * releases it with closeAll. The driver type from CommonConfig is checked against the SQL Server
 * driver, which changes how CREATE_TIME is passed and how many rows a read returns.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.dao.impl;

import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.talnelin.coresystem.module.expcommon.client.expgis.dao.IExpGisDataDao;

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
import java.util.List;

import org.apache.commons.lang.StringUtils;

@Singleton
public class jdbcExpGisDataDaoImpl extends BatchOperateDao implements IExpGisDataDao {

	@Override
	public void insert(final List<ExpGisData> gis) throws SQLException {
		// The callback reads the caller's list directly: row i is gis.get(i), and getSize fixes
		// how many rows the batch covers.
		batchUpdate(new BatchSetting() {
			public int getSize() {
				return gis.size();
			}
			
			public String getSql() {
				String driver = CommonConfig
						.getInstance().getDbDriverType();
				
				if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",driver)){
					return "insert into T_GIS_SORTING_DOWNLOAD (AUTO_ID, WAYBILL_NO, DES_ORG_CODE, DES_EMP_CODE, ADDRESS, CREATE_TIME) values(?, ?, ?, ?, ?, ?)";
				}
				else {
					return "insert into T_GIS_SORTING_DOWNLOAD (AUTO_ID, WAYBILL_NO, DES_ORG_CODE, DES_EMP_CODE, ADDRESS, CREATE_TIME) values(?, ?, ?, ?, ?, ?)";
				}
			}
			
			public void prepare(PreparedStatement pst, int i) throws SQLException {
				ExpGisData expgis = gis.get(i);
				
				// Parameters are bound by position, so these set calls must follow the column
				// order in getSql: AUTO_ID, WAYBILL_NO, DES_ORG_CODE, DES_EMP_CODE, ADDRESS,
				// CREATE_TIME.
				int index = 1;
				pst.setInt(index++, expgis.getAutoId());
				pst.setString(index++, expgis.getWaybillNo());
				pst.setString(index++, expgis.getDesOrgCode());
				pst.setString(index++, expgis.getDesEmpCode());
				pst.setString(index++, expgis.getAddress());
				Date createTime = expgis.getCreateTime();
				// A new SimpleDateFormat is made for each row, which avoids sharing one instance
				// across threads; that class does not support such sharing.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				String driver = CommonConfig
						.getInstance().getDbDriverType();
				// SQL Server receives CREATE_TIME as a Timestamp, and other drivers get text in
				// the pattern yyyy-MM-dd HH:mm:ss.SSS. A null createTime is bound as SQL null in
				// both cases.
				if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",driver)){
					pst.setTimestamp(index++, createTime == null ?null : new Timestamp(createTime.getTime()));
				}
				else {
					pst.setString(index++,createTime == null ?null : df.format(createTime));
				}
				
			}
			
		});
	}

	/**
	 * The method is synchronized on this singleton DAO, so concurrent delete calls run one after
	 * another. insert is not synchronized and can overlap with them.
	 */
	@Override
	public synchronized void delete(final List<ExpGisData> gis) throws SQLException {
		// An empty list returns before any batch work starts.
		if (gis.size() == 0)
			return;
		batchUpdate(new BatchSetting() {
			public int getSize() {
				return gis.size();
			}
			
			public String getSql() {
				// Each list entry removes every row with its waybill number, so two entries with
				// the same number simply repeat the delete.
				String sql = "delete from T_GIS_SORTING_DOWNLOAD where WAYBILL_NO =?";
				return sql;
			}
			
			public void prepare(PreparedStatement pst, int i) throws SQLException {
				ExpGisData expGisData = gis.get(i);
				
				int index = 1;
				pst.setString(index++, expGisData.getWaybillNo());
			}
		});

	}
	
	@Override
	public List<ExpGisData> getExpGisList(String waybillNo) {
		// A null or empty waybill number returns null, not an empty list, so callers must check
		// for null.
		if (StringUtils.isEmpty(waybillNo))
			return null;
		Connection conn = null;

		Statement stmt = null;
		ResultSet rs = null;
		
		List<ExpGisData> expGis = new ArrayList<ExpGisData>();
		ExpGisData gis = null;
		
		try {
			// The connection comes from the inherited SQL session. The finally block closes it
			// together with the statement and the result set.
			conn = getSqlSession().getConnection();
			String sql = "";
			
			String driver = CommonConfig
					.getInstance().getDbDriverType();
			// On SQL Server this returns every row for the waybill, oldest CREATE_TIME first, with
			// AUTO_ID read as an int.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",driver)){
				sql = new StringBuilder(
						"select AUTO_ID, WAYBILL_NO, DES_ORG_CODE, DES_EMP_CODE, ADDRESS, CREATE_TIME ")
						.append(" from T_GIS_SORTING_DOWNLOAD where WAYBILL_NO = ?")
						.append(" order by CREATE_TIME").toString();
				
				PreparedStatement pstmt = conn.prepareStatement(sql);
				// Keeping the PreparedStatement in stmt lets the finally block close it.
				stmt = pstmt;
				pstmt.setString(1, waybillNo);
				rs = pstmt.executeQuery();
				while (rs.next()) {
					gis = new ExpGisData();
					gis.setAutoId(rs.getInt(1));
					gis.setWaybillNo(rs.getString(2));
					gis.setDesOrgCode(rs.getString(3));
					gis.setDesEmpCode(rs.getString(4));
					gis.setAddress(rs.getString(5));
					Timestamp timestamp = rs.getTimestamp(6);
					// The Timestamp is turned into a java.util.Date, and a null value stays null.
					gis.setCreateTime(timestamp == null ?null :new Date(timestamp.getTime()));
					expGis.add(gis);
				}
			}
			else {
			
				// For other drivers, the inner query sorts newest first and LIMIT 2 keeps at most
				// two rows; the outer select adds no ORDER BY of its own. Here the first column is
				// read as a string into setId.
				sql = new StringBuilder(
						"select * from ")
						.append("(select AUTO_ID, WAYBILL_NO, DES_ORG_CODE, DES_EMP_CODE, ADDRESS, CREATE_TIME from T_GIS_SORTING_DOWNLOAD where WAYBILL_NO = ?")
						.append(" order by CREATE_TIME desc limit 2) t").toString();
				
				PreparedStatement pstmt = conn.prepareStatement(sql);
				stmt = pstmt;
				pstmt.setString(1, waybillNo);
				rs = pstmt.executeQuery();
				while (rs.next()) {
					gis = new ExpGisData();
					gis.setId(rs.getString(1));
					gis.setWaybillNo(rs.getString(2));
					gis.setDesOrgCode(rs.getString(3));
					gis.setDesEmpCode(rs.getString(4));
					gis.setAddress(rs.getString(5));
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
					try {
						// CREATE_TIME is read as text and parsed with the same pattern insert
						// writes. A value that fails to parse is printed, and the record is still
						// added without a create time.
						gis.setCreateTime(rs.getString(6)==null? null :df.parse(rs.getString(6)));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					expGis.add(gis);
				}
			}
			
		} catch (SQLException e) {
			// DaoException is thrown with the SQLException's message and code 1. Since the method
			// declares no checked exception, callers receive it unchecked.
			throw new DaoException(e.getMessage(), 1);
		}
		finally {
			closeAll(rs, stmt, conn);
		}
		
		return expGis;
	}
	
	
	//--- 内部类 ---

	public interface BatchSetting {
		/**
		 * Both implementations in this class use i as a list index, so i must lie in 0 to
		 * getSize() - 1.
		 */
		void prepare(PreparedStatement pst, int i) throws SQLException;

		String getSql();

		/**
		 * Gives the number of rows in the batch.
		 */
		int getSize();
	}
}
